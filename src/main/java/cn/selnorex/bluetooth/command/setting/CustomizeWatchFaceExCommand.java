/*
 * Command 0x29 asks for or sets watch-face entries; read either lists four-byte values or records
 * an address, depending on byte 0.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class CustomizeWatchFaceExCommand extends ValueCommand {
    public CustomizeWatchFaceExCommand(IBluetoothResultCallback callback, int length, int type, byte[] crcs) {
        super(callback, 0x29, false, length, type, crcs);
    }

    public CustomizeWatchFaceExCommand(IBluetoothResultCallback callback, int length, byte type, byte[] crcs, byte[] config) {
        super(callback, 0x29, true, length, type, crcs, config);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Byte 0 of 0 means a list. Nine bytes give (9-1)/4 = 2 values, at offsets 1 and 5, and a
        // tail shorter than four bytes is dropped. CustomizeWatchFaceCrcCommand also fills
        // watchFaceCRCOrIdArray, so the field holds whichever reply was read last.
        if (data[0] == 0) {
            var.watchFaceCRCOrIdArray = new int[(data.length - 1) / 4];
            for (int i = 0; i < var.watchFaceCRCOrIdArray.length; i++) {
                var.watchFaceCRCOrIdArray[i] = (int) number(data, 1 + i * 4, 4);
            }
        } else if (data.length >= 5) {
            var.watchFaceOTAAddress = number(data, 1, 4);
        }
    }
}
