/*
 * Command 0x27 manages a custom watch face. The query sends a CRC, and the setter sends the delete
 * flag, CRC, colors, positions, shape, progress bar, background and per-element data in a fixed
 * order.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class CustomizeWatchFaceCommand extends ValueCommand {
    public CustomizeWatchFaceCommand(IBluetoothResultCallback callback, int length, byte[] crc) {
        super(callback, 0x27, false, length, crc);
    }

    public CustomizeWatchFaceCommand(IBluetoothResultCallback callback, int length, byte delete, byte[] crc, byte[] textColor, byte[] btNum, byte[] notify, byte[] hour, byte[] min, byte[] second, byte shape, byte[] progressBar, byte userBg, byte[] x, byte[] y, byte[] eachData) {
        // The arguments go out in exactly the order listed, so reordering them here changes the
        // layout the device reads.
        super(callback, 0x27, true, length, delete, crc, textColor, btNum, notify, hour, min, second, shape, progressBar, userBg, x, y, eachData);
    }
}
