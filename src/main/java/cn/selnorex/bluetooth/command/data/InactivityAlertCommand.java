/*
 * Command 0x40 reads or sets the inactivity alert. The setter sends the repeat mode, the start and
 * end times, the interval and a step threshold, and read unpacks an 8-byte reply into
 * BluetoothVar.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class InactivityAlertCommand extends ValueCommand {
    public InactivityAlertCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x40, false, length, content);
    }

    public InactivityAlertCommand(IBluetoothResultCallback callback, int length, int repeatMode, int startHour, int startMinute, int endHour, int endMinute, int interval, int steps) {
        // The setter values go out in this order: repeat mode, start hour, start minute, end hour,
        // end minute, interval, and then steps as two bytes.
        super(callback, 0x40, true, length, repeatMode, startHour, startMinute, endHour, endMinute, interval, ByteUtils.intToBytes(steps, 2));
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // A reply under 8 bytes leaves every inactivity field unchanged.
        if (data.length >= 8) {
            // Byte 0 holds two values: the top bit is the switch and the low seven bits are the
            // cycle. For example, 0x85 reads as switched on with cycle 5.
            var.inactivityAlertSwitch = (data[0] & 0x80) != 0;
            var.inactivityAlertCycle = data[0] & 0x7F;
            var.inactivityAlertStartHour = u8(data, 1);
            var.inactivityAlertStartMin = u8(data, 2);
            var.inactivityAlertEndHour = u8(data, 3);
            var.inactivityAlertEndMin = u8(data, 4);
            var.inactivityAlertInterval = u8(data, 5);
            var.inactivityAlertStep = (int) number(data, 6, 2);
        }
    }
}
