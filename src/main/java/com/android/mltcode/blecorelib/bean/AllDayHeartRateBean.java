/*
 * Holds the all-day heart-rate switch and the measuring interval in minutes as public, unchecked
 * fields; toString prints both.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;

/**
 * 全天心率
 */
public class AllDayHeartRateBean {
    /**
     * 全天心率开关状态
     */
    public SwithMode mode;
    /**
     * 心率测量间隔
     */
    public int minute;

    @Override
    public String toString() {
        return "AllDayHeartRateBean{" +
                "mode=" + mode +
                ", minute=" + minute +
                '}';
    }
}
