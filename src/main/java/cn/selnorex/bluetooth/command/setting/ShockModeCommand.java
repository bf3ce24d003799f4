/*
 * Command 0x0D reads or sets vibration modes for calls and alarms, one byte each, with the call
 * mode sent first.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class ShockModeCommand extends ValueCommand {
    public ShockModeCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x0D, false, length, content);
    }

    public ShockModeCommand(IBluetoothResultCallback callback, int length, byte callMode, byte alarmMode) {
        super(callback, 0x0D, true, length, callMode, alarmMode);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.callShock = u8(data, 0);
        // A one-byte reply sets callShock and leaves clockShock at its earlier value; extra bytes
        // past index 1 are ignored.
        if (data.length > 1) {
            var.clockShock = u8(data, 1);
        }
    }
}
