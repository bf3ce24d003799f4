/*
 * Progress events for a single download or upgrade; BleDevice.startOta wraps two of these to feed
 * one OnOtaListener.
 */
package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.mode.ErrorCode;

public interface OnProgerssListener {

    /**进度监听*/
    void onProgress(float progress);
    /**开始升级或下载*/
    void start();
    /**取消升级或下载*/
    void cancel();
    /**完成升级或下载*/
    void finish();
    /**失败*/
    void fail(ErrorCode code, String msg);
}
