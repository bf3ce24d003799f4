/*
 * Command 0xA7 sends one block of weather bytes that the caller has already built.
 */
package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class WeatherExCommand extends ValueCommand {
    public WeatherExCommand(IBluetoothResultCallback callback, int length, byte[] weather) {
        super(callback, 0xA7, true, length, weather);
    }
}
