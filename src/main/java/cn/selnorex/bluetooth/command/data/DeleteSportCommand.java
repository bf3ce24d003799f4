/*
 * Sends code 0x37 with a type value as a set command, and parses no reply for this sport delete.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class DeleteSportCommand extends ValueCommand {
    public DeleteSportCommand(IBluetoothResultCallback callback, int length, int type) {
        super(callback, 0x37, true, length, type);
    }
}
