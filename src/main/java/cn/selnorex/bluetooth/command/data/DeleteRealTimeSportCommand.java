/*
 * Sends code 0x35 with a type value as a set command, and parses no reply for this real-time sport
 * delete.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class DeleteRealTimeSportCommand extends ValueCommand {
    public DeleteRealTimeSportCommand(IBluetoothResultCallback callback, int length, int type) {
        super(callback, 0x35, true, length, type);
    }
}
