/*
 * Command 0x23 reads or sets the bright-screen time as one byte, stored in
 * BluetoothVar.brightScreenTime.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class BrightScreenTimeCommand extends ValueCommand {
    public BrightScreenTimeCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x23, false, length, content);
    }

    public BrightScreenTimeCommand(IBluetoothResultCallback callback, int length, byte time) {
        super(callback, 0x23, true, length, time);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // This field is also written by 0x24, so the last reply from either command wins.
        var.brightScreenTime = u8(data, 0);
    }
}
