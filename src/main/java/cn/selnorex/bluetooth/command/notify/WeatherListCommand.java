/*
 * Command 0xA8 sends a weather forecast: the days are packed into one byte array, followed by the
 * city bytes.
 */
package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.WeatherBT;

import java.util.List;

public class WeatherListCommand extends ValueCommand {
    public WeatherListCommand(IBluetoothResultCallback callback, int length, List<WeatherBT> weathers, byte[] city) {
        super(callback, 0xA8, true, length, days(weathers), city);
    }

    /** five bytes a day: unit, current, min, max, type */
    private static byte[] days(List<WeatherBT> weathers) {
        // Each day takes a fixed five-byte slot. Three days give 15 bytes, and the second day
        // starts at offset 5, while an empty list gives an empty array.
        byte[] bytes = new byte[weathers.size() * 5];
        for (int i = 0; i < weathers.size(); i++) {
            WeatherBT w = weathers.get(i);
            byte[] day = join(5, w.unit, w.current, w.min, w.max, w.type);
            // Exactly five bytes are copied from each day, which keeps every slot aligned at i*5.
            System.arraycopy(day, 0, bytes, i * 5, 5);
        }
        return bytes;
    }
}
