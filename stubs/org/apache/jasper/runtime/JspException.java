/*
 * 替代件：Tomcat 4.0 Jasper 的 org.apache.jasper.runtime.JspException。
 * 两个页面的 _jspx_init() 声明抛出它；现有的 Jasper（apache-jsp）已无此类，
 * 各仓库也不再提供 Tomcat 4.0 的 jasper-runtime，故在此只写出这一类型。
 */
package org.apache.jasper.runtime;

import javax.servlet.ServletException;

public class JspException extends ServletException {
}
