/*
 * Returns the current date as a yyyy-MM-dd string, building a new SimpleDateFormat in the default
 * locale on each call.
 */
package com.mitevan.lib_basic;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getCurDateString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
