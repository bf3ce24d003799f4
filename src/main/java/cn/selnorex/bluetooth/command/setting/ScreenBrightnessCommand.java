/*
 * Command 0x0C reads or sets screen brightness as one byte; read copies byte 0 of the reply into
 * screenBrightness and leaves any further bytes unused.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class ScreenBrightnessCommand extends ValueCommand {
    public ScreenBrightnessCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x0C, false, length, content);
    }

    /**
     * Takes a byte, so a caller holding an int must narrow it before building this form.
     */
    public ScreenBrightnessCommand(IBluetoothResultCallback callback, int length, byte brightness) {
        super(callback, 0x0C, true, length, brightness);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.screenBrightness = u8(data, 0);
    }
}
