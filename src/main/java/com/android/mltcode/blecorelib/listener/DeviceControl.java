/*
 * Contract for one device connection. It connects by device or by address with a GATT callback,
 * disconnects and closes GATT, and writes commands with or without a reply callback. It also
 * reacts to Bluetooth being switched on or off and takes status callbacks of type C.
 */
package com.android.mltcode.blecorelib.listener;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCallback;

import com.android.mltcode.blecorelib.cmd.Command;

public interface DeviceControl<C extends DeviceStausCallbacks> {
    void connect(BluetoothDevice device, BluetoothGattCallback gattCallback);

    void connect(String address, BluetoothGattCallback gattCallback);

    BluetoothGattCallback getGattCallback();

    BluetoothDevice GetConnectedDevice();

    void disconnect();

    void closeBluetoothGatt();

    void writeCmd(Command command);

    void writeCmd(OnReplyCallback callback, Command command);

    void onBluetoothStateChange(boolean isOpen);

    void setManagerCallbacks(C managerCallbacks);
}
