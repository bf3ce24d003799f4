/*
 * Three vibration levels encoded as 0, 1 and 2 in declaration order.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 振动强度，序号即协议字节（0x07）
 */
public enum NoticeLevelMode {
    LOW,
    MIDDLE,
    HIGH
}
