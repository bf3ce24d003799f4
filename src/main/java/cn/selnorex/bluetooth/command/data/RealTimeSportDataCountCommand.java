/*
 * Command 0x42 queries the real-time sport record count and stores it in
 * BluetoothVar.realTimeSportCount.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class RealTimeSportDataCountCommand extends ValueCommand {
    public RealTimeSportDataCountCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x42, false, length, content);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // The width is capped at the reply length, so a one-byte reply is read as a single byte.
        var.realTimeSportCount = (int) number(data, 0, Math.min(2, data.length));
    }
}
