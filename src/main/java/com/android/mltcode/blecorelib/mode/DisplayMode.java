/*
 * Ten display items; for example, STEP has ordinal 1, so it sends byte 2.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 手表显示项，序号+1 即协议字节（0x0C）
 */
public enum DisplayMode {
    TIME,
    STEP,
    DISTANCE,
    CALORIE,
    SLEEP,
    HEART_RATE,
    BLOOD_PRESSURE,
    BLOOD_OXYGEN,
    MESSAGE,
    FIND_PHONE
}
