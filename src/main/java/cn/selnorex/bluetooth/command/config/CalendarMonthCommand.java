/*
 * Sends a caller-built block of month bytes with code 0x51 under KIND_CONTACT_CALENDAR, passing
 * the given length and bytes to ValueCommand.
 */
package cn.selnorex.bluetooth.command.config;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class CalendarMonthCommand extends ValueCommand {
    public CalendarMonthCommand(IBluetoothResultCallback callback, int length, byte[] months) {
        super(callback, 0x51, true, length, months);
    }

    @Override
    public int getKind() {
        return KIND_CONTACT_CALENDAR;
    }
}
