/*
 * Command 0x0A reads or sends real-time sport settings; the write form passes the settings array
 * as given, and no read override decodes replies here.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class RealTimeSportSettingCommand extends ValueCommand {
    public RealTimeSportSettingCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x0A, false, length, content);
    }

    public RealTimeSportSettingCommand(IBluetoothResultCallback callback, int length, byte[] settings) {
        super(callback, 0x0A, true, length, settings);
    }
}
