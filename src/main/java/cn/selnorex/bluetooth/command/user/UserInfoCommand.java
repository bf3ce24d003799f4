/*
 * Command 0x61 reads or sets gender, age, height and a weight sent as two bytes.
 */
package cn.selnorex.bluetooth.command.user;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class UserInfoCommand extends ValueCommand {
    public UserInfoCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x61, false, length, content);
    }

    public UserInfoCommand(IBluetoothResultCallback callback, int length, int gender, int age, int height, int weight) {
        super(callback, 0x61, true, length, gender, age, height, ByteUtils.intToBytes(weight, 2));
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Five bytes are needed, and shorter replies leave every field unchanged. Weight is the
        // two bytes at index 3 divided by 10, so a stored 655 reads as 65.5f.
        if (data.length >= 5) {
            var.sex = u8(data, 0);
            var.age = u8(data, 1);
            var.height = u8(data, 2);
            var.weight = number(data, 3, 2) / 10f;
        }
    }
}
