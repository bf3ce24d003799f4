/*
 * Handle returned by the IBleDevice update calls, letting a caller cancel an OTA download.
 */
package com.android.mltcode.blecorelib.manager;

public interface IUpdateManager {

    /**
     * 取消下载
     */
    void cancelDownloadOta();
}
