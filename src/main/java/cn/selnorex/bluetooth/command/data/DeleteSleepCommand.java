/*
 * Sends code 0x36 with a type value as a set command, and parses no reply for this sleep delete.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class DeleteSleepCommand extends ValueCommand {
    public DeleteSleepCommand(IBluetoothResultCallback callback, int length, int type) {
        super(callback, 0x36, true, length, type);
    }
}
