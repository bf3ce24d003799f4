/*
 * Command 0x24 reads or sets a bright-screen time that can exceed one byte. It shares
 * BluetoothVar.brightScreenTime with 0x23.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class BrightScreenTimeExCommand extends ValueCommand {
    public BrightScreenTimeExCommand(IBluetoothResultCallback callback, int length, int time, boolean isGet) {
        // For a get, the time is passed as a plain int. For a set, it is passed as two bytes. The
        // (Object) cast lets one conditional return either type.
        super(callback, 0x24, !isGet, length, isGet ? (Object) time : ByteUtils.intToBytes(time, 2));
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.brightScreenTime = (int) number(data, 0, Math.min(2, data.length));
    }
}
