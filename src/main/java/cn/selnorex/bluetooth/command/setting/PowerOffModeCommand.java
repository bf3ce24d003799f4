/*
 * Command 0x09 reads or sets the power-off mode as one byte; read stores byte 0 of the reply in
 * powerOffMode and ignores the rest.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class PowerOffModeCommand extends ValueCommand {
    public PowerOffModeCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x09, false, length, content);
    }

    public PowerOffModeCommand(IBluetoothResultCallback callback, int length, byte mode) {
        super(callback, 0x09, true, length, mode);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.powerOffMode = u8(data, 0);
    }
}
