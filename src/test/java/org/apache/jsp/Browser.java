/*
 * Sends test requests to the running server and keeps one session by resending the last cookie.
 * The status and Location of the latest reply stay in public fields for the asserts. Static
 * helpers cut rows and hidden form fields out of the returned HTML, and run setup SQL directly.
 */
package org.apache.jsp;

import com.ijipin.database.DataConn;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 测试用的浏览器：向运行中的 OA (http://localhost:8080) 发请求，保持会话，
 * 表单按 gb2312 页面的方式以 GBK 编码提交，不跟随转向
 */
public class Browser {

    public int status;
    public String location;
    public String cookie = null;

    public String get(String path) throws IOException {
        return send(path, null);
    }

    //fields: 名, 值, 名, 值 ...
    public String post(String path, String... fields) throws IOException {
        String body = "";
        for (int i = 0; i < fields.length; i += 2) {
            // Only the values are URL-encoded, as GBK, and the names go in as given. Fields must
            // come in pairs and must not be empty, or indexing or substring(1) throws.
            body += "&" + fields[i] + "=" + URLEncoder.encode(fields[i + 1], "GBK");
        }
        return send(path, body.substring(1));
    }

    //登录，成功时如浏览器一样转到所给的页面
    public String login(String YGZH, String YGMM) throws IOException {
        String html = post("/login.jsp", "YGZH", YGZH, "YGMM", YGMM);
        // getFile keeps the path and query of the Location, and send puts them after the server
        // address.
        return status == 302 ? get(new URL(location).getFile()) : html;
    }

    private String send(String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8080" + path).openConnection();
        c.setInstanceFollowRedirects(false);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            c.setDoOutput(true);
            // The body is already URL-encoded ASCII, so this single-byte charset writes it
            // unchanged.
            c.getOutputStream().write(body.getBytes("ISO-8859-1"));
        }
        status = c.getResponseCode();
        location = c.getHeaderField("Location");
        if (c.getHeaderField("Set-Cookie") != null) {
            // Only the name=value part is kept, and the cookie changes only when a reply sets one.
            cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        }
        // HttpURLConnection throws IOException here for 4xx and 5xx replies.
        return new String(c.getInputStream().readAllBytes(), "GBK");
    }

    //列表中含 key 的一行，没有时为 null
    public static String row(String html, String key) {
        // The text before the first row marker is searched as well, and a matching row is cut at
        // its first </tr>.
        for (String row : html.split("<tr class=\"toptr3\"")) {
            if (row.contains(key)) {
                return row.substring(0, row.indexOf("</tr>"));
            }
        }
        return null;
    }

    //表单 form 中的隐藏字段，按 post 的次序排成 名, 值 ...
    public static String[] hiddenFields(String html, String form) {
        String part = html.substring(html.indexOf("<form name=\"" + form + "\""));
        // Only inputs written as type, name and value, in that order, are matched.
        Matcher m = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"")
                .matcher(part.substring(0, part.indexOf("</form>")));
        List<String> fields = new ArrayList<>();
        while (m.find()) {
            fields.add(m.group(1));
            fields.add(m.group(2));
        }
        return fields.toArray(new String[0]);
    }

    //在数据库中执行测试数据的增删
    public static void sql(String statements) throws Exception {
        DataConn dc = new DataConn();
        dc.getConnection().createStatement().execute(statements);
        dc.close();
    }
}
