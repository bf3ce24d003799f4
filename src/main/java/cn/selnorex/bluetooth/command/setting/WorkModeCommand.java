/*
 * Command 0x18 reads or sets the work mode as one byte; read stores byte 0 of the reply in
 * workMode and ignores the rest.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class WorkModeCommand extends ValueCommand {
    public WorkModeCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x18, false, length, content);
    }

    public WorkModeCommand(IBluetoothResultCallback callback, int length, byte mode) {
        super(callback, 0x18, true, length, mode);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.workMode = u8(data, 0);
    }
}
