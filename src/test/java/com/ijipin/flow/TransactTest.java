/*
 * Checks the state and handler answers of Transact on a small set of LC_BL steps for three record
 * ids.
 */
package com.ijipin.flow;

import static org.junit.Assert.assertEquals;

import com.ijipin.database.DataConn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TransactTest {

    private DataConn dc;
    private Transact tr;

    //在事务中插入办理步骤，测试后回滚
    @Before
    public void steps() throws Exception {
        dc = new DataConn();
        dc.getConnection().setAutoCommit(false);
        // 9901 has steps in states 1,2,1 and 9902 only 2,2; 9903 has steps only under flow type 39
        // or table OA_SWWZ, so for type 38 in OA_FWWZ it has none.
        dc.getConnection().createStatement().execute(
                "INSERT INTO LC_BL (BLID, SWLB, BLBM, BLXXID, BLRYID, BLZT) VALUES"
                + " (9901, '38', 'OA_FWWZ', 9901, 5, 1), (9902, '38', 'OA_FWWZ', 9901, 7, 2),"
                + " (9903, '38', 'OA_FWWZ', 9901, 3, 1), (9904, '38', 'OA_FWWZ', 9902, 5, 2),"
                + " (9905, '38', 'OA_FWWZ', 9902, 7, 2), (9906, '39', 'OA_FWWZ', 9903, 5, 1),"
                + " (9907, '38', 'OA_SWWZ', 9903, 5, 1)");
        tr = new Transact(dc);
    }

    @After
    public void rollback() throws Exception {
        dc.getConnection().rollback();
        dc.close();
    }

    @Test
    public void stateOfADocument() throws Exception {
        assertEquals(1, tr.getState("38", 9901, "OA_FWWZ"));
        assertEquals(2, tr.getState("38", 9902, "OA_FWWZ"));
        // No matching steps, so min is NULL and is read as 0.
        assertEquals(0, tr.getState("38", 9903, "OA_FWWZ"));
        assertEquals("办理中", tr.getStateName(1));
        assertEquals("已办结", tr.getStateName(2));
        assertEquals("未办理", tr.getStateName(0));
    }

    @Test
    public void usersWhoHaveItInHand() throws Exception {
        // Steps 9901 (user 5) and 9903 (user 3) are in progress and are listed by BLID, so 5 comes
        // before 3.
        assertEquals("5,3", tr.getTransactUserID("38", 9901, "OA_FWWZ"));
        assertEquals("", tr.getTransactUserID("38", 9902, "OA_FWWZ"));
    }
}
