/*
 * Stores a boolean under a key in the private "user" preferences; apply() writes asynchronously,
 * so the call returns before the value reaches disk.
 */
package com.dorvolio.medical.health.utils;

import android.content.Context;

public class SharePreUtil {
    private static final String NAME = "user";

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
