/*
 * Command 0xC1 has two senders. One sends a type byte followed by raw data. The other sends the
 * hourFirst, keep and animation values with an optional block of color bytes.
 */
package cn.selnorex.bluetooth.command.extra;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class CiphertextCommand extends ValueCommand {
    public CiphertextCommand(IBluetoothResultCallback callback, int length, int type, byte[] data) {
        super(callback, 0xC1, true, length, type, data);
    }

    public CiphertextCommand(IBluetoothResultCallback callback, int length, int hourFirst, int keep, int animation, byte red, byte green, byte blue, byte brightness, boolean withColor) {
        // When withColor is false, null is passed in place of the four bytes red, green, blue and
        // brightness.
        super(callback, 0xC1, true, length, hourFirst, keep, animation, withColor ? new byte[]{red, green, blue, brightness} : null);
    }
}
