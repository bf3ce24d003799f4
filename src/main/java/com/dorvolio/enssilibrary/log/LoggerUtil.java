/*
 * Static helpers that send text to Android logcat and to toasts. Every public log method passes
 * the debug switch from Constants to the private log. That method drops some tags and messages,
 * splits long text into chunks, and hands each piece to finalOutput, which maps the level to the
 * matching Log call. Nothing reaches logcat unless the debug switch is true. The toast helpers
 * pass only the text and duration to ToastUtil; their Context argument is not used.
 */
package com.dorvolio.enssilibrary.log;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorvolio.enssilibrary.config.Constants;
import com.dorvolio.enssilibrary.util.ToastUtil;

public class LoggerUtil {
    /**
     * Default tag, used by log(String) and by the null-context error in showNetError.
     */
    public final static String TAG = "log";

    /**
     * The tag must not be null, because contains is called on it. A null message is turned into an
     * empty string first, so the filters and the length check can run on it.
     */
    private static void log(String tag, String msg, boolean debug, int level) {
        msg = msg == null ? "" : msg;
        // Any tag containing "ping", and any message mentioning getWritingPersonList, is dropped
        // here without output, before the debug switch is checked.
        if (tag.contains("ping"))
            return;
        if (msg.contains("getWritingPersonList"))
            return;
        // long messages are split into chunks so logcat does not truncate them
        if (!TextUtils.isEmpty(msg) && msg.length() >= 3500) {
            int hasOutputChars = 0;
            int CONST_LOG_SIZE = 3500;
            // Worked example for an 8000-character message: chunk 0 covers 0–3500, chunk 1 covers
            // 3500–7000, and chunk 2 covers 7000–8000. The counter then reaches 8000 and the loop
            // stops. A message of exactly 3500 characters produces a single chunk.
            for (int i = 0; hasOutputChars < msg.length(); i++) {
                // Each chunk is the remaining text capped at 3500 characters, so only the last
                // chunk can be shorter.
                int maxAvailabelStrLength = Math.min(msg.length() - i * CONST_LOG_SIZE, CONST_LOG_SIZE);
                hasOutputChars += maxAvailabelStrLength;
                String curMsg = msg.substring(i * CONST_LOG_SIZE, i * CONST_LOG_SIZE + maxAvailabelStrLength);
                finalOutput(tag, curMsg, debug, level);
            }
        } else {
            finalOutput(tag, msg, debug, level);
        }
    }

    /**
     * When debug is false the message is discarded. Otherwise the level selects the Log method.
     */
    private static void finalOutput(String tag, String msg, boolean debug, int level) {
        msg = msg == null ? "" : msg;
        if (debug) {
            switch (level) {
                case Log.VERBOSE:
                    Log.v(tag, msg);
                    break;
                case Log.DEBUG:
                    Log.d(tag, msg);
                    break;
                case Log.INFO:
                    Log.i(tag, msg);
                    break;
                case Log.WARN:
                    Log.w(tag, msg);
                    break;
                case Log.ERROR:
                    Log.e(tag, msg);
                    break;
                // A level that is not one of Log's five priority constants is printed as verbose.
                default:
                    Log.v(tag, msg);
            }
        }
    }

    /**
     * The level should be a Log priority constant, such as Log.WARN. Any other value ends up as
     * verbose.
     */
    public static void log(String tag, String msg, int level) {
        log(tag, msg, Constants.DebugMode, level);
    }

    public static void log(String tag, String msg) {
        log(tag, msg, Constants.DebugMode, Log.VERBOSE);
    }

    public static void e(String tag, String msg) {
        log(tag, msg, Constants.DebugMode, Log.ERROR);
    }

    /**
     * Uses the literal tag "LoggerUtil", not TAG.
     */
    public static void e(String msg) {
        log("LoggerUtil", msg, Constants.DebugMode, Log.ERROR);
    }

    public static void i(String tag, String msg) {
        log(tag, msg, Constants.DebugMode, Log.INFO);
    }

    public static void w(String tag, String msg) {
        log(tag, msg, Constants.DebugMode, Log.WARN);
    }

    public static void v(String tag, String msg) {
        log(tag, msg, Constants.DebugMode, Log.VERBOSE);
    }

    public static void d(String tag, String msg) {
        log(tag, msg, Constants.DebugMode, Log.DEBUG);
    }


    /**
     * Logs under TAG ("log") at verbose level.
     */
    public static void log(String msg) {
        log(TAG, msg, Constants.DebugMode, Log.VERBOSE);
    }

    public static void xn(String msg) {
        log("xn", msg, Constants.DebugMode, Log.DEBUG);
    }

    /**
     * The Context is ignored, as it is in showRefresh and showSimplyToast.
     */
    public static void show(Context c, String message, int duration) {
        ToastUtil.show(message, duration);
    }

    public static void show(Context c, String message) {
        show(c, message, Toast.LENGTH_SHORT);
    }

    public static void show(String message) {
        ToastUtil.show(message, Toast.LENGTH_SHORT);
    }

    public static void showRefresh(Context c, String message, int duration) {
        ToastUtil.show(message, duration);
    }

    public static void showRefresh(Context c, String message) {
        showRefresh(c, message, Toast.LENGTH_SHORT);
    }

    public static void showNetError(Context c) {
        if (c == null) {
            log(TAG, "showNetError context is null!!!", Log.ERROR);
        }
    }

    public static void showSimplyToast(final Context c, final String message) {
        ToastUtil.show(message, Toast.LENGTH_SHORT);
    }

    public static void showSimplyToast(final Context c, final String message, final int period) {
        ToastUtil.show(message, period);
    }

    /**
     * The toast runs on the thread of the handler's looper. It reaches the UI thread only if the
     * handler was created on the main looper. The handler must not be null.
     */
    public static void showSimplyToastMakeSureOnUIThread(final Handler handler, final Context c, final String message, final int period) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showSimplyToast(c, message, period);
            }
        });
    }

    /**
     * Activity.runOnUiThread runs the toast at once when already on the UI thread, and posts it to
     * the UI thread otherwise.
     */
    public static void showSimplyToastMakeSureOnUIThread(final Activity c, final String message, final int period) {
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSimplyToast(c, message, period);
            }
        });
    }

}
