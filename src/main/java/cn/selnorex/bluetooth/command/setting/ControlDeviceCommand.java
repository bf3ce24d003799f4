/*
 * Command 0x25 either queries the device with a content value or sends a single control byte.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class ControlDeviceCommand extends ValueCommand {
    public ControlDeviceCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x25, false, length, content);
    }

    public ControlDeviceCommand(IBluetoothResultCallback callback, int length, byte control) {
        super(callback, 0x25, true, length, control);
    }
}
