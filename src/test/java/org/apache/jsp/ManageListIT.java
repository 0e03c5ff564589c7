/*
 * Checks the document management list through a live server, mostly logged in as employee 9001,
 * who manages bar 2. Fixture rows use ids 9000 to 9099 and are deleted before inserting and again
 * after all tests, so each run starts clean. A document's row is found by its C_ID checkbox value,
 * and rows are counted by the row marker that carries onMouseOver.
 */
package org.apache.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ManageListIT {

    private static final String LIST = "/oa/document/manage/manage_list.jsp";
    private static final String CLEAN = "DELETE FROM LC_BL WHERE BLID BETWEEN 9000 AND 9099;"
            + " DELETE FROM OA_FWYD WHERE YDXXID BETWEEN 9000 AND 9099;"
            + " DELETE FROM OA_FWWZ WHERE WZID BETWEEN 9000 AND 9099;"
            + " DELETE FROM XT_LMGL WHERE YGID BETWEEN 9000 AND 9099;"
            + " DELETE FROM XT_YG WHERE YGID BETWEEN 9000 AND 9099;";

    private Browser b = new Browser();

    //管理员 9001 拟的三篇(未办理、办理中、已办结)和一篇归档的，9002 拟的一篇，9003 拟的 21 篇
    @BeforeClass
    public static void documents() throws Exception {
        // Document 9001 has no steps, 9002 has two in progress for 9001 and 9002, and 9003 has one
        // finished; only 9002 has a read record for 9001. The name of 9002 holds angle brackets to
        // test escaping, 9004 is archived, and 9005 belongs to another drafter.
        Browser.sql(CLEAN
                + "INSERT INTO XT_YG (YGID, YGZH, YGMM, YGXM, PFLJ) VALUES (9001, 't9001', 'p', '测试甲', 'skin/default/'),"
                + " (9002, 't9002', 'p', '测试乙 <科员>', 'skin/default/'), (9003, 't9003', 'p', '测试丙', 'skin/default/');"
                + "INSERT INTO XT_LMGL (LMID, YGID) VALUES (2, 9001);"
                + "INSERT INTO OA_FWWZ (WZID, WZBT, WZYGID, WZRQ, WZGD) VALUES (9001, '测试通知', 9001, '2004-05-01', 0),"
                + " (9002, '测试会议', 9001, '2004-05-02', 0), (9003, '测试报告', 9001, '2004-05-03', 0),"
                + " (9004, '测试归档', 9001, '2004-05-04', 1), (9005, '测试乙文', 9002, '2004-05-05', 0);"
                + "INSERT INTO OA_FWWZ (WZID, WZBT, WZYGID, WZRQ) SELECT 9010 + n, '分页' || n, 9003, '2004-06-01'"
                + " FROM generate_series(1, 21) n;"
                + "INSERT INTO OA_FWYD (YDXXID, YDYGID) VALUES (9002, 9001);"
                + "INSERT INTO LC_BL (BLID, SWLB, BLBM, BLXXID, BLRYID, BLRYXM, BLZT) VALUES"
                + " (9001, '38', 'OA_FWWZ', 9002, 9001, '测试甲', 1), (9002, '38', 'OA_FWWZ', 9002, 9002, '测试乙', 1),"
                + " (9003, '38', 'OA_FWWZ', 9003, 9002, '测试乙', 2)");
    }

    @AfterClass
    public static void remove() throws Exception {
        Browser.sql(CLEAN);
    }

    private static String doc(String html, int WZID) {
        return Browser.row(html, "name=\"C_ID\" value=\"" + WZID + "\"");
    }

    private static int rows(String html) {
        // Splitting on n markers gives n+1 pieces.
        return html.split("<tr class=\"toptr3\" onMouseOver").length - 1;
    }

    @Test
    public void documentsOfADrafterWithStateHandlersAndReadMark() throws Exception {
        b.login("t9001", "p");
        String html = b.get(LIST + "?YGID=9001");
        assertTrue(html.contains("sortField=WZBT") && html.contains("sortField=WZYGID") && html.contains("sortField=WZRQ"));
        // Only 9001 to 9003 appear, since the archived document and the other drafter's document
        // are left out.
        assertEquals(3, rows(html));
        String untouched = doc(html, 9001);
        // The new mark shows on 9001, which 9001 has not read, while the read 9002 has none.
        assertTrue(untouched.contains("[新]</font>测试通知</td>") && untouched.contains("<td>测试甲</td>"));
        assertTrue(untouched.contains("未办理") && !untouched.contains("disabled"));
        String inHand = doc(html, 9002);
        // Handler names come in step order and are HTML-escaped.
        assertTrue(inHand.contains("<td>测试会议</td>") && inHand.contains("<td>测试甲,测试乙 &lt;科员&gt;&nbsp;</td>"));
        assertTrue(inHand.contains("办理中") && inHand.contains("disabled") && inHand.contains("ACTION=CUIBAN"));
        String done = doc(html, 9003);
        assertTrue(done.contains("已办结") && done.contains("ACTION=GUIDANG"));
        assertNull(doc(html, 9004));
        assertNull(doc(html, 9005));
    }

    @Test
    public void searchByTitleOrDrafterNarrowsTheRows() throws Exception {
        b.login("t9001", "p");
        // Only the title of 9001 contains the key.
        String html = b.post(LIST + "?YGID=9001", "searchField", "WZBT", "searchKey", "通知");
        assertNotNull(doc(html, 9001));
        assertNull(doc(html, 9002));
        // Without YGID, a search on the drafter's name finds 9005, drafted by 9002.
        html = b.post(LIST, "searchField", "YGXM", "searchKey", "测试乙");
        assertTrue(doc(html, 9005).contains("<td>测试乙 &lt;科员&gt;</td>"));
        assertNull(doc(html, 9001));
        //模块未提供的查询字段不起作用
        html = b.post(LIST + "?YGID=9001", "searchField", "WZSM", "searchKey", "通知");
        assertNotNull(doc(html, 9002));
    }

    @Test
    public void headerClickSortsKeepsTheFilterAndNextClickReverses() throws Exception {
        b.login("t9001", "p");
        String html = b.get(LIST + "?YGID=9001");
        // Posting the hidden fields of formList carries the current filter into the sorted
        // request, so there are still only three rows.
        html = b.post(LIST + "?sortOrder=1&sortField=WZRQ", Browser.hiddenFields(html, "formList"));
        assertEquals(3, rows(html));
        // With sortOrder=1, the earlier dated 9001 comes before 9003, and the header then links
        // sortOrder=0 for the next click.
        assertTrue(html.indexOf("C_ID\" value=\"9001") < html.indexOf("C_ID\" value=\"9003"));
        assertTrue(html.contains("sortOrder=0&sortField=WZRQ"));
        html = b.post(LIST + "?sortOrder=0&sortField=WZRQ", Browser.hiddenFields(html, "formList"));
        assertEquals(3, rows(html));
        assertTrue(html.indexOf("C_ID\" value=\"9003") < html.indexOf("C_ID\" value=\"9001"));
    }

    @Test
    public void secondPageHoldsTheRest() throws Exception {
        b.login("t9001", "p");
        String html = b.get(LIST + "?YGID=9003");
        // 21 documents at 20 per page give two pages, and the one left over, 9011, is on page 2.
        assertEquals(20, rows(html));
        assertTrue(html.contains("第1页/共2页"));
        html = b.get(LIST + "?YGID=9003&page=2");
        assertEquals(1, rows(html));
        assertNotNull(doc(html, 9011));
        assertTrue(html.contains("第2页/共2页"));
    }

    @Test
    public void notAManagerIsRefused() throws Exception {
        // 9002 has no XT_LMGL row, so the page that the login redirects to refuses with an alert
        // and lists nothing.
        String html = b.login("t9002", "p");
        assertTrue(html.contains("alert('您不是管理人员，不能访问本页面')"));
        assertFalse(html.contains("C_ID"));
    }
}
