/*
 * Command 0x07 reads or sets the notification text size as one byte, and read keeps byte 0 of the
 * reply.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class NotificationsTextSizeCommand extends ValueCommand {
    public NotificationsTextSizeCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x07, false, length, content);
    }

    public NotificationsTextSizeCommand(IBluetoothResultCallback callback, int length, byte size) {
        super(callback, 0x07, true, length, size);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Only byte 0 is used: extra bytes are ignored, and an empty reply throws at this index.
        var.notificationsTextSize = u8(data, 0);
    }
}
