/*
 * Stores the on/off state of a device's feature switches as public booleans, covering anti-lost,
 * sync, sleep, call, message, calendar, sedentary, power, ring, wake, goal, alarm and heart-rate
 * settings and the three-axis sensor. A single constructor fills them by position, and toString
 * prints every field by name.
 */
package cn.selnorex.bluetoothsdk.model;

public class SwitchType {

    public boolean antiLostSwitch;
    public boolean autoSyncSwitch;
    public boolean sleepSwitch;
    public boolean autoSleepSwitch;
    public boolean incomeCallSwitch;
    public boolean missCallSwitch;
    public boolean smsSwitch;
    public boolean socialSwitch;
    public boolean emailSwitch;
    public boolean calendarSwitch;
    public boolean sedentarySwitch;
    public boolean lowPowerSwitch;
    public boolean secondRemindSwitch;
    public boolean ringSwitch;
    public boolean raiseWakeSwitch;
    public boolean goalAchievedSwitch;
    /**
     * realHeartRateUpload is not a constructor parameter, so it stays false unless a caller
     * assigns it directly after construction.
     */
    public boolean realHeartRateUpload;
    public boolean superAlarmClockSwitch;
    public boolean heartRateMonitorSwitch;
    public boolean realHeartRateSwitch;
    public boolean threeAxesSensor;

    /**
     * Takes twenty booleans for twenty-one fields, matched by position. The seventeenth argument
     * goes to realHeartRateSwitch, the eighteenth to superAlarmClockSwitch, the nineteenth to
     * heartRateMonitorSwitch and the twentieth to threeAxesSensor, so callers must follow this
     * parameter order rather than the field declaration order. For example, passing true only as
     * the seventeenth argument sets realHeartRateSwitch and leaves realHeartRateUpload false.
     */
    public SwitchType(boolean antiLostSwitch, boolean autoSyncSwitch, boolean sleepSwitch, boolean autoSleepSwitch, boolean incomeCallSwitch, boolean missCallSwitch, boolean smsSwitch, boolean socialSwitch, boolean emailSwitch, boolean calendarSwitch, boolean sedentarySwitch, boolean lowPowerSwitch, boolean secondRemindSwitch, boolean ringSwitch, boolean raiseWakeSwitch, boolean goalAchievedSwitch, boolean realHeartRateSwitch, boolean superAlarmClockSwitch, boolean heartRateMonitorSwitch, boolean threeAxesSensor) {
        this.antiLostSwitch = antiLostSwitch;
        this.autoSyncSwitch = autoSyncSwitch;
        this.sleepSwitch = sleepSwitch;
        this.autoSleepSwitch = autoSleepSwitch;
        this.incomeCallSwitch = incomeCallSwitch;
        this.missCallSwitch = missCallSwitch;
        this.smsSwitch = smsSwitch;
        this.socialSwitch = socialSwitch;
        this.emailSwitch = emailSwitch;
        this.calendarSwitch = calendarSwitch;
        this.sedentarySwitch = sedentarySwitch;
        this.lowPowerSwitch = lowPowerSwitch;
        this.secondRemindSwitch = secondRemindSwitch;
        this.ringSwitch = ringSwitch;
        this.raiseWakeSwitch = raiseWakeSwitch;
        this.goalAchievedSwitch = goalAchievedSwitch;
        this.realHeartRateSwitch = realHeartRateSwitch;
        this.superAlarmClockSwitch = superAlarmClockSwitch;
        this.heartRateMonitorSwitch = heartRateMonitorSwitch;
        this.threeAxesSensor = threeAxesSensor;
    }

    /**
     * Prints fields in declaration order, so realHeartRateUpload appears right after
     * goalAchievedSwitch and realHeartRateSwitch appears near the end, which differs from the
     * constructor's parameter order.
     */
    @Override
    public String toString() {
        return "SwitchType{" +
                "antiLostSwitch=" + antiLostSwitch +
                ", autoSyncSwitch=" + autoSyncSwitch +
                ", sleepSwitch=" + sleepSwitch +
                ", autoSleepSwitch=" + autoSleepSwitch +
                ", incomeCallSwitch=" + incomeCallSwitch +
                ", missCallSwitch=" + missCallSwitch +
                ", smsSwitch=" + smsSwitch +
                ", socialSwitch=" + socialSwitch +
                ", emailSwitch=" + emailSwitch +
                ", calendarSwitch=" + calendarSwitch +
                ", sedentarySwitch=" + sedentarySwitch +
                ", lowPowerSwitch=" + lowPowerSwitch +
                ", secondRemindSwitch=" + secondRemindSwitch +
                ", ringSwitch=" + ringSwitch +
                ", raiseWakeSwitch=" + raiseWakeSwitch +
                ", goalAchievedSwitch=" + goalAchievedSwitch +
                ", realHeartRateUpload=" + realHeartRateUpload +
                ", superAlarmClockSwitch=" + superAlarmClockSwitch +
                ", heartRateMonitorSwitch=" + heartRateMonitorSwitch +
                ", realHeartRateSwitch=" + realHeartRateSwitch +
                ", threeAxesSensor=" + threeAxesSensor +
                '}';
    }
}
