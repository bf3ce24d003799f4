/*
 * Command 0xCD reads or sets the pointer positions. The setter sends hour, minute, second and date
 * angle byte arrays, and read stores the current hour and minute positions.
 */
package cn.selnorex.bluetooth.command.extra;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class WatchPointerPositionCommand extends ValueCommand {
    public WatchPointerPositionCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0xCD, false, length, content);
    }

    public WatchPointerPositionCommand(IBluetoothResultCallback callback, int length, byte[] hourAngle, byte[] minuteAngle, byte[] secondAngle, byte[] dateAngle) {
        super(callback, 0xCD, true, length, hourAngle, minuteAngle, secondAngle, dateAngle);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Only the first four bytes are used: bytes 0-1 give the hour position and bytes 2-3 the
        // minute position. A shorter reply leaves both unchanged.
        if (data.length >= 4) {
            var.hourCurPosition = (int) number(data, 0, 2);
            var.minCurPosition = (int) number(data, 2, 2);
        }
    }
}
