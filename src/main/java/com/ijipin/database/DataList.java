/*
 * Builds SELECT statements by joining strings and runs them on a Statement the caller supplies.
 * The paged form first counts the matching rows and stores a PageInfor. It then fetches one page
 * of 20 rows with LIMIT and OFFSET, so getPageInfor returns null until a paged call has run.
 */
package com.ijipin.database;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 列表查询，分页时每页 20 条
 */
public class DataList {

    private static final int PAGE_SIZE = 20;

    private Statement stmt;
    private PageInfor pageInfor = null;

    public DataList(Statement stmt) {
        this.stmt = stmt;
    }

    public ResultSet getResultSet(String tables, String fields, String where) throws SQLException {
        // The WHERE keyword is always added, so where must hold a non-empty condition.
        return stmt.executeQuery("SELECT " + fields + " FROM " + tables + " WHERE " + where);
    }

    //order: 1 降序, 0 升序; page 超出范围时取第一页或最后一页
    public ResultSet getResultSet(String tables, String fields, String where, String orderField, int order, int page)
            throws SQLException {
        ResultSet rs = getResultSet(tables, "count(*)", where);
        rs.next();
        pageInfor = new PageInfor(rs.getInt(1), PAGE_SIZE, page);
        rs.close();
        // The offset comes from the page PageInfor settled on, not the one requested: page 3 gives
        // OFFSET (3-1)*20 = 40.
        return getResultSet(tables, fields, where + " ORDER BY " + orderField + (order == 1 ? " DESC" : " ASC")
                + " LIMIT " + PAGE_SIZE + " OFFSET " + (pageInfor.getCurrentPage() - 1) * PAGE_SIZE);
    }

    public PageInfor getPageInfor() {
        return pageInfor;
    }
}
