/*
 * Date helpers on epoch milliseconds and pattern strings, all in the default time zone and locale.
 * str2Time reports parse failure as 0, which getAge treats as unknown; the isSame checks nest, so
 * each also requires the coarser fields to match.
 */
package com.dorvolio.enssilibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String dateFormat(long time, String pattern) {
        // A new SimpleDateFormat is created per call, since that class keeps mutable state and
        // cannot be shared across threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 字符串转时间戳(毫秒), 解析失败返回0
     */
    public static long str2Time(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 服务器时间 2019-01-02T03:04:05(.123) 转为 2019-01-02 03:04:05
     */
    public static String TimeTToTime(String time) {
        if (time == null) {
            return "";
        }
        // Every T is replaced and everything from the first dot on is dropped; a string without a
        // dot is kept whole.
        time = time.replace("T", " ");
        int dot = time.indexOf('.');
        return dot > 0 ? time.substring(0, dot) : time;
    }

    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus one.
        return weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static long secondToMilliscond(long second) {
        return second * 1000;
    }

    /**
     * 根据生日(yyyy-MM-dd)计算周岁, 无法解析返回0
     */
    public static int getAge(String birthday) {
        long time = str2Time(birthday, "yyyy-MM-dd");
        if (time == 0) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Example: born on 15 June and checked on 14 June 24 years later, the year gap is 24 but
        // the birthday has not yet come, so the age is 23.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future would give a negative age, which is clamped to 0.
        return Math.max(age, 0);
    }

    public static boolean isSameYear(long time1, long time2) {
        return get(time1, Calendar.YEAR) == get(time2, Calendar.YEAR);
    }

    public static boolean isSameMonth(long time1, long time2) {
        return isSameYear(time1, time2) && get(time1, Calendar.MONTH) == get(time2, Calendar.MONTH);
    }

    public static boolean isSameDate(long time1, long time2) {
        return isSameMonth(time1, time2) && get(time1, Calendar.DAY_OF_MONTH) == get(time2, Calendar.DAY_OF_MONTH);
    }

    private static int get(long time, int field) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return cal.get(field);
    }
}
