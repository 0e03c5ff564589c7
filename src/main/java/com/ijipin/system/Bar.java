/*
 * Reads bars from XT_LM as BarInfor objects that hold the id and name, and looks up the name of a
 * bar's parent.
 */
package com.ijipin.system;

import com.ijipin.database.DataConn;
import com.ijipin.database.DataList;
import com.ijipin.database.DataTable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 栏目 XT_LM
 */
public class Bar extends DataTable {

    public Bar(DataConn dc) {
        super(dc, "XT_LM", "LMID");
    }

    protected Object toInfor(ResultSet rs) throws SQLException {
        BarInfor bar = new BarInfor();
        bar.LMID = rs.getInt("LMID");
        bar.LMMC = rs.getString("LMMC");
        return bar;
    }

    //上级栏目的名称，顶级栏目为 ""
    public String getParentBarName(int LMID) throws SQLException {
        Statement stmt = dc.getConnection().createStatement();
        try {
            // Self-join: a is the bar itself and b is the row whose LMID equals a's LMFID; a
            // missing bar or parent gives no row, and so ''.
            ResultSet rs = new DataList(stmt).getResultSet("XT_LM a, XT_LM b", "b.LMMC",
                    "a.LMID=" + LMID + " AND b.LMID=a.LMFID");
            return rs.next() ? rs.getString(1) : "";
        } finally {
            stmt.close();
        }
    }
}
