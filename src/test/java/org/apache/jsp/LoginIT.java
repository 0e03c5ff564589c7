/*
 * Walks one browser session through a failed login, access without login, a good login and a
 * logout.
 */
package org.apache.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginIT {

    private static final String LIST = "/oa/document/manage/manage_list.jsp";

    @Test
    public void signInAndOut() throws Exception {
        Browser b = new Browser();
        assertTrue(b.login("admin", "").contains("请输入帐号和密码"));
        assertTrue(b.login("admin", "wrong").contains("帐号或密码错误"));
        assertEquals(200, b.status);
        b.get(LIST);
        // Without a session, the list page redirects to the logout page.
        assertTrue(b.location.endsWith("/logout.jsp"));

        String before = b.cookie;
        String list = b.login("admin", "admin");
        // A good login brings a new session cookie.
        assertNotEquals(before, b.cookie);
        assertTrue(list.contains(">发文管理</a>") && list.contains(">办理绩效</a>"));
        assertTrue(list.contains("没有任何数据") || list.contains("C_ID"));

        b.get("/logout.jsp");
        assertTrue(b.location.endsWith("/login.jsp"));
        b.get(LIST);
        // After logout, the old cookie no longer opens the list.
        assertEquals(302, b.status);
        assertTrue(b.location.endsWith("/logout.jsp"));
    }
}
