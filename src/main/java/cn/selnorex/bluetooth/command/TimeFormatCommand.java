/*
 * Reads or writes time format, unit, battery display and date format with code 0x17. Both
 * directions use one byte each, in that order.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class TimeFormatCommand extends ValueCommand {
    public TimeFormatCommand(IBluetoothResultCallback callback) {
        super(callback, 0x17, false, 0);
    }

    public TimeFormatCommand(IBluetoothResultCallback callback, int timeFormat, int unit, int batteryShow, int dateFormat) {
        super(callback, 0x17, true, 0, timeFormat, unit, batteryShow, dateFormat);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // A reply shorter than four bytes leaves all four fields unchanged instead of setting only
        // some of them.
        if (data.length >= 4) {
            var.timeFormat = u8(data, 0);
            var.unit = u8(data, 1);
            var.batteryShow = u8(data, 2);
            var.dateFormat = u8(data, 3);
        }
    }
}
