/*
 * RESTART encodes as 0 and FACTORY as 1, so keep this order.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 复位方式，序号即协议字节（0x09）
 */
public enum ResetMode {
    RESTART,
    FACTORY
}
