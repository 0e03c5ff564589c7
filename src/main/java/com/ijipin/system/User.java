/*
 * Looks up employees in XT_YG: login matches the account and password through a prepared
 * statement, and getYGXMS turns a comma list of ids into names in the same order.
 */
package com.ijipin.system;

import com.ijipin.database.DataConn;
import com.ijipin.database.DataList;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

/**
 * 员工 XT_YG
 */
public class User {

    private DataConn dc;

    public User(DataConn dc) {
        this.dc = dc;
    }

    //按帐号和密码登录，不符时为 null
    public UserInfor login(String YGZH, String YGMM) throws SQLException {
        PreparedStatement ps = dc.getConnection().prepareStatement("SELECT YGID, PFLJ FROM XT_YG WHERE YGZH=? AND YGMM=?");
        UserInfor uc = null;
        try {
            ps.setString(1, YGZH);
            ps.setString(2, YGMM);
            ResultSet rs = ps.executeQuery();
            // Only the first matching row is used; with none, uc stays null.
            if (rs.next()) {
                uc = new UserInfor();
                uc.YGID = rs.getInt("YGID");
                uc.PFLJ = rs.getString("PFLJ");
            }
        } finally {
            ps.close();
        }
        return uc;
    }

    //"3,5" 转为 "张三,李四"
    public String getYGXMS(String ids) throws SQLException {
        if (ids.equals("")) {
            return "";
        }
        HashMap names = new HashMap();
        Statement stmt = dc.getConnection().createStatement();
        try {
            ResultSet rs = new DataList(stmt).getResultSet("XT_YG", "YGID, YGXM", "YGID IN (" + ids + ")");
            while (rs.next()) {
                // Keys are YGID as text, so the ids must be written the way the database prints
                // them: '5' matches, but ' 5' does not.
                names.put(rs.getString(1), rs.getString(2));
            }
        } finally {
            stmt.close();
        }
        String[] id = ids.split(",");
        String YGXMS = "";
        for (int i = 0; i < id.length; i++) {
            // Names follow the order of the ids, not the order of the rows, and an id with no row
            // adds 'null'. '3,5' builds ',n3,n5' before the leading comma is cut.
            YGXMS += "," + names.get(id[i]);
        }
        return YGXMS.substring(1);
    }
}
