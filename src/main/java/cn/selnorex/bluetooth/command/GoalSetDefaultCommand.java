/*
 * Sets the default goal with command 0x08; the payload is only the bytes that ByteUtils.intToBytes
 * gives for the value.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class GoalSetDefaultCommand extends ValueCommand {
    public GoalSetDefaultCommand(IBluetoothResultCallback callback, int value) {
        super(callback, 0x08, true, 0, ByteUtils.intToBytes(value));
    }
}
