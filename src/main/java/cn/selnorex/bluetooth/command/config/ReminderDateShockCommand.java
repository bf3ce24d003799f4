/*
 * Queries or writes a reminder in the PROTOCOL_DATE_SHOCK layout with code 0x57. ReminderFields
 * encodes the write payload and decodes the reply.
 */
package cn.selnorex.bluetooth.command.config;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

public class ReminderDateShockCommand extends ValueCommand {
    /**
     * The query constructor saves the requested id here so read can tag the parsed reminder, and
     * the write constructor leaves it 0.
     */
    private int id;

    public ReminderDateShockCommand(IBluetoothResultCallback callback, int length, int content, int id) {
        super(callback, 0x57, false, length, content, id);
        this.id = id;
    }

    public ReminderDateShockCommand(IBluetoothResultCallback callback, int length, byte controlCode, ReminderBT old, byte[] content, ReminderBT reminder) {
        super(callback, 0x57, true, length, ReminderFields.setBytes(controlCode, old, content, reminder, ReminderBT.PROTOCOL_DATE_SHOCK));
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        ReminderFields.read(var, data, ReminderBT.PROTOCOL_DATE_SHOCK, id);
    }
}
