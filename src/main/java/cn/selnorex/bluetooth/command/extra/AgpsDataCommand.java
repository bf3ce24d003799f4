/*
 * Command 0xC0 sends AGPS data: a request type, a year and month, then the seqData and info byte
 * blocks.
 */
package cn.selnorex.bluetooth.command.extra;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class AgpsDataCommand extends ValueCommand {
    public AgpsDataCommand(IBluetoothResultCallback callback, int length, int reqType, int year, int month, byte[] seqData, byte[] info) {
        // Only the last two decimal digits of the year are sent, so the value stays within 0..99.
        super(callback, 0xC0, true, length, reqType, year % 100, month, seqData, info);
    }
}
