/*
 * Command 0x45 pages through sport history. Each request carries a two-byte page index, and each
 * reply page is cut into 20-byte records that are appended to BluetoothVar.sportBTDataList, which
 * page 0 resets.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.SportBT;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

public class SportDataCommand extends ValueCommand {
    private final int pageIndex;

    public SportDataCommand(IBluetoothResultCallback callback, int length, int content, int pageIndex) {
        super(callback, 0x45, false, length, content, ByteUtils.intToBytes(pageIndex, 2));
        this.pageIndex = pageIndex;
    }

    @Override
    public int getKind() {
        return KIND_SYNC;
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Page 0, or a list that does not exist yet, starts a fresh list, and any other page
        // appends.
        if (var.sportBTDataList == null || pageIndex == 0) {
            var.sportBTDataList = new LinkedList<>();
        }
        addRecords(var.sportBTDataList, data);
    }

    /** the records of one page, 20 bytes each */
    public static void addRecords(LinkedList<SportBT> list, byte[] data) {
        // Only whole 20-byte records are read. A 45-byte page yields records at 0 and 20, and its
        // last 5 bytes are dropped.
        for (int i = 0; i + 20 <= data.length; i += 20) {
            // The record reads bytes 0-1, 6-9, 10-13, 14-17 and 18-19, and passes bytes 2-5 last,
            // so the argument order differs from the byte order.
            list.add(new SportBT((int) number(data, i, 2), (int) number(data, i + 6, 4), (int) number(data, i + 10, 4),
                    (int) number(data, i + 14, 4), (int) number(data, i + 18, 2), number(data, i + 2, 4)));
        }
    }
}
