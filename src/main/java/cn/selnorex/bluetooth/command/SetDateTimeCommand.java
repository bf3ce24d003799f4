/*
 * Sets the device clock with code 0x14. The year is split into two bytes by ByteUtils.intToBytes,
 * while month through second are passed as single values.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class SetDateTimeCommand extends ValueCommand {
    public SetDateTimeCommand(IBluetoothResultCallback callback, int year, int month, int day, int hour, int minute, int second) {
        super(callback, 0x14, true, 0, ByteUtils.intToBytes(year, 2), month, day, hour, minute, second);
    }
}
