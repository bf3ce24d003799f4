/*
 * Queries or sets the calorie type with code 0x33. The set constructor takes a byte, so an int
 * argument selects the query form, and read stores the first reply byte.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class CaloriesTypeCommand extends ValueCommand {
    public CaloriesTypeCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x33, false, length, content);
    }

    public CaloriesTypeCommand(IBluetoothResultCallback callback, int length, byte type) {
        super(callback, 0x33, true, length, type);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.caloriesType = u8(data, 0);
    }
}
