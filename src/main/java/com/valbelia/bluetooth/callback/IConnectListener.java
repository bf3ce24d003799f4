/*
 * Callback contract for connection state, scanned devices, a connected device and raw bytes passed
 * to onCommand_d2a.
 */
package com.valbelia.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.valbelia.bluetooth.bean.BluetoothLeDevice;

public interface IConnectListener{
    void onConnectState(int state);

    void onScanDevice(BluetoothLeDevice bluetoothLeDevice);

    void onConnectDevice(BluetoothDevice device);

    void onCommand_d2a(byte[] data);

}
