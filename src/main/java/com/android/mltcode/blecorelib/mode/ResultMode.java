/*
 * SUCCESS encodes as 0 and FAIL as 1; reordering would invert results.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 结果，序号即协议字节（0 成功）
 */
public enum ResultMode {
    SUCCESS,
    FAIL
}
