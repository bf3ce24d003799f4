/*
 * Sends code 0x11 with the set flag and no payload, and parses no reply data.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class RestoreFactoryCommand extends ValueCommand {
    public RestoreFactoryCommand(IBluetoothResultCallback callback) {
        super(callback, 0x11, true, 0);
    }
}
