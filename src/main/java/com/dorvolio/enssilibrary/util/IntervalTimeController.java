/*
 * Debounces repeated requests. Each reqMission cancels any pending trigger and schedules a new one
 * intervalTime later, so the listener fires once after requests stop for that long. setReadyToRun
 * lets the next single request skip the delay and return true so the caller acts at once. destroy
 * drops the pending callback.
 */
package com.dorvolio.enssilibrary.util;

import android.os.Handler;

/**
 * 频繁控制某个功能或效果显示的实现间隔处理类
 * <p/>
 */
public class IntervalTimeController {

    // 间隔只针对群列表
    public static final int TYPE_UPDATE_GROUP_LIST = 1;

    public static final int TYPE_LOADER_ON_FORCE = 2;// 强制刷新

    /**
     * 间隔类型
     */
    private int type;
    /**
     * Delay in milliseconds, as postDelayed expects.
     */
    private long intervalTime;
    private Handler handler;
    private Runnable triggerRun;
    /**
     * One-shot flag; reqMission clears it on use.
     */
    private boolean directlyRun = false;
    private OnEventTriggeredListener listener;

    /**
     * 指定间隔时间
     *
     * @param type
     * @param intervalTime
     */
    public IntervalTimeController(int type, long intervalTime) {
        this.type = type;
        this.intervalTime = intervalTime;

        // The Handler binds to the Looper of the constructing thread, so the controller must be
        // created on a thread that has one.
        handler = new Handler();

        triggerRun = new Runnable() {
            @Override
            public void run() {
                // Reports the type given to the constructor. The listener must be set before the
                // first delay runs out.
                listener.onTriggered(type);
            }
        };
    }

    /**
     * 请求执行
     * @return 是否可立即执行
     */
    public boolean reqMission() {
        // Removing the pending trigger first is what lets rapid calls keep pushing it back.
        handler.removeCallbacks(triggerRun); // 先移除之前的触发
        // An immediate run posts nothing; the caller must act on the true result itself.
        if (directlyRun) { // 立马执行
            directlyRun = false;
            return true;
        }

        handler.postDelayed(triggerRun, intervalTime);
        return false;
    }

    /**
     * 销毁时一定要调用此方法，以防泄漏
     */
    public void destroy() {
        handler.removeCallbacks(triggerRun);
        // reqMission must not be called after this, because the handler is now null.
        handler = null;
    }

    /**
     * 下次请求直接执行
     */
    public void setReadyToRun() {
        directlyRun = true;
    }

    public interface OnEventTriggeredListener {
        void onTriggered(int type);
    }

    public void setOnEventTriggeredListener(OnEventTriggeredListener listener) {
        this.listener = listener;
    }
}
