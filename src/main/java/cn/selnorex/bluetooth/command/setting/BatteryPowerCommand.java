/*
 * Command 0x22 queries the battery. Byte 0 becomes batteryPower, and an optional byte 1 becomes
 * batteryShow.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class BatteryPowerCommand extends ValueCommand {
    public BatteryPowerCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x22, false, length, content);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.batteryPower = u8(data, 0);
        // A one-byte reply leaves batteryShow as it was.
        if (data.length > 1) {
            var.batteryShow = u8(data, 1);
        }
    }
}
