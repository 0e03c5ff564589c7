/*
 * Answers one rights question from the database: whether an employee manages a given bar.
 */
package com.ijipin.system;

import com.ijipin.database.DataConn;
import com.ijipin.database.DataList;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * 权限
 */
public class Right {

    private DataConn dc;

    public Right(DataConn dc) {
        this.dc = dc;
    }

    //是否栏目管理员 XT_LMGL
    public boolean isBarManager(int YGID, int LMID) throws SQLException {
        Statement stmt = dc.getConnection().createStatement();
        try {
            // True when XT_LMGL has at least one row for this employee and bar.
            return new DataList(stmt).getResultSet("XT_LMGL", "YGID", "YGID=" + YGID + " AND LMID=" + LMID).next();
        } finally {
            stmt.close();
        }
    }
}
