/*
 * Test command 0xE3 writes the single open byte and decodes no reply here.
 */
package cn.selnorex.bluetooth.command.test;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class ShockTestCommand extends ValueCommand {
    public ShockTestCommand(IBluetoothResultCallback callback, int length, byte open) {
        super(callback, 0xE3, true, length, open);
    }
}
