/*
 * Announces an incoming call with command 0x0A; Arrays.copyOf cuts the number's bytes to the
 * length that ByteUtils.getCappedByteLength gives for a cap of 90, padding with zeros if that
 * length is longer.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.Arrays;

public class IncomeCallCommand extends ValueCommand {
    public IncomeCallCommand(IBluetoothResultCallback callback, String phoneNo) {
        super(callback, 0x0A, true, 0, Arrays.copyOf(ByteUtils.stringToBytes(phoneNo), ByteUtils.getCappedByteLength(phoneNo, 90)));
    }
}
