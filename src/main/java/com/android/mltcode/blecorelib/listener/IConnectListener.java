/*
 * Receives a connection's DeviceStatus changes and its failure messages;
 * BleDevice.registerConnectListener hands this listener to the device.
 */
package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.mode.DeviceStatus;

public interface IConnectListener {
    void onConectListener(DeviceStatus status);
    void onConnectFailure(String errorMsg);
}
