/*
 * Command 0xCC sends a watch-hand setting made of hourFirst, keep, animation and the isNew flag.
 */
package cn.selnorex.bluetooth.command.extra;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class WatchMoveCommand extends ValueCommand {
    public WatchMoveCommand(IBluetoothResultCallback callback, int length, int hourFirst, int keep, int animation, boolean isNew) {
        super(callback, 0xCC, true, length, hourFirst, keep, animation, isNew);
    }
}
