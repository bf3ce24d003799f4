/*
 * Command 0xC8 reads or sets photo attributes such as the clock type, color type, time color and
 * the begin and end blocks.
 */
package cn.selnorex.bluetooth.command.extra;

import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class PhotoAttributeCommand extends ValueCommand {
    public PhotoAttributeCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0xC8, false, length, content);
    }

    public PhotoAttributeCommand(IBluetoothResultCallback callback, int length, byte[] clockType, byte colorType, byte timeColor, byte[] begin, byte[] end) {
        // Before the arrays themselves, the setter sends begin.length and end.length. Both begin
        // and end must therefore be non-null, or this line throws a NullPointerException.
        super(callback, 0xC8, true, length, clockType, colorType, timeColor, begin.length, end.length, begin, end);
    }
}
