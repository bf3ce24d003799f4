/*
 * Wraps one private SharedPreferences file with string and boolean getters and setters; every call
 * looks the file up again from the given context.
 */
package com.android.mltcode.blecorelib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 自己的 SharedPreferences 读写（授权日期、设备白名单、设备名等）
 */
public class SPUtils {
    private static final String FILE_NAME = "blecorelib_sp";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        // commit writes synchronously and blocks until the file is saved; its boolean result is
        // ignored.
        getSp(context).edit().putString(key, value).commit();
    }

    public static String getStringValue(Context context, String key) {
        // A missing key reads as the empty string, not null.
        return getStringValue(context, key, "");
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static boolean getBooleanValue(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void setBooleanValue(Context context, String key, boolean value) {
        // commit writes synchronously, so the new value is stored before the call returns.
        getSp(context).edit().putBoolean(key, value).commit();
    }
}
