/*
 * Command 0xC2 reads or sets the customize count together with a list of two-byte CRC values. The
 * setter sends the count followed by the CRC bytes.
 */
package cn.selnorex.bluetooth.command.extra;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class CustomizeCountCrcCommand extends ValueCommand {
    public CustomizeCountCrcCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0xC2, false, length, content);
    }

    public CustomizeCountCrcCommand(IBluetoothResultCallback callback, int length, byte count, byte[] crcs) {
        super(callback, 0xC2, true, length, count, crcs);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // The reply is laid out as byte 0 for the count, followed by two-byte CRC entries.
        var.customizeCount = u8(data, 0);
        // The entry count is (length-1)/2, rounded down. A 6-byte reply gives 2 entries and
        // ignores the odd last byte.
        var.customizeCRC = new int[(data.length - 1) / 2];
        for (int i = 0; i < var.customizeCRC.length; i++) {
            var.customizeCRC[i] = (int) number(data, 1 + i * 2, 2);
        }
    }
}
