/*
 * Command 0x43 pages through real-time sport records. A two-byte page index goes out with each
 * request, and each reply page is cut into 33-byte records that are appended to
 * BluetoothVar.realTimeSportBTDataList, which page 0 resets.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.RealTimeSportBT;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

public class RealTimeSportTimeCommand extends ValueCommand {
    private final int pageIndex;

    public RealTimeSportTimeCommand(IBluetoothResultCallback callback, int length, int content, int pageIndex) {
        super(callback, 0x43, false, length, content, ByteUtils.intToBytes(pageIndex, 2));
        this.pageIndex = pageIndex;
    }

    @Override
    public int getKind() {
        return KIND_SYNC;
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Page 0, or a list that does not exist yet, begins a new list, and any other page adds to
        // the current one.
        if (var.realTimeSportBTDataList == null || pageIndex == 0) {
            var.realTimeSportBTDataList = new LinkedList<>();
        }
        addRecords(var.realTimeSportBTDataList, data);
    }

    /** the records of one page, 33 bytes each */
    public static void addRecords(LinkedList<RealTimeSportBT> list, byte[] data) {
        // Only whole 33-byte records are read. A 66-byte page gives records at 0 and 33, while a
        // 65-byte page gives just one.
        for (int i = 0; i + 33 <= data.length; i += 33) {
            // The fields follow each other without gaps: bytes 0-1, 2-5, 6-9, 10-13, 14-17 and
            // 18-21, then byte 22, bytes 23-26, byte 27, bytes 28-29, byte 30 and bytes 31-32.
            // Together they fill exactly 33 bytes.
            list.add(new RealTimeSportBT((int) number(data, i, 2), number(data, i + 2, 4), (int) number(data, i + 6, 4),
                    (int) number(data, i + 10, 4), (int) number(data, i + 14, 4), (int) number(data, i + 18, 4), u8(data, i + 22),
                    number(data, i + 23, 4), u8(data, i + 27), (int) number(data, i + 28, 2), u8(data, i + 30), (int) number(data, i + 31, 2)));
        }
    }
}
