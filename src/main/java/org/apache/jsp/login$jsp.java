/*
 * Serves the login page: a GET shows the form, and a POST with both fields filled checks the
 * account through User.login. On success it drops the old session, stores the UserInfor in a new
 * one and redirects to manage_list.jsp, passing module 45's SXLM as second_barid. Otherwise the
 * form is shown again with an error message above the fields. All output goes through the page
 * context's buffered writer, and the page context is released on every path.
 */
package org.apache.jsp;

import com.ijipin.database.DataConn;
import com.ijipin.property.Module;
import com.ijipin.property.ModuleInfor;
import com.ijipin.system.User;
import com.ijipin.system.UserInfor;
import com.ijipin.tool.Convert;
import com.ijipin.tool.Message;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class login$jsp extends HttpJspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=gb2312");
            // The arguments give an empty error page URL, a needed session, an 8192-byte buffer
            // and auto flush.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
            session = pageContext.getSession();
            out = pageContext.getOut();

            String message = "";
            if (request.getMethod().equals("POST")) {
                // Convert.toGBK turns a missing parameter into '', so an absent field is caught by
                // the empty check below.
                String YGZH = Convert.toGBK(request.getParameter("YGZH"));
                String YGMM = Convert.toGBK(request.getParameter("YGMM"));
                if (YGZH.equals("") || YGMM.equals("")) {
                    message = "\u8bf7\u8f93\u5165\u5e10\u53f7\u548c\u5bc6\u7801\uff01";
                } else {
                    // The connection opens only when both fields are present, and the inner
                    // finally closes it on every path, including the return after the redirect.
                    DataConn conn = new DataConn();
                    try {
                        UserInfor uc = new User(conn).login(YGZH, YGMM);
                        if (uc != null) {
                            //登录后换用新的会话
                            session.invalidate();
                            // The session variable is rebound, so the attribute goes into the new
                            // session and the client gets a new session cookie.
                            session = request.getSession(true);
                            session.setAttribute("UserInfor", uc);
                            //进入发文管理所在栏目
                            ModuleInfor manage = (ModuleInfor) new Module(conn).getInfor(45);
                            response.sendRedirect("oa/document/manage/manage_list.jsp?second_barid=" + manage.getSXLM());
                            return;
                        }
                        // Reached only when no account matched.
                        message = "\u5e10\u53f7\u6216\u5bc6\u7801\u9519\u8bef\uff01";
                    } finally {
                        conn.close();
                    }
                }
            }

            out.write("<html>\r\n<head>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
            out.print(Message.COMPANY_NAME);
            out.write("</title>\r\n<link href=\"oa/skin/default/css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n</head>\r\n\r\n<body>\r\n<form name=\"formLogin\" action=\"login.jsp\" method=\"post\">\r\n<table align=\"center\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\">\r\n  <tr class=\"main_title\"><td colspan=\"2\" height=\"23\"><b>");
            out.print(Message.COMPANY_NAME);
            out.write("</b></td></tr>\r\n  <tr><td colspan=\"2\"><font color=\"red\">");
            // Empty on a GET, so nothing shows above the fields.
            out.print(message);
            out.write("</font></td></tr>\r\n  <tr><td>\u5e10\u53f7</td><td><input type=\"text\" name=\"YGZH\" class=\"search\"></td></tr>\r\n  <tr><td>\u5bc6\u7801</td><td><input type=\"password\" name=\"YGMM\" class=\"search\"></td></tr>\r\n  <tr><td colspan=\"2\" align=\"center\"><input type=\"submit\" value=\"\u767b\u5f55\"></td></tr>\r\n</table>\r\n</form>\r\n</body>\r\n</html>\r\n");
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0) {
                // Drops whatever of the page is still buffered before the exception is handled.
                out.clearBuffer();
            }
            if (pageContext != null) {
                pageContext.handlePageException(t);
            }
        } finally {
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
