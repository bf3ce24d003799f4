/*
 * Static date helpers on SimpleDateFormat and Calendar, all using the device's default time zone
 * and locale. They give parts of the current time as strings, turn timestamps into display
 * strings, and give day and month boundaries as second or millisecond timestamps. Each call builds
 * its own formatter or calendar, so calls share no state.
 */
package com.dorvolio.medical.health.device;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间戳与日期的转换（秒级时间戳用于数据库，毫秒级用于界面）
 */
public class Time_Stamps {

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String getdate_y() { return now("yyyy"); }

    public static String getdate_m() { return now("MM"); }

    public static String getdate_d() { return now("dd"); }

    public static String getdate_hour() { return now("HH"); }

    public static String getdate_minite() { return now("mm"); }

    public static String getdate_second() { return now("ss"); }

    public static String getdate_ymd() { return now("yyyy-MM-dd"); }

    public static String getdate_h_m_s() { return now("HH:mm:ss"); }

    /** 毫秒时间戳 -> 界面日期 */
    public static String stampToDate_no_detail(long millis) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(millis));
    }

    /** 毫秒时间戳 -> yyyy-MM-dd（接口参数） */
    public static String stampToDate_no_detail2(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** 毫秒时间戳 -> 时:分 */
    public static String stampToH_m(long millis) {
        return new SimpleDateFormat("HH:mm").format(new Date(millis));
    }

    /** 秒级时间戳 -> 时:分:秒 */
    public static String Hourmin(String seconds) {
        // Takes seconds as a string and multiplies by 1000; a non-numeric string throws
        // NumberFormatException.
        return new SimpleDateFormat("HH:mm:ss").format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /** 日期 yyyy-MM-dd HH:mm:ss -> 秒级时间戳 */
    public static String dateToStamp(String date) throws ParseException {
        // Turning T into a space lets ISO-style input parse like the spaced form, and parse stops
        // after the seconds, so trailing text such as fractions is ignored.
        Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date.replace('T', ' '));
        // Integer division drops the milliseconds.
        return String.valueOf(d.getTime() / 1000L);
    }

    public static long getSecondTimestamp(Date date) {
        return date.getTime() / 1000L;
    }

    /**
     * Zeroes the time of day and keeps the date, in the default time zone.
     */
    private static Calendar dayStart(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /** 今日零点（秒） */
    public static long getTimesmorning() {
        return dayStart(System.currentTimeMillis()).getTimeInMillis() / 1000L;
    }

    /** 今日24点（秒） */
    public static long getTimesnight() {
        // Adds a fixed 86400 seconds, unlike stampTo_24, which adds one calendar day; the two
        // differ on a day with a daylight-saving shift.
        return getTimesmorning() + 24L * 60L * 60L;
    }

    /** 所在日零点（毫秒） */
    public static long stampTo_0(long millis) {
        return dayStart(millis).getTimeInMillis();
    }

    /** 所在日24点（毫秒） */
    public static long stampTo_24(long millis) {
        Calendar cal = dayStart(millis);
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return cal.getTimeInMillis();
    }

    /** 某月第一天零点（秒） */
    public static long get_thisMonth_open(int year, int month) {
        Calendar cal = dayStart(System.currentTimeMillis());
        // Starts from today's midnight so the time fields are already zero, then sets the year,
        // the zero-based month and day 1: month 3 becomes Calendar index 2.
        cal.set(year, month - 1, 1);
        return cal.getTimeInMillis() / 1000L;
    }

    /** 下月第一天零点（秒） */
    public static long get_thisMonth_end(int year, int month) {
        Calendar cal = dayStart(System.currentTimeMillis());
        cal.set(year, month - 1, 1);
        // Adding one month rolls the year, so month 12 gives the first of January of the next
        // year.
        cal.add(Calendar.MONTH, 1);
        return cal.getTimeInMillis() / 1000L;
    }
}
