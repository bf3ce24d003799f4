/*
 * Test command 0xE4 writes one button byte and decodes no reply here.
 */
package cn.selnorex.bluetooth.command.test;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class TouchTestCommand extends ValueCommand {
    public TouchTestCommand(IBluetoothResultCallback callback, int length, byte button) {
        super(callback, 0xE4, true, length, button);
    }
}
