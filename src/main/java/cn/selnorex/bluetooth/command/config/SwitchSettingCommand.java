/*
 * Gets or sets the device switches with code 0x5A. The query form sends a content value. One set
 * form sends 1, a control bit and an on/off byte to change a single switch, and the other sends 2
 * and a whole switch block. read combines up to four reply bytes into one mask and sets every
 * switch field from its SettingType flag.
 */
package cn.selnorex.bluetooth.command.config;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetoothsdk.app.SettingType;

public class SwitchSettingCommand extends ValueCommand {
    public SwitchSettingCommand(IBluetoothResultCallback callback, int length, int content) {
        super(callback, 0x5A, false, length, content);
    }

    public SwitchSettingCommand(IBluetoothResultCallback callback, int length, byte controlBit, byte open) {
        // The leading 1 marks a single-switch change: the control bit names the switch and open
        // gives its new state.
        super(callback, 0x5A, true, length, 1, controlBit, open);
    }

    public SwitchSettingCommand(IBluetoothResultCallback callback, int length, byte[] switches) {
        // The leading 2 marks a full block of switches sent in one command.
        super(callback, 0x5A, true, length, 2, switches);
    }

    @Override
    protected void read(BluetoothVar var, byte[] data) {
        // At most the first four bytes form the mask, so any reply bytes past the fourth are
        // ignored.
        long s = number(data, 0, Math.min(4, data.length));
        // Each field is tested against its own flag, so a mask with several bits set turns several
        // switches on at once. A switch whose bit is clear is written false, replacing any earlier
        // true.
        var.antiLostSwitch = (s & SettingType.SWITCH_FLAG_ANTI_LOST) != 0;
        var.autoSyncSwitch = (s & SettingType.SWITCH_FLAG_AUTO_SYNC) != 0;
        var.autoSleepSwitch = (s & SettingType.SWITCH_FLAG_SLEEP) != 0;
        var.incomeCallSwitch = (s & SettingType.SWITCH_FLAG_INCOME_CALL) != 0;
        var.missCallSwitch = (s & SettingType.SWITCH_FLAG_MISS_CALL) != 0;
        var.smsSwitch = (s & SettingType.SWITCH_FLAG_SMS) != 0;
        var.socialSwitch = (s & SettingType.SWITCH_FLAG_SOCIAL) != 0;
        var.emailSwitch = (s & SettingType.SWITCH_FLAG_MAIL) != 0;
        var.calendarSwitch = (s & SettingType.SWITCH_FLAG_CALENDAR) != 0;
        var.sedentarySwitch = (s & SettingType.SWITCH_FLAG_SEDENTARY) != 0;
        var.lowPowerSwitch = (s & SettingType.SWITCH_FLAG_LOW_POWER) != 0;
        var.secondRemindSwitch = (s & SettingType.SWITCH_FLAG_SECOND_REMIND) != 0;
        var.ringSwitch = (s & SettingType.SWITCH_FLAG_RING) != 0;
        var.raiseWakeSwitch = (s & SettingType.SWITCH_FLAG_RAISE_WAKE) != 0;
        var.goalAchievedSwitch = (s & SettingType.SWITCH_FLAG_GOAL_ACHIEVE) != 0;
        var.realHeartRateSwitch = (s & SettingType.SWITCH_FLAG_REAL_HEART_RATE) != 0;
        var.superAlarmClockSwitch = (s & SettingType.SWITCH_FLAG_SUPER_ALARM_CLOCK) != 0;
        var.heartRateMonitorSwitch = (s & SettingType.SWITCH_FLAG_HEART_RATE_MONITOR) != 0;
        var.threeAxesSensorSwitch = (s & SettingType.SWITCH_FLAG_THREE_AXES_SENSOR) != 0;
    }
}
