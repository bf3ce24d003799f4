/*
 * Command 0x21 reads or sets a per-app unit. The setter sends a value, a type and an app id, and
 * read stores the value and type.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class AppUnitCommand extends ValueCommand {
    public AppUnitCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x21, false, length, content);
    }

    public AppUnitCommand(IBluetoothResultCallback callback, int length, byte setValue, byte setType, byte[] appId) {
        super(callback, 0x21, true, length, setValue, setType, appId);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.specificApplicationValue = u8(data, 0);
        // A one-byte reply sets the type to 0 instead of leaving its earlier value.
        var.specificApplicationType = data.length > 1 ? u8(data, 1) : 0;
    }
}
