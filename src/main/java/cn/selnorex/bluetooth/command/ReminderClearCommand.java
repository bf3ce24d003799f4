/*
 * Clears the reminders with command 0x0F, which has an empty payload and is answered with the ok
 * byte.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class ReminderClearCommand extends ValueCommand {
    public ReminderClearCommand(IBluetoothResultCallback callback) {
        super(callback, 0x0F, true, 0);
    }
}
