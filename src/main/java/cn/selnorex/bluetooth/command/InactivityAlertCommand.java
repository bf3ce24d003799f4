/*
 * Either reads (the first constructor) or sets (the second) the inactivity alert with command
 * 0x09; the set sends its seven arguments as one byte each.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class InactivityAlertCommand extends ValueCommand {
    public InactivityAlertCommand(IBluetoothResultCallback callback) {
        super(callback, 0x09, false, 0);
    }

    public InactivityAlertCommand(IBluetoothResultCallback callback, int interval, int beginHour, int beginMinute, int endHour, int endMinute, int beginSleepHour, int beginSleepMinute) {
        super(callback, 0x09, true, 0, interval, beginHour, beginMinute, endHour, endMinute, beginSleepHour, beginSleepMinute);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Only the first five bytes are stored: the top bit of byte 0 is the switch and its low
        // seven bits are the interval, so 0x9E means on with an interval of 30, followed by start
        // and end hour and minute.
        if (data.length >= 5) {
            var.inactivityAlertSwitch = (data[0] & 0x80) != 0;
            var.inactivityAlertInterval = data[0] & 0x7F;
            var.inactivityAlertStartHour = u8(data, 1);
            var.inactivityAlertStartMin = u8(data, 2);
            var.inactivityAlertEndHour = u8(data, 3);
            var.inactivityAlertEndMin = u8(data, 4);
        }
    }
}
