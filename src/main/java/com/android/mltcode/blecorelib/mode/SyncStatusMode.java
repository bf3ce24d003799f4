/*
 * START has ordinal 0 and FINISH ordinal 1, so keep this order.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 同步状态，序号即协议字节（0x21）
 */
public enum SyncStatusMode {
    START,
    FINISH
}
