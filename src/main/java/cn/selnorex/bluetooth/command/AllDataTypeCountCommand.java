/*
 * Asks the watch, with command 0x01, for the number of stored records of the given type; the type
 * goes as one byte.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class AllDataTypeCountCommand extends ValueCommand {
    public AllDataTypeCountCommand(IBluetoothResultCallback callback, int type) {
        super(callback, 0x01, false, 0, type);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // The first byte picks the field and the next two bytes are a little-endian count: {1,
        // 0x2C, 0x01} sets sportCount to 300, and any other first byte sets sleepCount.
        if (data.length >= 3) {
            if (data[0] == 1) {
                var.sportCount = (int) number(data, 1, 2);
            } else {
                var.sleepCount = (int) number(data, 1, 2);
            }
        }
    }
}
