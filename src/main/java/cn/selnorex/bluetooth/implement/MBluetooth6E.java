/*
 * Implements the PMBluetoothCall device API as an enum singleton. Each call becomes one or more
 * command objects queued through CommandDispatcher.dispatch, with the caller's delayFlag and MAC
 * address list passed on unchanged. Starting, stopping, connecting, disconnecting and reconnecting
 * are forwarded to the BluetoothConnectionManager singleton, and listener registration goes to
 * ListenDeviceData and RemoteControlSend. Per-device queries read the static
 * BluetoothLeService.deviceSessions map, keyed by MAC address, whose DeviceSession holds supported
 * services, a command queue and a BluetoothVar. Several methods queue two or more commands in a
 * fixed sequence and give the caller's callback to all or only some of them, so the order of the
 * dispatch calls is part of the behavior.
 */
package cn.selnorex.bluetooth.implement;

import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.DeviceSession;
import cn.selnorex.bluetooth.base.BaseCommand;
import cn.selnorex.bluetooth.base.CustomLeafCommand;
import cn.selnorex.bluetooth.command.AllDataTypeCountCommand;
import cn.selnorex.bluetooth.command.AutoSleepCommand;
import cn.selnorex.bluetooth.command.BatteryCommand;
import cn.selnorex.bluetooth.command.DeleteSportDataCommand;
import cn.selnorex.bluetooth.command.DeviceVersionCommand;
import cn.selnorex.bluetooth.command.GoalCommand;
import cn.selnorex.bluetooth.command.GoalSetCommand;
import cn.selnorex.bluetooth.command.GoalSetDefaultCommand;
import cn.selnorex.bluetooth.command.IncomeCallCommand;
import cn.selnorex.bluetooth.command.InactivityAlertCommand;
import cn.selnorex.bluetooth.command.InitDeviceCommand;
import cn.selnorex.bluetooth.command.InitDeviceExtraCommand;
import cn.selnorex.bluetooth.command.ReminderAddCommand;
import cn.selnorex.bluetooth.command.ReminderClearCommand;
import cn.selnorex.bluetooth.command.ReminderQueryCommand;
import cn.selnorex.bluetooth.command.ReminderSetCommand;
import cn.selnorex.bluetooth.command.RestoreFactoryCommand;
import cn.selnorex.bluetooth.command.ScreenBrightnessCommand;
import cn.selnorex.bluetooth.command.SendCustomLeafCommand;
import cn.selnorex.bluetooth.command.SendMessageCommand;
import cn.selnorex.bluetooth.command.SetDateTimeCommand;
import cn.selnorex.bluetooth.command.SleepDataCommand;
import cn.selnorex.bluetooth.command.SportDataCommand;
import cn.selnorex.bluetooth.command.SwitchCommand;
import cn.selnorex.bluetooth.command.SwitchSettingCommand;
import cn.selnorex.bluetooth.command.TimeFormatCommand;
import cn.selnorex.bluetooth.command.UserInfoQueryCommand;
import cn.selnorex.bluetooth.command.UserInfoSetCommand;
import cn.selnorex.bluetooth.command.WatchIdCommand;
import cn.selnorex.bluetooth.BluetoothConnectionManager;
import cn.selnorex.bluetooth.util.LogUtil2;
import cn.selnorex.bluetooth.CommandDispatcher;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IListenDeviceDataCallback;
import cn.selnorex.bluetooth.interfaces.IRemoteControlCommand;
import cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetooth.mode.CalendarBT;
import cn.selnorex.bluetooth.mode.CustomizeWatchFaceBT;
import cn.selnorex.bluetooth.mode.Protocol;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.WeatherBT;

import java.util.Date;
import java.util.List;

/**
 * Java creates the single INSTANCE constant when the enum class is initialized, so every caller
 * shares one object. Apart from the log tag it has no fields, so nothing here needs resetting
 * between devices; all per-device state lives in the session map and the manager singletons.
 */
public enum MBluetooth6E implements PMBluetoothCall {
    INSTANCE;

    /**
     * Holds the simple class name, "MBluetooth6E", computed once when the enum is initialized.
     */
    private static final String TAG = MBluetooth6E.class.getSimpleName();

    /**
     * Starting and stopping the service go straight to BluetoothConnectionManager.
     * isBluetoothLeServiceRunning below reports that manager's running state rather than checking
     * anything in this class.
     */
    @Override
    public void startService() {
        BluetoothConnectionManager.INSTANCE.start();
    }

    /**
     * Returns the manager's boolean unchanged; what true or false means for a given MAC is decided
     * inside BluetoothConnectionManager.reConnect, not here.
     */
    @Override
    public boolean reConnect(String macAddress) {
        return BluetoothConnectionManager.INSTANCE.reConnect(macAddress);
    }

    @Override
    public void endService() {
        BluetoothConnectionManager.INSTANCE.stop();
    }

    @Override
    public boolean isBluetoothLeServiceRunning() {
        return BluetoothConnectionManager.INSTANCE.isRunning();
    }

    /**
     * Returns the Boolean array held by the device's session, so the caller sees whatever that
     * session currently reports for this MAC.
     */
    @Override
    public Boolean[] getDeviceSupportService(String macAddress) {
        // TextUtils.isEmpty treats null and "" alike, so a blank MAC skips the map lookup
        // entirely.
        if (!TextUtils.isEmpty(macAddress)) {
            DeviceSession deviceSession = BluetoothLeService.deviceSessions.get(macAddress);
            if (deviceSession != null) {
                return deviceSession.getSupportedServices();
            }
        }
        // Null is returned both for a blank MAC and for a MAC with no session, so callers cannot
        // tell those two cases apart from the result alone.
        return null;
    }

    @Override
    public void connect(String macAddress) {
        // The one-argument overload is the three-argument one with both flags false; connect(mac)
        // behaves exactly like connect(mac, false, false).
        connect(macAddress, false, false);
    }

    @Override
    public void connect(String macAddress, boolean whetherSystem, boolean whetherUserConnect) {
        // whetherSystem and whetherUserConnect are forwarded unchanged, and this class adds no
        // check on the MAC before handing it to the manager.
        BluetoothConnectionManager.INSTANCE.connect(macAddress, whetherSystem, whetherUserConnect);
    }

    @Override
    public void disConnect(String macAddress) {
        BluetoothConnectionManager.INSTANCE.disconnect(macAddress);
    }

    /**
     * isConnect and isHasBeenConnected both answer from BluetoothConnectionManager rather than
     * from the session map, so they do not need a DeviceSession to exist.
     */
    @Override
    public boolean isConnect(String macAddress) {
        return BluetoothConnectionManager.INSTANCE.isConnected(macAddress);
    }

    @Override
    public boolean isHasBeenConnected(String macAddress) {
        return BluetoothConnectionManager.INSTANCE.hasBeenConnected(macAddress);
    }

    @Override
    public void setIsAutoReconnect(String macAddress, boolean isAutoReconnect) {
        // The auto-reconnect choice is stored per MAC by the manager; this method only forwards
        // the pair.
        BluetoothConnectionManager.INSTANCE.setAutoReconnect(macAddress, isAutoReconnect);
    }

    @Override
    public boolean checkContainSyncCommand(String macAddress) {
        // A blank MAC returns false before the session map is touched.
        if (TextUtils.isEmpty(macAddress)) {
            return false;
        }
        // flag stays false when there is no session for this MAC or its command queue is null. A
        // false result therefore means either that no sync command is queued or that nothing is
        // known about the device.
        boolean flag = false;
        DeviceSession deviceSession = BluetoothLeService.deviceSessions.get(macAddress);
        if (deviceSession != null) {
            if (deviceSession.commands != null) {
                flag = deviceSession.commands.hasSyncCommand();
            }
        }
        return flag;
    }

    @Override
    public boolean checkContainPageCommand(String macAddress) {
        // Same guard sequence as checkContainSyncCommand, but the queue is asked about page
        // commands instead of sync commands.
        if (TextUtils.isEmpty(macAddress)) {
            return false;
        }
        boolean flag = false;
        DeviceSession deviceSession = BluetoothLeService.deviceSessions.get(macAddress);
        if (deviceSession != null) {
            if (deviceSession.commands != null) {
                flag = deviceSession.commands.hasPageCommand();
            }
        }
        // As with the sync check, false covers a blank MAC, an unknown MAC, a missing queue and a
        // queue without page commands.
        return flag;
    }

    @Override
    public void clearContactCalendarCommand(String macAddress) {
        // Does nothing for a blank MAC, an unknown MAC or a session without a command queue. The
        // removal itself is left to the queue's clearCalendarCommand.
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        DeviceSession deviceSession = BluetoothLeService.deviceSessions.get(macAddress);
        if (deviceSession != null) {
            if (deviceSession.commands != null) {
                deviceSession.commands.clearCalendarCommand();
            }
        }
    }

    @Override
    public void registerTransparentPassage(final IListenDeviceDataCallback listenDeviceDataCallback) {
        // Registers the callback with ListenDeviceData through listen8005; register8002CallBack
        // and register8004CallBack below use listen8002 and listen8004, so each of the three
        // registrations goes through its own listener method.
        ListenDeviceData.INSTANCE
                .listen8005(listenDeviceDataCallback);
    }

    @Override
    public void registerRemoteControl(final IRemoteControlCommand remoteControlCommand) {
        // Remote-control registration is handed to the RemoteControlSend singleton rather than to
        // ListenDeviceData.
        RemoteControlSend.INSTANCE.registerRemoteControl(remoteControlCommand);
    }

    @Override
    public void register8002CallBack(final IListenDeviceDataCallback deviceData) {
        ListenDeviceData.INSTANCE
                .listen8002(deviceData);
    }

    @Override
    public void register8004CallBack(IListenDeviceDataCallback deviceData) {
        ListenDeviceData.INSTANCE
                .listen8004(deviceData);
    }

    @Override
    public void getWatchID(IBluetoothResultCallback resultCallback, int delayFlag, String... macAddress) {
        // Queues a WatchIdCommand carrying the caller's callback. delayFlag and the MAC list pass
        // through untouched, so the dispatcher decides timing and which devices receive it.
        CommandDispatcher.dispatch(new WatchIdCommand(resultCallback), delayFlag, macAddress);
    }

    @Override
    public void getDeviceInfo(IBluetoothResultCallback resultCallback, int delayFlag, String... macAddress) {

    }

    @Override
    public void getBatteryPower(IBluetoothResultCallback resultCallback, int delayFlag, String... macAddress) {
        // Battery reads follow the same single-command pattern as getWatchID, with the callback
        // attached to the BatteryCommand.
        CommandDispatcher.dispatch(new BatteryCommand(resultCallback), delayFlag, macAddress);
    }

    @Override
    public void sendMessageCount(IBluetoothResultCallback callback, int state, int count, int delayFlag, String... macAddress) {
        // type starts at 1, and only state 6 changes it to 2.
        int cmdId, type = 1;
        // Each state from 0 to 6 maps to a distinct single-bit cmdId. For example, state 2 gives
        // cmdId 32 with type 1, while state 6 gives cmdId 64 with type 2.
        switch (state) {
            case 0:
                cmdId = 2;
                break;
            case 1:
                cmdId = 8;
                break;
            case 2:
                cmdId = 32;
                break;
            case 3:
                cmdId = 1;
                break;
            case 4:
                cmdId = 4;
                break;
            case 5:
                cmdId = 16;
                break;
            case 6:
                cmdId = 64;
                type = 2;
                break;
            // A state outside 0 to 6 still dispatches a command, with cmdId 0 and type 1.
            default:
                cmdId = 0;
                break;
        }
        // count is sent exactly as given, so sendMessageCount(cb, 1, 3, …) queues
        // SendMessageCommand(cb, 1, 8, 3).
        CommandDispatcher.dispatch(new SendMessageCommand(callback, type, cmdId, count), delayFlag, macAddress);
    }

    @Override
    public void getGoal(IBluetoothResultCallback resultCallback, int delayFlag, String... macAddress) {
        // Queries the time-format settings first, then queues four GoalCommand reads, and all five
        // commands share the caller's callback. That callback can therefore be handed results of
        // more than one kind from a single getGoal call.
        getTimeFormatUnitDateFormatBatteryShow(resultCallback, delayFlag, macAddress);
        // The byte literals are negative in Java; as unsigned bytes they are 0x85, 0x82, 0x81 and
        // 0x86, queued in that order.
        CommandDispatcher.dispatch(new GoalCommand(resultCallback, (byte) -123), delayFlag, macAddress);
        CommandDispatcher.dispatch(new GoalCommand(resultCallback, (byte) -126), delayFlag, macAddress);
        CommandDispatcher.dispatch(new GoalCommand(resultCallback, (byte) -127), delayFlag, macAddress);
        CommandDispatcher.dispatch(new GoalCommand(resultCallback, (byte) -122), delayFlag, macAddress);
    }

    @Override
    public void setGoal(IBluetoothResultCallback resultCallback, int type, int value, int delayFlag, String... macAddress) {
        BaseCommand command = null;
        // type 0 builds a default-goal command from value alone, while types 1, 2 and 3 pass type
        // through to GoalSetCommand together with value.
        switch (type) {
            case 0:
                command = new GoalSetDefaultCommand(resultCallback, value);
                break;
            case 1:
            case 2:
            case 3:
                command = new GoalSetCommand(resultCallback, type, value);
                break;
        }
        // Any other type leaves command null, so nothing is dispatched and the callback is never
        // handed to a command.
        if (command != null) {
            CommandDispatcher.dispatch(command, delayFlag, macAddress);
        }
    }

    @Override
    public void deleteSportData(IBluetoothResultCallback resultCallback, int delayFlag, String... macAddress) {
        // Sport and sleep deletion share DeleteSportDataCommand and differ only in its second
        // argument: 1 here and 2 in deleteSleepData.
        CommandDispatcher.dispatch(new DeleteSportDataCommand(resultCallback, 1), delayFlag, macAddress);
    }

    @Override
    public void getSportData(IBluetoothResultCallback resultCallback, int pageIndex, int delayFlag, String... macAddress) {
        // Sport and sleep reads each queue one command built from the caller's callback;
        // SleepDataCommand below mirrors SportDataCommand here.
        CommandDispatcher.dispatch(new SportDataCommand(resultCallback), delayFlag, macAddress);
    }

    @Override
    public void deleteSleepData(IBluetoothResultCallback resultCallback, int delayFlag, String... macAddress) {
        CommandDispatcher.dispatch(new DeleteSportDataCommand(resultCallback, 2), delayFlag, macAddress);
    }

    @Override
    public void getSleepData(IBluetoothResultCallback resultCallback, int pageIndex, int delayFlag, String... macAddress) {
        CommandDispatcher.dispatch(new SleepDataCommand(resultCallback), delayFlag, macAddress);
    }

    @Override
    public void sendIncomeCall(IBluetoothResultCallback resultCallback, String phoneNo, int delayFlag, String... macAddress) {
        // A null or empty phone number is replaced with a fixed placeholder text, so
        // IncomeCallCommand always receives a non-empty string.
        if (TextUtils.isEmpty(phoneNo)) {
            phoneNo = "Phone number is empty!!!";
        }
        // The call command is queued before the message-count command, and both share the
        // callback. The second command carries type 1, cmdId 16 and count 1, the same values
        // sendMessageCount produces for state 5 with count 1.
        CommandDispatcher.dispatch(new IncomeCallCommand(resultCallback, phoneNo), delayFlag, macAddress);
        CommandDispatcher.dispatch(new SendMessageCommand(resultCallback, 1, 16, 1), delayFlag, macAddress);
    }

    @Override
    public void sendMissCall(IBluetoothResultCallback resultCallback, String phoneNo, Date date, int count, int delayFlag, String... macAddress) {
        // Queues type 1 with cmdId 2 and the caller's count, the same pair sendMessageCount uses
        // for state 0.
        CommandDispatcher.dispatch(new SendMessageCommand(resultCallback, 1, 2, count), delayFlag, macAddress);
    }

    @Override
    public void sendSMS(IBluetoothResultCallback resultCallback, String phoneNo, String message, Date date, int count, int delayFlag, String... macAddress) {
        // SMS uses cmdId 8, matching state 1 in sendMessageCount; for count 4 this queues
        // SendMessageCommand(cb, 1, 8, 4).
        CommandDispatcher.dispatch(new SendMessageCommand(resultCallback, 1, 8, count), delayFlag, macAddress);
    }

    @Override
    public void sendSocial(IBluetoothResultCallback resultCallback, String appName, String appNo, Date date, int feature, int count, int delayFlag, String... macAddress) {
        // Writes a debug line through LogUtil2 before queuing. The command uses cmdId 0x20 (32),
        // the value state 2 maps to in sendMessageCount.
        LogUtil2.info("test28T", "-----=发送社交》。。");
        CommandDispatcher.dispatch(new SendMessageCommand(resultCallback, 1, 0x20, count), delayFlag, macAddress);
    }

    @Override
    public void sendNewMessage(IBluetoothResultCallback resultCallback, String title, String message, Date date, int feature, int count,
                               int messageSeq, boolean isNew, int delayFlag, String... macAddress) {

    }

    @Override
    public void sendEmail(IBluetoothResultCallback resultCallback, String title, String message, Date date, int count, int delayFlag, String... macAddress) {
        // Email uses cmdId 1, matching state 3 in sendMessageCount.
        CommandDispatcher.dispatch(new SendMessageCommand(resultCallback, 1, 1, count), delayFlag, macAddress);
    }

    @Override
    public void sendSchedule(IBluetoothResultCallback resultCallback, String calendar, Date date, int feature, int delayFlag, String... macAddress) {
        // Schedule uses cmdId 4, as state 4 does in sendMessageCount, and passes feature in the
        // count position; feature 3 queues SendMessageCommand(cb, 1, 4, 3).
        CommandDispatcher.dispatch(new SendMessageCommand(resultCallback, 1, 4, feature), delayFlag, macAddress);
    }

    @Override
    public void sendWeather(IBluetoothResultCallback resultCallback, List<WeatherBT> weatherList, String city, int delayFlag, String... macAddress) {

    }

    @Override
    public void sendWeatherEx(IBluetoothResultCallback resultCallback, WeatherBT weather, int delayFlag, String... macAddress) {

    }

    @Override
    public void getProtocolSet(IBluetoothResultCallback resultCallback, List<Protocol> protocolList, int delayFlag, String... macAddress) {

    }

    @Override
    public void setProtocolSet(IBluetoothResultCallback resultCallback, List<Protocol> protocolList, int delayFlag, String... macAddress) {

    }

    @Override
    public void getAutoSleep(final IBluetoothResultCallback resultCallback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setAutoSleep(final IBluetoothResultCallback resultCallback, int enable, int beginHour,
                             int beginMinute, int endHour, int endMinute, int delayFlag, String... macAddress) {
        // enable and the four time fields go into AutoSleepCommand unchanged; no range check on
        // hours or minutes happens here.
        CommandDispatcher.dispatch(new AutoSleepCommand(resultCallback, enable, beginHour, beginMinute, endHour, endMinute), delayFlag, macAddress);
    }

    @Override
    public void getReminderCount(IBluetoothResultCallback resultCallback, int delayFlag, String... macAddress) {

    }

    @Override
    public void gerReminderExDateShockRepeat(final IBluetoothResultCallback resultCallback, int type, int delayFlag, String... macAddress) {
        // gerReminderExDateShockRepeat, getReminderExDateShock, getReminderExDate,
        // getReminderExShock, getReminderEx and getReminder each queue an identical
        // ReminderQueryCommand built from the callback alone.
        CommandDispatcher.dispatch(new ReminderQueryCommand(resultCallback), delayFlag, macAddress);
    }

    @Override
    public void getReminderExDateShock(final IBluetoothResultCallback resultCallback, int type, int delayFlag, String... macAddress) {
        CommandDispatcher.dispatch(new ReminderQueryCommand(resultCallback), delayFlag, macAddress);
    }

    @Override
    public void getReminderExDate(final IBluetoothResultCallback resultCallback, int type, int delayFlag, String... macAddress) {
        CommandDispatcher.dispatch(new ReminderQueryCommand(resultCallback), delayFlag, macAddress);
    }

    @Override
    public void getReminderExShock(final IBluetoothResultCallback resultCallback, int type, int delayFlag, String... macAddress) {
        CommandDispatcher.dispatch(new ReminderQueryCommand(resultCallback), delayFlag, macAddress);
    }

    @Override
    public void getReminderEx(final IBluetoothResultCallback resultCallback, int customerId, int reminderId, int delayFlag, String... macAddress) {
        CommandDispatcher.dispatch(new ReminderQueryCommand(resultCallback), delayFlag, macAddress);
    }

    @Override
    public void getReminder(IBluetoothResultCallback resultCallback, int reminderId, int delayFlag, String... macAddress) {
        CommandDispatcher.dispatch(new ReminderQueryCommand(resultCallback), delayFlag, macAddress);
    }

    @Override
    public void setReminder(IBluetoothResultCallback resultCallback, int operation, ReminderBT oldReminder, ReminderBT reminder,
                            int dateForm, int delayFlag, String... macAddress) {
        // operation 0 adds, 1 edits, 2 queues ReminderSetCommand and 3 queues
        // ReminderClearCommand; any other value dispatches nothing and the callback is not used.
        switch (operation) {
            case 0:
                CommandDispatcher.dispatch(new ReminderAddCommand(resultCallback, reminder), delayFlag, macAddress);
                break;
            case 1:
                // Editing reads fields of both reminders, so both must be non-null here or a
                // NullPointerException is thrown. If hour, minute or cycle differ, or the new
                // reminder is enabled, the edit becomes two commands instead of one. For example,
                // old 07:00 and new 07:30 take the two-command path, while an unchanged time and
                // cycle with enable false sends a single ReminderSetCommand for the new reminder.
                if (oldReminder.hour != reminder.hour
                        || oldReminder.min != reminder.min
                        || oldReminder.cycle != reminder.cycle
                        || reminder.enable) {
                    // The old entry is queued first with a null callback, then the new entry is
                    // added with the caller's callback, so only the add reports back to the
                    // caller.
                    CommandDispatcher.dispatch(new ReminderSetCommand(null, oldReminder), delayFlag, macAddress);
                    CommandDispatcher.dispatch(new ReminderAddCommand(resultCallback, reminder), delayFlag, macAddress);
                } else
                    CommandDispatcher.dispatch(new ReminderSetCommand(resultCallback, reminder), delayFlag, macAddress);
                break;
            case 2:
                // Operation 2 sends the new reminder without comparing it to oldReminder, so
                // oldReminder may be null on this path.
                CommandDispatcher.dispatch(new ReminderSetCommand(resultCallback, reminder), delayFlag, macAddress);
                break;
            case 3:
                // The clear command is built from the callback alone, so both reminder arguments
                // may be null for operation 3.
                CommandDispatcher.dispatch(new ReminderClearCommand(resultCallback), delayFlag, macAddress);
                break;
        }
    }

    @Override
    public void checkInit(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void initDevice(IBluetoothResultCallback callback, int sex, int age, int heightCm, int stepLength,
                           float weight, float sleepTargetHour, int deviceLang, int timeZoneOffset, int delayFlag,
                           String... macAddress) {
        // weight is truncated toward zero, so 70.9 becomes 70. sleepTargetHour is multiplied by
        // 100 before truncation, so 7.5 hours becomes 750.
        CommandDispatcher.dispatch(new InitDeviceCommand(callback, sex, age, heightCm, stepLength,
                (int) weight, (int) (100.0F * sleepTargetHour)), delayFlag, macAddress);
        // The extra command with language and time-zone offset is queued after the main init
        // command, and both carry the same callback.
        CommandDispatcher.dispatch(new InitDeviceExtraCommand(callback, deviceLang, timeZoneOffset), delayFlag, macAddress);
    }

    @Override
    public void bindStart(IBluetoothResultCallback resultCallback, byte bindType, int timeout, int delayFlag, String... macAddress) {

    }

    @Override
    public void bindEnd(IBluetoothResultCallback resultCallback, int delayFlag, String... macAddress) {

    }

    @Override
    public void sendCustomLeaf(IBluetoothResultCallback callback, byte[] data, boolean needEncrypt, boolean needReply, int delayFlag, String... macAddress) {
        // Null arrays and arrays of four bytes or fewer return silently, with no dispatch and no
        // callback. A 5-byte array is the shortest that is sent.
        if (data == null || data.length <= 4) {
            return;
        }
        // The data array and needReply are handed to SendCustomLeafCommand as they are; the array
        // is not copied here.
        CommandDispatcher.dispatch(new SendCustomLeafCommand(callback, data, needReply), delayFlag, macAddress);
    }

    @Override
    public void sendCustomLeaf(CustomLeafCommand command, int delayFlag, String... macAddress) {

    }

    @Override
    public void sendCiphertext(IBluetoothResultCallback callback, byte[] data, int delayFlag, String... macAddress) {

    }

    @Override
    public void getDeviceVersion(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {
        // Both version methods queue DeviceVersionCommand with the same byte argument 3, so
        // getDeviceVersion and getDeviceVersionEx send identical requests.
        CommandDispatcher.dispatch(new DeviceVersionCommand(callback, (byte) 3), delayFlag, macAddress);
    }

    @Override
    public void getDeviceVersionEx(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {
        CommandDispatcher.dispatch(new DeviceVersionCommand(callback, (byte) 3), delayFlag, macAddress);
    }

    @Override
    public void setDateTime(IBluetoothResultCallback callback, int year, int month, int day,
                            int hour, int minute, int second, int intervalMinute, int language, int unit,
                            int timeFormat, int dateFormat, int delayFlag, String... macAddress) {
        // The command is built from the year, month, day, hour, minute and second fields, and the
        // same callback receives its result.
        CommandDispatcher.dispatch(new SetDateTimeCommand(callback, year, month, day, hour, minute, second), delayFlag, macAddress);
    }

    @Override
    public void setTimeFormatUnitDateFormatBatteryShow(IBluetoothResultCallback callback, int timeFormat,
                                                       int unit, int batteryShow, int dateFormat, int delayFlag, String... macAddress) {
        // Setting and reading these display options share TimeFormatCommand. The four-value
        // constructor is used for setting, and the callback-only constructor in the getter is also
        // the first request getGoal queues.
        CommandDispatcher.dispatch(new TimeFormatCommand(callback, timeFormat, unit, batteryShow, dateFormat), delayFlag, macAddress);
    }

    @Override
    public void getTimeFormatUnitDateFormatBatteryShow(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {
        CommandDispatcher.dispatch(new TimeFormatCommand(callback), delayFlag, macAddress);
    }

    @Override
    public void setScreenBrightness(final IBluetoothResultCallback callback, final int screenBright, int delayFlag, String... macAddress) {
        // The int is narrowed to a byte that keeps its low 8 bits, so 200 is passed as -56 and 256
        // as 0.
        CommandDispatcher.dispatch(new ScreenBrightnessCommand(callback, (byte) screenBright), delayFlag, macAddress);
    }

    @Override
    public void getScreenBrightness(final IBluetoothResultCallback callback, int delayFlag, String... macAddress) {
        // The callback-only constructor is the query form of ScreenBrightnessCommand; the setter
        // above uses the byte-value form.
        CommandDispatcher.dispatch(new ScreenBrightnessCommand(callback), delayFlag, macAddress);
    }

    @Override
    public void restoreFactory(final IBluetoothResultCallback resultCallback, int delayFlag, String... macAddress) {
        CommandDispatcher.dispatch(new RestoreFactoryCommand(resultCallback), delayFlag, macAddress);
    }

    @Override
    public void setUserInfo(IBluetoothResultCallback resultCallback, int gender, int age,
                            float height, float weight, int delayFlag, String... macAddress) {
        // height is truncated to an int, and weight is multiplied by 100 before truncation, so
        // 175.8 and 65.5 are sent as 175 and 6550.
        CommandDispatcher.dispatch(new UserInfoSetCommand(resultCallback, gender, age, (int) height, (int) (weight * 100.0F)), delayFlag, macAddress);
    }

    @Override
    public void getUserInfo(IBluetoothResultCallback resultCallback, int delayFlag, String... macAddress) {
        CommandDispatcher.dispatch(new UserInfoQueryCommand(resultCallback), delayFlag, macAddress);
    }

    @Override
    public void getInactivityAlert(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {
        // The getter uses InactivityAlertCommand's callback-only constructor, and the setter below
        // uses the seven-value form.
        CommandDispatcher.dispatch(new InactivityAlertCommand(callback), delayFlag, macAddress);
    }

    @Override
    public void setInactivityAlert(IBluetoothResultCallback callback, int enable, int interval, int beginHour,
                                   int beginMinute, int endHour, int endMinute, int beginSleepHour, int beginSleepMinute,
                                   int delayFlag, String... macAddress) {
        // 由于定时提醒中取整数是不能取最高位的，最高位是启动关闭  所以将最高为加1 则启动
        if(enable == 1){
            // Interval 60 with enable 1 is sent as 188, while enable 0, or any value other than 1,
            // sends 60 as is. Only intervals from 0 to 127 keep this added bit separate from the
            // interval value.
            interval += 128;
        }
        CommandDispatcher.dispatch(new InactivityAlertCommand(callback, interval, beginHour,
                beginMinute, endHour, endMinute, beginSleepHour, beginSleepMinute), delayFlag, macAddress);
    }

    @Override
    public void getSwitchSetting(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {
        // Queues a SwitchCommand query first and then SwitchSettingCommand with 0xFF (255, all
        // eight low bits set), both reporting to the same callback.
        CommandDispatcher.dispatch(new SwitchCommand(callback), delayFlag, macAddress);
        CommandDispatcher.dispatch(new SwitchSettingCommand(callback,0xFF), delayFlag, macAddress);
    }

    @Override
    public void setSwitchSetting(IBluetoothResultCallback callback, boolean open24Hour, boolean iForget, boolean anti_lost,
                                 boolean unitConvert, boolean callPromote, boolean hrERR, boolean autoHR,
                                 int delayFlag, String... macAddress) {
        // Each flag owns one bit: iForget 0x01, anti_lost 0x02, unitConvert 0x04, hrERR 0x08,
        // callPromote 0x10, autoHR 0x20, and open24Hour 0x40 in hi. Because the bits never
        // overlap, adding them gives the same result as OR-ing them.
        int lo = 0;
        int hi = 0;

        lo += iForget ? 1 : 0;
        lo += anti_lost ? 2 : 0;
        lo += unitConvert ? 4 : 0;
        lo += hrERR ? 8 : 0;
        lo += callPromote ? 0x10 : 0;
        lo += autoHR ? 0x20 : 0;
        hi += open24Hour ? 0x40 : 0;

        // With iForget, unitConvert and open24Hour true and the rest false, lo is 5 and hi is 64,
        // so 69 is sent; all seven flags true give 127.
        CommandDispatcher.dispatch(new SwitchSettingCommand(callback, lo + hi), delayFlag, macAddress);
    }

    @Override
    public void setSwitchSetting(IBluetoothResultCallback callback, int sw, boolean open, int delayFlag, String... macAddress) {
        // Only switch 14 is handled. It reuses SwitchCommand with a single byte, 0x01 for open and
        // 0x00 for closed, and every other sw value dispatches nothing.
        switch (sw){
            case 14:
                CommandDispatcher.dispatch(new SwitchCommand(callback, (byte)(open?0x01:0x00)), delayFlag, macAddress);
                break;
        }
    }

    @Override
    public void setSwitchSetting(IBluetoothResultCallback callback, long switchValue, int delayFlag, String... macAddress) {

    }


    @Override
    public void setTranSpeed(IBluetoothResultCallback callback, int speed, int delayFlag, String... macAddress) {

    }

    @Override
    public void getBrightScreenTime(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setBrightScreenTime(IBluetoothResultCallback callback, int time, int delayFlag, String... macAddress) {

    }

    @Override
    public void getBrightScreenTimeEx(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setBrightScreenTimeEx(IBluetoothResultCallback callback, int time, int delayFlag, String... macAddress) {

    }

    @Override
    public void getSnoozeTime(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setSnoozeTime(IBluetoothResultCallback callback, int time, int delayFlag, String... macAddress) {

    }

    @Override
    public void getPowerOffMode(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setPowerOffMode(IBluetoothResultCallback callback, int mode, int delayFlag, String... macAddress) {

    }

    @Override
    public void getAllDataTypeCount(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {
        // Two count requests go out in order: type 1 with a null callback, then type 2 carrying
        // the caller's callback, so the caller is handed only the second command's result.
        CommandDispatcher.dispatch(new AllDataTypeCountCommand(null, 1), delayFlag, macAddress);
        CommandDispatcher.dispatch(new AllDataTypeCountCommand(callback, 2), delayFlag, macAddress);
    }

    @Override
    public void getUnit(IBluetoothResultCallback resultCallback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setUnit(IBluetoothResultCallback resultCallback, int unit, int delayFlag, String... macAddress) {

    }

    @Override
    public void getLanguage(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void getDateTime(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setDoNotDisturb(IBluetoothResultCallback callback, boolean enable, int beginHour, int beginMinute,
                                int endHour, int endMinute, int delayFlag, String... macAddress) {

    }

    @Override
    public void getDoNotDisturb(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setLanguage(IBluetoothResultCallback callback, String languages, int delayFlag, String... macAddress) {

    }

    @Override
    public void sendSOSResult(final int type, final int state, final String... macAddress) {

    }

    @Override
    public void enterUpdateMode(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void enterUpdateMode(IBluetoothResultCallback callback, byte[] data, int delayFlag, String... macAddress) {

    }

    @Override
    public void enterUpdateMode(IBluetoothResultCallback callback, byte[] apolloData, byte apolloStartAddr,
                                byte[] resData, byte resStartAddr, byte[] gpsData, byte gpsStartAddr, int delayFlag, String... macAddress) {

    }

    @Override
    public void sendSongName(boolean isPlaying, String name, int delayFlag, String... macAddress) {

    }

    @Override
    public void sendVolume(int volume, int delayFlag, String... macAddress) {

    }

    @Override
    public void sendStop(int delayFlag, String... macAddress) {

    }

    @Override
    public void setHeartRateAlarmThreshold(IBluetoothResultCallback callback, int enable, int upper, int low, int delayFlag, String... macAddress) {

    }

    @Override
    public void getHeartRateAlarmThreshold(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setAutoHeartRateFrequency(IBluetoothResultCallback callback, int timeIntervalMinute, int delayFlag, String... macAddress) {

    }

    @Override
    public void getAutoHeartRateFrequency(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void getMoodData(IBluetoothResultCallback callback, int pageIndex, int delayFlag, String... macAddress) {

    }

    @Override
    public void deleteMoodData(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void getHeartRateData(IBluetoothResultCallback callback, int pageIndex, int delayFlag, String... macAddress) {

    }

    @Override
    public void getHeartRateDataEx(IBluetoothResultCallback callback, int pageIndex, int delayFlag, String... macAddress) {

    }

    @Override
    public void deleteHeartRateData(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void getHeartRateCount(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void getCustomizeWatchFaceCRCAndID(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void delCustomizeWatchFace(IBluetoothResultCallback callback, byte[] idIndex, int delayFlag, String... macAddress) {

    }

    @Override
    public void sendNFCDataResult(int type, int state, String... macAddress) {

    }

    @Override
    public void setCaloriesType(IBluetoothResultCallback callback, boolean isOpen, int interval, String... macAddress) {

    }

    @Override
    public void getCaloriesType(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void getSportSleepMode(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setWeatherSetting(IBluetoothResultCallback callback, int enable, int dataType, int delayFlag, String... macAddress) {

    }

    @Override
    public void getWeatherSetting(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void getAnalogMode(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setAnalogMode(IBluetoothResultCallback callback, int mode, boolean isShowSecond, int delayFlag, String... macAddress) {

    }

    @Override
    public void getDeviceDisplay(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void getTimeZone(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setTimeZone(IBluetoothResultCallback callback, int hours, int minutes, int seconds, String gmt, int delayFlag, String... macAddress) {

    }

    @Override
    public void getNotificationsTextSize(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setNotificationsTextSize(IBluetoothResultCallback callback, int textSize, int delayFlag, String... macAddress) {

    }

    @Override
    public void getControlDeviceStatus(IBluetoothResultCallback callback, int index, int delayFlag, String... macAddress) {
    }

    @Override
    public void controlDevice(IBluetoothResultCallback callback, int controlType, int delayFlag, String... macAddress) {
    }

    @Override
    public void getTimeSurfaceSetting(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setTimeSurfaceSetting(IBluetoothResultCallback callback, int bar, int year, int month, int day,
                                      int hour, int minute, int second, int weekIndex, int weatherId, String... macAddress) {

    }

    @Override
    public void getCustomizeWatchFaceCRCAndIDEx(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void getCustomizeWatchFaceAddressEx(IBluetoothResultCallback callback, byte[] sign, int delayFlag, String... macAddress) {

    }

    @Override
    public void delCustomizeWatchFaceEx(IBluetoothResultCallback callback, boolean specifiedDelete, byte[] deleteID, int delayFlag, String... macAddress) {

    }

    @Override
    public void setCustomizeWatchFaceEx(IBluetoothResultCallback callback, byte[] sign, CustomizeWatchFaceBT customizeWatchFaceBT, int delayFlag, String... macAddress) {

    }

    @Override
    public void getCustomizeWatchFace(IBluetoothResultCallback callback, byte[] sign, int delayFlag, String... macAddress) {

    }

    @Override
    public void setCustomizeWatchFace(IBluetoothResultCallback callback, boolean isSpecifiedSend, byte[] id, byte[] startAddress,
                                      byte[] faceDataLength, byte[] timeDataLength, byte[] numberDataLength, byte[] assistDataLength,
                                      int appValueCount, byte[] appValue, boolean isAuthorization, byte[] key, byte[] est,
                                      int delayFlag, String... macAddress) {

    }

    @Override
    public void setCustomizeWatchFace(IBluetoothResultCallback callback, boolean isSpecifiedSend, byte[] id, byte[] startAddress,
                                      byte[] assist1Address, byte[] assist2Address, byte[] faceDataLength, byte[] timeDataLength,
                                      int numberTotal, byte[] numberData, boolean isAuthorization, byte[] key, byte[] est1, byte[] est2,
                                      int delayFlag, String... macAddress) {

    }

    @Override
    public void getPageQueue(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void getDeviceTheme(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setDeviceTheme(IBluetoothResultCallback callback, int themeValue, int delayFlag, String... macAddress) {

    }

    @Override
    public void setPageQueue(IBluetoothResultCallback callback, byte[] pageData, int delayFlag, String... macAddress) {

    }

    @Override
    public void getRealTimeSportSetting(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setRealTimeSportSetting(IBluetoothResultCallback callback, int lo, int hi, boolean is24Hourly, boolean isWalkSensor, int delayFlag, String... macAddress) {

    }

    @Override
    public void getCustomizeButton(IBluetoothResultCallback callback, byte buttonID, int delayFlag, String... macAddress) {

    }

    @Override
    public void setCustomizeButton(IBluetoothResultCallback callback, byte buttonID, byte action, int delayFlag, String... macAddress) {

    }

    @Override
    public void testFlash(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void testSensor(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void testLCD(IBluetoothResultCallback callback, int lcdColor, int delayFlag, String... macAddress) {

    }

    @Override
    public void testShock(IBluetoothResultCallback callback, boolean isOpen, int delayFlag, String... macAddress) {

    }

    @Override
    public void setWorkMode(IBluetoothResultCallback callback, int mode, int delayFlag, String... macAddress) {

    }

    @Override
    public void getWorkMode(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void testTouch(IBluetoothResultCallback callback, int touchNum, int delayFlag, String... macAddress) {

    }

    @Override
    public void writeWatchID(IBluetoothResultCallback callback, String id, int delayFlag, String... macAddress) {

    }

    @Override
    public void clearSendCommand(String... macAddress) {
        // A null or empty varargs array returns at once, without touching the session map.
        if (macAddress == null || macAddress.length == 0) {
            return;
        }
        // Each MAC is handled on its own; unknown MACs and sessions without a command queue are
        // skipped. A MAC listed twice calls clearSendCommand on the same queue again.
        for (String mac : macAddress) {
            DeviceSession deviceSession = BluetoothLeService.deviceSessions.get(mac);
            if (deviceSession != null) {
                if (deviceSession.commands != null) {
                    deviceSession.commands.clearSendCommand();
                }
            }
        }
    }

    @Override
    public void getPhotoAttribute(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setPhotoAttribute(IBluetoothResultCallback callback,
                                  int width, int height, int channel,
                                  String packageName, String activityName,
                                  int delayFlag, String... macAddress) {

    }

    @Override
    public void setCalendarMonthView(IBluetoothResultCallback callback, long enableFlag,
                                     long calendar1, long calendar2, long calendar3,
                                     long calendar4, long calendar5, long calendar6,
                                     long calendar7, int delayFlag, String... macAddress) {

    }

    @Override
    public void setCalendarDayView(IBluetoothResultCallback callback,
                                   List<CalendarBT> calendarList, int delayFlag, String... macAddress) {

    }

    @Override
    public void getWatchPointerPosition(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setWatchPointerPosition(IBluetoothResultCallback callback,
                                        int hour, int hourSecond, int minute,
                                        int secondOne, int secondTwo,
                                        String... macAddress) {

    }

    @Override
    public void setShockMode(IBluetoothResultCallback callback, int shockTime, int shockInterval, int delayFlag, String... macAddress) {

    }

    @Override
    public void getShockMode(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setShockStrength(IBluetoothResultCallback callback, int time, int delayFlag, String... macAddress) {

    }

    @Override
    public void getShockStrength(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void getVolume(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setVolume(IBluetoothResultCallback callback, int volume, int delayFlag, String... macAddress) {

    }

    @Override
    public void setPhoneContact(IBluetoothResultCallback iBluetoothResultCallback, int pageSize, int percentage, String name, String phoneNumber, int delayFlag, String... macAddress) {

    }

    @Override
    public BluetoothVar getBluetoothVarByMAC(String macAddress) {
        // Returns null for a blank MAC, a null or empty session map, an unknown MAC, or a session
        // whose bluetoothVar is null. Otherwise it returns the session's own BluetoothVar
        // reference, so changes made through it are seen by the session.
        if (!TextUtils.isEmpty(macAddress)) {
            if (BluetoothLeService.deviceSessions != null) {
                if (BluetoothLeService.deviceSessions.size() != 0) {
                    DeviceSession deviceSession = BluetoothLeService.deviceSessions.get(macAddress);
                    if (deviceSession != null) {
                        if (deviceSession.bluetoothVar != null) {
                            return deviceSession.bluetoothVar;
                        }
                    }
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public void setEventTimeInterval(IBluetoothResultCallback callback, int customizeEvent, int minute,
                                     int delayFlag, String... macAddress) {

    }

    @Override
    public void getEventTimeInterval(IBluetoothResultCallback callback, int customizeEvent, int delayFlag, String... macAddress) {

    }

    @Override
    public void getSpecificApplicationUnit(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setSpecificApplicationUnit(IBluetoothResultCallback callback, int product, int system, int unit,
                                           int delayFlag, String... macAddress) {

    }

    @Override
    public void getNBIOTInfo(IBluetoothResultCallback callback, int type, int page, String... macAddress) {

    }

    @Override
    public void sendNBIOTCommand(IBluetoothResultCallback callback, byte b, int withJSON, String... macAddress) {

    }

    @Override
    public void getRealTimeSportDataCount(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void getRealTimeSportTime(IBluetoothResultCallback callback, int count, int delayFlag, String... macAddress) {

    }

    @Override
    public void deleteRealTimeSportTime(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void getGPSCount(IBluetoothResultCallback callback, int count, int delayFlag, String... macAddres) {

    }

    @Override
    public void delGPSCount(IBluetoothResultCallback callback, int count, int delayFlag, String... macAddress) {

    }

    @Override
    public void getGPSData(IBluetoothResultCallback callback, int id, int lap, int delayFlag, String... macAddress) {

    }

    @Override
    public void watchMoveOneOld(IBluetoothResultCallback callback, boolean colorOrBrightness, boolean isSigned, int x, int y, String... macAddress) {

    }


    @Override
    public void watchMoveKeepOld(IBluetoothResultCallback callback, boolean colorOrBrightness, boolean isSigned, int x, int y, String... macAddress) {

    }

    @Override
    public void watchMoveOne(IBluetoothResultCallback callback, boolean colorOrBrightness, boolean isSigned, int x, int y, String... macAddress) {

    }

    @Override
    public void watchMoveKeep(IBluetoothResultCallback callback, boolean colorOrBrightness, boolean isSigned, int x, int y, String... macAddress) {

    }

    @Override
    public void watchMoveKeepWithColorBrightness(IBluetoothResultCallback callback, boolean colorOrBrightness,
                                                 boolean isSigned, int r, int g, int b, int bright,
                                                 int count, int gap, String... macAddress) {

    }

    @Override
    public void machineTiming(IBluetoothResultCallback callback, int x, int y, int id, int countDown,
                              int msg, int delayTime, String... macAddress) {

    }

    @Override
    public void machineTiming(IBluetoothResultCallback callback, int x, int y, int id, int countUp,
                              int remainder, int div, int total, int msg, int delayTime, String... macAddress) {

    }

    @Override
    public void sendAGPSData(IBluetoothResultCallback callback, int mode, int dataIndex, int pageSize,
                             byte[] rawData, byte[] sigBytes, int delayTime, String... macAddress) {

    }

    @Override
    public void sendOTAPhoto(IBluetoothResultCallback callback, int width, byte[] rawData, byte[] mask,
                             byte[] sigBytes, int delayTime, String... macAddress) {

    }

    @Override
    public void sendPhoneName(IBluetoothResultCallback callback, int deviceType, int appType, byte[] message, int delayTime, String... macAddress) {

    }

    @Override
    public void sendSMSAndNotify(IBluetoothResultCallback callback, int deviceType, int appType, byte[] message, int messageSeq, int delayTime, String... macAddress) {

    }

    @Override
    public void getUID(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setUID(IBluetoothResultCallback callback, int uid, int delayFlag, String... macAddress) {

    }

    @Override
    public void getCustomizeCountCRC(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setCustomizeCountCRC(IBluetoothResultCallback callback, int count, int[] crc, int delayFlag, String... macAddress) {

    }

    @Override
    public void getCustomizeReply(IBluetoothResultCallback callback, int id, int[] crcAndID, int page, int delayFlag, String... macAddress) {

    }

    @Override
    public void getCustomizeReplyUTF8(IBluetoothResultCallback callback, int id, int[] crcAndID, int page, int delayFlag, String... macAddress) {

    }

    @Override
    public void setCustomizeReply(IBluetoothResultCallback callback, int id, int crc, int index, String reply, int delayFlag, String... macAddress) {

    }

    @Override
    public void setCustomizeReplyUTF8(IBluetoothResultCallback callback, int id, int crc, int index, String reply, int delayFlag, String... macAddress) {

    }

    @Override
    public void sendResponse(int cmd, int func, int result, String... macAddress) {

    }

    @Override
    public void sendReplyResponse(int result, boolean sequence, int messageCode, String... macAddress) {

    }

    @Override
    public void sendTakePhotoResponse(int i, String... macAddress) {

    }

    @Override
    public void getUsageHabits(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {
    }

    @Override
    public void setUsageHabits(IBluetoothResultCallback callback, int habits, int delayFlag, String... macAddress) {

    }

    @Override
    public void getUserName(IBluetoothResultCallback callback, int delayFlag, String... macAddress) {

    }

    @Override
    public void setUserName(IBluetoothResultCallback callback, String userName, int delayFlag, String... macAddress) {

    }

    @Override
    public void updateApollo(String ota, String res, String gps, String[] cus,
                             String port, String name,
                             IUpdateProgressCallBack update) {

    }

    @Override
    public void updateGPS(String hex, String mac, IUpdateProgressCallBack update) {

    }

    @Override
    public void updateImage(String name, byte[] byte1, byte[] byte2, byte[] byte3, IUpdateProgressCallBack update) {

    }

    @Override
    public void sendCheckTransparentCommand(IBluetoothResultCallback callback, byte[] order, int delayFlag, String... macAddress) {

    }

    @Override
    public void sendSetTransparentCommand(IBluetoothResultCallback callback, byte[] order, int delayFlag, String... macAddress) {

    }
}
