/*
 * Reads the handling steps of one record in LC_BL, picked by flow type, record id and table name,
 * to give the record's state and its current handlers.
 */
package com.ijipin.flow;

import com.ijipin.database.DataConn;
import com.ijipin.database.DataList;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 流程办理 LC_BL
 */
public class Transact {

    private static final String[] STATE_NAMES = {"未办理", "办理中", "已办结"};

    private DataConn dc;

    public Transact(DataConn dc) {
        this.dc = dc;
    }

    private String where(String flowType, int id, String table) {
        return "SWLB='" + flowType + "' AND BLXXID=" + id + " AND BLBM='" + table + "'";
    }

    //0 未办理(没有办理步骤), 1 办理中(有步骤在办), 2 已办结
    public int getState(String flowType, int id, String table) throws SQLException {
        Statement stmt = dc.getConnection().createStatement();
        try {
            // The lowest BLZT wins, so steps 1,2,1 give 1; with no steps min is SQL NULL, and
            // getInt reads that as 0.
            ResultSet rs = new DataList(stmt).getResultSet("LC_BL", "min(BLZT)", where(flowType, id, table));
            rs.next();
            return rs.getInt(1);
        } finally {
            stmt.close();
        }
    }

    public String getStateName(int state) {
        // Only 0 to 2 are valid; any other value throws ArrayIndexOutOfBoundsException.
        return STATE_NAMES[state];
    }

    //在办步骤的办理人，形如 "3,5"
    public String getTransactUserID(String flowType, int id, String table) throws SQLException {
        Statement stmt = dc.getConnection().createStatement();
        String ids = "";
        try {
            ResultSet rs = new DataList(stmt).getResultSet("LC_BL", "BLRYID",
                    where(flowType, id, table) + " AND BLZT=1 ORDER BY BLID");
            while (rs.next()) {
                // Ids come in BLID order, each with a leading comma that is cut off below:
                // handlers 5 then 3 build ',5,3' and return '5,3'.
                ids += "," + rs.getInt(1);
            }
        } finally {
            stmt.close();
        }
        return ids.equals("") ? "" : ids.substring(1);
    }
}
