/*
 * MALE encodes as 0 and FEMALE as 1, so keep the declaration order.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 性别，序号即协议字节
 */
public enum SexMode {
    MALE,
    FEMALE
}
