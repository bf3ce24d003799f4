/*
 * Queries user info with code 0x18. When the reply has at least five bytes, it stores sex, age and
 * height from single bytes and weight from the last two.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class UserInfoQueryCommand extends ValueCommand {
    public UserInfoQueryCommand(IBluetoothResultCallback callback) {
        super(callback, 0x18, false, 0);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        if (data.length >= 5) {
            var.sex = u8(data, 0);
            var.age = u8(data, 1);
            var.height = u8(data, 2);
            // Weight is a two-byte value in hundredths, so 6550 becomes 65.5.
            var.weight = number(data, 3, 2) / 100f;
        }
    }
}
