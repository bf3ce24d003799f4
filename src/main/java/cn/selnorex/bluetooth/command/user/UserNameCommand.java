/*
 * Command 0x62 reads or sets the user name as encoded bytes.
 */
package cn.selnorex.bluetooth.command.user;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.Arrays;

public class UserNameCommand extends ValueCommand {
    public UserNameCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x62, false, length, content);
    }

    public UserNameCommand(IBluetoothResultCallback callback, int length, String userName) {
        // Arrays.copyOf trims the encoded name, or pads it with zeros, to the byte count that
        // getCappedByteLength returns for this name and length.
        super(callback, 0x62, true, length, Arrays.copyOf(ByteUtils.stringToBytes(userName), ByteUtils.getCappedByteLength(userName, length)));
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // The whole reply, from index 0, becomes userName.
        var.userName = text(data, 0);
    }
}
