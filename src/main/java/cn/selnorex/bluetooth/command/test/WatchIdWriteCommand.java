/*
 * Test command 0xE5 writes the watch id byte array as given, and it decodes no reply here.
 */
package cn.selnorex.bluetooth.command.test;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class WatchIdWriteCommand extends ValueCommand {
    public WatchIdWriteCommand(IBluetoothResultCallback callback, int length, byte[] watchId) {
        super(callback, 0xE5, true, length, watchId);
    }
}
