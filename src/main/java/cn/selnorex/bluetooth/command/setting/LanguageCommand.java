/*
 * Command 0x05 reads or sets the watch language as one byte.
 */
package cn.selnorex.bluetooth.command.setting;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class LanguageCommand extends ValueCommand {
    public LanguageCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x05, false, length, content);
    }

    public LanguageCommand(IBluetoothResultCallback callback, int length, byte language) {
        super(callback, 0x05, true, length, language);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Only a byte 0 equal to 1 yields "Chinese"; 0 and every other value yield "English". An
        // empty reply makes data[0] throw ArrayIndexOutOfBoundsException.
        var.language = data[0] == 1 ? "Chinese" : "English";
    }
}
