/*
 * Reads the battery level with command 0x03, which has an empty payload.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class BatteryCommand extends ValueCommand {
    public BatteryCommand(IBluetoothResultCallback callback) {
        super(callback, 0x03, false, 0);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // ValueCommand calls read only for a non-empty payload; the byte is read unsigned, so 0xC8
        // gives 200.
        var.batteryPower = u8(data, 0);
    }
}
