/*
 * onFront fires when the count of started activities goes from 0 to 1, and onBack when it falls
 * back to 0; other lifecycle events are ignored. register stores the listener and subscribes the
 * callbacks, and must run before any activity starts, or a stop without a matching start drives
 * the count below zero.
 */
package com.dorvolio.enssilibrary.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 监听应用切到前台/后台: 统计处于 started 状态的 Activity 数
 */
public class AppFrontBackHelper {
    private OnAppStatusListener listener;
    /**
     * Moving between two of the app's activities keeps the count at 1 or above, as the next
     * activity starts before the previous one stops.
     */
    private int activityStartCount = 0;

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    public void register(Application application, OnAppStatusListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            activityStartCount++;
            if (activityStartCount == 1 && listener != null) {
                listener.onFront();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStartCount--;
            if (activityStartCount == 0 && listener != null) {
                listener.onBack();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
