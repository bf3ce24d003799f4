/*
 * Gets or sets protocol entries with code 0x53. A reply is split into entries, each made of a
 * leading byte, a length byte and that many value bytes.
 */
package cn.selnorex.bluetooth.command.config;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.util.ArrayList;
import java.util.Arrays;

public class ProtocolSetCommand extends ValueCommand {
    public ProtocolSetCommand(IBluetoothResultCallback callback, int length, boolean isGet, byte[] protocols) {
        super(callback, 0x53, !isGet, length, protocols);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        var.objectList = new ArrayList<>();
        // Example: 01 02 0A 0B 02 05 0C gives [0A 0B], then [0C]. The second entry claims five
        // bytes but is cut off at the end of the data, and no entry keeps its leading byte.
        for (int i = 0; i + 2 <= data.length; i += 2 + u8(data, i + 1)) {
            var.objectList.add(Arrays.copyOfRange(data, i + 2, Math.min(data.length, i + 2 + u8(data, i + 1))));
        }
    }
}
