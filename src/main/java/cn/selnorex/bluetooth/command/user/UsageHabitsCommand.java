/*
 * Command 0x60 reads or sets a usage-habits value as one byte; read stores byte 0 of the reply in
 * usageHabits.
 */
package cn.selnorex.bluetooth.command.user;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class UsageHabitsCommand extends ValueCommand {
    public UsageHabitsCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x60, false, length, content);
    }

    public UsageHabitsCommand(IBluetoothResultCallback callback, int length, byte habits) {
        super(callback, 0x60, true, length, habits);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.usageHabits = u8(data, 0);
    }
}
