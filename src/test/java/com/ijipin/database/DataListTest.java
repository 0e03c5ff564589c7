/*
 * Checks DataList paging and ordering on a temporary table of the numbers 1 to 45, which
 * PostgreSQL drops when the connection closes.
 */
package com.ijipin.database;

import static org.junit.Assert.assertEquals;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DataListTest {

    private DataConn dc;
    private DataList dl;

    @Before
    public void fill() throws Exception {
        dc = new DataConn();
        Statement stmt = dc.getConnection().createStatement();
        stmt.execute("CREATE TEMP TABLE T_N (N integer); INSERT INTO T_N SELECT generate_series(1, 45)");
        dl = new DataList(stmt);
    }

    @After
    public void close() {
        dc.close();
    }

    private int first(int order, int page) throws Exception {
        // With order 1 the pages run 45..26, 25..6 and 5..1, and with order 0 page 2 starts at 21;
        // only the first value of the page is returned.
        ResultSet rs = dl.getResultSet("T_N", "N", "N > 0", "N", order, page);
        rs.next();
        return rs.getInt(1);
    }

    @Test
    public void pagesOfTwentyInEitherOrder() throws Exception {
        assertEquals(45, first(1, 1));
        assertEquals(3, dl.getPageInfor().getPageCount());
        assertEquals(25, first(1, 2));
        assertEquals(21, first(0, 2));
    }

    @Test
    public void pageOutOfRangeIsTheFirstOrTheLast() throws Exception {
        // Page 0 is read as page 1, and page 9 as the last page, the third, whose first value is
        // 5.
        assertEquals(45, first(1, 0));
        assertEquals(1, dl.getPageInfor().getCurrentPage());
        assertEquals(5, first(1, 9));
        assertEquals(3, dl.getPageInfor().getCurrentPage());
    }

    @Test
    public void emptyListIsOnePage() throws Exception {
        // No rows still count as one page.
        dl.getResultSet("T_N", "N", "N < 0", "N", 1, 1);
        assertEquals(1, dl.getPageInfor().getPageCount());
        assertEquals(1, dl.getPageInfor().getCurrentPage());
    }
}
