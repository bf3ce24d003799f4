/*
 * Asks for the number of reminders with code 0x59 and stores the first reply byte as remindCount.
 */
package cn.selnorex.bluetooth.command.config;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class ReminderCountCommand extends ValueCommand {
    public ReminderCountCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x59, false, length, content);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.remindCount = u8(data, 0);
    }
}
