/*
 * Queries or sets one on/off switch with code 0x15. The set form sends a single byte, and the
 * first reply byte sets raiseWakeSwitch.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class SwitchCommand extends ValueCommand {
    public SwitchCommand(IBluetoothResultCallback callback) {
        super(callback, 0x15, false, 0);
    }

    public SwitchCommand(IBluetoothResultCallback callback, byte open) {
        super(callback, 0x15, true, 0, open);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Only exactly 1 counts as on, and 0 or any other value reads as off.
        var.raiseWakeSwitch = data[0] == 1;
    }
}
