/*
 * Sends gender, age and height as single values and weight as two bytes with code 0x19, and parses
 * no reply.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class UserInfoSetCommand extends ValueCommand {
    public UserInfoSetCommand(IBluetoothResultCallback callback, int gender, int age, int height, int weight) {
        super(callback, 0x19, true, 0, gender, age, height, ByteUtils.intToBytes(weight, 2));
    }
}
