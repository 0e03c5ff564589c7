/*
 * Checks the text conversion of form fields and the whole-day difference between two times.
 */
package com.ijipin.tool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConvertTest {

    @Test
    public void gbkFormFieldReadAsIsoIsChineseAgain() throws Exception {
        // Stands for a GBK form value that the request decoded as ISO-8859-1.
        String asRead = new String("发文管理".getBytes("GBK"), "ISO-8859-1");
        assertEquals("发文管理", Convert.toGBK(asRead));
        assertEquals("", Convert.toGBK(null));
    }

    @Test
    public void intervalCountsWholeDays() throws Exception {
        ConvertDate cd = new ConvertDate();
        // Two days and an hour count as 2, and a second short of two days counts as 1: partial
        // days are dropped.
        assertEquals(2, cd.interval(cd.stringToDate("2004-05-01 09:00:00"), cd.stringToDate("2004-05-03 10:00:00")));
        assertEquals(1, cd.interval(cd.stringToDate("2004-05-01 09:00:00"), cd.stringToDate("2004-05-03 08:59:59")));
        assertEquals(31, cd.interval(cd.stringToDate("2004-05-01"), cd.stringToDate("2004-06-01")));
    }
}
