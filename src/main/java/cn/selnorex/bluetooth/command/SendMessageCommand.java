/*
 * Sends code 0x13 with type, message id and count as the payload, in that order, and reads nothing
 * back.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class SendMessageCommand extends ValueCommand {
    public SendMessageCommand(IBluetoothResultCallback callback, int type, int messageId, int count) {
        super(callback, 0x13, true, 0, type, messageId, count);
    }
}
