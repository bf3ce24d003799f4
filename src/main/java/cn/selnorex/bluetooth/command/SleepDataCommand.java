/*
 * Requests sleep records with code 0x1B as a KIND_SYNC command. The reply goes to the data
 * package's SleepDataCommand.addRecords, which fills a new list in BluetoothVar.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.util.LinkedList;

public class SleepDataCommand extends ValueCommand {
    public SleepDataCommand(IBluetoothResultCallback callback) {
        super(callback, 0x1B, false, 0);
    }

    @Override
    public int getKind() {
        return KIND_SYNC;
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.sleepBTDataList = new LinkedList<>();
        // Fully qualified because this class shares its simple name with the parser class in the
        // data package.
        cn.selnorex.bluetooth.command.data.SleepDataCommand.addRecords(var.sleepBTDataList, data);
    }
}
