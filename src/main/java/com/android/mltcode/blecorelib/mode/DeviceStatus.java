/*
 * Connection stages from disconnect through service discovery to notifications enabled, or a
 * verification error.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 设备连接状态
 */
public enum DeviceStatus {
    DISCONNECT,
    CONNECTED,
    DISCOVERSERVICESING,
    DISCOVERSERVICES_COMPLETED,
    NOTIFY_ENABLED,
    DEVICE_VERIFY_ERROR
}
