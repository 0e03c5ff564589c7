/*
 * Binds DataTable to table XT_AN with key column ANID. toInfor turns one row into a ButtonInfor by
 * reading three columns.
 */
package com.ijipin.property;

import com.ijipin.database.DataConn;
import com.ijipin.database.DataTable;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 模块的按钮 XT_AN
 */
public class Button extends DataTable {

    public Button(DataConn dc) {
        super(dc, "XT_AN", "ANID");
    }

    /**
     * Sets the fields directly, which works because ButtonInfor is in the same package.
     */
    protected Object toInfor(ResultSet rs) throws SQLException {
        ButtonInfor bu = new ButtonInfor();
        bu.ANMC = rs.getString("ANMC");
        bu.ANWZ = rs.getInt("ANWZ");
        bu.ANXZ = rs.getInt("ANXZ");
        return bu;
    }
}
