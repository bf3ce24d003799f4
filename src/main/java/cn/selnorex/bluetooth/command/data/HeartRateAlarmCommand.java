/*
 * Command 0x3C reads or sets the heart-rate alarm. The three-argument constructor builds a query
 * from length and content, and the other constructor sends a minute interval, an alarm value and a
 * switch. read copies the reply into the shared BluetoothVar.
 */
package cn.selnorex.bluetooth.command.data;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class HeartRateAlarmCommand extends ValueCommand {
    public HeartRateAlarmCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x3C, false, length, content);
    }

    public HeartRateAlarmCommand(IBluetoothResultCallback callback, int length, byte minuteInterval, byte alarmValue, boolean open) {
        super(callback, 0x3C, true, length, minuteInterval, alarmValue, open);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // If the reply is shorter than three bytes, all three fields keep their old values. Byte 2
        // counts as switched on only when it equals exactly 1.
        if (data.length >= 3) {
            var.heartRateFrequency = u8(data, 0);
            var.heartRateMaxValue = u8(data, 1);
            var.heartRateAlarmSwitch = data[2] == 1;
        }
    }
}
