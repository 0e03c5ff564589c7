/*
 * Serves a paged, searchable and sortable HTML list of handling records joined to their documents,
 * for a user stored in the session. Each request first checks the session user. It then resolves
 * the current bar from the second_barid parameter or from the session BarInfor, and loads that
 * bar's module tabs and the user's manager flag over a DataConn that is closed before the list is
 * built. The list step refuses a manager-only module to non-managers, turns the search, sort and
 * page parameters into a condition, an order column and a page number for DataList, and writes two
 * toolbars, a header row and one table row per record. Each row's state label comes from a
 * Transact on a second connection. Both connections and the statement are closed in a finally
 * block, and escapeHtml encodes request text and stored titles before they are written.
 */
package org.apache.jsp;

import com.ijipin.database.DataConn;
import com.ijipin.database.DataList;
import com.ijipin.database.PageInfor;
import com.ijipin.flow.Transact;
import com.ijipin.property.Module;
import com.ijipin.property.ModuleInfor;
import com.ijipin.system.Bar;
import com.ijipin.system.BarInfor;
import com.ijipin.system.Right;
import com.ijipin.system.UserInfor;
import com.ijipin.tool.Convert;
import com.ijipin.tool.ConvertDate;
import com.ijipin.tool.Message;

import java.io.IOException;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspException;

/**
 * Page servlet: HttpJspBase calls _jspService for each request, and the only state kept between
 * requests is the static init flag.
 */
public class performance_0005flist$jsp extends HttpJspBase {
    /**
     * Shared by every instance of the class and set once _jspx_init has run, so later requests
     * skip the locked init step.
     */
    private static boolean _jspx_inited = false;

    /**
     * Has an empty body, so the one-time init step in _jspService only sets the flag.
     */
    public final void _jspx_init()
            throws JspException {
    }

    /**
     * Handles one request from login check to closing tags. All output goes through the JspWriter
     * taken from the PageContext, and any failure ends in the outer Throwable handler below.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // Declared before the try so the outer catch and finally can reach them; they stay null if
        // setup fails early, and the null checks there allow for that.
        JspFactory factory = null;
        PageContext pageContext = null;
        JspWriter out = null;

        try {
            // The flag is tested outside the lock and again inside it, so threads that arrive
            // together on this instance do not both run the init step.
            if (!_jspx_inited)
                synchronized (this) {
                    if (!_jspx_inited) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            // The default factory supplies and later takes back the PageContext for this request.
            factory = JspFactory.getDefaultFactory();
            // Set before the PageContext is created so the writer taken from it encodes output as
            // gb2312, matching the meta tag written in the head.
            response.setContentType("text/html;charset=gb2312");
            // Arguments mean: no error page URL, a session is required, an 8192-character buffer
            // and autoflush on. The outer handler clears this buffer when an exception occurs.
            pageContext = factory.getPageContext(this, request, response, "", true, 8192, true);
            // Present because the page context was asked to join a session; the logged-in user and
            // the current bar are read from it.
            HttpSession session = pageContext.getSession();
            // Every write below goes to this buffered writer, not straight to the response.
            out = pageContext.getOut();
            ((Writer) out).write("\r\n");
            ((Writer) out).write("\r\n");
            ((Writer) out).write("\r\n");
            ((Writer) out).write("\r\n");
            ((Writer) out).write("\r\n");
            ((Writer) out).write("\r\n");
            ((Writer) out).write("\r\n");
            ((Writer) out).write("\r\n");
            ((Writer) out).write("\r\n");
            ((Writer) out).write("\r\n");
            ((Writer) out).write("\r\n");
            ((Writer) out).write("\r\n");
            ((Writer) out).write("\r\n");
            ((Writer) out).write("\r\n");
            ((Writer) out).write("\r\n");
            // These defaults stay empty, false or null when no bar id is found. The header then
            // shows blank names, no tabs are written and every manager-only check fails.
            String barName = "";
            String parentBarName = "";
            boolean barManager = false;
            Iterator modules = null;
            // The logged-in user is kept in the session under the key UserInfor.
            UserInfor user = (UserInfor) session.getAttribute("UserInfor");
            // Context path, server name and port are used only to build the absolute detail URL in
            // the FunView script at the end of the page.
            String contextPath = request.getContextPath();
            String serverName = request.getServerName();
            String serverPort = Integer.toString(request.getServerPort());
            // A missing session user, or one with YGID 0, counts as not logged in. The browser is
            // redirected, and nothing after the blank lines already buffered is written.
            if (user == null || user.getYGID() == 0) {
                response.sendRedirect(contextPath + "/logout.jsp");
            } else {
                // An explicit second_barid parameter wins over the bar kept in the session. The
                // value passes through Convert.toZeroStr before parsing, and a non-numeric value
                // makes parseInt throw, which ends in the outer handler.
                int barId = Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid")));
                BarInfor barInfor = (BarInfor) session.getAttribute("BarInfor");
                // Fallback when no bar id came in the request (barId 0): the LMID of the session
                // BarInfor is used, so later pages of the list stay on the same bar without
                // sending it again.
                if (barInfor != null && barInfor.getLMID() != 0 && barId == 0)
                    barId = barInfor.getLMID();
                // When barId is still 0, no lookup runs here and modules stays null.
                if (barId != 0) {
                    // Used only for the bar, right and module lookups, and closed in the finally
                    // below before the list query works on its own connections.
                    DataConn barConn = new DataConn();
                    try {
                        Bar bar = new Bar(barConn);
                        // Reloaded from the database even when the id came from the session, so
                        // the stored copy is refreshed. A null result leaves the names empty, but
                        // the manager check and the tab query still run.
                        barInfor = (BarInfor) bar.getInfor(barId);
                        if (barInfor != null) {
                            // Storing the bar here is what lets the fallback above find it on the
                            // next request.
                            session.setAttribute("BarInfor", barInfor);
                            // The parent name and the LMMC name form the breadcrumb in the page
                            // header.
                            parentBarName = bar.getParentBarName(barId);
                            barName = barInfor.getLMMC();
                        }
                        // This one flag decides both which manager-only tabs are drawn and whether
                        // this page's own module may be opened further down.
                        barManager = new Right(barConn).isBarManager(user.getYGID(), barId);
                        Module module = new Module(barConn);
                        // Tabs are the modules whose SXLM equals the bar id, ordered by SXSX.
                        // barId is an int, so the text added to the filter is only digits.
                        modules = module.getList("SXLM=" + barId + " order by SXSX").iterator();
                    } finally {
                        // Runs even if a lookup throws, so this connection never stays open past
                        // the tab step.
                        barConn.close();
                    }
                }
                ((Writer) out).write("\r\n");
                ((Writer) out).write("\r\n");
                // Kept as the raw string. It is parsed into pageNo later and also sent back
                // unchanged in the hidden page field of the list form.
                String pageParam = Convert.toZeroStr(request.getParameter("page"));
                // Search, action and sort parameters all pass through Convert.toGBK. searchField
                // and searchKey are checked and escaped further down before they reach SQL or
                // HTML.
                String searchField = Convert.toGBK(request.getParameter("searchField"));
                String searchKey = Convert.toGBK(request.getParameter("searchKey"));
                String action = Convert.toGBK(request.getParameter("ACTION"));
                String sortField = Convert.toGBK(request.getParameter("sortField"));
                String sortOrder = Convert.toGBK(request.getParameter("sortOrder"));
                ((Writer) out).write("\r\n");
                ((Writer) out).write("\r\n");
                ((Writer) out).write("\r\n");
                ((Writer) out).write("\r\n");
                // Compared with SWLB in the list condition, so only records with this value are
                // listed.
                String docType = "38";
                // Prefix for the stylesheet and every toolbar and sort image, built from the
                // user's PFLJ value.
                String basePath = "../../" + user.getPFLJ();

                // Prefix for the tab links, placed before each module's SXLJ.
                String rootPath = "../../../";
                // Target of every form, sort link and paging link, so all navigation returns to
                // this page.
                String pageUrl = "performance_list.jsp";
                // Each pair holds a column code and its display label. The codes fill both search
                // drop-downs and are the only columns a search may filter on.
                String searchFields[][] = {
                        {"WZBT", "公文标题"}, {"BLKS", "办理开始时间"}, {"BLJS", "办理结束时间"}, {"BLRYXM", "办理人员"}
                };
                // Used as the bound of the search check loop and of both drop-down loops.
                int searchFieldCount = searchFields.length;
                // Default page, kept when the page parameter cannot be parsed.
                int pageNo = 1;
                // Connection for this page's module lookup and the list query. The statement is
                // created from it inside the try so the finally can close it.
                DataConn conn = new DataConn();
                // Stays null until the statement is created inside the try, which the null check
                // in the finally allows for.
                Statement statement = null;
                // A separate connection held by the Transact that turns state codes into names. It
                // is closed together with conn in the finally.
                DataConn flowConn = new DataConn();
                // Created before output starts but used only inside the row loop, to name each
                // record's state.
                Transact transact = new Transact(flowConn);
                // module id of this page, used to highlight its tab
                int moduleId = 71;
                ((Writer) out).write("\r\n");
                ((Writer) out).write("<head>\r\n");
                ((Writer) out).write("<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n");
                ((Writer) out).write("<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n");
                ((Writer) out).write("<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n");
                ((Writer) out).write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n");
                ((Writer) out).write("<title>");
                // The page title is the constant Message.COMPANY_NAME.
                out.print(Message.COMPANY_NAME);
                ((Writer) out).write("</title>\r\n");
                ((Writer) out).write("<link href=\"");
                // The stylesheet is read from css.css under basePath.
                out.print(basePath);
                ((Writer) out).write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n");
                ((Writer) out).write("</head>\r\n");
                ((Writer) out).write("\r\n");
                ((Writer) out).write("<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n");
                ((Writer) out).write("");
                ((Writer) out).write("<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n");
                ((Writer) out).write("  <tr class=\"main_title\">\r\n");
                ((Writer) out).write("    <td height=\"23\">&nbsp;&nbsp;<b>");
                // Parent bar name, then the bar name, shown in bold; both are blank when no bar
                // was resolved.
                out.print(parentBarName);
                ((Writer) out).write("</b>-->");
                ((Writer) out).write("<b>");
                out.print(barName);
                ((Writer) out).write("</b></td>\r\n");
                ((Writer) out).write("  </tr>\r\n");
                ((Writer) out).write("</table>");
                ((Writer) out).write("\r\n");
                ((Writer) out).write("<table class=\"tab_back\">\r\n");
                ((Writer) out).write("  <tr>\r\n");
                ((Writer) out).write("    <td>\r\n");
                ((Writer) out).write("      <table border=0 cellpadding=0 cellspacing=0 height=25>\r\n");
                ((Writer) out).write("        <tr align=middle>\r\n");
                ((Writer) out).write("          <td width=5>&nbsp;</td>\r\n");
                ((Writer) out).write("          ");
                // Counts only the tabs actually written, so the first visible tab gets the left
                // edge cell even when earlier modules were skipped.
                int tabCount = 0;
                // modules is null when no bar id was found; then only the right edge cell after
                // the loop is written.
                while (modules != null && modules.hasNext()) {
                    ModuleInfor moduleInfor = (ModuleInfor) modules.next();
                    // A module with SXGLBJ 1 is shown only to bar managers. For a non-manager such
                    // a module is skipped and does not raise tabCount.
                    if (moduleInfor.getSXGLBJ() != 1 || barManager) {
                        // Counted before the edge cell is chosen, so the first visible tab sees 1.
                        tabCount++;
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("          ");
                        // The first visible tab opens with a tab_left cell; each later one is
                        // preceded by a tab_middle cell.
                        if (tabCount == 1) {
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("          <td class=\"tab_left\">&nbsp;</td>\r\n");
                            ((Writer) out).write("          ");
                        } else {
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("          <td class=\"tab_middle\">&nbsp;</td>\r\n");
                            ((Writer) out).write("          ");
                        }
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("          <td class=\"tab_on\" valign=\"bottom\">\r\n");
                        ((Writer) out).write("             ");
                        // The tab whose SXID equals this page's module id is wrapped in a
                        // highlighted span; the second check below writes the closing tag.
                        if (moduleInfor.getSXID() == moduleId) {
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("             <span style=\"background-color: #B0CDFC;\">\r\n");
                            ((Writer) out).write("             ");
                        }
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("             <a href=\"");
                        // Each tab links to rootPath followed by the module's SXLJ and shows its
                        // SXMC as text.
                        out.print(rootPath + moduleInfor.getSXLJ());
                        ((Writer) out).write("\">");
                        out.print(moduleInfor.getSXMC());
                        ((Writer) out).write("</a>\r\n");
                        ((Writer) out).write("             ");
                        // Closes the span opened by the matching test above, so the markup stays
                        // balanced.
                        if (moduleInfor.getSXID() == moduleId) {
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("             </span>\r\n");
                            ((Writer) out).write("             ");
                        }
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("          </td>\r\n");
                        ((Writer) out).write("          ");
                    }
                }
                ((Writer) out).write("\r\n");
                ((Writer) out).write("          <td class=\"tab_right\" valign=\"bottom\">&nbsp;</td>\r\n");
                ((Writer) out).write("        </tr>\r\n");
                ((Writer) out).write("      </table>\r\n");
                ((Writer) out).write("    </td>\r\n");
                ((Writer) out).write("  </tr>\r\n");
                ((Writer) out).write("</table>\r\n");
                ((Writer) out).write("");
                ((Writer) out).write("\r\n");
                ((Writer) out).write("\r\n");
                // Everything that uses conn, flowConn or the statement runs inside this try, so
                // the finally releases all three even when rendering fails partway through.
                try {
                    // The statement handed to DataList comes from conn, which is why both are
                    // closed in the finally.
                    statement = conn.getConnection().createStatement();
                    DataList dataList = new DataList(statement);
                    // Looks up this page's own module to decide access; the result is used without
                    // a null check.
                    ModuleInfor currentModule = (ModuleInfor) new Module(conn).getInfor(moduleId);
                    // Same rule as for the tabs. A non-manager opening a manager-only module gets
                    // a script that shows an alert and sends the browser to the logout page, and
                    // no list is written.
                    if (currentModule.getSXGLBJ() == 1 && !barManager) {
                        out.println("<Script language='JavaScript'>");
                        out.println("alert('您不是管理人员，不能访问本页面');");
                        out.println("document.location.href='../../../logout.jsp'");
                        out.println("</Script>");
                    } else {
                        ((Writer) out).write("\r\n");
                        // The default condition matches every row. A valid search replaces it
                        // rather than adding to it.
                        String where = " 1= 1";
                        // An empty key means no search filter, whatever field was chosen.
                        if (!searchKey.equalsIgnoreCase("")) {
                            // only a listed column may be searched; quotes in the key are doubled
                            boolean knownField = false;
                            // Case-insensitive match against the listed codes. A code outside the
                            // list leaves the default condition, so the key is ignored.
                            for (int n = 0; n < searchFieldCount; n++)
                                if (searchField.equalsIgnoreCase(searchFields[n][0]))
                                    knownField = true;
                            // For example, field WZBT with key O'Neil gives the term WZBT like
                            // '%O''Neil%'.
                            if (knownField)
                                where = searchField + " like '%" + searchKey.replace("'", "''") + "%'";
                        }
                        // A page value that fails to parse leaves pageNo at 1 instead of failing
                        // the request.
                        try {
                            pageNo = Integer.parseInt(pageParam);
                        } catch (Exception exception) {
                        }
                        // BLID is the default sort column and the fallback for any requested
                        // column outside the selected list.
                        String orderField = "BLID";
                        if (!sortField.equals(""))
                            orderField = sortField;
                        // The sort links send back the order now in use, and it is flipped here.
                        // No sortOrder gives 1, sortOrder 1 gives 0 and sortOrder 0 gives 1, so
                        // each header click reverses the order. A non-numeric sortOrder makes
                        // parseInt throw.
                        int order;
                        if (sortOrder.equals(""))
                            order = 1;
                        else
                            order = 1 - Integer.parseInt(sortOrder);
                        // The two tables are joined by the BLXXID=WZID term in the condition.
                        String tables = "OA_FWWZ,LC_BL";
                        // These are exactly the fields the row loop reads by name, and they also
                        // serve as the sort whitelist below. Both sides are wrapped in commas, so
                        // BLKS matches but BL or "BLKS desc" does not and falls back to BLID.
                        String columns = "WZID,WZBT,BLID,BLKS,BLJS,BLZT,BLSM,BLRYXM";
                        // only a selected column may be used for sorting
                        if (("," + columns + ",").indexOf("," + orderField + ",") < 0)
                            orderField = "BLID";
                        // Adds to the search term the join, the fixed document type and BLGRZT>0.
                        // With no search the condition reads: 1= 1 and 1=1 AND BLXXID=WZID AND
                        // SWLB='38' AND BLGRZT>0.
                        String condition = where + " and 1=1 " + " AND BLXXID=WZID " + "AND SWLB='" + docType + "' " + "AND BLGRZT>0";
                        // Used only in the row loop, to turn the start and end dates into a day
                        // count.
                        ConvertDate dateUtil = new ConvertDate();
                        // DataList gets the tables, the columns, the condition, the checked sort
                        // column, the order flag and the requested page, and returns that page's
                        // rows. resultSet may be null, which the row loop allows for.
                        ResultSet resultSet = dataList.getResultSet(tables, columns, condition, orderField, order, pageNo);
                        // Page count and current page come from DataList after the query, so both
                        // toolbars show the page it reports rather than the raw pageNo.
                        PageInfor pageInfor = dataList.getPageInfor();
                        int pageCount = pageInfor.getPageCount();
                        int currentPage = pageInfor.getCurrentPage();
                        // Both stay empty, so the hidden input written in the header row has an
                        // empty name and value.
                        String hiddenValue = "";
                        String hiddenName = "";
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("<!--  列表工具条上 2004-04-28 -->\r\n");
                        ((Writer) out).write("<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n");
                        ((Writer) out).write("  <tr class=\"toptr2\">\r\n");
                        ((Writer) out).write("    <td>\r\n");
                        ((Writer) out).write("      <table width=\"100%\" border=0 cellpadding=3 cellspacing=0 class=\"msglistcntrl\" id=\"msglistcntrl\">\r\n");
                        ((Writer) out).write("        <form name=\"form1\"  action=\"");
                        // The top toolbar form posts back to this page.
                        out.print(pageUrl);
                        ((Writer) out).write("\"  method=\"post\">\r\n");
                        ((Writer) out).write("          <tr>\r\n");
                        ((Writer) out).write("            <td nowrap>");
                        ((Writer) out).write("<select name=\"searchField\" size=\"1\" class=\"search\" id=\"searchField\">\r\n");
                        ((Writer) out).write("  <option  value=\"\">--查找--</option>\r\n");
                        ((Writer) out).write("  ");
                        // Builds the search drop-down from the same pairs used to check the search
                        // field.
                        for (int n = 0; n < searchFieldCount; n++) {
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("  <option ");
                            // Marks the field searched last as selected, so the drop-down keeps
                            // the user's choice.
                            if (searchField.equalsIgnoreCase(searchFields[n][0]))
                                ((Writer) out).write(" selected ");
                            ((Writer) out).write(" value=\"");
                            out.print(searchFields[n][0]);
                            ((Writer) out).write("\">");
                            out.print(searchFields[n][1]);
                            ((Writer) out).write("</option>\r\n");
                            ((Writer) out).write("  ");
                        }

                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("</select>\r\n");
                        ((Writer) out).write("<input name=\"searchKey\" type=\"text\" class=\"search\" id=\"searchKey\"  value=\"");
                        // The key is escaped because it goes inside a double-quoted attribute.
                        out.print(escapeHtml(searchKey));
                        ((Writer) out).write("\"  maxlength=\"12\">\r\n");
                        ((Writer) out).write("<input type=\"button\" class=\"buttonSearch\"  onclick=\"CheckSearch(this.form)\"  value=\"\" name=\"B2\">\r\n");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("<script language=\"Javascript\">\r\n");
                        ((Writer) out).write("    // 查询\r\n");
                        ((Writer) out).write("    function  CheckSearch(theForm)\r\n");
                        ((Writer) out).write("    {\r\n");
                        ((Writer) out).write("        if (theForm.searchField.value == \"\")\r\n");
                        ((Writer) out).write("        {\r\n");
                        ((Writer) out).write("            alert (\"请选择查询字段！\");\r\n");
                        ((Writer) out).write("            theForm.searchField.focus();\r\n");
                        ((Writer) out).write("            return false;\r\n");
                        ((Writer) out).write("        }\r\n");
                        ((Writer) out).write("        if (theForm.searchKey.value == \"\")\r\n");
                        ((Writer) out).write("        {\r\n");
                        ((Writer) out).write("            alert (\"请输入查询内容！\");\r\n");
                        ((Writer) out).write("            theForm.searchKey.focus();\r\n");
                        ((Writer) out).write("            return false;\r\n");
                        ((Writer) out).write("        }\r\n");
                        ((Writer) out).write("        theForm.action=\"");
                        // The search script sets the form action to this page with the current
                        // page number in the query string.
                        out.print(pageUrl);
                        ((Writer) out).write("?page=");
                        // The page number written here is the one DataList reported, not the raw
                        // parameter.
                        out.print(currentPage);
                        ((Writer) out).write("\";\r\n");
                        ((Writer) out).write("        theForm.target=\"_self\";\r\n");
                        ((Writer) out).write("        theForm.submit();\r\n");
                        ((Writer) out).write("    }\r\n");
                        ((Writer) out).write("</script>\r\n");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("");
                        ((Writer) out).write("</td>\r\n");
                        ((Writer) out).write("            <td align=\"right\" nowrap>");
                        ((Writer) out).write("            第");
                        // Shown as current page out of page count.
                        out.print(currentPage);
                        ((Writer) out).write("页/共");
                        out.print(pageCount);
                        ((Writer) out).write("页\r\n");
                        ((Writer) out).write("            ");
                        // On page 1 of 3, first and previous are plain images and next and last
                        // link to pages 2 and 3; on page 3 of 3 it is the other way round.
                        if (currentPage > 1) {
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("              <a href=\"javaScript:Page_top('");
                            // Top paging links call Page_top, which submits form1 to the given
                            // URL.
                            out.print(pageUrl);
                            ((Writer) out).write("?page=1');\"><img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/page_first.gif\" alt=\"首页\" border=\"0\"></a>\r\n");
                            ((Writer) out).write("              <a href=\"javaScript:Page_top('");
                            out.print(pageUrl);
                            ((Writer) out).write("?page=");
                            // The previous page is one less than the reported current page; this
                            // branch runs only when that is at least 1.
                            out.print(currentPage - 1);
                            ((Writer) out).write("');\"><img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/page_prio.gif\" alt=\"前一页\" border=\"0\"></a>\r\n");
                            ((Writer) out).write("            ");
                        } else {
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("              <img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/page_first.gif\" alt=\"首页\" border=\"0\">\r\n");
                            ((Writer) out).write("              <img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/page_prio.gif\" alt=\"前一页\" border=\"0\">\r\n");
                            ((Writer) out).write("            ");
                        }
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("            ");
                        // When pageCount is 0 or 1 this test fails on page 1, so next and last are
                        // not linked.
                        if (currentPage < pageCount) {
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("              <a href=\"javaScript:Page_top('");
                            out.print(pageUrl);
                            ((Writer) out).write("?page=");
                            // The next page is one more than the current page and never exceeds
                            // pageCount inside this branch.
                            out.print(currentPage + 1);
                            ((Writer) out).write("');\"><img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/page_next.gif\" alt=\"后一页\" border=\"0\"></a>\r\n");
                            ((Writer) out).write("              <a href=\"javaScript:Page_top('");
                            out.print(pageUrl);
                            ((Writer) out).write("?page=");
                            // The last-page link goes straight to the reported page count.
                            out.print(pageCount);
                            ((Writer) out).write("');\"><img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/page_last.gif\" alt=\"尾页\" border=\"0\"></a>&nbsp;\r\n");
                            ((Writer) out).write("            ");
                        } else {
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("              <img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/page_next.gif\" alt=\"后一页\" border=\"0\">\r\n");
                            ((Writer) out).write("              <img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/page_last.gif\" alt=\"尾页\" border=\"0\">\r\n");
                            ((Writer) out).write("            ");
                        }
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("              转<input type=text class=\"tex2\" size=3 name=\"page\" onMouseOver=\"this.focus()\" onFocus=\"this.select()\"  value=\"");
                        // The jump box is named page and starts at the current page; submitting
                        // form1 sends the number typed into it.
                        out.print(currentPage);
                        ((Writer) out).write("\" maxlength=3>\r\n");
                        ((Writer) out).write("              页<input type=\"submit\" value=\"\" name=\"B1\" class=\"buttonGo\">\r\n");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("<script language=\"Javascript\">\r\n");
                        ((Writer) out).write("// 分页\r\n");
                        ((Writer) out).write("function  Page_top(url)\r\n");
                        ((Writer) out).write("{\r\n");
                        ((Writer) out).write("     form1.action = url;\r\n");
                        ((Writer) out).write("     form1.target = \"_self\";\r\n");
                        ((Writer) out).write("     form1.submit();\r\n");
                        ((Writer) out).write("}\r\n");
                        ((Writer) out).write("</script>\r\n");
                        ((Writer) out).write("");
                        ((Writer) out).write("</td>\r\n");
                        ((Writer) out).write("          </tr>\r\n");
                        ((Writer) out).write("        </form>\r\n");
                        ((Writer) out).write("      </table>\r\n");
                        ((Writer) out).write("    </td>\r\n");
                        ((Writer) out).write("  </tr>\r\n");
                        ((Writer) out).write("</table>\r\n");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("<!--  列表数据区 2004-04-28 -->\r\n");
                        ((Writer) out).write("<!--  列表数据区 2004-04-28\r\n");
                        ((Writer) out).write("      /share/page/page_hidden.jsp  放分页，查询等hidden\r\n");
                        ((Writer) out).write("      selectField，selectValue     放列表查询的值，主要是针对按栏目分类\r\n");
                        ((Writer) out).write("-->\r\n");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("<table width=\"100%\" border=\"0\" cellspacing=\"1\" cellpadding=\"0\" bgcolor=\"#D4D0C8\">\r\n");
                        ((Writer) out).write("  <form name=\"formList\"  method=\"post\" action=\"");
                        // formList carries the current search, page and action as hidden fields,
                        // so a sort link that submits it keeps them.
                        out.print(pageUrl);
                        ((Writer) out).write("\">\r\n");
                        ((Writer) out).write("    <tr class=\"toptr\">\r\n");
                        ((Writer) out).write("      ");
                        ((Writer) out).write("<!--查询信息-->\r\n");
                        ((Writer) out).write("<input type=\"hidden\" name=\"searchField\" value=\"");
                        // Escaped because the value sits in a double-quoted attribute and came
                        // from the request.
                        out.print(escapeHtml(searchField));
                        ((Writer) out).write("\">\r\n");
                        ((Writer) out).write("<input type=\"hidden\" name=\"searchKey\" value=\"");
                        // Same key as the visible search box, so sorting keeps the search in
                        // force.
                        out.print(escapeHtml(searchKey));
                        ((Writer) out).write("\">\r\n");
                        ((Writer) out).write("<!--分页信息-->\r\n");
                        ((Writer) out).write("<input type=\"hidden\" name=\"page\" value=\"");
                        // The raw page text is sent back, so a sort stays on the page that was
                        // asked for.
                        out.print(escapeHtml(pageParam));
                        ((Writer) out).write("\">\r\n");
                        ((Writer) out).write("<!--动作信息-->\r\n");
                        ((Writer) out).write("<input type=\"hidden\" name=\"ACTION\" value=\"");
                        // ACTION is only passed back; nothing shown here reads it beyond echoing
                        // it.
                        out.print(escapeHtml(action));
                        ((Writer) out).write("\">\r\n");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("<script language=\"Javascript\">\r\n");
                        ((Writer) out).write("    function  goUrl(url) {\r\n");
                        ((Writer) out).write("        document.formPage.action = url;\r\n");
                        ((Writer) out).write("        document.formPage.submit();\r\n");
                        ((Writer) out).write("    }\r\n");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("    function goUrlConfirm(url,msg) {\r\n");
                        ((Writer) out).write("        if (confirm(msg)) {\r\n");
                        ((Writer) out).write("            document.formPage.action = url;\r\n");
                        ((Writer) out).write("            document.formPage.submit();\r\n");
                        ((Writer) out).write("        } else {\r\n");
                        ((Writer) out).write("            ////////////需要在这里加入控制光标形状的代码\r\n");
                        ((Writer) out).write("        }\r\n");
                        ((Writer) out).write("    }\r\n");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("    function  goFormUrl(theForm, url) {\r\n");
                        ((Writer) out).write("        theForm.action = url;\r\n");
                        ((Writer) out).write("        theForm.submit();\r\n");
                        ((Writer) out).write("    }\r\n");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("    function goFormUrlConfirm(theForm, url, msg) {\r\n");
                        ((Writer) out).write("        if (confirm(msg)) {\r\n");
                        ((Writer) out).write("            theForm.action = url;\r\n");
                        ((Writer) out).write("            theForm.submit();\r\n");
                        ((Writer) out).write("        } else {\r\n");
                        ((Writer) out).write("            ////////////需要在这里加入控制光标形状的代码\r\n");
                        ((Writer) out).write("        }\r\n");
                        ((Writer) out).write("    }\r\n");
                        ((Writer) out).write("    // 全选\r\n");
                        ((Writer) out).write("    function CheckAll(theForm) {\r\n");
                        ((Writer) out).write("       for (var i=0;i<theForm.elements.length;i++) {\r\n");
                        ((Writer) out).write("           var e = theForm.elements[i];\r\n");
                        ((Writer) out).write("           if (e.name != \"checkall\") {\r\n");
                        ((Writer) out).write("               e.checked = theForm.checkall.checked;\r\n");
                        ((Writer) out).write("           }\r\n");
                        ((Writer) out).write("       }\r\n");
                        ((Writer) out).write("    }\r\n");
                        ((Writer) out).write("    //打开新窗口的函数\r\n");
                        ((Writer) out).write("    function toUrl(url) {\r\n");
                        ((Writer) out).write("        if  (window.closed)\r\n");
                        ((Writer) out).write("                window.open(url,\"\",\"width=600,height=500,top=\"+(screen.availHeight-500)/2+\",left=\"+(screen.availWidth-600)/2,resizable=true,scrollbars=true,menubar=true);\r\n");
                        ((Writer) out).write("        else\r\n");
                        ((Writer) out).write("        {\r\n");
                        ((Writer) out).write("                window.close();\r\n");
                        ((Writer) out).write("                window.open(url,\"\",\"width=600,height=500,top=\"+(screen.availHeight-500)/2+\",left=\"+(screen.availWidth-600)/2,resizable=true,scrollbars=true,menubar=true);\r\n");
                        ((Writer) out).write("        }\r\n");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("    }\r\n");
                        ((Writer) out).write("</script>\r\n");
                        ((Writer) out).write("");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("      <input type=\"hidden\" value=\"");
                        // Writes the empty hiddenValue and hiddenName set before the toolbar.
                        out.print(hiddenValue);
                        ((Writer) out).write("\" name=\"");
                        out.print(hiddenName);
                        ((Writer) out).write("\">\r\n");
                        ((Writer) out).write("      <td width=\"120\">\r\n");
                        ((Writer) out).write("         <a href=\"javaScript:goFormUrl(formList,'");
                        // Each sortable header calls goFormUrl with formList, so the hidden search
                        // and page fields go along with the new sort.
                        out.print(pageUrl);
                        ((Writer) out).write("?sortOrder=");
                        // With order 1 the link sends sortOrder=1; the next request flips it to 0,
                        // and the WZBT header then shows order_up.
                        out.print(order);
                        ((Writer) out).write("&sortField=WZBT')\">公文标题\r\n");
                        ((Writer) out).write("         ");
                        // An arrow appears only on the column in use. The default BLID sort has no
                        // header, so no arrow shows until a header is clicked.
                        if (order == 1 && orderField.equals("WZBT")) {
                            ((Writer) out).write("<img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/order_down.gif\" border=\"0\">\r\n");
                            ((Writer) out).write("         ");
                        } else if (order == 0 && orderField.equals("WZBT")) {
                            ((Writer) out).write("<img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/order_up.gif\" border=\"0\">");
                        }
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("         </a>\r\n");
                        ((Writer) out).write("      </td>\r\n");
                        ((Writer) out).write("      <td width=\"120\">\r\n");
                        ((Writer) out).write("         <a href=\"javaScript:goFormUrl(formList,'");
                        out.print(pageUrl);
                        ((Writer) out).write("?sortOrder=");
                        // Same toggle as the title header, for BLRYXM.
                        out.print(order);
                        ((Writer) out).write("&sortField=BLRYXM')\">办理人员\r\n");
                        ((Writer) out).write("         ");
                        if (order == 1 && orderField.equals("BLRYXM")) {
                            ((Writer) out).write("<img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/order_down.gif\" border=\"0\">\r\n");
                            ((Writer) out).write("         ");
                        } else if (order == 0 && orderField.equals("BLRYXM")) {
                            ((Writer) out).write("<img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/order_up.gif\" border=\"0\">");
                        }
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("         </a>\r\n");
                        ((Writer) out).write("      </td>\r\n");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("      <td width=\"120\">\r\n");
                        ((Writer) out).write("         <a href=\"javaScript:goFormUrl(formList,'");
                        out.print(pageUrl);
                        ((Writer) out).write("?sortOrder=");
                        // Same toggle, for BLKS, shown under the received-date label.
                        out.print(order);
                        ((Writer) out).write("&sortField=BLKS')\">接收日期\r\n");
                        ((Writer) out).write("         ");
                        if (order == 1 && orderField.equals("BLKS")) {
                            ((Writer) out).write("<img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/order_down.gif\" border=\"0\">\r\n");
                            ((Writer) out).write("         ");
                        } else if (order == 0 && orderField.equals("BLKS")) {
                            ((Writer) out).write("<img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/order_up.gif\" border=\"0\">");
                        }
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("         </a>\r\n");
                        ((Writer) out).write("      </td>\r\n");
                        ((Writer) out).write("      <td width=\"120\">\r\n");
                        ((Writer) out).write("         <a href=\"javaScript:goFormUrl(formList,'");
                        out.print(pageUrl);
                        ((Writer) out).write("?sortOrder=");
                        // Same toggle, for BLJS, shown under the handled-date label.
                        out.print(order);
                        ((Writer) out).write("&sortField=BLJS')\">办理日期\r\n");
                        ((Writer) out).write("         ");
                        if (order == 1 && orderField.equals("BLJS")) {
                            ((Writer) out).write("<img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/order_down.gif\" border=\"0\">\r\n");
                            ((Writer) out).write("         ");
                        } else if (order == 0 && orderField.equals("BLJS")) {
                            ((Writer) out).write("<img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/order_up.gif\" border=\"0\">");
                        }
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("         </a>\r\n");
                        ((Writer) out).write("      </td>\r\n");
                        ((Writer) out).write("      <td width=\"60\">时间计算</td>\r\n");
                        ((Writer) out).write("      <td width=\"45\">状态</td>\r\n");
                        ((Writer) out).write("      <td width=\"30\"><p align=\"center\">操作</td>\r\n");
                        ((Writer) out).write("    </tr>\r\n");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("    <!--值-->\r\n");
                        ((Writer) out).write("    ");
                        // Counts the rows written so the empty-list message can be chosen after
                        // the loop.
                        int rowCount = 0;
                        // A null result set is treated the same as an empty one.
                        while (resultSet != null && resultSet.next()) {
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("    <tr class=\"toptr3\" onMouseOver=\"javascript:this.style.background= '#ECF2FC'\" onMouseOut=\"javascript:this.style.background = '#FFFFFF'\">\r\n");
                            ((Writer) out).write("    ");
                            // WZID is kept as a string because it is only written into the view
                            // script call.
                            String docId = String.valueOf(resultSet.getInt("WZID"));
                            // Text columns pass through Convert.uploadUnicode before they are
                            // displayed or parsed as dates.
                            String title = Convert.uploadUnicode(resultSet.getString("WZBT"));
                            // BLID is read as an int and passed first to the view script.
                            int transactId = resultSet.getInt("BLID");
                            String startDate = Convert.uploadUnicode(resultSet.getString("BLKS"));
                            String endDate = Convert.uploadUnicode(resultSet.getString("BLJS"));
                            // The numeric BLZT state is not shown itself; it is turned into a name
                            // below.
                            int state = resultSet.getInt("BLZT");
                            String handler = Convert.uploadUnicode(resultSet.getString("BLRYXM"));
                            // State names come from the Transact bound to flowConn, so that
                            // connection must stay open until the last row is written.
                            String stateName = transact.getStateName(state);
                            String duration = "----";
                            // An empty end date means no duration can be computed; the cell then
                            // shows ---- and no date parsing is attempted.
                            if (!endDate.equals(""))
                                duration = dateUtil.interval(dateUtil.stringToDate(startDate), dateUtil.stringToDate(endDate)) + "天";
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("      <td>");
                            // Title and handler come from stored data and are escaped before they
                            // go into the cell.
                            out.print(escapeHtml(title));
                            ((Writer) out).write("&nbsp;</td>\r\n");
                            ((Writer) out).write("      <td>");
                            out.print(escapeHtml(handler));
                            ((Writer) out).write("&nbsp;</td>\r\n");
                            ((Writer) out).write("      <td>");
                            // Start and end dates are written as returned by uploadUnicode.
                            out.print(startDate);
                            ((Writer) out).write("&nbsp;</td>\r\n");
                            ((Writer) out).write("      <td>");
                            out.print(endDate);
                            ((Writer) out).write("&nbsp;</td>\r\n");
                            ((Writer) out).write("      <td>");
                            out.print(duration);
                            ((Writer) out).write("&nbsp;</td>\r\n");
                            ((Writer) out).write("      <td width=\"45\">");
                            // The state name as returned by Transact.
                            out.print(stateName);
                            ((Writer) out).write("&nbsp;</td>\r\n");
                            ((Writer) out).write("      <!--按纽-->\r\n");
                            ((Writer) out).write("      <td width=\"30\"><a href=\"javascript:FunView(");
                            // Passed as BLID then WZID, matching the FunView(BLID, WZID) script
                            // written at the bottom of the page.
                            out.print(transactId);
                            ((Writer) out).write(",");
                            out.print(docId);
                            ((Writer) out).write(");\">查看</a>\r\n");
                            ((Writer) out).write("      </td>\r\n");
                            ((Writer) out).write("    </tr>\r\n");
                            ((Writer) out).write("    ");
                            // Counted after the row is written, so rowCount equals the number of
                            // rows on this page.
                            rowCount++;
                        }
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("    ");
                        // With no rows, a single message row spanning 20 columns is written
                        // instead.
                        if (rowCount == 0) {
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("    <tr class=\"toptr3\"><td colspan=\"20\" align=\"center\">没有任何数据！&nbsp;</td></tr>\r\n");
                            ((Writer) out).write("    ");
                        }
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("  </form>\r\n");
                        ((Writer) out).write("</table>\r\n");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("<!--  列表工具条下 2004-04-28 -->\r\n");
                        ((Writer) out).write("<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n");
                        ((Writer) out).write("  <tr class=\"toptr2\">\r\n");
                        ((Writer) out).write("    <td>\r\n");
                        ((Writer) out).write("      <table width=\"100%\" border=0 cellpadding=3 cellspacing=0 class=\"msglistcntrl\" id=\"msglistcntrl\">\r\n");
                        ((Writer) out).write("        <form name=\"form2\"  action=\"");
                        // form2 repeats the top toolbar at the bottom of the list with its own
                        // search box and page box.
                        out.print(pageUrl);
                        ((Writer) out).write("\"  method=\"post\">\r\n");
                        ((Writer) out).write("          <tr>\r\n");
                        ((Writer) out).write("            <td nowrap>");
                        ((Writer) out).write("<select name=\"searchField\" size=\"1\" class=\"search\" id=\"searchField\">\r\n");
                        ((Writer) out).write("  <option  value=\"\">--查找--</option>\r\n");
                        ((Writer) out).write("  ");
                        // Same drop-down as in the top toolbar, with the same selected entry.
                        for (int n = 0; n < searchFieldCount; n++) {
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("  <option ");
                            if (searchField.equalsIgnoreCase(searchFields[n][0]))
                                ((Writer) out).write(" selected ");
                            ((Writer) out).write(" value=\"");
                            out.print(searchFields[n][0]);
                            ((Writer) out).write("\">");
                            out.print(searchFields[n][1]);
                            ((Writer) out).write("</option>\r\n");
                            ((Writer) out).write("  ");
                        }

                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("</select>\r\n");
                        ((Writer) out).write("<input name=\"searchKey\" type=\"text\" class=\"search\" id=\"searchKey\"  value=\"");
                        // Escaped for the same double-quoted attribute as in the top toolbar.
                        out.print(escapeHtml(searchKey));
                        ((Writer) out).write("\"  maxlength=\"12\">\r\n");
                        ((Writer) out).write("<input type=\"button\" class=\"buttonSearch\"  onclick=\"CheckSearch(this.form)\"  value=\"\" name=\"B2\">\r\n");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("<script language=\"Javascript\">\r\n");
                        ((Writer) out).write("    // 查询\r\n");
                        ((Writer) out).write("    function  CheckSearch(theForm)\r\n");
                        ((Writer) out).write("    {\r\n");
                        ((Writer) out).write("        if (theForm.searchField.value == \"\")\r\n");
                        ((Writer) out).write("        {\r\n");
                        ((Writer) out).write("            alert (\"请选择查询字段！\");\r\n");
                        ((Writer) out).write("            theForm.searchField.focus();\r\n");
                        ((Writer) out).write("            return false;\r\n");
                        ((Writer) out).write("        }\r\n");
                        ((Writer) out).write("        if (theForm.searchKey.value == \"\")\r\n");
                        ((Writer) out).write("        {\r\n");
                        ((Writer) out).write("            alert (\"请输入查询内容！\");\r\n");
                        ((Writer) out).write("            theForm.searchKey.focus();\r\n");
                        ((Writer) out).write("            return false;\r\n");
                        ((Writer) out).write("        }\r\n");
                        ((Writer) out).write("        theForm.action=\"");
                        out.print(pageUrl);
                        ((Writer) out).write("?page=");
                        // As at the top, the search submits to the reported current page.
                        out.print(currentPage);
                        ((Writer) out).write("\";\r\n");
                        ((Writer) out).write("        theForm.target=\"_self\";\r\n");
                        ((Writer) out).write("        theForm.submit();\r\n");
                        ((Writer) out).write("    }\r\n");
                        ((Writer) out).write("</script>\r\n");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("");
                        ((Writer) out).write("</td>\r\n");
                        ((Writer) out).write("            <td align=\"right\" nowrap>");
                        ((Writer) out).write("            第");
                        out.print(currentPage);
                        ((Writer) out).write("页/共");
                        out.print(pageCount);
                        ((Writer) out).write("页\r\n");
                        ((Writer) out).write("            ");
                        // Bottom paging links call Page_bottom, which submits form2, so the value
                        // in the bottom page box is the one sent.
                        if (currentPage > 1) {
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("              <a href=\"javaScript:Page_bottom('");
                            out.print(pageUrl);
                            ((Writer) out).write("?page=1');\"><img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/page_first.gif\" alt=\"首页\" border=\"0\"></a>\r\n");
                            ((Writer) out).write("              <a href=\"javaScript:Page_bottom('");
                            out.print(pageUrl);
                            ((Writer) out).write("?page=");
                            out.print(currentPage - 1);
                            ((Writer) out).write("');\"><img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/page_prio.gif\" alt=\"前一页\" border=\"0\"></a>\r\n");
                            ((Writer) out).write("            ");
                        } else {
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("              <img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/page_first.gif\" alt=\"首页\" border=\"0\">\r\n");
                            ((Writer) out).write("              <img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/page_prio.gif\" alt=\"前一页\" border=\"0\">\r\n");
                            ((Writer) out).write("            ");
                        }
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("            ");
                        // Same rule as at the top: next and last are linked only while the current
                        // page is below the page count.
                        if (currentPage < pageCount) {
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("              <a href=\"javaScript:Page_bottom('");
                            out.print(pageUrl);
                            ((Writer) out).write("?page=");
                            out.print(currentPage + 1);
                            ((Writer) out).write("');\"><img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/page_next.gif\" alt=\"后一页\" border=\"0\"></a>\r\n");
                            ((Writer) out).write("              <a href=\"javaScript:Page_bottom('");
                            out.print(pageUrl);
                            ((Writer) out).write("?page=");
                            out.print(pageCount);
                            ((Writer) out).write("');\"><img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/page_last.gif\" alt=\"尾页\" border=\"0\"></a>&nbsp;\r\n");
                            ((Writer) out).write("            ");
                        } else {
                            ((Writer) out).write("\r\n");
                            ((Writer) out).write("              <img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/page_next.gif\" alt=\"后一页\" border=\"0\">\r\n");
                            ((Writer) out).write("              <img src=\"");
                            out.print(basePath);
                            ((Writer) out).write("common/page_last.gif\" alt=\"尾页\" border=\"0\">\r\n");
                            ((Writer) out).write("            ");
                        }
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("              转<input type=text class=\"tex2\" size=3 name=\"page\" onMouseOver=\"this.focus()\" onFocus=\"this.select()\"  value=\"");
                        // The bottom jump box also starts at the current page.
                        out.print(currentPage);
                        ((Writer) out).write("\" maxlength=3>\r\n");
                        ((Writer) out).write("              页<input type=\"submit\" value=\"\" name=\"B1\" class=\"buttonGo\">\r\n");
                        ((Writer) out).write("<script language=\"Javascript\">\r\n");
                        ((Writer) out).write("// 分页\r\n");
                        ((Writer) out).write("    function  Page_bottom(url)\r\n");
                        ((Writer) out).write("    {\r\n");
                        ((Writer) out).write("         form2.action = url;\r\n");
                        ((Writer) out).write("         form2.target = \"_self\";\r\n");
                        ((Writer) out).write("         form2.submit();\r\n");
                        ((Writer) out).write("   }\r\n");
                        ((Writer) out).write("</script>");
                        ((Writer) out).write("");
                        ((Writer) out).write("</td>\r\n");
                        ((Writer) out).write("          </tr>\r\n");
                        ((Writer) out).write("        </form>\r\n");
                        ((Writer) out).write("      </table>\r\n");
                        ((Writer) out).write("    </td>\r\n");
                        ((Writer) out).write("  </tr>\r\n");
                        ((Writer) out).write("</table>\r\n");
                        ((Writer) out).write("<script language=\"javascript\">\r\n");
                        ((Writer) out).write("    //查看窗口\r\n");
                        ((Writer) out).write("    function FunView(BLID, WZID) {\r\n");
                        ((Writer) out).write("        var ww=window.screen.availwidth-120;\r\n");
                        ((Writer) out).write("        var hh=window.screen.availheight-120;\r\n");
                        ((Writer) out).write("\r\n");
                        ((Writer) out).write("        var url = \"http://");
                        // The detail URL is an absolute http address built from the request's
                        // server name, port and context path; the record ids are added in the
                        // browser.
                        out.print(serverName);
                        ((Writer) out).write(":");
                        out.print(serverPort);
                        out.print(contextPath);
                        ((Writer) out).write("/oa/document/transact/transact_detail.jsp?WZID=\"+WZID+\"&BLID=\"+BLID;\r\n");
                        ((Writer) out).write("        viewWin = window.open(url ,\"\",\"left=50,top=50,scrollbars=yes,resizable=yes,status=no,full=yes,width=\"+ww+\",height=\"+hh);\r\n");
                        ((Writer) out).write("    }\r\n");
                        ((Writer) out).write("</script>\r\n");
                        ((Writer) out).write("");
                    }
                } catch (Exception exception) {
                    // Logged to standard output and thrown again, so the finally still releases
                    // the connections and the outer handler still reports the error.
                    System.out.println("异常=" + exception);
                    throw exception;
                } finally {
                    // Closed in this order: the statement, then the list connection it came from,
                    // then the Transact connection.
                    if (statement != null)
                        statement.close();
                    if (conn != null)
                        conn.close();
                    if (flowConn != null)
                        flowConn.close();
                }
                ((Writer) out).write("\r\n");
                ((Writer) out).write("</body>\r\n");
                ((Writer) out).write("</html>\r\n");
            }
        } catch (Throwable throwable) {
            // Discards buffered output not yet flushed, so the error output does not follow a
            // half-written list. Output that autoflush has already sent cannot be taken back.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Hands the failure to the PageContext, which handles it as a page exception.
            if (pageContext != null)
                pageContext.handlePageException(throwable);
        } finally {
            // Runs on success and on failure alike, returning the PageContext taken at the start.
            if (factory != null)
                factory.releasePageContext(pageContext);
        }
    }

    // Escapes request text and stored values that are written into the HTML.
    private static String escapeHtml(String text) {
        // A null input is returned as null; JspWriter.print then writes the word null.
        if (text == null)
            return null;
        // Sized to the input length; the buffer grows as entities lengthen the text.
        StringBuffer escaped = new StringBuffer(text.length());
        // Each character is handled once, so an ampersand inside an added entity is never escaped
        // again. For example a<b"c becomes a&lt;b&quot;c, and &lt; becomes &amp;lt;.
        for (int n = 0; n < text.length(); n++) {
            char c = text.charAt(n);
            // Only the five characters &, <, >, double quote and single quote are replaced; all
            // others are copied unchanged.
            if (c == '&')
                escaped.append("&amp;");
            else if (c == '<')
                escaped.append("&lt;");
            else if (c == '>')
                escaped.append("&gt;");
            else if (c == '"')
                escaped.append("&quot;");
            else if (c == '\'')
                escaped.append("&#39;");
            else
                escaped.append(c);
        }
        // Text without any of the five characters comes back equal to the input.
        return escaped.toString();
    }
}
