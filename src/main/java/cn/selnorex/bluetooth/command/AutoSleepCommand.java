/*
 * Builds a ValueCommand for automatic sleep from an enable flag and begin and end hours and
 * minutes, passed on in that order.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class AutoSleepCommand extends ValueCommand {
    public AutoSleepCommand(IBluetoothResultCallback callback, int enable, int beginHour, int beginMinute, int endHour, int endMinute) {
        super(callback, 0x02, true, 0, enable, beginHour, beginMinute, endHour, endMinute);
    }
}
