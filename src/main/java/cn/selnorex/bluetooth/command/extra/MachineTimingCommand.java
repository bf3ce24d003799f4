/*
 * Command 0xC5 sets the device clock. The year goes out as two bytes and month through second
 * follow it, and the two millisecond values, two bytes each, are included only when length is
 * above 7.
 */
package cn.selnorex.bluetooth.command.extra;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class MachineTimingCommand extends ValueCommand {
    public MachineTimingCommand(IBluetoothResultCallback callback, int length, int year, int month, int day, int hour, int minute, int second, int millisecond1, int millisecond2) {
        // When length is 7 or less, both millisecond slots are null.
        super(callback, 0xC5, true, length, ByteUtils.intToBytes(year, 2), month, day, hour, minute, second,
                length > 7 ? ByteUtils.intToBytes(millisecond1, 2) : null, length > 7 ? ByteUtils.intToBytes(millisecond2, 2) : null);
    }
}
