/*
 * Command 0x17 reads or sets a weather time and unit, one byte each, with the time first.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class WeatherSettingCommand extends ValueCommand {
    public WeatherSettingCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x17, false, length, content);
    }

    public WeatherSettingCommand(IBluetoothResultCallback callback, int length, byte time, byte unit) {
        super(callback, 0x17, true, length, time, unit);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.weatherShowType = u8(data, 0);
        // Byte 0 sets weatherShowType. A second byte, if present, sets weatherValue; otherwise
        // that field stays as it was.
        if (data.length > 1) {
            var.weatherValue = u8(data, 1);
        }
    }
}
