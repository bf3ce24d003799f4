/*
 * Reports an auto-connect outcome as a success flag and an error code; BleDevice forwards it to
 * the listener given to setAutoConnect.
 */
package com.android.mltcode.blecorelib.listener;

public interface IAutoConnectListener {
    void onAutoConnectStateChange(boolean isSuccess,int errorCode);
}
