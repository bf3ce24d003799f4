/*
 * Two update targets: the device firmware or its UI resources.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 升级类型：固件 / UI
 */
public enum UpdateType {
    OTA,
    UI
}
