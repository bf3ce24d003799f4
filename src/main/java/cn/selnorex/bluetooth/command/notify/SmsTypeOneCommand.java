/*
 * Command 0xA4 sends a send type followed by text bytes. Only its command number differs from
 * 0xA3, 0xA5 and 0xA6.
 */
package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class SmsTypeOneCommand extends ValueCommand {
    public SmsTypeOneCommand(IBluetoothResultCallback callback, int length, byte sendType, byte[] text) {
        super(callback, 0xA4, true, length, sendType, text);
    }
}
