/*
 * Requests sport records with code 0x1C as a KIND_SYNC command. The reply goes to the data
 * package's SportDataCommand.addRecords, which fills a new list in BluetoothVar.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.util.LinkedList;

public class SportDataCommand extends ValueCommand {
    public SportDataCommand(IBluetoothResultCallback callback) {
        super(callback, 0x1C, false, 0);
    }

    @Override
    public int getKind() {
        return KIND_SYNC;
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.sportBTDataList = new LinkedList<>();
        // Fully qualified because the parser class in the data package has the same simple name as
        // this class.
        cn.selnorex.bluetooth.command.data.SportDataCommand.addRecords(var.sportBTDataList, data);
    }
}
