package cn.selnorex.bluetoothsdk.interfaces;

import android.bluetooth.BluetoothDevice;

public interface BluetoothScanCallBack {

    /**
     * rssi is the received signal strength reported for this device.
     */
    void onLeScan(BluetoothDevice device, int rssi);

    /**
     * on stop scan
     * @param isTimeOut scan overtime
     */
    void onStopScan(boolean isTimeOut);

}
