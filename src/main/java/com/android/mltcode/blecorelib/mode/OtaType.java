package com.android.mltcode.blecorelib.mode;

/**
 * OTA 阶段：下载 / 写入设备
 */
public enum OtaType {
    /**
     * Which OTA stage a status refers to.
     */
    DOWNLOAD,
    UPDATEOTA
}
