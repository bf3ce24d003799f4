/*
 * Command 0x04 reads or sets an interval in minutes for an event type, sent as the type and then
 * the minute value.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class EventTimeIntervalCommand extends ValueCommand {
    public EventTimeIntervalCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x04, false, length, content);
    }

    public EventTimeIntervalCommand(IBluetoothResultCallback callback, int length, byte type, byte minute) {
        super(callback, 0x04, true, length, type, minute);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Byte 0 is ignored, and byte 1 always lands in drinkWaterTimeInterval; a one-byte reply
        // changes nothing.
        if (data.length > 1) {
            var.drinkWaterTimeInterval = u8(data, 1);
        }
    }
}
