/*
 * Command 0x41 pages through mood history. Each request carries a two-byte page index, and each
 * reply page is split into 8-byte records that are appended to BluetoothVar.moodBTDataList.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.MoodBT;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

public class MoodDataCommand extends ValueCommand {
    private final int pageIndex;

    public MoodDataCommand(IBluetoothResultCallback callback, int length, int content, int pageIndex) {
        super(callback, 0x41, false, length, content, ByteUtils.intToBytes(pageIndex, 2));
        this.pageIndex = pageIndex;
    }

    @Override
    public int getKind() {
        return KIND_SYNC;
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Page 0, or a list that does not exist yet, starts a new list, and any other page
        // appends. Pages should therefore arrive starting from 0.
        if (var.moodBTDataList == null || pageIndex == 0) {
            var.moodBTDataList = new LinkedList<>();
        }
        addRecords(var.moodBTDataList, data);
    }

    /** the records of one page, 8 bytes each */
    public static void addRecords(LinkedList<MoodBT> list, byte[] data) {
        // A page of n bytes yields n/8 records, rounded down, and leftover bytes are ignored. A
        // 20-byte page yields records at offsets 0 and 8 only.
        for (int i = 0; i + 8 <= data.length; i += 8) {
            // The record takes bytes 0-1, then bytes 6 and 7 as two separate one-byte values, then
            // bytes 2-5 last.
            list.add(new MoodBT((int) number(data, i, 2), u8(data, i + 6), u8(data, i + 7), number(data, i + 2, 4)));
        }
    }
}
