/*
 * Requests the reminder table with code 0x10 and turns each 4-byte group of the reply into a
 * ReminderBT, replacing the reminder list held in BluetoothVar.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

import java.util.LinkedList;

public class ReminderQueryCommand extends ValueCommand {
    public ReminderQueryCommand(IBluetoothResultCallback callback) {
        super(callback, 0x10, false, 0);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // A fresh list per reply, so reminders from an earlier query never linger.
        var.reminderBTDataList = new LinkedList<>();
        for (int i = 0; i + 4 <= data.length; i += 4) {
            // The record index is i / 4, and the fourth byte is passed before the first three. A
            // 9-byte reply yields two records and ignores its last byte.
            var.reminderBTDataList.add(new ReminderBT(i / 4, data[i + 3], data[i], data[i + 1], data[i + 2], true, null));
        }
    }
}
