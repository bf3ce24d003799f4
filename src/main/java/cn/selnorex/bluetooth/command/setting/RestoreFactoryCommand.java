/*
 * Command 0x0B has a single write form carrying one content byte and decodes no reply here.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class RestoreFactoryCommand extends ValueCommand {
    public RestoreFactoryCommand(IBluetoothResultCallback callback, int length, byte content) {
        super(callback, 0x0B, true, length, content);
    }
}
