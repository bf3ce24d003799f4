/*
 * Update callback states: a progress report, completion, or failure.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * OTA 升级回调状态
 */
public enum OtaMode {
    PROGRESS,
    FINISH,
    ERROR
}
