/*
 * Command 0x3D queries the heart-rate record count and stores the reply in
 * BluetoothVar.heartRateCount.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class HeartRateCountCommand extends ValueCommand {
    public HeartRateCountCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x3D, false, length, content);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Math.min caps the width at the reply length, so a one-byte reply asks number for only
        // one byte instead of two.
        var.heartRateCount = (int) number(data, 0, Math.min(2, data.length));
    }
}
