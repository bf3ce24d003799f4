/*
 * Queries the watch id with code 0x1A and stores the text that ValueCommand.text decodes from
 * offset 0 of the reply.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class WatchIdCommand extends ValueCommand {
    public WatchIdCommand(IBluetoothResultCallback callback) {
        super(callback, 0x1A, false, 0);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.watchID = text(data, 0);
    }
}
