/*
 * OTHER is the sixteenth constant, so its ordinal 15 matches 0x0f; keep this order.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 推送消息类型，序号即协议字节与开关位（0x40/0x41），OTHER 为 0x0f
 */
public enum MessageMode {
    CALL,
    SMS,
    WECHAT,
    QQ,
    FACEBOOK,
    TWITTER,
    WHATSAPP,
    LINE,
    SKYPE,
    INSTAGRAM,
    LINKEDIN,
    MESSENGER,
    KAKAOTALK,
    EMAIL,
    CALENDAR,
    OTHER
}
