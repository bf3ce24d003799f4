/*
 * Receives data callbacks and error messages, which BleDevice forwards to its registered listener.
 */
package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.manager.Callback;

public interface BleDataListener {
    /**数据回调*/
    void onDataCallback(Callback callback);
    /**错误消息*/
    void onCallbackFailure(String errorMsg);
}
