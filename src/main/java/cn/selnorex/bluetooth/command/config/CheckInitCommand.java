/*
 * Queries or sets an init flag with code 0x52, and a first reply byte equal to 1 means
 * initialised.
 */
package cn.selnorex.bluetooth.command.config;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class CheckInitCommand extends ValueCommand {
    /**
     * The overload decides the direction: an int content gives the query form, so setting needs a
     * byte argument such as (byte) 1.
     */
    public CheckInitCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x52, false, length, content);
    }

    public CheckInitCommand(IBluetoothResultCallback callback, int length, byte content) {
        super(callback, 0x52, true, length, content);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.initFlag = data[0] == 1;
    }
}
