/*
 * Deletes stored records of the given type with command 0x04, sending the type as one byte; the
 * watch answers with the ok byte.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class DeleteSportDataCommand extends ValueCommand {
    public DeleteSportDataCommand(IBluetoothResultCallback callback, int type) {
        super(callback, 0x04, true, 0, type);
    }
}
