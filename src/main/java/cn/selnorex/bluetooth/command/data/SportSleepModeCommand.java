/*
 * Command 0x46 queries the sport/sleep mode and stores the first reply byte in
 * BluetoothVar.sportSleepMode.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class SportSleepModeCommand extends ValueCommand {
    public SportSleepModeCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x46, false, length, content);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Only byte 0 is read, and any further reply bytes are ignored.
        var.sportSleepMode = u8(data, 0);
    }
}
