/*
 * Ends the current session if there is one, then redirects the browser to login.jsp.
 */
package org.apache.jsp;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jasper.runtime.HttpJspBase;

public class logout$jsp extends HttpJspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // Passing false avoids creating a new session only to invalidate it.
        HttpSession session = request.getSession(false);
        if (session != null) {
            session.invalidate();
        }
        // The relative path resolves against this page's directory.
        response.sendRedirect("login.jsp");
    }
}
