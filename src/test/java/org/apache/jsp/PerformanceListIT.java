/*
 * Checks the handling performance list through a live server logged in as admin, with fixture rows
 * 9100 to 9199 removed before and after the tests. A step's row is found by the FunView call that
 * carries its BLID.
 */
package org.apache.jsp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class PerformanceListIT {

    private static final String LIST = "/oa/document/transact/performance_list.jsp";
    private static final String CLEAN = "DELETE FROM LC_BL WHERE BLID BETWEEN 9100 AND 9199;"
            + " DELETE FROM OA_FWWZ WHERE WZID BETWEEN 9100 AND 9199;";

    private Browser b = new Browser();

    //已办结、办理中、未接收的步骤，和另一流程类型的步骤
    @BeforeClass
    public static void steps() throws Exception {
        // The angle brackets in the title and in a handler's name test escaping; 9103 has BLGRZT 0
        // and 9104 has flow type 39.
        Browser.sql(CLEAN
                + "INSERT INTO OA_FWWZ (WZID, WZBT, WZYGID, WZRQ) VALUES (9101, '绩效公文 <急>', 1, '2004-05-01');"
                + "INSERT INTO LC_BL (BLID, SWLB, BLBM, BLXXID, BLRYID, BLRYXM, BLKS, BLJS, BLZT, BLGRZT) VALUES"
                + " (9101, '38', 'OA_FWWZ', 9101, 1, '测试甲 <科长>', '2004-05-01 09:00:00', '2004-05-03 10:00:00', 2, 1),"
                + " (9102, '38', 'OA_FWWZ', 9101, 1, '测试乙', '2004-05-03 10:00:00', '', 1, 1),"
                + " (9103, '38', 'OA_FWWZ', 9101, 1, '测试丙', '2004-05-03 10:00:00', '', 1, 0),"
                + " (9104, '39', 'OA_FWWZ', 9101, 1, '测试丁', '2004-05-03 10:00:00', '', 1, 1)");
    }

    @AfterClass
    public static void remove() throws Exception {
        Browser.sql(CLEAN);
    }

    @Test
    public void receivedStepsWithDaysTakenAndState() throws Exception {
        b.login("admin", "admin");
        String html = b.get(LIST);
        String done = Browser.row(html, "FunView(9101,");
        assertTrue(done.contains("<td>绩效公文 &lt;急&gt;&nbsp;</td>") && done.contains("<td>测试甲 &lt;科长&gt;&nbsp;</td>"));
        assertTrue(done.contains("<td>2004-05-01 09:00:00&nbsp;</td>") && done.contains("<td>2004-05-03 10:00:00&nbsp;</td>"));
        // Two days and one hour between start and end count as 2 days.
        assertTrue(done.contains("<td>2天&nbsp;</td>") && done.contains("已办结"));
        String inHand = Browser.row(html, "FunView(9102,");
        // A step still in progress shows ---- in place of a value.
        assertTrue(inHand.contains("<td>----&nbsp;</td>") && inHand.contains("办理中"));
        // Steps with BLGRZT 0 or another flow type are not listed.
        assertNull(Browser.row(html, "FunView(9103,"));
        assertNull(Browser.row(html, "FunView(9104,"));
    }

    @Test
    public void searchByHandlerAndSortFallsBackToBLID() throws Exception {
        b.login("admin", "admin");
        // Only 9102's handler name contains the key.
        String html = b.post(LIST, "searchField", "BLRYXM", "searchKey", "测试乙");
        assertNotNull(Browser.row(html, "FunView(9102,"));
        assertNull(Browser.row(html, "FunView(9101,"));
        //不是列表中的列时按 BLID 排序
        html = b.post(LIST + "?sortField=YGXM&sortOrder=1", "searchField", "WZBT", "searchKey", "绩效公文");
        // This is asserted first because a missing row gives -1, which would pass the next
        // comparison.
        assertTrue(html.indexOf("FunView(9101,") >= 0);
        assertTrue(html.indexOf("FunView(9101,") < html.indexOf("FunView(9102,"));
    }

    @Test
    public void withoutSessionRedirectsToLogout() throws Exception {
        b.get(LIST);
        // Without a session cookie, the page redirects to the logout page.
        assertTrue(b.location.endsWith("/logout.jsp"));
    }
}
