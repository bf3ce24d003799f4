/*
 * Holds the battery charging state and charge percentage as public fields; percent is a plain int
 * with no range check.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.BatteryMode;

public class BatteryBean {
    public BatteryMode mode;//0 未充电 1 正在充电 2 充满了
    public int percent;

    @Override
    public String toString() {
        return "BatteryBean{" +
                "mode=" + mode +
                ", percent=" + percent +
                '}';
    }
}
