/*
 * Command 0xC6 announces a photo OTA transfer. It sends the control byte and then the byte counts
 * of the photo, boot and cmp arrays, not their contents, and a null array counts as 0.
 */
package cn.selnorex.bluetooth.command.extra;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

public class OtaPhotoCommand extends ValueCommand {
    public OtaPhotoCommand(IBluetoothResultCallback callback, int controlByte, byte[] photo, byte[] boot, byte[] cmp) {
        // The length passed here is 0, unlike the other commands, which take length from their
        // caller.
        super(callback, 0xC6, true, 0, controlByte, ByteUtils.intToBytes(photo == null ? 0 : photo.length),
                ByteUtils.intToBytes(boot == null ? 0 : boot.length), ByteUtils.intToBytes(cmp == null ? 0 : cmp.length));
    }
}
