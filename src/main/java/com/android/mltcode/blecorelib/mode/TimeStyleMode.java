/*
 * Seven styles; STYLE_1 has ordinal 0, so STYLE_n maps to n minus 1.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 表盘时间样式，序号即协议位（0x0D）
 */
public enum TimeStyleMode {
    STYLE_1,
    STYLE_2,
    STYLE_3,
    STYLE_4,
    STYLE_5,
    STYLE_6,
    STYLE_7
}
