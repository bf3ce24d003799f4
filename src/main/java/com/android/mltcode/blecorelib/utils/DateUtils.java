/*
 * Steps a yyyy-MM-dd date back one day when the second argument is at least 0x04ec; otherwise, or
 * on a parse error, the input comes back unchanged.
 */
package com.android.mltcode.blecorelib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

  public static String getDateYMD(String date, int today) {
    if (today >= 0x04ec) {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
      Date d = null;
      try {
        d = format.parse(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        // Rolls across month ends: day 1 of a month becomes the previous month's last day.
        cal.add(Calendar.DAY_OF_MONTH, -1);// 做差集，负数为减法，正数为*加法
        d = cal.getTime();
        return format.format(d);
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    return date;
  }
}
