/*
 * Command 0xA5 sends a send type followed by text bytes, in the same layout as 0xA3, 0xA4 and
 * 0xA6.
 */
package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class SmsCommand extends ValueCommand {
    public SmsCommand(IBluetoothResultCallback callback, int length, byte sendType, byte[] text) {
        super(callback, 0xA5, true, length, sendType, text);
    }
}
