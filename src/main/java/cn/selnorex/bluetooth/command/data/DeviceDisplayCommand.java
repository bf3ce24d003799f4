/*
 * Queries which items the device displays with code 0x38. It stores seven one-byte values: step,
 * sport time, distance, heart rate, mood, calorie and sleep.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class DeviceDisplayCommand extends ValueCommand {
    public DeviceDisplayCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x38, false, length, content);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // A reply under seven bytes leaves all seven fields unchanged.
        if (data.length >= 7) {
            var.deviceDisplayStep = u8(data, 0);
            var.deviceDisplaySportTime = u8(data, 1);
            var.deviceDisplayDistance = u8(data, 2);
            var.deviceDisplayHeartRate = u8(data, 3);
            var.deviceDisplayMood = u8(data, 4);
            var.deviceDisplayCalorie = u8(data, 5);
            var.deviceDisplaySleep = u8(data, 6);
        }
    }
}
