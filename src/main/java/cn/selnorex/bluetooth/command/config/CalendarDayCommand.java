/*
 * Sends one calendar entry with code 0x50 under KIND_CONTACT_CALENDAR. The payload is the flag, a
 * two-byte year, month, day, hour, minute and second, the area and content lengths, then the text
 * bytes. The caller supplies the total length separately.
 */
package cn.selnorex.bluetooth.command.config;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class CalendarDayCommand extends ValueCommand {
    public CalendarDayCommand(IBluetoothResultCallback callback, int length, byte flag, int year, int month, int day, int hour, int minute, int second, int areaLength, int contentLength, byte[] texts) {
        super(callback, 0x50, true, length, flag, ByteUtils.intToBytes(year, 2), month, day, hour, minute, second, areaLength, contentLength, texts);
    }

    @Override
    public int getKind() {
        return KIND_CONTACT_CALENDAR;
    }
}
