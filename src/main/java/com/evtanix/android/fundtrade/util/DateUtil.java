/*
 * Converts date strings from one pattern to another. It parses with a clone of a shared
 * SimpleDateFormat and formats with another clone, and any failure yields null rather than an
 * exception.
 */
package com.evtanix.android.fundtrade.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {

    private static final SimpleDateFormat dateTimeFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private static final SimpleDateFormat timeFormat =
            new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    /**
     * make a snapshot of current time
     * @return current time(in msec)
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
    
    /**
     * 将 yyyyMMdd 格式的日期格式化为指定格式
     * 
     * @param date yyyyMMdd 格式的日期
     * @param format 目标格式
     * @return 格式化后的日期，失败时为 null
     */
    public static String convertDate(String date, String format){
        // The input must start with an eight-digit year-month-day value; with format "yyyy-MM-dd"
        // the output gains dashes between the parts. For unparsable text, parseDate returns null,
        // formatting that null throws, and the catch turns it into a null result.
        String ret = null;
        try {
            Date d = parseDate(date, "yyyyMMdd");
            ret = formatDate(d, format);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }
    
    public static String convertDateWithPattern(String date,String oldFormat, String newFormat){
        String ret = null;
        try {
            Date d = parseDate(date, oldFormat);
            ret = formatDate(d, newFormat);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    private static String formatDate(Date date, String pattern) {
        // A fresh clone per call keeps applyPattern off the shared static instance, which matters
        // because SimpleDateFormat is not thread-safe.
        SimpleDateFormat fmt = (SimpleDateFormat) dateTimeFormat.clone();
        fmt.applyPattern(pattern);
        return fmt.format(date);
    }

    private static Date parseDate(String text, String pattern) {
        SimpleDateFormat format = (SimpleDateFormat) dateTimeFormat.clone();
        format.applyPattern(pattern);
        Date dr = null;
        try {
            // Parsing is lenient by default and stops once the pattern is matched, so trailing
            // text is ignored and out-of-range fields roll over rather than fail.
            dr = format.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dr;
    }
}
