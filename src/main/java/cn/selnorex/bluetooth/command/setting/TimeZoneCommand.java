/*
 * Command 0x11 reads or sets the time zone as timeOffset, dstOffset and minutes bytes, followed by
 * the zone name bytes.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class TimeZoneCommand extends ValueCommand {
    public TimeZoneCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x11, false, length, content);
    }

    public TimeZoneCommand(IBluetoothResultCallback callback, int length, byte timeOffset, byte dstOffset, byte minutes, byte[] timeZone) {
        super(callback, 0x11, true, length, timeOffset, dstOffset, minutes, timeZone);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // The text starts at index 3, past the three bytes that the write form fills with
        // timeOffset, dstOffset and minutes.
        var.timezone = text(data, 3);
    }
}
