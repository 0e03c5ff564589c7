/*
 * Static helpers that replace null with default strings and decode request text again as Chinese.
 */
package com.ijipin.tool;

import java.io.UnsupportedEncodingException;

/**
 * 字符串转换
 */
public class Convert {

    //空串转为 "0"
    public static String toZeroStr(String s) {
        return s == null || s.equals("") ? "0" : s;
    }

    public static String toSpaceStr(String s) {
        return s == null ? "" : s;
    }

    //请求参数按 ISO-8859-1 读入，页面为 gb2312，还原为中文
    public static String toGBK(String s) throws UnsupportedEncodingException {
        // Encoding as ISO-8859-1 gets back the raw request bytes, which are then decoded as GBK, a
        // superset of GB2312.
        return s == null ? "" : new String(s.getBytes("ISO-8859-1"), "GBK");
    }

    //数据库中已是 Unicode
    public static String toUnicode(String s) {
        // Same result as toSpaceStr: null becomes "", and any other value is returned unchanged.
        return toSpaceStr(s);
    }

    public static String uploadUnicode(String s) {
        return toSpaceStr(s);
    }
}
