/*
 * Finds which LMID values an employee manages, in a manager table whose name the caller passes in.
 */
package com.ijipin.property;

import com.ijipin.database.DataConn;
import com.ijipin.database.DataList;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 模块管理员表(列 LMID, YGID)，表名由模块的 SXGL 给出
 */
public class Manager {

    private String table;
    private DataConn dc;

    public Manager(String table, DataConn dc) {
        this.table = table;
        this.dc = dc;
    }

    public boolean isBarManager(int YGID) throws SQLException {
        // True when the employee has at least one row.
        return !getLMIDS(YGID).equals("");
    }

    //所管理的 LMID，形如 ",1,2,"，没有时为 ""
    public String getLMIDS(int YGID) throws SQLException {
        Statement stmt = dc.getConnection().createStatement();
        String LMIDS = "";
        try {
            ResultSet rs = new DataList(stmt).getResultSet(table, "LMID", "YGID=" + YGID);
            while (rs.next()) {
                // Rows 1 and 2 build '1,2,', and the return adds a leading comma to give ',1,2,',
                // so every id sits between two commas.
                LMIDS += rs.getInt(1) + ",";
            }
        } finally {
            stmt.close();
        }
        return LMIDS.equals("") ? "" : "," + LMIDS;
    }
}
