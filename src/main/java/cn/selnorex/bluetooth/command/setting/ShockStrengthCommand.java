/*
 * Command 0x0E reads or sets vibration strength as one byte; read stores byte 0 in shockStrength
 * and ignores later bytes.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class ShockStrengthCommand extends ValueCommand {
    public ShockStrengthCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x0E, false, length, content);
    }

    public ShockStrengthCommand(IBluetoothResultCallback callback, int length, byte strength) {
        super(callback, 0x0E, true, length, strength);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.shockStrength = u8(data, 0);
    }
}
