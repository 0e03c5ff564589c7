/*
 * Holds one constant string that pages show as the system's name.
 */
package com.ijipin.tool;

/**
 * 页面上的提示信息
 */
public class Message {

    public static final String COMPANY_NAME = "办公自动化系统";
}
