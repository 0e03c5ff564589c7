/*
 * Binds DataTable to table XT_SX with key column SXID. toInfor converts one row into a ModuleInfor
 * by copying nine columns by name.
 */
package com.ijipin.property;

import com.ijipin.database.DataConn;
import com.ijipin.database.DataTable;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 模块 XT_SX
 */
public class Module extends DataTable {

    public Module(DataConn dc) {
        super(dc, "XT_SX", "SXID");
    }

    /**
     * Each column name must exist in the result set, or the getter throws SQLException. A SQL NULL
     * in an int column comes back as 0.
     */
    protected Object toInfor(ResultSet rs) throws SQLException {
        ModuleInfor m = new ModuleInfor();
        m.SXID = rs.getInt("SXID");
        m.SXMC = rs.getString("SXMC");
        m.SXLM = rs.getInt("SXLM");
        m.SXLJ = rs.getString("SXLJ");
        m.SXGLBJ = rs.getInt("SXGLBJ");
        m.SXBM = rs.getString("SXBM");
        m.SXPX = rs.getString("SXPX");
        m.SXGL = rs.getString("SXGL");
        m.SXYD = rs.getString("SXYD");
        return m;
    }
}
