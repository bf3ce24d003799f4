/*
 * Reads and writes single values in private SharedPreferences files named by spName.
 */
package com.dorvolio.enssilibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    public static void put(Context context, String spName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        // Only Integer is stored natively. Every other type is stored as its toString, so a
        // Boolean is read back as "true" with getString, not with a boolean getter.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Putting a null string removes the key, so a later getString returns "".
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply saves asynchronously, and readers in this process see the new value at once.
        editor.apply();
    }

    /**
     * The key must have been saved as an Integer. A key saved as a string makes getInt throw
     * ClassCastException.
     */
    public static int getInt(Context context, String spName, String key, int defValue) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static String getString(Context context, String spName, String key) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, "");
    }
}
