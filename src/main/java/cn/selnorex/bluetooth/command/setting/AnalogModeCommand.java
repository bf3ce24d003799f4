/*
 * Command 0x20 reads or sets the analog mode. The setter sends a control byte and an auto mode,
 * and read stores a type and a scale flag.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class AnalogModeCommand extends ValueCommand {
    public AnalogModeCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x20, false, length, content);
    }

    public AnalogModeCommand(IBluetoothResultCallback callback, int length, byte controlByte, byte autoMode) {
        super(callback, 0x20, true, length, controlByte, autoMode);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.analogModeType = u8(data, 0);
        // The scale flag is true only if a second byte exists and equals 1, so a one-byte reply
        // sets it to false.
        var.analogModeScale = data.length > 1 && data[1] == 1;
    }
}
