/*
 * Result of an update check: can update, already latest, or update the app.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * OTA 检查结果
 */
public enum OtaState {
    CAN_OTA,
    LASTER_VERSION,
    UPDATE_APP
}
