/*
 * Command 0x02 asks for version text, and byte 0 of the reply picks which BluetoothVar field
 * receives the text that follows it.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class DeviceVersionCommand extends ValueCommand {
    public DeviceVersionCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x02, false, length, content);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // 1 gives softVersion, 5 gives functionVersion and 6 gives deviceInfo. Any other selector
        // goes to otherVersion, including bytes at or above 0x80, which Java reads as negative.
        switch (data[0]) {
            case 1:
                var.softVersion = text(data, 1);
                break;
            case 5:
                var.functionVersion = text(data, 1);
                break;
            case 6:
                var.deviceInfo = text(data, 1);
                break;
            default:
                var.otherVersion = text(data, 1);
                break;
        }
    }
}
