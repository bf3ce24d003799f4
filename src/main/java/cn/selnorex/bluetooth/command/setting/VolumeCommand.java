/*
 * Command 0x15 reads or sets the volume as one byte; read stores byte 0 of the reply in volume and
 * leaves later bytes unused.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class VolumeCommand extends ValueCommand {
    public VolumeCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x15, false, length, content);
    }

    public VolumeCommand(IBluetoothResultCallback callback, int length, byte volume) {
        super(callback, 0x15, true, length, volume);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.volume = u8(data, 0);
    }
}
