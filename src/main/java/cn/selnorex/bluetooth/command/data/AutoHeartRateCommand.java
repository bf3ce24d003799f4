/*
 * Queries or sets the automatic heart-rate interval with code 0x31. The set form sends one
 * minute-interval byte, and read stores the first reply byte as heartRateFrequency.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class AutoHeartRateCommand extends ValueCommand {
    public AutoHeartRateCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x31, false, length, content);
    }

    /**
     * Chosen only for a byte argument, because an int argument resolves to the query constructor.
     */
    public AutoHeartRateCommand(IBluetoothResultCallback callback, int length, byte minuteInterval) {
        super(callback, 0x31, true, length, minuteInterval);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.heartRateFrequency = u8(data, 0);
    }
}
