// Stand-in for FastBle's BleDevice (com.clj.fastble): a device found by a scan.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice mDevice;
    private final String mName;

    public BleDevice(BluetoothDevice device, String name) {
        mDevice = device;
        mName = name;
    }

    /**
     * This is the advertised name when the scan record has one. FastBle's getName reads the
     * BluetoothDevice's own name instead.
     */
    public String getName() {
        return mName;
    }

    public String getMac() {
        return mDevice.getAddress();
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }
}
