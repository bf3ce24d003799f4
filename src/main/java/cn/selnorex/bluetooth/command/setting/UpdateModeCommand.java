/*
 * Command 0x14 has only write forms, and each starts with the mode byte: the mode alone, the mode
 * with platform, ic, wloss, stack, font and resource values, or the mode with a custom info array.
 * No read override decodes a reply here.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class UpdateModeCommand extends ValueCommand {
    public UpdateModeCommand(IBluetoothResultCallback callback, int length, byte mode) {
        super(callback, 0x14, true, length, mode);
    }

    public UpdateModeCommand(IBluetoothResultCallback callback, int length, byte mode, byte[] platform, byte ic, byte[] wloss, byte stack, byte[] font, byte resource) {
        super(callback, 0x14, true, length, mode, platform, ic, wloss, stack, font, resource);
    }

    public UpdateModeCommand(IBluetoothResultCallback callback, int length, byte mode, byte[] customInfo) {
        super(callback, 0x14, true, length, mode, customInfo);
    }
}
