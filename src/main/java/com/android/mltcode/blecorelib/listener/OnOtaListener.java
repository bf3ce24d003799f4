/*
 * OTA lifecycle events tagged with an OtaType. BleDevice.startOta relabels the device's download
 * events as DOWNLOAD and its upgrade events as UPDATEOTA, and forwards both here.
 */
package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.mode.ErrorCode;
import com.android.mltcode.blecorelib.mode.OtaType;
import com.android.mltcode.blecorelib.mode.ResultMode;

/**
 * 升级： 当调用 同时升级时，会先 Callback DOWNLOAD，DOWNLOAD执行完后再执行UPDATEOTA的Callback
 */
public interface OnOtaListener {
    void onProgress(OtaType type, float progress);
    void start(OtaType type);
    void cancelDownload(OtaType type, ResultMode resultMode);
    void finish(OtaType type);
    void fail(OtaType type, ErrorCode code, String msg);
}
