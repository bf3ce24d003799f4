/*
 * Command 0xC7 sends one phone contact: the task, the type, the name and phone lengths, and then
 * the content bytes.
 */
package cn.selnorex.bluetooth.command.extra;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class PhoneContactCommand extends ValueCommand {
    public PhoneContactCommand(IBluetoothResultCallback callback, int length, byte task, byte type, byte nameLength, byte phoneLength, byte[] content) {
        super(callback, 0xC7, true, length, task, type, nameLength, phoneLength, content);
    }

    /**
     * The command reports KIND_CONTACT_CALENDAR instead of the kind inherited from ValueCommand.
     */
    @Override
    public int getKind() {
        return KIND_CONTACT_CALENDAR;
    }
}
