/*
 * Renders an HTML list of records for list module 11 within the current column, with search,
 * column sorting, paging, workflow state and per-row actions. A request first needs a logged-in
 * session user. It then resolves the column from the second_barid parameter or the session's
 * BarInfor, and loads that column's modules for the tab strip and the user's manager flag. Next it
 * reads the module's field definitions to build the select list, joined tables and join
 * conditions, runs one paged query through DataList, and writes a top toolbar, a header row, one
 * row per record and a bottom toolbar. Each record's state for flow type "38", read through
 * Transact, decides whether its checkbox is disabled and which archive or reminder links appear.
 */
package org.apache.jsp;

import com.ijipin.database.DataConn;
import com.ijipin.database.DataList;
import com.ijipin.database.PageInfor;
import com.ijipin.flow.Transact;
import com.ijipin.property.Button;
import com.ijipin.property.ButtonInfor;
import com.ijipin.property.Field;
import com.ijipin.property.FieldInfor;
import com.ijipin.property.Manager;
import com.ijipin.property.Module;
import com.ijipin.property.ModuleInfor;
import com.ijipin.property.Read;
import com.ijipin.system.Bar;
import com.ijipin.system.BarInfor;
import com.ijipin.system.Right;
import com.ijipin.system.User;
import com.ijipin.system.UserInfor;
import com.ijipin.tool.Convert;
import com.ijipin.tool.Message;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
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
 * Page servlet on the Jasper HttpJspBase runtime; the container calls _jspService once per
 * request, and all page state lives in its local variables except the static init flag.
 */
public class manage_0005flist$jsp extends HttpJspBase {

    /**
     * Shared by all instances; set once _jspx_init has run so later requests skip the synchronized
     * block.
     */
    private static boolean _jspx_inited = false;

    /**
     * Empty init hook; the service method calls it once, guarded by _jspx_inited.
     */
    public final void _jspx_init() throws JspException {
    }

    //输出到页面的请求参数和记录的值需转义
    private static String escapeHtml(String value) {
        // A null value is passed through as null, so out.print writes the text "null" for it
        // rather than an empty string.
        if (value == null) {
            return null;
        }
        // The ampersand is replaced first so the entities added by the later replacements are not
        // escaped again; for example "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Produces the whole page in one pass: authentication check, column and tab lookup,
     * metadata-driven query, then HTML output; any Throwable is handed to the page context's error
     * handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;

        // The outer try covers every step so any failure, including the rethrow from the inner
        // catch, reaches handlePageException.
        try {
            // The flag is checked again inside the lock so that two first requests arriving
            // together run _jspx_init only once.
            if (!_jspx_inited) {
                synchronized (this) {
                    if (!_jspx_inited) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context creates its writer, so the gb2312
            // charset applies to all output.
            response.setContentType("text/html;charset=gb2312");
            // Asks for a session (true), an 8192-character buffer and autoflush; the buffer is
            // what clearBuffer discards on error.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
            session = pageContext.getSession();
            out = pageContext.getOut();

            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");

            // These stay empty, and the tab iterator stays null, when no column is resolved, which
            // leaves the title bar blank and shows no tabs.
            String parentBarName = "";
            String secondBarName = "";
            boolean isBarManager = false; //模块管理员标志
            Iterator it_module = null;

            // A missing UserInfor or one with YGID 0 counts as not logged in.
            UserInfor uc = (UserInfor) session.getAttribute("UserInfor");
            String rootPath = request.getContextPath();
            String serverName = request.getServerName();
            String serverPort = Integer.toString(request.getServerPort());

            if (uc == null || uc.getYGID() == 0) {
                response.sendRedirect(rootPath + "/logout.jsp");
                // Returning here skips all rendering; the outer finally still releases the page
                // context.
                return;
            }

            // The column id comes from the second_barid parameter after Convert.toZeroStr; 0 means
            // none was supplied.
            int LMID = Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid")));

            //未传入模块号时取session中的当前模块
            BarInfor manage_listBarInfor = (BarInfor) session.getAttribute("BarInfor");
            // The parameter wins over the session: with second_barid=7 and session column 3 the
            // page uses 7, and with no parameter it falls back to 3.
            if (manage_listBarInfor != null && manage_listBarInfor.getLMID() != 0 && LMID == 0) {
                LMID = manage_listBarInfor.getLMID();
            }

            // With LMID 0 no lookup runs, so isBarManager stays false and only non-manager modules
            // can be listed.
            if (LMID != 0) {
                DataConn module_connect = new DataConn();
                try {
                    Bar myCBar = new Bar(module_connect);
                    BarInfor objectBarInfor = (BarInfor) myCBar.getInfor(LMID);
                    if (objectBarInfor != null) {
                        // Storing the looked-up column in the session makes it the default for
                        // later requests that omit second_barid.
                        session.setAttribute("BarInfor", objectBarInfor);
                        parentBarName = myCBar.getParentBarName(LMID);
                        secondBarName = objectBarInfor.getLMMC();
                    }
                    // This flag gates the manager-only tabs, access to a manager-only list module,
                    // the delete buttons and the archive and reminder links.
                    isBarManager = new Right(module_connect).isBarManager(uc.getYGID(), LMID);
                    // LMID is an int, so the filter string holds only digits here; modules come
                    // back ordered by SXSX for the tab strip.
                    it_module = new Module(module_connect).getList("SXLM=" + LMID + " order by SXSX").iterator();
                } finally {
                    // The column connection is closed whether or not the lookups succeed.
                    module_connect.close();
                }
            }

            out.write("\r\n");
            out.write("\r\n");

            // All request parameters are read once here and reused for the query, the toolbars and
            // the hidden fields that carry state between submits.
            String page_manage_list = Convert.toZeroStr(request.getParameter("page"));
            String searchField_manage_list = Convert.toGBK(request.getParameter("searchField"));
            String searchKey_manage_list = Convert.toGBK(request.getParameter("searchKey"));
            String ACTION_manage_list = Convert.toGBK(request.getParameter("ACTION"));
            String sortField = Convert.toGBK(request.getParameter("sortField"));
            String sortOrder = Convert.toGBK(request.getParameter("sortOrder"));

            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");

            // Every Transact call on this page uses this flow type together with the module's
            // table name.
            String flowType = "38"; //流程类型
            // Prefix for the stylesheet and every toolbar image, built from the user's PFLJ value.
            String inclues_filename = "../../" + uc.getPFLJ();
            // Every form action and paging or sorting link posts back to this page.
            String listPage = "manage_list.jsp";
            // Stays 1 when the page parameter does not parse as an integer.
            int currentPageNumber = 1;

            // conn serves metadata and the list query, while dc_used serves Transact, User and
            // Read; all three resources are closed in the inner finally block.
            DataConn conn = new DataConn();
            Statement stmt = null;
            DataConn dc_used = new DataConn();
            Transact tr = new Transact(dc_used);
            User user = new User(dc_used);

            out.write("\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
            out.print(Message.COMPANY_NAME);
            out.write("</title>\r\n<link href=\"");
            out.print(inclues_filename);
            out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n</head>\r\n\r\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n");

            // The tab whose SXID equals this value is drawn with a highlighted background.
            int moduleIDValueTemp = 45; //当前选中的二级栏目

            out.write("\r\n");
            out.write("<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"main_title\">\r\n    <td height=\"23\">&nbsp;&nbsp;<b>");
            out.print(parentBarName);
            out.write("</b>--><b>");
            out.print(secondBarName);
            out.write("</b></td>\r\n  </tr>\r\n</table>");
            out.write("\r\n<table class=\"tab_back\">\r\n  <tr>\r\n    <td>\r\n      <table border=0 cellpadding=0 cellspacing=0 height=25>\r\n        <tr align=middle>\r\n          <td width=5>&nbsp;</td>\r\n          ");

            // Counts only the tabs actually drawn, so the first visible tab gets the tab_left cell
            // even if earlier modules were skipped.
            int countSecondChannel = 0;
            while (it_module != null && it_module.hasNext()) {
                ModuleInfor myTempModuleInfor = (ModuleInfor) it_module.next();

                // SXGLBJ 1 marks a manager-only module; such tabs are hidden from users who do not
                // manage the column.
                if (myTempModuleInfor.getSXGLBJ() == 1 && !isBarManager) {
                    continue;
                }

                countSecondChannel++;

                out.write("\r\n          ");
                if (countSecondChannel == 1) {
                    out.write("\r\n          <td class=\"tab_left\">&nbsp;</td>\r\n          ");
                } else {
                    out.write("\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          ");
                }
                out.write("\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n             ");
                // The span opens and closes under the same test, so the markup stays balanced for
                // highlighted and plain tabs.
                if (myTempModuleInfor.getSXID() == moduleIDValueTemp) {
                    out.write("\r\n             <span style=\"background-color: #B0CDFC;\">\r\n             ");
                }
                out.write("\r\n             <a href=\"");
                // Tab links are relative to three directories up from this page, followed by the
                // module's SXLJ path.
                out.print("../../../" + myTempModuleInfor.getSXLJ());
                out.write("\">");
                out.print(myTempModuleInfor.getSXMC());
                out.write("</a>\r\n             ");
                if (myTempModuleInfor.getSXID() == moduleIDValueTemp) {
                    out.write("\r\n             </span>\r\n             ");
                }
                out.write("\r\n          </td>\r\n          ");
            }

            out.write("\r\n          <td class=\"tab_right\" valign=\"bottom\">&nbsp;</td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n");
            out.write("\r\n");

            // Id of the module whose records, fields and buttons this page lists.
            int SXID_manage_list = 11; //列表模块号

            out.write("\r\n");

            // Everything that uses conn runs inside this try so that the statement and both
            // connections are closed on every path.
            try {
                stmt = conn.getConnection().createStatement();
                DataList dl = new DataList(stmt);
                Module moduleTemp = new Module(conn);
                ModuleInfor moduleInforTemp = (ModuleInfor) moduleTemp.getInfor(SXID_manage_list);
                // The list is open to everyone unless the module is manager-only, in which case
                // only column managers get it; everyone else gets the alert-and-redirect script in
                // the else branch.
                if (moduleInforTemp.getSXGLBJ() != 1 || isBarManager) {

                    String gls = "";        //关联表名列表
                    // Starting with " and 1=1 " lets every later join or filter condition be
                    // appended as " and ..."; listFields and gls collect items with a leading
                    // comma each.
                    String allWHERE = " and 1=1 ";
                    String listFields = ""; //列名

                    out.write("\r\n");

                    Field field = new Field(conn);
                    // Sized from getListSearchCount, which must be at least the number of fields
                    // with ZDLBCX 1 that the loop below stores.
                    String[][] allListFieldName = new String[field.getListSearchCount(SXID_manage_list)][2]; //查询字段的名称(0)、显示名称(1)
                    int searchCount = 0;
                    Iterator itFieldTemp = field.getList("ZDSX=" + SXID_manage_list + " ORDER BY ZDLBSX ").iterator();
                    ModuleInfor glModuleInfor = null;
                    boolean gl = false;
                    while (itFieldTemp != null && itFieldTemp.hasNext()) {
                        FieldInfor f = (FieldInfor) itFieldTemp.next();
                        // A searchable field is offered by its column name; for a joined field the
                        // search runs on the joined display column ZDGLMC instead.
                        if (f.getZDLBCX() == 1) {
                            allListFieldName[searchCount][0] = f.getZDMC();
                            allListFieldName[searchCount][1] = f.getZDSM();
                            if (!Convert.toSpaceStr(f.getZDGLBM()).equals("")) {
                                allListFieldName[searchCount][0] = f.getZDGLMC();
                            }
                            searchCount++;
                        }

                        // Listed fields enter the select list. A joined field adds both its key
                        // column and the display column after it, plus a join condition. For
                        // example, a field DEPT joined on ID with display NAME adds ",DEPT,NAME"
                        // and " and DEPT = ID".
                        if (f.getZDLB() > 0) {
                            listFields += "," + f.getZDMC();
                            if (!Convert.toSpaceStr(f.getZDGLBM()).equals("")) {
                                listFields += "," + f.getZDGLMC();
                                allWHERE += " and " + f.getZDMC() + " = " + f.getZDGLZD();
                            }
                        }

                        // Every joined field adds its table to gls, listed or not. The module
                        // whose SXBM names that table is looked up, and if it has an SXGL value,
                        // gl is set; glModuleInfor keeps the last such module found.
                        if (!Convert.toSpaceStr(f.getZDGLBM()).equals("")) {
                            gls += "," + f.getZDGLBM();
                            Iterator itGlModules = moduleTemp.getList("SXBM='" + f.getZDGLBM() + "'").iterator();
                            if (itGlModules.hasNext()) {
                                glModuleInfor = (ModuleInfor) itGlModules.next();
                                if (!Convert.toSpaceStr(glModuleInfor.getSXGL()).equals("")) {
                                    gl = true;
                                }
                            }
                        }
                    }

                    String glBm = "";            //关联表名
                    String glField = "";         //关联查询字段
                    String glName = "";          //显示字段名
                    String strGlFieldValue = "";
                    Button button = new Button(conn);
                    int buttonWidth = 0;
                    // Buttons of the list module: position 1 buttons only widen the operations
                    // column, and position 2 buttons define a filter on a joined key.
                    Iterator itButton = button.getList("ANSX=" + SXID_manage_list + " ").iterator();
                    while (itButton != null && itButton.hasNext()) {
                        ButtonInfor bu = (ButtonInfor) itButton.next();
                        if (bu.getANWZ() == 1) {
                            // Width is counted in characters and later multiplied by 15 pixels;
                            // two buttons named with 2 and 4 characters give 6, so the column is
                            // 90 wide.
                            buttonWidth += bu.getANMC().length();
                            continue;
                        }
                        if (bu.getANWZ() == 2) {
                            // ANXZ is the id of the field whose join settings define the filter;
                            // later position 2 buttons overwrite glBm, glField and glName, while
                            // their conditions accumulate in allWHERE.
                            FieldInfor glFieldInfor = (FieldInfor) field.getInfor(bu.getANXZ());
                            glBm = glFieldInfor.getZDGLBM();
                            glField = glFieldInfor.getZDGLZD();
                            glName = glFieldInfor.getZDGLMC();
                            strGlFieldValue = Convert.toZeroStr(Convert.toGBK(request.getParameter(glField)));
                            // Only a signed integer other than 0 is appended; with key column XID,
                            // XID=12 adds " and XID = 12", while XID=abc or XID=0 adds nothing.
                            if (!strGlFieldValue.equals("0") && strGlFieldValue.matches("-?\\d+")) {
                                allWHERE += " and " + glField + " = " + strGlFieldValue;
                            }
                        }
                    }

                    if (!glField.equals("")) {
                        // Reads key and display pairs from every row of the join table, converting
                        // both through Convert.toUnicode.
                        ResultSet rs_gl = dl.getResultSet(glBm, glField + "," + glName, "1=1");
                        ArrayList arrayListGL = new ArrayList();
                        while (rs_gl.next()) {
                            String[] glItem = new String[2];
                            glItem[0] = Convert.toUnicode(rs_gl.getString(1));
                            glItem[1] = Convert.toUnicode(rs_gl.getString(2));
                            arrayListGL.add(glItem);
                        }
                    }

                    String managedBarIds = ""; //可管理的栏目ID列表
                    // When a joined module has an SXGL value, managedBarIds gets the ids the user
                    // manages from Manager, in the comma-wrapped form that the row loop searches.
                    if (gl) {
                        Manager manager = new Manager(glModuleInfor.getSXGL(), conn);
                        manager.isBarManager(uc.getYGID());
                        managedBarIds = manager.getLMIDS(uc.getYGID());
                    }

                    Read read = null;
                    boolean useRead = false; //模块是否记录阅读状态
                    // A non-empty SXYD turns on read tracking; Read is built from that value on
                    // the dc_used connection.
                    if (!Convert.toSpaceStr(moduleInforTemp.getSXYD()).equals("")) {
                        useRead = true;
                        if (dc_used == null) {
                            dc_used = new DataConn();
                        }
                        read = new Read(Convert.toSpaceStr(moduleInforTemp.getSXYD()), dc_used);
                    }

                    out.write("\r\n");

                    // The search field is only used when it matches one of the offered search
                    // columns, ignoring case; otherwise the filter stays " 1= 1".
                    boolean knownSearchField = false;
                    for (int k = 0; k < searchCount; k++) {
                        if (searchField_manage_list.equalsIgnoreCase(allListFieldName[k][0])) {
                            knownSearchField = true;
                        }
                    }
                    String searchWHERE = " 1= 1";
                    if (!searchKey_manage_list.equalsIgnoreCase("") && knownSearchField) {
                        // Single quotes in the key are doubled inside the LIKE literal, so O'Neil
                        // becomes like '%O''Neil%'.
                        searchWHERE = searchField_manage_list + " like '%" + searchKey_manage_list.replace("'", "''") + "%'";
                    }
                    try {
                        currentPageNumber = Integer.parseInt(page_manage_list);
                    } catch (Exception e) {
                    }
                    // The module's SXPX is the default order; a sortField made only of word
                    // characters and dots replaces it.
                    String orderField = moduleInforTemp.getSXPX();
                    if (!sortField.equals("") && sortField.matches("[\\w.]+")) {
                        orderField = sortField;
                    }
                    int sortDirection;
                    // The direction flips on each header click: the links send the current
                    // direction as sortOrder and the next request uses 1 minus it. No sortOrder
                    // gives 1 (down arrow); sending 1 gives 0 (up arrow).
                    if (sortOrder.equals("")) {
                        sortDirection = 1;
                    } else {
                        sortDirection = 1 - Integer.parseInt(sortOrder);
                    }

                    // substring drops the leading comma, so at least one field with ZDLB above 0
                    // is needed. Tables are the main SXBM plus the joined tables, joined by
                    // allWHERE; WZGD=0 limits rows to that state; DataList pages by
                    // currentPageNumber.
                    ResultSet rs = dl.getResultSet(moduleInforTemp.getSXBM() + gls,
                            listFields.substring(1, listFields.length()),
                            searchWHERE + allWHERE + " AND WZGD=0", orderField, sortDirection, currentPageNumber);
                    // Paging figures come from the same DataList after the query, so current_page
                    // is the page the query actually returned, which the toolbars print.
                    PageInfor pageInfor = dl.getPageInfor();
                    int page_count = pageInfor.getPageCount();
                    int current_page = pageInfor.getCurrentPage();

                    // Top toolbar: form1 carries the search inputs and the go-to page box.
                    out.write("\r\n<!--  \u5217\u8868\u5de5\u5177\u6761\u4e0a 2004-04-28 -->\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n      <table width=\"100%\" border=0 cellpadding=3 cellspacing=0 class=\"msglistcntrl\" id=\"msglistcntrl\">\r\n        <form name=\"form1\"  action=\"");
                    out.print(listPage);
                    out.write("\"  method=\"post\">\r\n          <tr>\r\n            ");
                    // Managers get a delete button that confirms, then posts formList with its
                    // checked C_ID boxes to manage_control.jsp.
                    if (isBarManager) {
                        out.write("\r\n            <td><input type=\"button\" name=\"del\" value=\"\" class=\"buttonDel\" OnClick=\"javaScript:goFormUrlConfirm(formList,'manage_control.jsp?ACTION=DELETE','\u5220\u9664\u5c06\u4e0d\u80fd\u6062\u590d\uff0c\u662f\u5426\u7ee7\u7eed\uff1f')\"></td>\r\n            ");
                    }
                    out.write("\r\n            <td nowrap>");
                    out.write("<select name=\"searchField\" size=\"1\" class=\"search\" id=\"searchField\">\r\n  <option  value=\"\">--\u67e5\u627e--</option>\r\n  ");
                    // One option per searchable field, with the one matching the current search
                    // field preselected.
                    for (int k = 0; k < searchCount; k++) {
                        out.write("\r\n  <option ");
                        if (searchField_manage_list.equalsIgnoreCase(allListFieldName[k][0])) {
                            out.write(" selected ");
                        }
                        out.write(" value=\"");
                        out.print(allListFieldName[k][0]);
                        out.write("\">");
                        out.print(allListFieldName[k][1]);
                        out.write("</option>\r\n  ");
                    }
                    out.write("\r\n</select>\r\n<input name=\"searchKey\" type=\"text\" class=\"search\" id=\"searchKey\"  value=\"");
                    out.print(escapeHtml(searchKey_manage_list));
                    // The client-side check needs both a field and a key before submitting to the
                    // list page at the current page.
                    out.write("\"  maxlength=\"12\">\r\n<input type=\"button\" class=\"buttonSearch\"  onclick=\"CheckSearch(this.form)\"  value=\"\" name=\"B2\">\r\n\r\n<script language=\"Javascript\">\r\n    // \u67e5\u8be2\r\n    function  CheckSearch(theForm)\r\n    {\r\n        if (theForm.searchField.value == \"\")\r\n        {\r\n            alert (\"\u8bf7\u9009\u62e9\u67e5\u8be2\u5b57\u6bb5\uff01\");\r\n            theForm.searchField.focus();\r\n            return false;\r\n        }\r\n        if (theForm.searchKey.value == \"\")\r\n        {\r\n            alert (\"\u8bf7\u8f93\u5165\u67e5\u8be2\u5185\u5bb9\uff01\");\r\n            theForm.searchKey.focus();\r\n            return false;\r\n        }\r\n        theForm.action=\"");
                    out.print(listPage);
                    out.write("?page=");
                    out.print(current_page);
                    out.write("\";\r\n        theForm.target=\"_self\";\r\n        theForm.submit();\r\n    }\r\n</script>\r\n\r\n");
                    out.write("</td>\r\n            <td align=\"right\" nowrap>");
                    out.write("            \u7b2c");
                    out.print(current_page);
                    out.write("\u9875/\u5171");
                    out.print(page_count);
                    out.write("\u9875\r\n            ");
                    // First and previous become links only past page 1, and next and last only
                    // before page_count; otherwise plain images are drawn.
                    if (current_page > 1) {
                        out.write("\r\n              <a href=\"javaScript:Page_top('");
                        out.print(listPage);
                        out.write("?page=1');\"><img src=\"");
                        out.print(inclues_filename);
                        out.write("common/page_first.gif\" alt=\"\u9996\u9875\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_top('");
                        out.print(listPage);
                        out.write("?page=");
                        out.print(current_page - 1);
                        out.write("');\"><img src=\"");
                        out.print(inclues_filename);
                        out.write("common/page_prio.gif\" alt=\"\u524d\u4e00\u9875\" border=\"0\"></a>\r\n            ");
                    } else {
                        out.write("\r\n              <img src=\"");
                        out.print(inclues_filename);
                        out.write("common/page_first.gif\" alt=\"\u9996\u9875\" border=\"0\">\r\n              <img src=\"");
                        out.print(inclues_filename);
                        out.write("common/page_prio.gif\" alt=\"\u524d\u4e00\u9875\" border=\"0\">\r\n            ");
                    }
                    out.write("\r\n            ");
                    if (current_page < page_count) {
                        out.write("\r\n              <a href=\"javaScript:Page_top('");
                        out.print(listPage);
                        out.write("?page=");
                        out.print(current_page + 1);
                        out.write("');\"><img src=\"");
                        out.print(inclues_filename);
                        out.write("common/page_next.gif\" alt=\"\u540e\u4e00\u9875\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_top('");
                        out.print(listPage);
                        out.write("?page=");
                        out.print(page_count);
                        out.write("');\"><img src=\"");
                        out.print(inclues_filename);
                        out.write("common/page_last.gif\" alt=\"\u5c3e\u9875\" border=\"0\"></a>&nbsp;\r\n            ");
                    } else {
                        out.write("\r\n              <img src=\"");
                        out.print(inclues_filename);
                        out.write("common/page_next.gif\" alt=\"\u540e\u4e00\u9875\" border=\"0\">\r\n              <img src=\"");
                        out.print(inclues_filename);
                        out.write("common/page_last.gif\" alt=\"\u5c3e\u9875\" border=\"0\">\r\n            ");
                    }
                    out.write("\r\n              \u8f6c<input type=text class=\"tex2\" size=3 name=\"page\" onMouseOver=\"this.focus()\" onFocus=\"this.select()\"  value=\"");
                    out.print(current_page);
                    out.write("\" maxlength=3>\r\n              \u9875<input type=\"submit\" value=\"\" name=\"B1\" class=\"buttonGo\">\r\n\r\n<script language=\"Javascript\">\r\n// \u5206\u9875\r\nfunction  Page_top(url)\r\n{\r\n     form1.action = url;\r\n     form1.target = \"_self\";\r\n     form1.submit();\r\n}\r\n</script>\r\n");
                    // formList wraps the header, rows and hidden fields, so sorting, deleting and
                    // row actions resubmit the current search, page and action values.
                    out.write("</td>\r\n          </tr>\r\n        </form>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n<!--  \u5217\u8868\u6570\u636e\u533a 2004-04-28 -->\r\n<!--  \u5217\u8868\u6570\u636e\u533a 2004-04-28\r\n      /share/page/page_hidden.jsp  \u653e\u5206\u9875\uff0c\u67e5\u8be2\u7b49hidden\r\n      selectField\uff0cselectValue     \u653e\u5217\u8868\u67e5\u8be2\u7684\u503c\uff0c\u4e3b\u8981\u662f\u9488\u5bf9\u6309\u680f\u76ee\u5206\u7c7b\r\n-->\r\n\r\n<table width=\"100%\" border=\"0\" cellspacing=\"1\" cellpadding=\"0\" bgcolor=\"#D4D0C8\">\r\n  <form name=\"formList\"  method=\"post\" action=\"");
                    out.print(listPage);
                    out.write("\">\r\n    <tr class=\"toptr\">\r\n      ");
                    out.write("<!--\u67e5\u8be2\u4fe1\u606f-->\r\n<input type=\"hidden\" name=\"searchField\" value=\"");
                    out.print(escapeHtml(searchField_manage_list));
                    out.write("\">\r\n<input type=\"hidden\" name=\"searchKey\" value=\"");
                    out.print(escapeHtml(searchKey_manage_list));
                    out.write("\">\r\n<!--\u5206\u9875\u4fe1\u606f-->\r\n<input type=\"hidden\" name=\"page\" value=\"");
                    out.print(escapeHtml(page_manage_list));
                    out.write("\">\r\n<!--\u52a8\u4f5c\u4fe1\u606f-->\r\n<input type=\"hidden\" name=\"ACTION\" value=\"");
                    out.print(escapeHtml(ACTION_manage_list));
                    out.write("\">\r\n\r\n<script language=\"Javascript\">\r\n    function  goUrl(url) {\r\n        document.formPage.action = url;\r\n        document.formPage.submit();\r\n    }\r\n\r\n    function goUrlConfirm(url,msg) {\r\n        if (confirm(msg)) {\r\n            document.formPage.action = url;\r\n            document.formPage.submit();\r\n        } else {\r\n            ////////////\u9700\u8981\u5728\u8fd9\u91cc\u52a0\u5165\u63a7\u5236\u5149\u6807\u5f62\u72b6\u7684\u4ee3\u7801\r\n        }\r\n    }\r\n\r\n    function  goFormUrl(theForm, url) {\r\n        theForm.action = url;\r\n        theForm.submit();\r\n    }\r\n\r\n    function goFormUrlConfirm(theForm, url, msg) {\r\n        if (confirm(msg)) {\r\n            theForm.action = url;\r\n            theForm.submit();\r\n        } else {\r\n            ////////////\u9700\u8981\u5728\u8fd9\u91cc\u52a0\u5165\u63a7\u5236\u5149\u6807\u5f62\u72b6\u7684\u4ee3\u7801\r\n        }\r\n    }\r\n    // \u5168\u9009\r\n    function CheckAll(theForm) {\r\n       for (var i=0;i<theForm.elements.length;i++) {\r\n           var e = theForm.elements[i];\r\n           if (e.name != \"checkall\") {\r\n               e.checked = theForm.checkall.checked;\r\n           }\r\n       }\r\n    }\r\n    //\u6253\u5f00\u65b0\u7a97\u53e3\u7684\u51fd\u6570\r\n    function toUrl(url) {\r\n        if  (window.closed)\r\n                window.open(url,\"\",\"width=600,height=500,top=\"+(screen.availHeight-500)/2+\",left=\"+(screen.availWidth-600)/2,resizable=true,scrollbars=true,menubar=true);\r\n        else\r\n        {\r\n                window.close();\r\n                window.open(url,\"\",\"width=600,height=500,top=\"+(screen.availHeight-500)/2+\",left=\"+(screen.availWidth-600)/2,resizable=true,scrollbars=true,menubar=true);\r\n        }\r\n\r\n    }\r\n</script>\r\n");
                    // A hidden input named after the filter key column resubmits the position 2
                    // filter value, so the filter survives sorting.
                    out.write("\r\n      <input type=\"hidden\" name=\"");
                    out.print(glField);
                    out.write("\" value=\"");
                    out.print(escapeHtml(strGlFieldValue));
                    out.write("\">\r\n      ");

                    // Header cells follow field.getList(); the row loop walks the same list, and
                    // both rely on it matching the order of the query's select list.
                    Iterator itField = field.getList().iterator();
                    while (itField != null && itField.hasNext()) {
                        FieldInfor f = (FieldInfor) itField.next();
                        out.write("\r\n      ");
                        // ZDLB 1 draws a sortable header cell, ZDLB 2 draws the select-all
                        // checkbox, and a positive ZDLBKD sets the cell width.
                        if (f.getZDLB() == 1) {
                            out.write("\r\n      <td ");
                            if (f.getZDLBKD() > 0) {
                                out.write(" width=\"");
                                out.print(f.getZDLBKD());
                                out.write("\"");
                            }
                            // Sort links post formList with the current direction, so the next
                            // request reverses it for that field.
                            out.write(">\r\n        <a href=\"javaScript:goFormUrl(formList,'");
                            out.print(listPage);
                            out.write("?sortOrder=");
                            out.print(sortDirection);
                            out.write("&sortField=");
                            out.print(f.getZDMC());
                            out.write("')\">\r\n        ");
                            out.print(f.getZDSM());
                            out.write("\r\n        ");
                            // An arrow appears only on the field that currently orders the list.
                            if (sortDirection == 1 && orderField.equals(f.getZDMC())) {
                                out.write("<img src=\"");
                                out.print(inclues_filename);
                                out.write("common/order_down.gif\" border=\"0\">\r\n        ");
                            } else if (sortDirection == 0 && orderField.equals(f.getZDMC())) {
                                out.write("<img src=\"");
                                out.print(inclues_filename);
                                out.write("common/order_up.gif\" border=\"0\">");
                            }
                            out.write("\r\n        </a>\r\n      </td>\r\n      ");
                        } else if (f.getZDLB() == 2) {
                            out.write("\r\n      <td align=\"center\" ");
                            if (f.getZDLBKD() > 0) {
                                out.write(" width=\"");
                                out.print(f.getZDLBKD());
                                out.write("\"");
                            }
                            out.write(">\r\n      <input type=\"checkbox\" name=\"checkall\" value=\"1\" onclick=\"CheckAll(this.form)\">\r\n      </td>\r\n      ");
                        }
                    }

                    out.write("\r\n      <td>\u5f85\u529e\u4eba\u5458</td>\r\n      <td width=\"45\">\u72b6\u6001</td>\r\n      ");
                    // The operations header appears only when some position 1 button exists, sized
                    // at 15 pixels per character of button names.
                    if (buttonWidth > 0) {
                        out.write("\r\n      <td width=\"");
                        out.print(buttonWidth * 15);
                        out.write("\"><p align=\"center\">\u64cd\u4f5c</td>\r\n      ");
                    }
                    out.write("\r\n    </tr>\r\n\r\n    <!--\u503c-->\r\n    ");

                    // recordID, state and stateName persist across rows and are refreshed only
                    // when a row's ZDLB 2 column is read.
                    int rowCount = 0;
                    String recordID = "0"; //当前记录ID
                    int state = 0;         //办理状态
                    String stateName = "";
                    while (rs != null && rs.next()) {
                        out.write("\r\n    <tr class=\"toptr3\" onMouseOver=\"javascript:this.style.background= '#ECF2FC'\" onMouseOut=\"javascript:this.style.background = '#FFFFFF'\">\r\n    ");
                        boolean hasRead = false;
                        // column is the 1-based JDBC index into the select list, advanced as each
                        // listed field is read.
                        Iterator itColumn = field.getList().iterator();
                        int column = 1;
                        while (itColumn != null && itColumn.hasNext()) {
                            FieldInfor f = (FieldInfor) itColumn.next();
                            // ZDLB 0 fields were not selected, so they are skipped without moving
                            // the column index.
                            if (f.getZDLB() != 0) {
                                String value = Convert.toUnicode(rs.getString(column));
                                if (!Convert.toSpaceStr(f.getZDGLBM()).equals("")) {
                                    // True when the key appears in managedBarIds wrapped in commas
                                    // and is not 0; for ",3,5," a key of 5 matches and 50 does
                                    // not.
                                    boolean managedBar = managedBarIds.indexOf("," + Convert.toZeroStr(value) + ",") >= 0
                                            && !value.equals("0");
                                    //关联字段的显示值在下一列
                                    column++;
                                    // A joined field takes two columns, and the cell shows the
                                    // display value from the second.
                                    value = Convert.toUnicode(rs.getString(column));
                                }
                                if (f.getZDLB() == 2) {
                                    // The ZDLB 2 column is the record id; it drives the read
                                    // check, the workflow state and the links at the end of the
                                    // row.
                                    recordID = Convert.toZeroStr(value);
                                    if (useRead) {
                                        hasRead = read.hasRead(Integer.parseInt(recordID), uc.getYGID());
                                    }
                                    state = tr.getState(flowType, Integer.parseInt(recordID), moduleInforTemp.getSXBM());
                                    stateName = tr.getStateName(state);
                                }
                                out.write("\r\n    ");
                                if (f.getZDLB() == 1) {
                                    column++;
                                    out.write("\r\n      <td>");
                                    // column has just been advanced, so 3 means the value came
                                    // from column 2; with the id checkbox in column 1, the first
                                    // text column gets the new marker when the user has not read
                                    // the record.
                                    if (useRead && column == 3 && !hasRead) {
                                        out.write("<font color=\"red\">[\u65b0]</font>");
                                    }
                                    out.print(escapeHtml(value));
                                    out.write("</td>\r\n    ");
                                    continue;
                                }
                                if (f.getZDLB() == 2) {
                                    column++;
                                    out.write("\r\n      <td align=\"center\">\r\n        <input type=\"checkbox\" name=\"C_ID\" value=\"");
                                    out.print(value);
                                    out.write("\" ");
                                    // Any record with a workflow state above 0 gets a disabled
                                    // checkbox, so only state 0 records can be selected for
                                    // delete.
                                    if (state > 0) {
                                        out.write("disabled");
                                    }
                                    out.write(">\r\n      </td>\r\n    ");
                                }
                            }
                        }

                        String transactUsers = ""; //待办人员
                        // Only state 1 records show their pending users, whose names come from
                        // User.getYGXMS applied to the transact user ids.
                        if (state == 1) {
                            transactUsers = user.getYGXMS(tr.getTransactUserID(flowType, Integer.parseInt(recordID), moduleInforTemp.getSXBM()));
                        }
                        out.write("\r\n      <td>");
                        out.print(escapeHtml(transactUsers));
                        out.write("&nbsp;</td>\r\n      <td>");
                        out.print(stateName);
                        // FunView opens the detail window with BLID 0 and the row's record id.
                        out.write("</td>\r\n      <!--\u6309\u7ebd-->\r\n      <td>\r\n        <a href=\"javascript:FunView(0,");
                        out.print(recordID);
                        out.write(");\">\u67e5\u770b</a>\r\n        ");
                        // Managers see an archive link on state 2 rows and a reminder link on
                        // state 1 rows; each confirms, then posts formList with WZID and ACTION to
                        // manage_control.jsp.
                        if (state == 2 && isBarManager) {
                            out.write("<a href=\"javaScript:goFormUrlConfirm(formList,'manage_control.jsp?WZID=");
                            out.print(recordID);
                            out.write("&ACTION=GUIDANG','\u786e\u5b9a\u8981\u5f52\u6863\uff1f')\">\u5f52\u6863</a>");
                        }
                        out.write("\r\n        ");
                        if (state == 1 && isBarManager) {
                            out.write("<a href=\"javaScript:goFormUrlConfirm(formList,'manage_control.jsp?WZID=");
                            out.print(recordID);
                            out.write("&ACTION=CUIBAN','\u786e\u5b9a\u8981\u53d1\u9001\u50ac\u529e\u4fe1\u606f\uff1f')\">\u50ac\u529e</a>");
                        }
                        out.write("\r\n      </td>\r\n    </tr>\r\n    ");
                        rowCount++;
                    }

                    out.write("\r\n    ");
                    // With no rows, one message row spans up to 20 columns.
                    if (rowCount == 0) {
                        out.write("\r\n    <tr class=\"toptr3\"><td colspan=\"20\" align=\"center\">\u6ca1\u6709\u4efb\u4f55\u6570\u636e\uff01&nbsp;</td></tr>\r\n    ");
                    }
                    // Bottom toolbar mirrors the top one using form2 and Page_bottom, so changes
                    // to one toolbar need matching changes to the other.
                    out.write("\r\n  </form>\r\n</table>\r\n\r\n<!--  \u5217\u8868\u5de5\u5177\u6761\u4e0b 2004-04-28 -->\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n      <table width=\"100%\" border=0 cellpadding=3 cellspacing=0 class=\"msglistcntrl\" id=\"msglistcntrl\">\r\n        <form name=\"form2\"  action=\"");
                    out.print(listPage);
                    out.write("\"  method=\"post\">\r\n          <tr>\r\n            ");
                    if (isBarManager) {
                        out.write("\r\n            <td><input type=\"button\" name=\"del\" value=\"\" class=\"buttonDel\" OnClick=\"javaScript:goFormUrlConfirm(formList,'manage_control.jsp?ACTION=DELETE','\u5220\u9664\u5c06\u4e0d\u80fd\u6062\u590d\uff0c\u662f\u5426\u7ee7\u7eed\uff1f')\"></td>\r\n            ");
                    }
                    out.write("\r\n            <td nowrap>");
                    out.write("<select name=\"searchField\" size=\"1\" class=\"search\" id=\"searchField\">\r\n  <option  value=\"\">--\u67e5\u627e--</option>\r\n  ");
                    for (int k = 0; k < searchCount; k++) {
                        out.write("\r\n  <option ");
                        if (searchField_manage_list.equalsIgnoreCase(allListFieldName[k][0])) {
                            out.write(" selected ");
                        }
                        out.write(" value=\"");
                        out.print(allListFieldName[k][0]);
                        out.write("\">");
                        out.print(allListFieldName[k][1]);
                        out.write("</option>\r\n  ");
                    }
                    out.write("\r\n</select>\r\n<input name=\"searchKey\" type=\"text\" class=\"search\" id=\"searchKey\"  value=\"");
                    out.print(escapeHtml(searchKey_manage_list));
                    out.write("\"  maxlength=\"12\">\r\n<input type=\"button\" class=\"buttonSearch\"  onclick=\"CheckSearch(this.form)\"  value=\"\" name=\"B2\">\r\n\r\n<script language=\"Javascript\">\r\n    // \u67e5\u8be2\r\n    function  CheckSearch(theForm)\r\n    {\r\n        if (theForm.searchField.value == \"\")\r\n        {\r\n            alert (\"\u8bf7\u9009\u62e9\u67e5\u8be2\u5b57\u6bb5\uff01\");\r\n            theForm.searchField.focus();\r\n            return false;\r\n        }\r\n        if (theForm.searchKey.value == \"\")\r\n        {\r\n            alert (\"\u8bf7\u8f93\u5165\u67e5\u8be2\u5185\u5bb9\uff01\");\r\n            theForm.searchKey.focus();\r\n            return false;\r\n        }\r\n        theForm.action=\"");
                    out.print(listPage);
                    out.write("?page=");
                    out.print(current_page);
                    out.write("\";\r\n        theForm.target=\"_self\";\r\n        theForm.submit();\r\n    }\r\n</script>\r\n\r\n");
                    out.write("</td>\r\n            <td align=\"right\" nowrap>");
                    out.write("            \u7b2c");
                    out.print(current_page);
                    out.write("\u9875/\u5171");
                    out.print(page_count);
                    out.write("\u9875\r\n            ");
                    if (current_page > 1) {
                        out.write("\r\n              <a href=\"javaScript:Page_bottom('");
                        out.print(listPage);
                        out.write("?page=1');\"><img src=\"");
                        out.print(inclues_filename);
                        out.write("common/page_first.gif\" alt=\"\u9996\u9875\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_bottom('");
                        out.print(listPage);
                        out.write("?page=");
                        out.print(current_page - 1);
                        out.write("');\"><img src=\"");
                        out.print(inclues_filename);
                        out.write("common/page_prio.gif\" alt=\"\u524d\u4e00\u9875\" border=\"0\"></a>\r\n            ");
                    } else {
                        out.write("\r\n              <img src=\"");
                        out.print(inclues_filename);
                        out.write("common/page_first.gif\" alt=\"\u9996\u9875\" border=\"0\">\r\n              <img src=\"");
                        out.print(inclues_filename);
                        out.write("common/page_prio.gif\" alt=\"\u524d\u4e00\u9875\" border=\"0\">\r\n            ");
                    }
                    out.write("\r\n            ");
                    if (current_page < page_count) {
                        out.write("\r\n              <a href=\"javaScript:Page_bottom('");
                        out.print(listPage);
                        out.write("?page=");
                        out.print(current_page + 1);
                        out.write("');\"><img src=\"");
                        out.print(inclues_filename);
                        out.write("common/page_next.gif\" alt=\"\u540e\u4e00\u9875\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_bottom('");
                        out.print(listPage);
                        out.write("?page=");
                        out.print(page_count);
                        out.write("');\"><img src=\"");
                        out.print(inclues_filename);
                        out.write("common/page_last.gif\" alt=\"\u5c3e\u9875\" border=\"0\"></a>&nbsp;\r\n            ");
                    } else {
                        out.write("\r\n              <img src=\"");
                        out.print(inclues_filename);
                        out.write("common/page_next.gif\" alt=\"\u540e\u4e00\u9875\" border=\"0\">\r\n              <img src=\"");
                        out.print(inclues_filename);
                        out.write("common/page_last.gif\" alt=\"\u5c3e\u9875\" border=\"0\">\r\n            ");
                    }
                    out.write("\r\n              \u8f6c<input type=text class=\"tex2\" size=3 name=\"page\" onMouseOver=\"this.focus()\" onFocus=\"this.select()\"  value=\"");
                    out.print(current_page);
                    out.write("\" maxlength=3>\r\n              \u9875<input type=\"submit\" value=\"\" name=\"B1\" class=\"buttonGo\">\r\n<script language=\"Javascript\">\r\n// \u5206\u9875\r\n    function  Page_bottom(url)\r\n    {\r\n         form2.action = url;\r\n         form2.target = \"_self\";\r\n         form2.submit();\r\n   }\r\n</script>");
                    // The detail URL is absolute, built from the request's server name, port and
                    // context path; the window is 120 pixels smaller than the available screen in
                    // each direction.
                    out.write("</td>\r\n          </tr>\r\n        </form>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n<script language=\"javascript\">\r\n    //\u67e5\u770b\u7a97\u53e3\r\n    function FunView(BLID, WZID) {\r\n        var ww=window.screen.availwidth-120;\r\n        var hh=window.screen.availheight-120;\r\n\r\n        var url = \"http://");
                    out.print(serverName);
                    out.write(":");
                    out.print(serverPort);
                    out.print(rootPath);
                    out.write("/oa/document/transact/transact_detail.jsp?WZID=\"+WZID+\"&BLID=\"+BLID;\r\n        viewWin = window.open(url ,\"\",\"left=50,top=50,scrollbars=yes,resizable=yes,status=no,full=yes,width=\"+ww+\",height=\"+hh);\r\n    }\r\n</script>\r\n");
                } else {
                    // Users who may not see the list get an alert and a script redirect to logout;
                    // return skips the closing tags, while both finally blocks still run.
                    out.println("<Script language='JavaScript'>");
                    out.println("alert('\u60a8\u4e0d\u662f\u7ba1\u7406\u4eba\u5458\uff0c\u4e0d\u80fd\u8bbf\u95ee\u672c\u9875\u9762');");
                    out.println("document.location.href='../../../logout.jsp'");
                    out.println("</Script>");
                    return;
                }
            } catch (Exception e) {
                // The exception is printed and rethrown so the outer handler still produces the
                // error page.
                System.out.println("\u5f02\u5e38=" + e);
                throw e;
            } finally {
                // The statement is closed before its connection, and dc_used last.
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
                if (dc_used != null) {
                    dc_used.close();
                }
            }

            // Closing tags are written only when the list rendered without an early return.
            out.write("\r\n</body>\r\n</html>\r\n");
        } catch (Throwable t) {
            // Partial output still in the buffer is discarded before the page context handles the
            // error.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (pageContext != null) {
                pageContext.handlePageException(t);
            }
        } finally {
            if (_jspxFactory != null) {
                // The page context is released on every path, including the early returns and
                // errors.
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
