/*
 * ALL has ordinal 6, so its 0xff byte cannot come from the ordinal directly.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 同步的数据类型，序号即协议字节（0x20），ALL 为 0xff
 */
public enum SyncDataMode {
    NONE,
    SPORTS,
    SLEEP,
    HEART_RATE,
    BLOOD_PRESSURE,
    BLOOD_OXYGEN,
    ALL
}
