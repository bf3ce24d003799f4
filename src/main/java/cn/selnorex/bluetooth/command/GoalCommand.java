/*
 * Reads one goal with command 0x06, where the type byte picks which goal is asked for.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class GoalCommand extends ValueCommand {
    public GoalCommand(IBluetoothResultCallback callback, byte type) {
        super(callback, 0x06, false, 0, type);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // The first byte picks the field and the next four bytes are a little-endian value: {0x81,
        // 0x10, 0x27, 0, 0} sets stepGoalsValue to 10000.
        if (data.length >= 5) {
            int value = (int) number(data, 1, 4);
            switch (data[0]) {
                case (byte) 0x81:
                    var.stepGoalsValue = value;
                    break;
                case (byte) 0x82:
                    var.calorieGoalsValue = value;
                    break;
                case (byte) 0x85:
                    var.distanceGoalsValue = value;
                    break;
                // Any tag other than 0x81, 0x82 or 0x85 is stored as the sleep goal.
                default:
                    var.sleepGoalsValue = value;
                    break;
            }
        }
    }
}
