/*
 * Command 0x3E pulls heart-rate history one page at a time. The page index is appended to the
 * request as two bytes, and each reply page is cut into 7-byte records that are appended to the
 * list shared through BluetoothVar. A sync should begin at page 0, because that page resets the
 * list.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.HeartRateBT;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

public class HeartRateDataCommand extends ValueCommand {
    private final int pageIndex;

    public HeartRateDataCommand(IBluetoothResultCallback callback, int length, int content, int pageIndex) {
        super(callback, 0x3E, false, length, content, ByteUtils.intToBytes(pageIndex, 2));
        this.pageIndex = pageIndex;
    }

    @Override
    public int getKind() {
        return KIND_SYNC;
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // A missing list or page 0 starts a fresh list, and any other page appends to it. If page
        // 1 arrives before any page 0, its records join whatever list an earlier sync left behind.
        if (var.heartRateBTDataList == null || pageIndex == 0) {
            var.heartRateBTDataList = new LinkedList<>();
        }
        addRecords(var.heartRateBTDataList, data);
    }

    /** the records of one page, 7 bytes each */
    public static void addRecords(LinkedList<HeartRateBT> list, byte[] data) {
        // Bytes that do not fill a whole record are dropped. For example, a 23-byte page yields
        // records at 0, 7 and 14, and the last 2 bytes are ignored.
        for (int i = 0; i + 7 <= data.length; i += 7) {
            // The record is built from bytes 0-1, then byte 6, then bytes 2-5, so the constructor
            // order differs from the byte order.
            list.add(new HeartRateBT((int) number(data, i, 2), u8(data, i + 6), number(data, i + 2, 4)));
        }
    }
}
