/*
 * Sends the user profile with command 0x0B: sex, age, height and step length as one byte each,
 * then weight and sleep target through ByteUtils.intToBytes with 2.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class InitDeviceCommand extends ValueCommand {
    public InitDeviceCommand(IBluetoothResultCallback callback, int sex, int age, int height, int stepLength, int weight, int sleepTarget) {
        // Values written as one byte keep only their low 8 bits, so a height of 300 goes out as
        // 44.
        super(callback, 0x0B, true, 0, sex, age, height, stepLength, ByteUtils.intToBytes(weight, 2), ByteUtils.intToBytes(sleepTarget, 2));
    }
}
