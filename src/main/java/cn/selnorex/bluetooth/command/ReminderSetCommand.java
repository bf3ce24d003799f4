/*
 * Writes one reminder with code 0x0E, sending hour, minute, cycle, type and enable in that order,
 * which differs from the order ReminderFields uses for the config reminder commands.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

public class ReminderSetCommand extends ValueCommand {
    public ReminderSetCommand(IBluetoothResultCallback callback, ReminderBT reminder) {
        super(callback, 0x0E, true, 0, reminder.hour, reminder.min, reminder.cycle, reminder.type, reminder.enable);
    }
}
