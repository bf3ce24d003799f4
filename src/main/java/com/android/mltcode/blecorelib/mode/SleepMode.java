/*
 * Four sleep states encoded 0 to 3 with NONE first, so keep this order.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 睡眠状态，序号即协议字节
 */
public enum SleepMode {
    NONE,
    DEEP,
    LIGHT,
    WAKE
}
