/*
 * Logs every message at error level; String.valueOf turns a null message into the text "null".
 */
package com.dorvolio.medical.health.utils;

import android.util.Log;

public class ELog {
    public static void log(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
