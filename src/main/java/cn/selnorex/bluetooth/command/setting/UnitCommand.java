/*
 * Command 0x13 reads or sets the unit setting as one byte; read stores byte 0 of the reply in unit
 * and ignores the rest.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class UnitCommand extends ValueCommand {
    public UnitCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x13, false, length, content);
    }

    public UnitCommand(IBluetoothResultCallback callback, int length, byte unit) {
        super(callback, 0x13, true, length, unit);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.unit = u8(data, 0);
    }
}
