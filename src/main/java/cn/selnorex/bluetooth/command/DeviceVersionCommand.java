/*
 * Asks for a version string with command 0x05 and the given type byte.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class DeviceVersionCommand extends ValueCommand {
    public DeviceVersionCommand(IBluetoothResultCallback callback, byte type) {
        super(callback, 0x05, false, 0, type);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // The whole payload is decoded as UTF-8 and trimmed.
        var.softVersion = text(data, 0);
    }
}
