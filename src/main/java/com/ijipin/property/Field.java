/*
 * Reads module field definitions from XT_ZD into FieldInfor objects and keeps the list from the
 * latest getList(where), which getList() then returns without querying again; it also counts a
 * module's searchable fields.
 */
package com.ijipin.property;

import com.ijipin.database.DataConn;
import com.ijipin.database.DataList;
import com.ijipin.database.DataTable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * 模块的字段 XT_ZD
 */
public class Field extends DataTable {

    /**
     * Empty until getList(where) runs, and each such call replaces it.
     */
    private ArrayList list = new ArrayList(); //最近一次读出的字段

    public Field(DataConn dc) {
        super(dc, "XT_ZD", "ZDID");
    }

    protected Object toInfor(ResultSet rs) throws SQLException {
        FieldInfor f = new FieldInfor();
        f.ZDMC = rs.getString("ZDMC");
        f.ZDSM = rs.getString("ZDSM");
        f.ZDLB = rs.getInt("ZDLB");
        f.ZDLBKD = rs.getInt("ZDLBKD");
        f.ZDLBCX = rs.getInt("ZDLBCX");
        f.ZDGLBM = rs.getString("ZDGLBM");
        f.ZDGLZD = rs.getString("ZDGLZD");
        f.ZDGLMC = rs.getString("ZDGLMC");
        return f;
    }

    public ArrayList getList(String where) throws SQLException {
        list = super.getList(where);
        return list;
    }

    public ArrayList getList() {
        return list;
    }

    //模块可查询字段的个数
    public int getListSearchCount(int SXID) throws SQLException {
        Statement stmt = dc.getConnection().createStatement();
        try {
            // Counts the rows of module SXID that have ZDLBCX=1; the count query gives exactly one
            // row, so a single next() is enough.
            ResultSet rs = new DataList(stmt).getResultSet("XT_ZD", "count(*)", "ZDSX=" + SXID + " AND ZDLBCX=1");
            rs.next();
            return rs.getInt(1);
        } finally {
            stmt.close();
        }
    }
}
