/*
 * Sends language and time-zone offset with command 0x0C as one byte each; a negative offset goes
 * out as its low byte, so -8 is 0xF8.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class InitDeviceExtraCommand extends ValueCommand {
    public InitDeviceExtraCommand(IBluetoothResultCallback callback, int language, int timeZoneOffset) {
        super(callback, 0x0C, true, 0, language, timeZoneOffset);
    }
}
