/*
 * Command 0x12 only writes one speed byte to the watch and decodes no reply here.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class TranSpeedCommand extends ValueCommand {
    public TranSpeedCommand(IBluetoothResultCallback callback, int length, byte speed) {
        super(callback, 0x12, true, length, speed);
    }
}
