/*
 * Reads one table, named with its key column by the subclass, and turns each row into an object
 * through the subclass's toInfor; getList and getInfor both run their query through read.
 */
package com.ijipin.database;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * 一张表的读取：按条件读出信息对象的列表，按主键读出一个
 */
public abstract class DataTable {

    protected DataConn dc;
    private String table;
    private String key;

    protected DataTable(DataConn dc, String table, String key) {
        this.dc = dc;
        this.table = table;
        this.key = key;
    }

    //把当前行读成信息对象
    protected abstract Object toInfor(ResultSet rs) throws SQLException;

    public ArrayList getList(String where) throws SQLException {
        return read(where);
    }

    //没有时为 null
    public Object getInfor(int id) throws SQLException {
        // Key ZDID and id 7 give the condition ZDID=7, and only the first matching row is
        // returned.
        ArrayList list = read(key + "=" + id);
        return list.isEmpty() ? null : list.get(0);
    }

    private ArrayList read(String where) throws SQLException {
        ArrayList list = new ArrayList();
        Statement stmt = dc.getConnection().createStatement();
        try {
            ResultSet rs = new DataList(stmt).getResultSet(table, "*", where);
            // Each row is converted inside the try, because closing the statement also closes its
            // result set.
            while (rs.next()) {
                list.add(toInfor(rs));
            }
        } finally {
            stmt.close();
        }
        return list;
    }
}
