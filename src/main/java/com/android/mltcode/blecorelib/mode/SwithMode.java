/*
 * OFF encodes as 0 and ON as 1, so keep this order.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 开关状态，序号即协议字节
 */
public enum SwithMode {
    OFF,
    ON
}
