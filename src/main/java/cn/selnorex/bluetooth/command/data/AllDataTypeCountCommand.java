/*
 * Queries record counts with code 0x30. The reply holds two-byte counts for sport, sleep and heart
 * rate, plus one for mood when it is long enough.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class AllDataTypeCountCommand extends ValueCommand {
    public AllDataTypeCountCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x30, false, length, content);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Fewer than six bytes leaves all counts unchanged.
        if (data.length >= 6) {
            var.sportCount = (int) number(data, 0, 2);
            var.sleepCount = (int) number(data, 2, 2);
            var.heartRateCount = (int) number(data, 4, 2);
        }
        // A 7-byte reply sets the first three counts and leaves moodCount as it was.
        if (data.length >= 8) {
            var.moodCount = (int) number(data, 6, 2);
        }
    }
}
