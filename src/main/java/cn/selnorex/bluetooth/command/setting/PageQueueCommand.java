/*
 * Command 0x08 reads or writes either the page order or the device theme, chosen by the type byte;
 * getKind marks it as a page command.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.util.Arrays;

public class PageQueueCommand extends ValueCommand {
    public PageQueueCommand(IBluetoothResultCallback callback, int length, int type) {
        super(callback, 0x08, false, length, type);
    }

    public PageQueueCommand(IBluetoothResultCallback callback, int length, byte type, int count, byte[] pages) {
        super(callback, 0x08, true, length, type, count, pages);
    }

    @Override
    public int getKind() {
        return KIND_PAGE;
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Needs at least three bytes. Type 2 puts byte 2 in deviceTheme. Any other type copies
        // bytes 2 to the end, so five bytes give a three-byte pageQueueArray, which later changes
        // to data do not touch.
        if (data.length > 2) {
            if (data[0] == 2) {
                var.deviceTheme = u8(data, 2);
            } else {
                var.pageQueueArray = Arrays.copyOfRange(data, 2, data.length);
            }
        }
    }
}
