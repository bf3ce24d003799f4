/*
 * Command 0xA6 sends a send type followed by text bytes. Only its command number differs from
 * 0xA3, 0xA4 and 0xA5.
 */
package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class SmsTypeThreeCommand extends ValueCommand {
    public SmsTypeThreeCommand(IBluetoothResultCallback callback, int length, byte sendType, byte[] text) {
        super(callback, 0xA6, true, length, sendType, text);
    }
}
