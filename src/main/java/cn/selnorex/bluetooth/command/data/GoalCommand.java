/*
 * Queries or sets goals with code 0x39. A goal is four bytes: a type byte, a two-byte value and a
 * flag byte. The set form sends one goal, while a reply may hold several, each stored according to
 * its type.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class GoalCommand extends ValueCommand {
    public GoalCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x39, false, length, content);
    }

    public GoalCommand(IBluetoothResultCallback callback, int length, byte type, int value, byte flag) {
        super(callback, 0x39, true, length, type, ByteUtils.intToBytes(value, 2), flag);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // A trailing group shorter than four bytes is ignored.
        for (int i = 0; i + 4 <= data.length; i += 4) {
            int value = (int) number(data, i + 1, 2);
            int flag = u8(data, i + 3);
            // Types 0 to 3 map to step, calorie, distance and sport time. Every other type byte,
            // negative ones included, goes to the sleep goal, so when two such groups appear the
            // later one wins. Example: eight bytes typed 0 and then 4 set the step goal and the
            // sleep goal.
            switch (data[i]) {
                case 0:
                    var.stepGoalsValue = value;
                    var.stepGoalsFlag = flag;
                    break;
                case 1:
                    var.calorieGoalsValue = value;
                    var.calorieGoalsFlag = flag;
                    break;
                case 2:
                    var.distanceGoalsValue = value;
                    var.distanceGoalsFlag = flag;
                    break;
                case 3:
                    var.sportTimeGoalsValue = value;
                    var.sportTimeGoalsFlag = flag;
                    break;
                default:
                    var.sleepGoalsValue = value;
                    var.sleepGoalsFlag = flag;
                    break;
            }
        }
    }
}
