/*
 * Keeps at most one toast on screen by cancelling the previous one before a new short toast is
 * shown.
 */
package com.mitevan.lib_basic;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 管理类：同一时间只显示一个 Toast
 */
public class ToastManager {

    private static Toast sToast;

    public static void showToast(Context context, String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context keeps the static toast from holding on to an activity.
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
