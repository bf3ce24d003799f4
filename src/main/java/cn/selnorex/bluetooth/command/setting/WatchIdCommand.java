/*
 * Command 0x16 has only a read form; read turns the whole reply, from index 0, into the watchID
 * text.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class WatchIdCommand extends ValueCommand {
    public WatchIdCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x16, false, length, content);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.watchID = text(data, 0);
    }
}
