/*
 * Command 0x06 asks for one item or sends a one-byte command; byte 0 of the reply says which item
 * the rest of the reply holds.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class NbiotCommand extends ValueCommand {
    public NbiotCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x06, false, length, content);
    }

    public NbiotCommand(IBluetoothResultCallback callback, int length, byte command) {
        super(callback, 0x06, true, length, command);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // 0 stores the text as imei, 1 as imsi and 2 as csq; 3 and above, or a negative signed
        // byte, go to cardNumber. Each reply sets one field and leaves the others as they were.
        switch (data[0]) {
            case 0:
                var.imei = text(data, 1);
                break;
            case 1:
                var.imsi = text(data, 1);
                break;
            case 2:
                var.csq = text(data, 1);
                break;
            default:
                var.cardNumber = text(data, 1);
                break;
        }
    }
}
