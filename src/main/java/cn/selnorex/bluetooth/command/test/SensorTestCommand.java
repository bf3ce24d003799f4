/*
 * Test command 0xE2 asks for three sensor axis readings of two bytes each.
 */
package cn.selnorex.bluetooth.command.test;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class SensorTestCommand extends ValueCommand {
    public SensorTestCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0xE2, false, length, content);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Six bytes are needed, or all three fields stay unchanged. The short cast maps results
        // above 32767 to negatives, so 65535 becomes -1.
        if (data.length >= 6) {
            var.sensorX = (short) number(data, 0, 2);
            var.sensorY = (short) number(data, 2, 2);
            var.sensorZ = (short) number(data, 4, 2);
        }
    }
}
