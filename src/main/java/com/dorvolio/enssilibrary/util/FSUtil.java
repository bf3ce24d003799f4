/*
 * Sends app broadcasts, first stamping each intent with a packageName extra that holds the sending
 * context's package name.
 */
package com.dorvolio.enssilibrary.util;

import android.content.Context;
import android.content.Intent;

import com.dorvolio.enssilibrary.log.LoggerUtil;

public class FSUtil {

    /**
     * 发送广播工具
     */
    public static void sendLXBroadCast(Context context, Intent intent) {
        // Null arguments are logged, and nothing is sent.
        if (context == null || intent == null) {
            LoggerUtil.e("", "sendLXBroadCast args invalid !!!");
            return;
        }
        try {
            intent.putExtra("packageName", AndroidSysUtil.getPakageName(context));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送广播工具
     */
    public static void sendLXBroadCasts(Context context, Intent... intent) {
        // An empty or null array is logged and rejected; null elements inside the array are
        // skipped individually.
        if (context == null || intent == null || intent.length <= 0) {
            LoggerUtil.e("", "sendLXBroadCast args invalid !!!");
            return;
        }
        // The try wraps the whole loop, so an exception on one intent stops the loop and later
        // intents in the array are not sent.
        try {
            for (int i = 0; i < intent.length; i++) {
                if (null != intent[i]) {
                    intent[i].putExtra("packageName", AndroidSysUtil.getPakageName(context));
                    context.sendBroadcast(intent[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
