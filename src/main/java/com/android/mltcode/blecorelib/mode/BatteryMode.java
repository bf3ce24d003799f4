/*
 * Four battery states; inserting or reordering constants shifts every encoded ordinal.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 电池状态，序号即协议字节（0x27）
 */
public enum BatteryMode {
    NORMAL,
    CHARGING,
    FULL,
    LOW
}
