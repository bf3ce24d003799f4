/*
 * Command 0x28: one form sends a single content value, the other sends a fixed 1 and then the CRC
 * bytes; read turns the reply into a list of two-byte values.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class CustomizeWatchFaceCrcCommand extends ValueCommand {
    public CustomizeWatchFaceCrcCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x28, false, length, content);
    }

    public CustomizeWatchFaceCrcCommand(IBluetoothResultCallback callback, int length, byte[] crcs) {
        super(callback, 0x28, true, length, 1, crcs);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        int count = u8(data, 0);
        // The size is the lesser of byte 0 and the number of whole pairs after it. With byte 0 = 4
        // and seven bytes, (7-1)/2 = 3 entries are read, from offsets 1, 3 and 5.
        var.watchFaceCRCOrIdArray = new int[Math.min(count, (data.length - 1) / 2)];
        for (int i = 0; i < var.watchFaceCRCOrIdArray.length; i++) {
            var.watchFaceCRCOrIdArray[i] = (int) number(data, 1 + i * 2, 2);
        }
    }
}
