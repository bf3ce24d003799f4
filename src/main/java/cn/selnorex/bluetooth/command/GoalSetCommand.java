/*
 * Sets one goal with command 0x07: the type as one byte, then the bytes that ByteUtils.intToBytes
 * gives for the value.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class GoalSetCommand extends ValueCommand {
    public GoalSetCommand(IBluetoothResultCallback callback, int type, int value) {
        super(callback, 0x07, true, 0, type, ByteUtils.intToBytes(value));
    }
}
