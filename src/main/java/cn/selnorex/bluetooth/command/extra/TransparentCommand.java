/*
 * Command 0xCB passes raw bytes through to the device and keeps the reply bytes in
 * BluetoothVar.transparentData.
 */
package cn.selnorex.bluetooth.command.extra;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class TransparentCommand extends ValueCommand {
    public TransparentCommand(IBluetoothResultCallback callback, int length, byte[] data, boolean isCheck) {
        // The flag is the opposite of isCheck, so a check passes false like the query constructors
        // elsewhere.
        super(callback, 0xCB, !isCheck, length, data);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // The field is given the reply array itself, not a copy of it.
        var.transparentData = data;
    }
}
