/*
 * Failure reasons for connection and firmware update steps; NONE means no error occurred.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 错误码
 */
public enum ErrorCode {
    NONE,
    TIME_OUT,
    BT_DISCONNECT,
    NETWORK_UNAVAILABLE,
    FIREWARE_VERSION_ERROR,
    FIREWATE_DOWNLOADURL_ERROR,
    FIREWARE_DOWNLOAD_ERROR,
    FIREWARE_DIFFERENT_ERROR,
    FIREWARE_SEND_ERROR
}
