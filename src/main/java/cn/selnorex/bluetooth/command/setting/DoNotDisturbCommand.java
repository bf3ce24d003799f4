/*
 * Command 0x03 reads or sets a do-not-disturb window as an on flag plus start and end hour and
 * minute, one byte each.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class DoNotDisturbCommand extends ValueCommand {
    public DoNotDisturbCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x03, false, length, content);
    }

    public DoNotDisturbCommand(IBluetoothResultCallback callback, int length, byte open, byte startHour, byte startMinute, byte endHour, byte endMinute) {
        super(callback, 0x03, true, length, open, startHour, startMinute, endHour, endMinute);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Fewer than five bytes leave all five fields untouched. The switch is on only when byte 0
        // is exactly 1, so a value of 2 counts as off.
        if (data.length >= 5) {
            var.doNotDisturbSwitch = data[0] == 1;
            var.doNotDisturbStartHour = u8(data, 1);
            var.doNotDisturbStartMin = u8(data, 2);
            var.doNotDisturbEndHour = u8(data, 3);
            var.doNotDisturbEndMin = u8(data, 4);
        }
    }
}
