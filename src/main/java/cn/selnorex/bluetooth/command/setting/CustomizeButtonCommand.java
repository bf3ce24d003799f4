/*
 * Command 0x26 reads or sets custom button functions. The setter sends up to two blocks, and read
 * stores one function chosen by the reply's first byte.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class CustomizeButtonCommand extends ValueCommand {
    public CustomizeButtonCommand(IBluetoothResultCallback callback, int length, byte buttonCode) {
        super(callback, 0x26, false, length, buttonCode);
    }

    public CustomizeButtonCommand(IBluetoothResultCallback callback, int length, byte buttonCode, byte modeCode) {
        // Each block is laid out as an id, a length of 1 and a value: {1,1,buttonCode} and
        // {2,1,modeCode}. A zero code is replaced by null.
        super(callback, 0x26, true, length, buttonCode != 0 ? new byte[]{1, 1, buttonCode} : null, modeCode != 0 ? new byte[]{2, 1, modeCode} : null);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        if (data.length > 1) {
            // Byte 0 equal to 1 selects upButtonFun, and every other value, 2 included, selects
            // downButtonFun.
            if (data[0] == 1) {
                var.upButtonFun = u8(data, 1);
            } else {
                var.downButtonFun = u8(data, 1);
            }
        }
    }
}
