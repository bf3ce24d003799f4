/*
 * Reads or writes the screen brightness with code 0x12. The one-argument constructor is the query
 * form, the other sends a single brightness byte, and read stores the first reply byte.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class ScreenBrightnessCommand extends ValueCommand {
    public ScreenBrightnessCommand(IBluetoothResultCallback callback) {
        super(callback, 0x12, false, 0);
    }

    public ScreenBrightnessCommand(IBluetoothResultCallback callback, byte brightness) {
        super(callback, 0x12, true, 0, brightness);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.screenBrightness = u8(data, 0);
    }
}
