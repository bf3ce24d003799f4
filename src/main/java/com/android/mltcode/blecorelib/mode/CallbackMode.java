/*
 * Tags the kind of data a listener callback carries, from settings such as clocks and gestures to
 * health records, device events, replies and errors.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * BleDataListener 回调的数据类型
 */
public enum CallbackMode {
    PERSON,
    STEP_TARGET,
    CLOCK,
    LONG_SIT,
    NOT_REMIND,
    NOTICE_WAYS,
    GESTURE,
    HEART_RATE_ALARM,
    ALL_DAY_HEART_RATE,
    DISPLAY_ITEMS,
    TIME_STYLE,
    LIGHT_SCREEN_SWITCH,
    SYSNC_STATUS,
    SPORTS_DATA,
    SLEEP_DATA,
    HEART_RATE,
    BLOOD_PRESSURE,
    BLOOD_OXYGEN,
    BATTERY,
    VERSION,
    SHUTDOWN,
    MSG_SWITCH,
    BIND_RESULT,
    FIND_PHONE,
    TAKE_PHOTO,
    RESPONSE,
    ERROR
}
