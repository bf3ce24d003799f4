/*
 * Gets or sets a switch bit mask with code 0x16. Passing 0xFF as switches makes the set flag
 * false, which selects the query form instead of writing.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class SwitchSettingCommand extends ValueCommand {
    public SwitchSettingCommand(IBluetoothResultCallback callback, int switches) {
        super(callback, 0x16, switches != 0xFF, 0, switches);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // Each bit drives one field. Example: a byte of 0x48 sets heartRateMonitorSwitch to true
        // and timeFormat to 1, and clears the other switches.
        int s = u8(data, 0);
        var.secondRemindSwitch = (s & 0x01) != 0;
        var.antiLostSwitch = (s & 0x02) != 0;
        var.heartRateMonitorSwitch = (s & 0x08) != 0;
        var.incomeCallSwitch = (s & 0x10) != 0;
        var.heartRateAutoTrackSwitch = (s & 0x20) != 0;
        var.timeFormat = (s & 0x40) != 0 ? 1 : 0;
    }
}
