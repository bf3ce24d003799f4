/*
 * Sends code 0x34 with a type value as a set command, and parses no reply for this heart-rate
 * delete.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class DeleteHeartRateCommand extends ValueCommand {
    public DeleteHeartRateCommand(IBluetoothResultCallback callback, int length, int type) {
        super(callback, 0x34, true, length, type);
    }
}
