// Stand-in for ViseLog (com.vise.log): debug logging through android.util.Log.
package com.vise.log;

import android.util.Log;

public class ViseLog {
    private static final String TAG = "ViseLog";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
