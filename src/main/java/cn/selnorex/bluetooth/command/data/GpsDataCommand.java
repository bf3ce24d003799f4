/*
 * Fetches one page of GPS records with code 0x3B as a KIND_SYNC command, sending the file id and a
 * two-byte page index. Records collect across pages in one BluetoothVar list.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.GPSBT;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

public class GpsDataCommand extends ValueCommand {
    /**
     * Kept from the request so read can tell the first page from later ones.
     */
    private final int pageIndex;

    public GpsDataCommand(IBluetoothResultCallback callback, int length, int fileId, int pageIndex) {
        super(callback, 0x3B, false, length, fileId, ByteUtils.intToBytes(pageIndex, 2));
        this.pageIndex = pageIndex;
    }

    @Override
    public int getKind() {
        return KIND_SYNC;
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Page 0 starts a new list and later pages append to it, so requesting a later page first
        // adds to whatever list is already there.
        if (var.gpsBTLinkedList == null || pageIndex == 0) {
            var.gpsBTLinkedList = new LinkedList<>();
        }
        addRecords(var.gpsBTLinkedList, data);
    }

    /** the records of one page, 14 bytes each */
    public static void addRecords(LinkedList<GPSBT> list, byte[] data) {
        for (int i = 0; i + 14 <= data.length; i += 14) {
            // Bytes 0–1 form the first argument and bytes 2–5 the last. Bytes 6–9 and 10–13 are
            // cast to int, so they read as signed, then divided by a million: 31230000 becomes
            // 31.23.
            list.add(new GPSBT((int) number(data, i, 2), (int) number(data, i + 6, 4) / 1e6, (int) number(data, i + 10, 4) / 1e6, number(data, i + 2, 4)));
        }
    }
}
