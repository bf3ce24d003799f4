/*
 * Command 0xA2 sends a type byte followed by the bytes of a name.
 */
package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class PhoneNameCommand extends ValueCommand {
    public PhoneNameCommand(IBluetoothResultCallback callback, int length, byte type, byte[] name) {
        super(callback, 0xA2, true, length, type, name);
    }
}
