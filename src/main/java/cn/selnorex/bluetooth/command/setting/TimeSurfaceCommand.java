/*
 * Command 0x10 reads or sets which items the time screen shows, sent as eight one-byte flags in a
 * fixed order ending with recordDevice.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class TimeSurfaceCommand extends ValueCommand {
    public TimeSurfaceCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x10, false, length, content);
    }

    public TimeSurfaceCommand(IBluetoothResultCallback callback, int length, byte showDateTime, byte showStep, byte showHeartRate, byte showNotification, byte showSleep, byte showCall, byte showSms, byte recordDevice) {
        super(callback, 0x10, true, length, showDateTime, showStep, showHeartRate, showNotification, showSleep, showCall, showSms, recordDevice);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Read keeps only byte 0, as screenFormat; any other flags a reply carries are not decoded
        // here.
        var.screenFormat = u8(data, 0);
    }
}
