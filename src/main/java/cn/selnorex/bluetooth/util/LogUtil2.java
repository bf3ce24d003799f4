/*
 * Forwards an info-level message to Android's Log.i under the given tag.
 */
package cn.selnorex.bluetooth.util;

import android.util.Log;

public class LogUtil2 {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
