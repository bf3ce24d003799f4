/*
 * Test command 0xE0 exists only in the read form with one content value, and it decodes no reply
 * here.
 */
package cn.selnorex.bluetooth.command.test;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class FlashTestCommand extends ValueCommand {
    public FlashTestCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0xE0, false, length, content);
    }
}
