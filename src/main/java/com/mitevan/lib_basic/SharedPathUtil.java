/*
 * Stores strings by key in the private preferences file "ser_path", opened through the application
 * context from ContextUtil on every call; writes and clear() use apply(), so they are saved in the
 * background.
 */
package com.mitevan.lib_basic;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvolio.enssilibrary.util.ContextUtil;

/**
 * 草稿纸笔迹存储
 */
public class SharedPathUtil {

    private static SharedPreferences getSp() {
        return ContextUtil.getContext().getSharedPreferences("ser_path", Context.MODE_PRIVATE);
    }

    public static void putData(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key yields an empty string, not null.
        return getSp().getString(key, "");
    }

    public static void clear() {
        getSp().edit().clear().apply();
    }
}
