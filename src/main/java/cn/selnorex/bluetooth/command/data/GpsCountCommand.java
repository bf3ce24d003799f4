/*
 * Queries the GPS record count with code 0x3A, and the set form sends a file id byte.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class GpsCountCommand extends ValueCommand {
    public GpsCountCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x3A, false, length, content);
    }

    public GpsCountCommand(IBluetoothResultCallback callback, int length, byte fileId) {
        super(callback, 0x3A, true, length, fileId);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // The count is taken from bytes 1 and 2, skipping byte 0, and a reply under three bytes
        // leaves gpsCount unchanged.
        if (data.length >= 3) {
            var.gpsCount = (int) number(data, 1, 2);
        }
    }
}
