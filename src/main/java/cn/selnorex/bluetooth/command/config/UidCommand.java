/*
 * Gets or sets a UID with code 0x5F. The set form sends a type byte followed by the UID from
 * ByteUtils.intToBytes, and read takes up to four reply bytes as an int.
 */
package cn.selnorex.bluetooth.command.config;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class UidCommand extends ValueCommand {
    public UidCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x5F, false, length, content);
    }

    public UidCommand(IBluetoothResultCallback callback, int length, byte type, int uid) {
        super(callback, 0x5F, true, length, type, ByteUtils.intToBytes(uid));
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // The int cast keeps the low 32 bits, so a value with its top bit set comes out negative.
        var.UID = (int) number(data, 0, Math.min(4, data.length));
    }
}
