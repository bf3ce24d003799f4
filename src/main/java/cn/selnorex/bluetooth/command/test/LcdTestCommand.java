/*
 * Test command 0xE1 writes one color byte and decodes no reply here.
 */
package cn.selnorex.bluetooth.command.test;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class LcdTestCommand extends ValueCommand {
    public LcdTestCommand(IBluetoothResultCallback callback, int length, byte color) {
        super(callback, 0xE1, true, length, color);
    }
}
