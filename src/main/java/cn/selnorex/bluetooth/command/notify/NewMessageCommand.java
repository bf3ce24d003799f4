/*
 * Command 0xA1 sends one message. Its fields are the total count, the current index, the title and
 * content lengths, the text bytes, the message type and the isAuth byte.
 */
package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class NewMessageCommand extends ValueCommand {
    public NewMessageCommand(IBluetoothResultCallback callback, int length, byte totalCount, byte currentIndex, byte titleLength, byte contentLength, byte[] texts, byte messageType, byte isAuth) {
        super(callback, 0xA1, true, length, totalCount, currentIndex, titleLength, contentLength, texts, messageType, isAuth);
    }
}
