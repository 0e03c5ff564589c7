/*
 * Tells whether an employee has a read record for one item, in a read table whose name the caller
 * passes in.
 */
package com.ijipin.property;

import com.ijipin.database.DataConn;
import com.ijipin.database.DataList;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * 阅读记录表(列 YDXXID, YDYGID)，表名由模块的 SXYD 给出
 */
public class Read {

    private String table;
    private DataConn dc;

    public Read(String table, DataConn dc) {
        this.table = table;
        this.dc = dc;
    }

    public boolean hasRead(int id, int YGID) throws SQLException {
        Statement stmt = dc.getConnection().createStatement();
        try {
            // next() runs before the finally block closes the statement, which would also close
            // the result set.
            return new DataList(stmt).getResultSet(table, "YDXXID", "YDXXID=" + id + " AND YDYGID=" + YGID).next();
        } finally {
            stmt.close();
        }
    }
}
