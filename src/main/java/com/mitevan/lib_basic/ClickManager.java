/*
 * A lazily created singleton that throttles clicks. clickable() accepts a click only when more
 * than INTERVAL milliseconds of elapsedRealtime have passed since the last accepted one.
 */
package com.mitevan.lib_basic;

import android.os.SystemClock;

/**
 * 主要防止双击
 */
public class ClickManager {
    private static final long INTERVAL = 1000; // 点击间隔时间

    private long mPreClickTime;

    private ClickManager() {
    }

    public static ClickManager getInstance() {
        return ClickManagerBuilder.mInstance;
    }

    private static class ClickManagerBuilder {
        static ClickManager mInstance = new ClickManager();
    }

    // 点击是否有效判断，大于 1S 的认为是有效点击。
    public boolean clickable() {
        boolean clickable = false;
        long curClickTime = SystemClock.elapsedRealtime();
        // Rejected clicks leave mPreClickTime unchanged. For example, after a click accepted at
        // 5000, a click at 5800 is rejected and one at 6001 is accepted.
        if ((curClickTime - mPreClickTime) > INTERVAL) {
            clickable = true;
            mPreClickTime = curClickTime;
        }
        return clickable;
    }
}
