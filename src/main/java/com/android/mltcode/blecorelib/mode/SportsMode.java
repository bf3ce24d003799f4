/*
 * Eight sport types encoded 0 to 7 in declaration order, with WALK first.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 运动类型，序号即协议字节（0x22）
 */
public enum SportsMode {
    WALK,
    RUN,
    CYCLING,
    CLIMBING,
    SWIMMING,
    BADMINTON,
    BASKETBALL,
    FOOTBALL
}
