/*
 * Command 0xC3 exchanges customized text entries. The query constructor sends a page and an
 * exception list, and the setter sends a page, a window index, content indexes and content. read
 * rebuilds BluetoothVar.customizeList from a reply of length-prefixed entries.
 */
package cn.selnorex.bluetooth.command.extra;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.Customize;

import java.util.Arrays;
import java.util.LinkedList;

public class CustomizeReplyCommand extends ValueCommand {
    public CustomizeReplyCommand(IBluetoothResultCallback callback, int length, byte page, byte[] exceptions, int localMaxId) {
        super(callback, 0xC3, false, length, page, exceptions);
    }

    public CustomizeReplyCommand(IBluetoothResultCallback callback, int length, byte page, byte windowIndex, byte[] contentIndex, byte[] content) {
        super(callback, 0xC3, true, length, page, windowIndex, contentIndex, content);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Each reply replaces the whole list, so earlier entries are not kept.
        var.customizeList = new LinkedList<>();
        // Byte 0 is skipped. Each entry has two 2-byte fields, a length byte L and L bytes of
        // text, and the next entry starts 5+L bytes later. For example, an entry at 1 with L=3
        // ends at byte 8, so the next one starts at 9.
        for (int i = 1; i + 5 <= data.length; i += 5 + u8(data, i + 4)) {
            // end is clamped to the reply length, so a last entry that claims more text than
            // remains keeps only the bytes that are present.
            int end = Math.min(data.length, i + 5 + u8(data, i + 4));
            var.customizeList.add(new Customize((int) number(data, i, 2), (int) number(data, i + 2, 2), text(Arrays.copyOfRange(data, i + 5, end), 0)));
        }
    }
}
