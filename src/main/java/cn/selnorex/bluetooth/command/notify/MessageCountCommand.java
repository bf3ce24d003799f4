/*
 * Command 0xA0 sends a message type and its count in one frame.
 */
package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class MessageCountCommand extends ValueCommand {
    public MessageCountCommand(IBluetoothResultCallback callback, int length, byte type, byte count) {
        super(callback, 0xA0, true, length, type, count);
    }
}
