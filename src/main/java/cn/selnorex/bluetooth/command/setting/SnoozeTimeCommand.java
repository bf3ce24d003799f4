/*
 * Command 0x0F reads or sets the snooze time as a single byte; read keeps byte 0 of the reply in
 * snoozeTime and ignores the rest.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class SnoozeTimeCommand extends ValueCommand {
    public SnoozeTimeCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x0F, false, length, content);
    }

    public SnoozeTimeCommand(IBluetoothResultCallback callback, int length, byte time) {
        super(callback, 0x0F, true, length, time);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.snoozeTime = u8(data, 0);
    }
}
