/*
 * Converts between Unix timestamps in seconds and date strings, using SimpleDateFormat in the
 * device's default time zone. Each call creates its own formatter, so no formatter instance is
 * shared between threads.
 */
package com.dorvolio.medical.health.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 秒级时间戳与日期字符串的转换
 */
public class DateUtilsTime {

    /** 当前时间的秒级时间戳 */
    public static String dateDaStamp() throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting and then reparsing drops the milliseconds, which gives the same result as
        // dividing the current millis by 1000.
        return String.valueOf(sdf.parse(sdf.format(new Date())).getTime() / 1000L);
    }

    /** 秒级时间戳 -> yyyy-MM-dd */
    public static String times(String seconds) {
        // The input is parsed as a long and multiplied by 1000; non-numeric input throws
        // NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /** 秒级时间戳 -> yyyy-MM-dd HH:mm:ss */
    public static String getTimes(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /** 记录时间 yyyy-MM-dd HH:mm:ss -> MM-dd HH:mm（格式不对时原样返回） */
    public static String getStatusStamp(String opDate) {
        try {
            // Replacing T lets values with a T between date and time parse. A null input throws
            // NullPointerException, which is caught below, so null comes back as null.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(opDate.replace('T', ' '));
            return new SimpleDateFormat("MM-dd HH:mm").format(date);
        } catch (ParseException | RuntimeException e) {
            return opDate;
        }
    }
}
