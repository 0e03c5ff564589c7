/*
 * Parses dates in one of two fixed patterns and counts whole days between two Dates.
 */
package com.ijipin.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期转换
 */
public class ConvertDate {

    //yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd
    public Date stringToDate(String text) throws ParseException {
        return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text);
    }

    //相隔的整天数
    public int interval(Date start, Date end) {
        // Integer division drops the remainder: 36 hours gives 1, and an end before start gives a
        // negative count.
        return (int) ((end.getTime() - start.getTime()) / (24L * 60 * 60 * 1000));
    }
}
