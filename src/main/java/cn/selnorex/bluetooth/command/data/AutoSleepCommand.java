/*
 * Queries or sets the automatic sleep window with code 0x32. Both directions use the same
 * five-byte order: an on/off byte, start hour and minute, then end hour and minute.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class AutoSleepCommand extends ValueCommand {
    public AutoSleepCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x32, false, length, content);
    }

    public AutoSleepCommand(IBluetoothResultCallback callback, int length, byte open, byte startHour, byte startMinute, byte endHour, byte endMinute) {
        super(callback, 0x32, true, length, open, startHour, startMinute, endHour, endMinute);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // A reply shorter than five bytes leaves every field unchanged, and any nonzero first byte
        // counts as on.
        if (data.length >= 5) {
            var.autoSleepSwitch = data[0] != 0;
            var.bedTimeHour = u8(data, 1);
            var.bedTimeMin = u8(data, 2);
            var.awakeTimeHour = u8(data, 3);
            var.awakeTimeMin = u8(data, 4);
        }
    }
}
