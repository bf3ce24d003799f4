/*
 * Command 0x01 reads or sets the watch clock; the write form sends year as two bytes, and read
 * formats the reply as text in var.dateTime.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.Locale;

public class DateTimeCommand extends ValueCommand {
    public DateTimeCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x01, false, length, content);
    }

    public DateTimeCommand(IBluetoothResultCallback callback, int length, int controlCode, int year, int month, int day, int week, int hour, int minute, int second, int language, int sportTarget, int userHeight) {
        super(callback, 0x01, true, length, controlCode, ByteUtils.intToBytes(year, 2), month, day, week, hour, minute, second, language, sportTarget, userHeight);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Replies under ten bytes leave dateTime unchanged. If every other int goes out as one
        // byte, these offsets match the write order, so index 5, the slot where week is written,
        // is skipped.
        if (data.length >= 10) {
            // Locale.US keeps the digits ASCII whatever the default locale is; a month of 3 prints
            // as 03.
            var.dateTime = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d",
                    number(data, 1, 2), u8(data, 3), u8(data, 4), u8(data, 6), u8(data, 7), u8(data, 8));
        }
    }
}
