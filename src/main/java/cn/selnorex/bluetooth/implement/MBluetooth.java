/*
 * Turns app-level requests into wearable-device commands and tracks nothing of its own beyond one
 * date formatter. Each command method builds a command object from its parameters, usually with
 * the declared payload byte length as the second constructor argument, and passes it to
 * CommandDispatcher.send with a timeout and the target MAC addresses. Connection lifecycle calls
 * go to BluetoothConnectionManager.INSTANCE, and per-device state is read from the static
 * BluetoothLeService.deviceSessions map keyed by MAC. Notifications such as SMS, email, social
 * messages and missed calls are sent as several part commands in sequence, then a
 * MessageCountCommand. Several media, reply and response methods send to every session's MAC when
 * the caller names none.
 */
package cn.selnorex.bluetooth.implement;

import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.BluetoothConnectionManager;
import cn.selnorex.bluetooth.CommandDispatcher;
import cn.selnorex.bluetooth.DeviceSession;
import cn.selnorex.bluetooth.base.CustomLeafCommand;
import cn.selnorex.bluetooth.command.extra.AgpsDataCommand;
import cn.selnorex.bluetooth.command.extra.CiphertextCommand;
import cn.selnorex.bluetooth.command.extra.CustomizeCountCrcCommand;
import cn.selnorex.bluetooth.command.extra.CustomizeReplyCommand;
import cn.selnorex.bluetooth.command.extra.CustomizeReplyUtf8Command;
import cn.selnorex.bluetooth.command.extra.MachineTimingCommand;
import cn.selnorex.bluetooth.command.extra.OtaPhotoCommand;
import cn.selnorex.bluetooth.command.extra.PhoneContactCommand;
import cn.selnorex.bluetooth.command.extra.PhotoAttributeCommand;
import cn.selnorex.bluetooth.command.extra.ResponseCommand;
import cn.selnorex.bluetooth.command.extra.SongNameCommand;
import cn.selnorex.bluetooth.command.extra.TransparentCommand;
import cn.selnorex.bluetooth.command.extra.WatchMoveCommand;
import cn.selnorex.bluetooth.command.extra.WatchPointerPositionCommand;
import cn.selnorex.bluetooth.command.notify.MessageCountCommand;
import cn.selnorex.bluetooth.command.notify.NewMessageCommand;
import cn.selnorex.bluetooth.command.notify.PhoneNameCommand;
import cn.selnorex.bluetooth.command.notify.SmsCommand;
import cn.selnorex.bluetooth.command.notify.SmsTypeOneCommand;
import cn.selnorex.bluetooth.command.notify.SmsTypeThreeCommand;
import cn.selnorex.bluetooth.command.notify.SmsTypeZeroCommand;
import cn.selnorex.bluetooth.command.notify.WeatherExCommand;
import cn.selnorex.bluetooth.command.notify.WeatherListCommand;
import cn.selnorex.bluetooth.command.test.FlashTestCommand;
import cn.selnorex.bluetooth.command.test.LcdTestCommand;
import cn.selnorex.bluetooth.command.test.SensorTestCommand;
import cn.selnorex.bluetooth.command.test.ShockTestCommand;
import cn.selnorex.bluetooth.command.test.TouchTestCommand;
import cn.selnorex.bluetooth.command.test.WatchIdWriteCommand;
import cn.selnorex.bluetooth.command.setting.AnalogModeCommand;
import cn.selnorex.bluetooth.command.setting.AppUnitCommand;
import cn.selnorex.bluetooth.command.setting.BatteryPowerCommand;
import cn.selnorex.bluetooth.command.setting.BrightScreenTimeCommand;
import cn.selnorex.bluetooth.command.setting.BrightScreenTimeExCommand;
import cn.selnorex.bluetooth.command.setting.ControlDeviceCommand;
import cn.selnorex.bluetooth.command.setting.CustomizeButtonCommand;
import cn.selnorex.bluetooth.command.setting.CustomizeWatchFaceCommand;
import cn.selnorex.bluetooth.command.setting.CustomizeWatchFaceCrcCommand;
import cn.selnorex.bluetooth.command.setting.CustomizeWatchFaceExCommand;
import cn.selnorex.bluetooth.command.setting.DateTimeCommand;
import cn.selnorex.bluetooth.command.setting.DeviceVersionCommand;
import cn.selnorex.bluetooth.command.setting.DoNotDisturbCommand;
import cn.selnorex.bluetooth.command.setting.EventTimeIntervalCommand;
import cn.selnorex.bluetooth.command.setting.LanguageCommand;
import cn.selnorex.bluetooth.command.setting.NbiotCommand;
import cn.selnorex.bluetooth.command.setting.NotificationsTextSizeCommand;
import cn.selnorex.bluetooth.command.setting.PageQueueCommand;
import cn.selnorex.bluetooth.command.setting.PowerOffModeCommand;
import cn.selnorex.bluetooth.command.setting.RealTimeSportSettingCommand;
import cn.selnorex.bluetooth.command.setting.RestoreFactoryCommand;
import cn.selnorex.bluetooth.command.setting.ScreenBrightnessCommand;
import cn.selnorex.bluetooth.command.setting.ShockModeCommand;
import cn.selnorex.bluetooth.command.setting.ShockStrengthCommand;
import cn.selnorex.bluetooth.command.setting.SnoozeTimeCommand;
import cn.selnorex.bluetooth.command.setting.TimeSurfaceCommand;
import cn.selnorex.bluetooth.command.setting.TimeZoneCommand;
import cn.selnorex.bluetooth.command.setting.TranSpeedCommand;
import cn.selnorex.bluetooth.command.setting.UnitCommand;
import cn.selnorex.bluetooth.command.setting.UpdateModeCommand;
import cn.selnorex.bluetooth.command.setting.VolumeCommand;
import cn.selnorex.bluetooth.command.setting.WatchIdCommand;
import cn.selnorex.bluetooth.command.setting.WeatherSettingCommand;
import cn.selnorex.bluetooth.command.setting.WorkModeCommand;
import cn.selnorex.bluetooth.command.data.AllDataTypeCountCommand;
import cn.selnorex.bluetooth.command.data.AutoHeartRateCommand;
import cn.selnorex.bluetooth.command.data.AutoSleepCommand;
import cn.selnorex.bluetooth.command.data.CaloriesTypeCommand;
import cn.selnorex.bluetooth.command.data.DeleteHeartRateCommand;
import cn.selnorex.bluetooth.command.data.DeleteRealTimeSportCommand;
import cn.selnorex.bluetooth.command.data.DeleteSleepCommand;
import cn.selnorex.bluetooth.command.data.DeleteSportCommand;
import cn.selnorex.bluetooth.command.data.DeviceDisplayCommand;
import cn.selnorex.bluetooth.command.data.GoalCommand;
import cn.selnorex.bluetooth.command.data.GpsCountCommand;
import cn.selnorex.bluetooth.command.data.GpsDataCommand;
import cn.selnorex.bluetooth.command.data.HeartRateAlarmCommand;
import cn.selnorex.bluetooth.command.data.HeartRateCountCommand;
import cn.selnorex.bluetooth.command.data.HeartRateDataCommand;
import cn.selnorex.bluetooth.command.data.HeartRateDataExCommand;
import cn.selnorex.bluetooth.command.data.InactivityAlertCommand;
import cn.selnorex.bluetooth.command.data.MoodDataCommand;
import cn.selnorex.bluetooth.command.data.RealTimeSportDataCountCommand;
import cn.selnorex.bluetooth.command.data.RealTimeSportTimeCommand;
import cn.selnorex.bluetooth.command.data.SleepDataCommand;
import cn.selnorex.bluetooth.command.data.SportDataCommand;
import cn.selnorex.bluetooth.command.data.SportSleepModeCommand;
import cn.selnorex.bluetooth.command.config.CalendarDayCommand;
import cn.selnorex.bluetooth.command.config.CalendarMonthCommand;
import cn.selnorex.bluetooth.command.config.CheckInitCommand;
import cn.selnorex.bluetooth.command.config.ProtocolSetCommand;
import cn.selnorex.bluetooth.command.config.ReminderCommand;
import cn.selnorex.bluetooth.command.config.ReminderCountCommand;
import cn.selnorex.bluetooth.command.config.ReminderDateCommand;
import cn.selnorex.bluetooth.command.config.ReminderDateShockCommand;
import cn.selnorex.bluetooth.command.config.ReminderDateShockRepeatCommand;
import cn.selnorex.bluetooth.command.config.ReminderShockCommand;
import cn.selnorex.bluetooth.command.config.SwitchSettingCommand;
import cn.selnorex.bluetooth.command.config.UidCommand;
import cn.selnorex.bluetooth.command.user.UsageHabitsCommand;
import cn.selnorex.bluetooth.command.user.UserInfoCommand;
import cn.selnorex.bluetooth.command.user.UserNameCommand;
import cn.selnorex.bluetooth.update.FirmwareUpdater;
import cn.selnorex.bluetooth.util.ByteUtils;
import cn.selnorex.bluetooth.util.ProtocolEncoder;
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

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 类描述：具体的接口实现^_^
 *
 */
public enum MBluetooth implements PMBluetoothCall {

    /**
     * 储存方式：单例
     */
    INSTANCE;

    /**
     * Shared by every method that sends a timestamp. The pattern always yields 15 characters:
     * eight digits, the literal T and six digits. sendNewMessage reserves 15 bytes for the time,
     * and the private sendSMSAndNotify declares 16 for its time part, because of this width.
     */
    private SimpleDateFormat smsDataTimeSDF = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault());

    /**
     * The lifecycle and connection methods from here to isHasBeenConnected keep no state of their
     * own. They forward to the single BluetoothConnectionManager instance and return its answers
     * unchanged.
     */
    @Override
    public void startService() {
        BluetoothConnectionManager.INSTANCE.start();
    }

    @Override
    public boolean reConnect(String mac) {
        return BluetoothConnectionManager.INSTANCE.reConnect(mac);
    }

    @Override
    public void endService() {
        BluetoothConnectionManager.INSTANCE.stop();
    }

    @Override
    public boolean isBluetoothLeServiceRunning() {
        return BluetoothConnectionManager.INSTANCE.isRunning();
    }

    @Override
    public Boolean[] getDeviceSupportService(String mac) {
        // An empty or null MAC gives null without touching the session map. The same result comes
        // back when no session exists for the address, so callers must treat null as unknown and
        // not as no support.
        if (TextUtils.isEmpty(mac)) {
            return null;
        }
        DeviceSession session = BluetoothLeService.deviceSessions.get(mac);
        if (session != null) {
            return session.getSupportedServices();
        }
        return null;
    }

    @Override
    public void connect(String mac) {
        // The short form asks the manager to connect with auto set to true and scan set to false.
        connect(mac, true, false);
    }

    @Override
    public void connect(String mac, boolean auto, boolean scan) {
        BluetoothConnectionManager.INSTANCE.connect(mac, auto, scan);
    }

    @Override
    public void disConnect(String mac) {
        BluetoothConnectionManager.INSTANCE.disConnect(mac);
    }

    @Override
    public boolean isConnect(String mac) {
        return BluetoothConnectionManager.INSTANCE.isConnect(mac);
    }

    @Override
    public boolean isHasBeenConnected(String mac) {
        return BluetoothConnectionManager.INSTANCE.isHasBeenConnected(mac);
    }

    @Override
    public void setIsAutoReconnect(String mac, boolean isAutoReconnect) {
        BluetoothConnectionManager.INSTANCE.setIsAutoReconnect(mac, isAutoReconnect);
    }

    @Override
    public boolean checkContainSyncCommand(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        DeviceSession session = BluetoothLeService.deviceSessions.get(mac);
        // Each link of the chain is checked in turn: a session may exist before its commandSender
        // does, and both must be present before asking whether a sync command is queued. Any
        // missing piece gives false.
        return session != null && session.commandSender != null && session.commandSender.hasSyncCommand();
    }

    @Override
    public boolean checkContainPageCommand(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        DeviceSession session = BluetoothLeService.deviceSessions.get(mac);
        return session != null && session.commandSender != null && session.commandSender.hasPageCommand();
    }

    /**
     * Does nothing for an empty MAC or a session without a sender. Otherwise the session's sender
     * drops its queued contact and calendar commands, and commands already sent are not recalled.
     */
    @Override
    public void clearContactCalendarCommand(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        DeviceSession session = BluetoothLeService.deviceSessions.get(mac);
        if (session != null && session.commandSender != null) {
            session.commandSender.clearContactCalendar();
        }
    }

    @Override
    public void registerTransparentPassage(IListenDeviceDataCallback listenDeviceDataCallback) {
        // The four register methods below store the listener in the ListenDeviceData or
        // RemoteControlSend singleton. They send nothing to a device.
        ListenDeviceData.INSTANCE.listen8005(listenDeviceDataCallback);
    }

    @Override
    public void registerRemoteControl(IRemoteControlCommand iRemoteControlCommand) {
        RemoteControlSend.INSTANCE.registerRemoteControl(iRemoteControlCommand);
    }

    @Override
    public void register8002CallBack(IListenDeviceDataCallback listenDeviceDataCallback) {
        ListenDeviceData.INSTANCE.listen8002(listenDeviceDataCallback);
    }

    @Override
    public void register8004CallBack(IListenDeviceDataCallback listenDeviceDataCallback) {
        ListenDeviceData.INSTANCE.listen8004(listenDeviceDataCallback);
    }

    @Override
    public void sendCustomLeaf(IBluetoothResultCallback callback, byte[] data, boolean isEncrypt, boolean isEffectSync, int timeout, String... mac) {
        // Input of six bytes or fewer is dropped without calling the callback. A 6-byte array
        // returns here, while a 7-byte array is wrapped and dispatched.
        if (data == null || data.length <= 6) {
            return;
        }
        // isEncrypt and isEffectSync are handed to CustomLeafCommand unchanged, so this class
        // neither encrypts the data nor decides how the command affects sync.
        CustomLeafCommand leafCommand = new CustomLeafCommand(callback, data, isEncrypt, isEffectSync);
        CommandDispatcher.send(leafCommand, timeout, mac);
    }

    @Override
    public void sendCustomLeaf(CustomLeafCommand leafCommand, int timeout, String... mac) {
        // A command the caller built is dispatched as is, without the six-byte minimum that the
        // array overload applies.
        CommandDispatcher.send(leafCommand, timeout, mac);
    }

    @Override
    public void sendCiphertext(IBluetoothResultCallback callback, byte[] data, int timeout, String... mac) {
        if (data == null) {
            return;
        }
        // The declared length counts one byte beyond the data for the leading 0 argument. A
        // 16-byte ciphertext is declared as 17. Null data returns without a callback.
        int setLength = data.length + 1;
        CiphertextCommand cPMBTVar = new CiphertextCommand(callback, setLength, 0, data);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void getWatchID(IBluetoothResultCallback callback, int timeout, String... mac) {
        // Most read requests in this class use the same shape: a declared length of 1 and a single
        // 0 byte, and the command class interprets the reply for the callback.
        WatchIdCommand cPMBTVar = new WatchIdCommand(callback, 1, 0);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void getDeviceVersion(IBluetoothResultCallback callback, int timeout, String... mac) {
        // getDeviceVersion, getDeviceVersionEx and getDeviceInfo share DeviceVersionCommand. Only
        // the one-byte selector differs (1, 5 or 6), and it decides which block of information is
        // requested.
        DeviceVersionCommand cPMBTVar = new DeviceVersionCommand(callback, 1, 1);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void getDeviceVersionEx(IBluetoothResultCallback callback, int timeout, String... mac) {
        // Selector 5 is the only difference from getDeviceVersion.
        DeviceVersionCommand cPMBTVar = new DeviceVersionCommand(callback, 1, 5);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void getDeviceInfo(IBluetoothResultCallback callback, int timeout, String... mac) {
        // Selector 6 is the only difference from the other two version requests.
        DeviceVersionCommand cPMBTVar = new DeviceVersionCommand(callback, 1, 6);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    /*
     *****************************************************************************
     *                        基本参数相关操作
     ******************************************************************************/

    @Override
    public void getDateTime(IBluetoothResultCallback callback, int timeout, String... mac) {
        // Read request using the usual one-byte 0 payload, and the reply is parsed by
        // DateTimeCommand.
        DateTimeCommand dateTimeCommand = new DateTimeCommand(callback, 1, 0);
        CommandDispatcher.send(dateTimeCommand, timeout, mac);
    }

    @Override
    public void setDateTime(IBluetoothResultCallback callback, int controlCode, int year, int month, int day, int week, int hour, int minute, int second, int language, int sportTarget, int userHeight, int timeout, String... mac) {
        // The declared length is fixed at 12 for any argument values, so DateTimeCommand decides
        // how the eleven values from controlCode to userHeight are packed into those bytes.
        DateTimeCommand cPMBTVar = new DateTimeCommand(callback, 12, controlCode, year, month, day, week, hour, minute, second, language, sportTarget, userHeight);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void getTimeFormatUnitDateFormatBatteryShow(IBluetoothResultCallback callback, int timeout, String... mac) {
    }

    @Override
    public void setTimeFormatUnitDateFormatBatteryShow(IBluetoothResultCallback callback, int timeout, int callMessageAlert, int timeFormat, int unit, int dateFormat, String... mac) {
    }

    @Override
    public void getTimeSurfaceSetting(IBluetoothResultCallback callback, int timeout, String... mac) {
        TimeSurfaceCommand cPMBTVar = new TimeSurfaceCommand(callback, 1, 0);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void setTimeSurfaceSetting(IBluetoothResultCallback callback, int showDateTime, int showStep, int showHeartRate, int showNotificationSettings,
                                      int showSleep, int showCall, int showSMS, int recordDevice, int timeout, String... mac) {
        // Each display flag is cut to a single byte, giving one byte per flag and the declared
        // length of 8. Any bits above the lowest eight of an int argument are lost.
        TimeSurfaceCommand cPMBTVar = new TimeSurfaceCommand(callback, 8, (byte) showDateTime, (byte) showStep, (byte) showHeartRate, (byte) showNotificationSettings,
                (byte) showSleep, (byte) showCall, (byte) showSMS, (byte) recordDevice);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void getScreenBrightness(IBluetoothResultCallback callback, int timeout, String... mac) {
        ScreenBrightnessCommand cPMBTVar = new ScreenBrightnessCommand(callback, 1, 0);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void setScreenBrightness(IBluetoothResultCallback callback, int brightness, int timeout, String... mac) {
        // The (byte) cast keeps the low eight bits, so a brightness of 200 goes out as 0xC8 and is
        // read back as 200 only when the device treats it as unsigned.
        ScreenBrightnessCommand cPMBTVar = new ScreenBrightnessCommand(callback, 1, (byte) brightness);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void getBatteryPower(IBluetoothResultCallback callback, int timeout, String... mac) {
        BatteryPowerCommand cPMBTVar = new BatteryPowerCommand(callback, 1, 0);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void getVolume(IBluetoothResultCallback callback, int timeout, String... mac) {
        VolumeCommand cPMBTVar = new VolumeCommand(callback, 1, 0);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void setVolume(IBluetoothResultCallback callback, int volume, int timeout, String... mac) {
        VolumeCommand cPMBTVar = new VolumeCommand(callback, 1, (byte) volume);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void getShockMode(IBluetoothResultCallback callback, int timeout, String... mac) {
        ShockModeCommand cPMBTVar = new ShockModeCommand(callback, 1, 0);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void setShockMode(IBluetoothResultCallback callback, int callModel, int alarmModel, int timeout, String... mac) {
        ShockModeCommand cPMBTVar = new ShockModeCommand(callback, 2, (byte) callModel, (byte) alarmModel);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void getLanguage(IBluetoothResultCallback callback, int timeout, String... mac) {
        LanguageCommand cPMBTVar = new LanguageCommand(callback, 1, 0);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void setLanguage(IBluetoothResultCallback callback, String language, int timeout, String... mac) {
        // The language string goes to a numeric code through ByteUtils.getLanguageCode, and only
        // the low byte of that code is sent.
        LanguageCommand cPMBTVar = new LanguageCommand(callback, 1, (byte) ByteUtils.getLanguageCode(language));
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void getUnit(IBluetoothResultCallback callback, int timeout, String... mac) {
        UnitCommand cPMBTVar = new UnitCommand(callback, 1, 0);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void setUnit(IBluetoothResultCallback callback, int unit, int timeout, String... mac) {
        UnitCommand cPMBTVar = new UnitCommand(callback, 1, (byte) unit);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void restoreFactory(IBluetoothResultCallback callback, int timeout, String... mac) {
        // A single zero byte is the whole payload. Unlike most setters here, the method takes no
        // value from the caller.
        RestoreFactoryCommand cPMBTVar = new RestoreFactoryCommand(callback, 1, (byte) 0x00);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void enterUpdateMode(IBluetoothResultCallback callback, int timeout, String... mac) {
        // The plain form sends mode byte 0x00 alone. The overloads below send 0x01 followed by
        // extra data.
        UpdateModeCommand cPMBTVar = new UpdateModeCommand(callback, 1, (byte) 0x00);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void enterUpdateMode(IBluetoothResultCallback callback, byte[] platform, byte ic, byte[] wloss, byte stack, byte[] font, byte resource, int timeout, String... mac) {
        // The declared length stays 16 whatever the sizes of platform, wloss and font, so
        // UpdateModeCommand lays out 0x01 and these fields within those bytes.
        UpdateModeCommand cPMBTVar = new UpdateModeCommand(callback, 16, (byte) 0x01, platform, ic, wloss, stack, font, resource);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void enterUpdateMode(IBluetoothResultCallback callback, byte[] customInfo, int timeout, String... mac) {
        // The custom form declares 5 bytes, mode 0x01 plus customInfo, and the length does not
        // follow the array's size.
        UpdateModeCommand cPMBTVar = new UpdateModeCommand(callback, 5, (byte) 0x01, customInfo);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void getShockStrength(IBluetoothResultCallback callback, int timeout, String... mac) {
        ShockStrengthCommand iCommand = new ShockStrengthCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setShockStrength(IBluetoothResultCallback callback, int shockStrength, int timeout, String... mac) {
        ShockStrengthCommand iCommand = new ShockStrengthCommand(callback, 1, (byte) shockStrength);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getWorkMode(IBluetoothResultCallback callback, int timeout, String... mac) {
        WorkModeCommand iCommand = new WorkModeCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setWorkMode(IBluetoothResultCallback callback, int workMode, int timeout, String... mac) {
        WorkModeCommand iCommand = new WorkModeCommand(callback, 1, (byte) workMode);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getBrightScreenTime(IBluetoothResultCallback callback, int timeout, String... mac) {
        BrightScreenTimeCommand iCommand = new BrightScreenTimeCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setBrightScreenTime(IBluetoothResultCallback callback, int brightScreenTime, int timeout, String... mac) {
        BrightScreenTimeCommand iCommand = new BrightScreenTimeCommand(callback, 1, (byte) brightScreenTime);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getBrightScreenTimeEx(IBluetoothResultCallback callback, int timeout, String... mac) {
        // The read request passes true as the last argument and the setter below passes false.
        // That flag is how BrightScreenTimeExCommand tells the two apart.
        BrightScreenTimeExCommand iCommand = new BrightScreenTimeExCommand(callback, 1, 0, true);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setBrightScreenTimeEx(IBluetoothResultCallback callback, int brightScreenTime, int timeout, String... mac) {
        // Unlike setBrightScreenTime, the value is passed as an int with a declared length of 2,
        // so times above one byte's range can be sent.
        BrightScreenTimeExCommand iCommand = new BrightScreenTimeExCommand(callback, 2, brightScreenTime, false);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getSnoozeTime(IBluetoothResultCallback callback, int timeout, String... mac) {
        SnoozeTimeCommand iCommand = new SnoozeTimeCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setSnoozeTime(IBluetoothResultCallback callback, int snoozeTime, int timeout, String... mac) {
        SnoozeTimeCommand iCommand = new SnoozeTimeCommand(callback, 1, (byte) snoozeTime);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getDoNotDisturb(IBluetoothResultCallback callback, int timeout, String... mac) {
        DoNotDisturbCommand iCommand = new DoNotDisturbCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setDoNotDisturb(IBluetoothResultCallback callback, boolean isOpen, int startHour, int startMinute, int endHour, int endMnute, int timeout, String... mac) {
        // Five bytes: the on/off flag (1 or 0), then start hour, start minute, end hour and end
        // minute, each cut to one byte.
        DoNotDisturbCommand iCommand = new DoNotDisturbCommand(callback, 5, isOpen ? (byte) 0x01 : (byte) 0x00, (byte) startHour, (byte) startMinute, (byte) endHour, (byte) endMnute);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setTranSpeed(IBluetoothResultCallback callback, int transPeed, int timeout, String... mac) {
        TranSpeedCommand iCommand = new TranSpeedCommand(callback, 1, (byte) transPeed);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getTimeZone(IBluetoothResultCallback callback, int timeout, String... mac) {
        TimeZoneCommand iCommand = new TimeZoneCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setTimeZone(IBluetoothResultCallback callback, int timeOffset, int dstOffset, int timeZoneMinutes, String timeZone, int timeout, String... mac) {
        // The byte count comes from ByteUtils.getCappedByteLength with a limit of 90, and the copy
        // takes that many bytes from the default-charset encoding of the zone name.
        int length = ByteUtils.getCappedByteLength(timeZone, 90);
        byte[] tzData = new byte[length];
        byte[] bytes = timeZone.getBytes();
        System.arraycopy(bytes, 0, tzData, 0, length);
        // Three offset bytes precede the name. If the capped name length is 13, the declared
        // length is 16. Each offset is cut to one byte.
        TimeZoneCommand iCommand = new TimeZoneCommand(callback, length + 3, (byte) timeOffset, (byte) dstOffset, (byte) timeZoneMinutes, tzData);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getNotificationsTextSize(IBluetoothResultCallback callback, int timeout, String... mac) {
        NotificationsTextSizeCommand iCommand = new NotificationsTextSizeCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setNotificationsTextSize(IBluetoothResultCallback callback, int notificationsTextSize, int timeout, String... mac) {
        NotificationsTextSizeCommand iCommand = new NotificationsTextSizeCommand(callback, 1, (byte) notificationsTextSize);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    /*
     *****************************************************************************
     *                        手环控制相关操作
     ******************************************************************************/

    @Override
    public void getControlDeviceStatus(IBluetoothResultCallback callback, int controlStatus, int timeout, String... mac) {
        // The status value is passed as an int here, while controlDevice casts its value to byte.
        // Any difference between the two requests therefore comes from which ControlDeviceCommand
        // constructor overload Java resolves.
        ControlDeviceCommand cPMBTVar = new ControlDeviceCommand(callback, 1, controlStatus);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void controlDevice(IBluetoothResultCallback callback, int controlDeviceControl, int timeout, String... mac) {
        // One control byte is the whole payload, with the same length as the status read above.
        ControlDeviceCommand cPMBTVar = new ControlDeviceCommand(callback, 1, (byte) controlDeviceControl);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void getAnalogMode(IBluetoothResultCallback callback, int timeout, String... mac) {
        AnalogModeCommand iCommand = new AnalogModeCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setAnalogMode(IBluetoothResultCallback callback, int controlByte, boolean isAutoMode, int timeout, String... mac) {
        // Two bytes: the control byte, then 1 for automatic mode or 0 for manual mode.
        AnalogModeCommand iCommand = new AnalogModeCommand(callback, 2, (byte) controlByte, isAutoMode ? (byte) 1 : (byte) 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getPowerOffMode(IBluetoothResultCallback callback, int timeout, String... mac) {
        PowerOffModeCommand iCommand = new PowerOffModeCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setPowerOffMode(IBluetoothResultCallback callback, int powerOfMode, int timeout, String... mac) {
        PowerOffModeCommand iCommand = new PowerOffModeCommand(callback, 1, (byte) powerOfMode);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getCustomizeWatchFaceCRCAndIDEx(IBluetoothResultCallback callback, int timeout, String... mac) {
        // Selector 0 with no CRC data and length 1 asks for the stored watch-face CRCs and IDs.
        CustomizeWatchFaceExCommand iCommand = new CustomizeWatchFaceExCommand(callback, 1, 0, null);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getCustomizeWatchFaceAddressEx(IBluetoothResultCallback callback, byte[] crcs, int timeout, String... mac) {
        // Selector 1 plus four CRC bytes gives length 5. The length does not follow the size of
        // crcs.
        CustomizeWatchFaceExCommand iCommand = new CustomizeWatchFaceExCommand(callback, 1 + 4, 1, crcs);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void delCustomizeWatchFaceEx(IBluetoothResultCallback callback, boolean isDel, byte[] crcs, int timeout, String... mac) {
        // Deleting declares only the selector byte, 0, even though crcs is still handed over. The
        // other branch uses selector 1 and counts four CRC bytes for a length of 5.
        int length = isDel ? 1 : 1 + 4;
        CustomizeWatchFaceExCommand iCommand = new CustomizeWatchFaceExCommand(callback, length, isDel ? (byte) 0 : (byte) 1, crcs, null);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setCustomizeWatchFaceEx(IBluetoothResultCallback callback, byte[] crcs, CustomizeWatchFaceBT customizeWatchFaceBT, int timeout, String... mac) {
        // A null face gives no config bytes and a length of 5: selector 2 and four CRC bytes. A
        // face whose getBytes returns 10 bytes makes the length 15.
        byte[] configData = customizeWatchFaceBT == null ? null : customizeWatchFaceBT.getBytes();
        int configLength = configData == null ? 0 : configData.length;
        CustomizeWatchFaceExCommand iCommand = new CustomizeWatchFaceExCommand(callback, 1 + 4 + configLength, (byte) 2, crcs, configData);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getCustomizeWatchFace(IBluetoothResultCallback callback, byte[] crc, int timeout, String... mac) {
        // The read passes the CRC with a declared length of 2 for any size of crc.
        CustomizeWatchFaceCommand cusWatchFaceCommand = new CustomizeWatchFaceCommand(callback, 2, crc);
        CommandDispatcher.send(cusWatchFaceCommand, timeout, mac);
    }

    @Override
    public void setCustomizeWatchFace(IBluetoothResultCallback callback, boolean isDelete, byte[] crc, byte[] textColor, byte[] btNum, byte[] notify, byte[] hour, byte[] min, byte[] second, int shape, byte[] progressBar, boolean userBg, byte[] x, byte[] y, int timeout, String... mac) {
        // Two 0xFF bytes fill eachData when the caller supplies none, and the full overload below
        // then builds the command.
        byte[] pAllData = new byte[2];
        pAllData[0] = (byte) 0xFF;
        pAllData[1] = (byte) 0xFF;
        setCustomizeWatchFace(callback, isDelete, crc, textColor, btNum, notify, hour, min, second, (byte) shape, progressBar, userBg, x, y, pAllData, timeout, mac);
    }

    @Override
    public void setCustomizeWatchFace(IBluetoothResultCallback callback, boolean isDelete, byte[] crc, byte[] textColor, byte[] btNum, byte[] notify, byte[] hour, byte[] min, byte[] second, int shape, byte[] progressBar, boolean userBg, byte[] x, byte[] y, byte[] eachData, int timeout, String... mac) {
        // The length is fixed at 23 for any argument sizes. isDelete becomes 0x01 or 0x00, but
        // userBg becomes 0x01 or 0xFF rather than 0x00, and shape is cut to one byte.
        CustomizeWatchFaceCommand iCommand = new CustomizeWatchFaceCommand(callback, 23, isDelete ? (byte) 0x01 : (byte) 0x00, crc, textColor, btNum, notify, hour, min, second, (byte) shape,
                progressBar, userBg ? (byte) 0x01 : (byte) 0xFF, x, y, eachData);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getWeatherSetting(IBluetoothResultCallback callback, int timeout, String... mac) {
        WeatherSettingCommand iCommand = new WeatherSettingCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setWeatherSetting(IBluetoothResultCallback callback, int time, int unit, int timeout, String... mac) {
        // Two bytes: update time, then unit, each cut to one byte.
        WeatherSettingCommand iCommand = new WeatherSettingCommand(callback, 2, (byte) time, (byte) unit);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getEventTimeInterval(IBluetoothResultCallback callback, int type, int timeout, String... mac) {
        EventTimeIntervalCommand iCommand = new EventTimeIntervalCommand(callback, 1, type);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setEventTimeInterval(IBluetoothResultCallback callback, int type, int minute, int timeout, String... mac) {
        // Two bytes, type and minute. A minute count above 255 keeps only its low byte, so 300
        // goes out as 44.
        EventTimeIntervalCommand iCommand = new EventTimeIntervalCommand(callback, 2, (byte) type, (byte) minute);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getSpecificApplicationUnit(IBluetoothResultCallback callback, int timeout, String... mac) {
        AppUnitCommand iCommand = new AppUnitCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setSpecificApplicationUnit(IBluetoothResultCallback callback, int setValue, int setType, int appID, int timeout, String... mac) {
        byte[] iData;
        int length;
        // Only a positive appID adds the app field. Zero or a negative ID sends just the value and
        // type bytes.
        if (appID > 0) {
            iData = ByteUtils.intToBytes(appID);
            length = 6;
        } else {
            iData = null;
            length = 2;
        }
        // Length 6 counts the value byte, the type byte and the four bytes the code expects from
        // ByteUtils.intToBytes. Without an app ID the length is 2 and iData is null.
        AppUnitCommand iCommand = new AppUnitCommand(callback, length, (byte) setValue, (byte) setType, iData);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getNBIOTInfo(IBluetoothResultCallback callback, int requestType, int timeout, String... mac) {
        NbiotCommand iCommand = new NbiotCommand(callback, 1, requestType);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void sendNBIOTCommand(IBluetoothResultCallback callback, byte nbiotCommand, int timeout, String... mac) {
        NbiotCommand iCommand = new NbiotCommand(callback, 1, nbiotCommand);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getPageQueue(IBluetoothResultCallback callback, int timeout, String... mac) {
        // getPageQueue and getDeviceTheme both use PageQueueCommand and differ only in the
        // selector, 1 for the page queue and 2 for the theme.
        PageQueueCommand iCommand = new PageQueueCommand(callback, 1, 1);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setPageQueue(IBluetoothResultCallback callback, byte[] pageQueues, int timeout, String... mac) {
        // The length adds the selector byte and a count byte to the entries. Five pages give 7,
        // and a null array gives 2 with a count of 0.
        int pageQueuesLength = pageQueues == null ? 0 : pageQueues.length;
        PageQueueCommand iCommand = new PageQueueCommand(callback, pageQueuesLength + 2, (byte) 1, pageQueuesLength, pageQueues);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getDeviceTheme(IBluetoothResultCallback callback, int timeout, String... mac) {
        PageQueueCommand iCommand = new PageQueueCommand(callback, 1, 2);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setDeviceTheme(IBluetoothResultCallback callback, int deviceTheme, int timeout, String... mac) {
        // The theme is written as a one-entry queue under selector 2: selector, count 1 and the
        // theme byte, for a total of 3.
        PageQueueCommand iCommand = new PageQueueCommand(callback, 3, (byte) 2, 1, new byte[]{(byte) deviceTheme});
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getRealTimeSportSetting(IBluetoothResultCallback callback, int timeout, String... mac) {
        RealTimeSportSettingCommand iCommand = new RealTimeSportSettingCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setRealTimeSportSetting(IBluetoothResultCallback callback, int realTimeGPS, int realTimeIndoor, boolean isOpenGPS, boolean isOpenOffline, int timeout, String... mac) {
        // 每项依次为：类型1 | 长度1 | 数据
        byte[] iCommand = new byte[18];
        // First item: type 0x01 with a 4-byte length, followed by the GPS value at offsets 2 to 5.
        iCommand[0] = 0x01;
        iCommand[1] = 0x04;
        byte[] iRealGPS = ByteUtils.longToBytes(realTimeGPS, 4);
        System.arraycopy(iRealGPS, 0, iCommand, 2, iRealGPS.length);
        // currentIndex is now 6, the start of the second item. Every later write advances from
        // here, so the four items must keep this order to fill exactly 18 bytes.
        int currentIndex = 2 + iRealGPS.length;
        iCommand[currentIndex] = 0x02;
        iCommand[++currentIndex] = 0x04;
        // Pre-increment leaves currentIndex on the first value byte of item two, offset 8, after
        // its type and length bytes.
        ++currentIndex;
        byte[] iRealIndoor = ByteUtils.longToBytes(realTimeIndoor, 4);
        System.arraycopy(iRealIndoor, 0, iCommand, currentIndex, iRealIndoor.length);
        // currentIndex reaches 12, where item three's type byte goes. The arithmetic works out as
        // 6 + 6 + 3 + 3 = 18.
        currentIndex += iRealIndoor.length;
        iCommand[currentIndex] = 0x03;
        // Item three has a length of one byte, and its flag follows.
        iCommand[++currentIndex] = 1;
        // 标志位：(0关闭；1开启)
        iCommand[++currentIndex] = (byte) (isOpenGPS ? 1 : 0);
        // Item four, offline mode, is the same shape as item three and ends at offset 17, the last
        // slot of the array.
        iCommand[++currentIndex] = 0x04;
        iCommand[++currentIndex] = 0x01;
        iCommand[++currentIndex] = (byte) (isOpenOffline ? 1 : 0);
        // The declared length is the full array length of 18, since all four items are always
        // written, even when a flag is 0.
        RealTimeSportSettingCommand iCommandA = new RealTimeSportSettingCommand(callback, iCommand.length, iCommand);
        CommandDispatcher.send(iCommandA, timeout, mac);
    }

    @Override
    public void getCustomizeButton(IBluetoothResultCallback callback, byte buttonCode, int timeout, String... mac) {
        CustomizeButtonCommand iCommand = new CustomizeButtonCommand(callback, 1, buttonCode);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setCustomizeButton(IBluetoothResultCallback callback, byte buttonCode, byte modeCode, int timeout, String... mac) {
        // Each non-zero code adds three bytes. Both codes set gives 6, only buttonCode gives 3,
        // and both zero gives 0.
        int length = 0;
        if (buttonCode != 0x00) {
            length += 3;
        }
        if (modeCode != 0x00) {
            length += 3;
        }
        // Both codes are handed over in every case, so CustomizeButtonCommand has to match what it
        // writes to this length.
        CustomizeButtonCommand iCommand = new CustomizeButtonCommand(callback, length, buttonCode, modeCode);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getUserInfo(IBluetoothResultCallback callback, int timeout, String... mac) {
        UserInfoCommand iCommand = new UserInfoCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setUserInfo(IBluetoothResultCallback callback, int gender, int age, float height, float weight, int timeout, String... mac) {
        // Height is cut to a whole number, so 175.9 becomes 175. Weight is sent in tenths, so 70.5
        // becomes 705. The length is fixed at 5 bytes.
        UserInfoCommand iCommand = new UserInfoCommand(callback, 5, gender, age, (int) height, (int) (weight * 10));
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getUsageHabits(IBluetoothResultCallback callback, int timeout, String... mac) {
        UsageHabitsCommand iCommand = new UsageHabitsCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setUsageHabits(IBluetoothResultCallback callback, int usageHabits, int timeout, String... mac) {
        UsageHabitsCommand iCommand = new UsageHabitsCommand(callback, 1, (byte) usageHabits);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getUserName(IBluetoothResultCallback callback, int timeout, String... mac) {
        UserNameCommand iCommand = new UserNameCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setUserName(IBluetoothResultCallback callback, String userName, int timeout, String... mac) {
        // The declared length is always 16 for any length of userName, so UserNameCommand fits the
        // name to that size.
        UserNameCommand iCommand = new UserNameCommand(callback, 16, userName);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getGoal(IBluetoothResultCallback callback, int timeout, String... mac) {
        GoalCommand iCommand = new GoalCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setGoal(IBluetoothResultCallback callback, int goal_0, int goal__1, int timeout, String... mac) {
        // The first goal is cut to a byte and a constant 0x01 is appended. goal__1 is passed as an
        // int, and GoalCommand fills the rest of the 4 declared bytes from it.
        GoalCommand iCommand = new GoalCommand(callback, 4, (byte) goal_0, goal__1, (byte) (0x01));
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getSportSleepMode(IBluetoothResultCallback callback, int timeout, String... mac) {
        SportSleepModeCommand iCommand = new SportSleepModeCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getAllDataTypeCount(IBluetoothResultCallback callback, int timeout, String... mac) {
        AllDataTypeCountCommand iCommand = new AllDataTypeCountCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void deleteSportData(IBluetoothResultCallback callback, int timeout, String... mac) {
        DeleteSportCommand iCommand = new DeleteSportCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getSportData(IBluetoothResultCallback callback, int pageIndex, int timeout, String... mac) {
        SportDataCommand iCommand = new SportDataCommand(callback, 2, 0, pageIndex);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void deleteSleepData(IBluetoothResultCallback callback, int timeout, String... mac) {
        DeleteSleepCommand iCommand = new DeleteSleepCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getSleepData(IBluetoothResultCallback callback, int pageIndex, int timeout, String... mac) {
        SleepDataCommand iCommand = new SleepDataCommand(callback, 1, 0, pageIndex);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getDeviceDisplay(IBluetoothResultCallback callback, int timeout, String... mac) {
        DeviceDisplayCommand iCommand = new DeviceDisplayCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getAutoSleep(IBluetoothResultCallback callback, int timeout, String... mac) {
        AutoSleepCommand iCommand = new AutoSleepCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setAutoSleep(IBluetoothResultCallback callback, int openFlag, int sleepStartHour, int sleepStartMinuteStartMinute, int sleepEndHour, int sleepEndMinute, int timeout, String... mac) {
        AutoSleepCommand iCommand = new AutoSleepCommand(callback, 5, (byte) openFlag, (byte) sleepStartHour, (byte) sleepStartMinuteStartMinute, (byte) sleepEndHour, (byte) sleepEndMinute);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getHeartRateCount(IBluetoothResultCallback callback, int timeout, String... mac) {
        HeartRateCountCommand iCommand = new HeartRateCountCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void deleteHeartRateData(IBluetoothResultCallback callback, int timeout, String... mac) {
        DeleteHeartRateCommand iCommand = new DeleteHeartRateCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getHeartRateData(IBluetoothResultCallback callback, int pageIndex, int timeout, String... mac) {
        HeartRateDataCommand iCommand = new HeartRateDataCommand(callback, 1, 0, pageIndex);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void deleteMoodData(IBluetoothResultCallback callback, int timeout, String... mac) {
        // Mood data is deleted through DeleteHeartRateCommand with selector 1, whereas
        // deleteHeartRateData uses selector 0 on the same class.
        DeleteHeartRateCommand iCommand = new DeleteHeartRateCommand(callback, 1, 1);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getMoodData(IBluetoothResultCallback callback, int pageIndex, int timeout, String... mac) {
        MoodDataCommand iCommand = new MoodDataCommand(callback, 1, 0, pageIndex);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getAutoHeartRateFrequency(IBluetoothResultCallback callback, int timeout, String... mac) {
        AutoHeartRateCommand iCommand = new AutoHeartRateCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setAutoHeartRateFrequency(IBluetoothResultCallback callback, int minuteInterval, int timeout, String... mac) {
        AutoHeartRateCommand iCommand = new AutoHeartRateCommand(callback, 1, (byte) minuteInterval);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getHeartRateAlarmThreshold(IBluetoothResultCallback callback, int timeout, String... mac) {
        HeartRateAlarmCommand iCommand = new HeartRateAlarmCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setHeartRateAlarmThreshold(IBluetoothResultCallback callback, int openFlag, int alarmValue, int minute_interval, int timeout, String... mac) {
        // The arguments go in a different order from the parameters: interval first, then alarm
        // value. Only openFlag equal to 1 turns the alarm on, and any other value sends it off.
        HeartRateAlarmCommand iCommand = new HeartRateAlarmCommand(callback, 3, (byte) minute_interval, (byte) alarmValue, openFlag == 1);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getInactivityAlert(IBluetoothResultCallback callback, int timeout, String... mac) {
        InactivityAlertCommand iCommand = new InactivityAlertCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setInactivityAlert(IBluetoothResultCallback callback, int openFlag, int repeatMode, int startHour, int startMinute, int endHour, int endMinute, int interval, int steps, int timeout, String... mac) {
        // The open flag is folded into the repeat byte by adding 0x80, which sets bit 7 as long as
        // repeatMode is below 0x80. For example, 0x1F with the alert on becomes 0x9F.
        int repeatModeBit = repeatMode;
        if (openFlag == 1) {
            repeatModeBit += 0x80;
        }
        // Eight bytes carry the combined repeat byte, the start and end times, the interval and
        // the step count. InactivityAlertCommand packs the steps.
        InactivityAlertCommand iCommand = new InactivityAlertCommand(callback, 8, repeatModeBit, startHour, startMinute, endHour, endMinute, interval, steps);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getCaloriesType(IBluetoothResultCallback callback, int timeout, String... mac) {
        CaloriesTypeCommand iCommand = new CaloriesTypeCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setCaloriesType(IBluetoothResultCallback callback, boolean isPrecise, int timeout, String... mac) {
        CaloriesTypeCommand iCommand = new CaloriesTypeCommand(callback, 1, isPrecise ? (byte) 1 : (byte) 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getHeartRateDataEx(IBluetoothResultCallback callback, int pageIndex, int timeout, String... mac) {
        HeartRateDataExCommand iCommand = new HeartRateDataExCommand(callback, 1, 0, pageIndex);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getRealTimeSportDataCount(IBluetoothResultCallback callback, int timeout, String... mac) {
        RealTimeSportDataCountCommand iCommand = new RealTimeSportDataCountCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getRealTimeSportTime(IBluetoothResultCallback callback, int index, int timeout, String... mac) {
        // Unlike the other paged reads, this one declares length 2, with the record index after
        // the 0.
        RealTimeSportTimeCommand iCommand = new RealTimeSportTimeCommand(callback, 2, 0, index);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void deleteRealTimeSportTime(IBluetoothResultCallback callback, int timeout, String... mac) {
        DeleteRealTimeSportCommand iCommand = new DeleteRealTimeSportCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getGPSCount(IBluetoothResultCallback callback, int fileId, int timeout, String... mac) {
        GpsCountCommand iCommand = new GpsCountCommand(callback, 1, fileId);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void delGPSCount(IBluetoothResultCallback callback, int fileId, int timeout, String... mac) {
        // This differs from getGPSCount only by the byte cast on fileId, so any difference in what
        // is sent comes from which GpsCountCommand constructor overload Java resolves.
        GpsCountCommand iCommand = new GpsCountCommand(callback, 1, (byte) fileId);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getGPSData(IBluetoothResultCallback callback, int fileId, int pageIndex, int timeout, String... mac) {
        GpsDataCommand iCommand = new GpsDataCommand(callback, 1, fileId, pageIndex);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void sendPhoneName(IBluetoothResultCallback callback, int taskInt, int controlCode, byte[] name, int timeout, String... mac) {
        // The caller supplies taskInt as the declared length, so it must match name plus the
        // control byte, as sendIncomeCall computes it.
        PhoneNameCommand iCommand = new PhoneNameCommand(callback, taskInt, (byte) controlCode, name);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void sendSMSAndNotify(IBluetoothResultCallback callback, int taskInt, int sendType, byte[] smsAndNotify, int length, int timeout, String... mac) {
        // Despite its name, length selects the command class: 0 gives SmsTypeZeroCommand, 1 gives
        // SmsTypeOneCommand, 2 gives SmsCommand and 3 gives SmsTypeThreeCommand. Any other value
        // sends nothing and never calls the callback.
        switch (length) {
            case 0:
                SmsTypeZeroCommand iCommand0 = new SmsTypeZeroCommand(callback, taskInt, (byte) sendType, smsAndNotify);
                CommandDispatcher.send(iCommand0, timeout, mac);
                break;
            case 1:
                SmsTypeOneCommand iCommand1 = new SmsTypeOneCommand(callback, taskInt, (byte) sendType, smsAndNotify);
                CommandDispatcher.send(iCommand1, timeout, mac);
                break;
            case 2:
                SmsCommand iCommand2 = new SmsCommand(callback, taskInt, (byte) sendType, smsAndNotify);
                CommandDispatcher.send(iCommand2, timeout, mac);
                break;
            case 3:
                SmsTypeThreeCommand iCommand3 = new SmsTypeThreeCommand(callback, taskInt, (byte) sendType, smsAndNotify);
                CommandDispatcher.send(iCommand3, timeout, mac);
                break;
        }
    }

    @Override
    public void sendSocial(IBluetoothResultCallback callback, String name, String message, Date date, int socialModel, int currentCount, int timeout, String... mac) {
        //sms_data_time
        String time = smsDataTimeSDF.format(date);
        // The three parts go to the dispatcher in the order name, message, time, all as
        // SmsTypeOneCommand (selector 1), and the count command follows them.
        sendSMSAndNotify(callback, name, 0x00, 0x01, timeout, mac);
        sendSMSAndNotify(callback, message, 0x01, 0x01, timeout, mac);
        sendSMSAndNotify(callback, time, 0x02, 0x01, timeout, mac);
        MessageCountCommand cPMBTVar = new MessageCountCommand(callback, 2, (byte) socialModel, (byte) currentCount);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    private void sendSMSAndNotify(
            IBluetoothResultCallback callback, String taskInt, int sendType,
            int length, int timeout, String... mac) {
        // One byte beyond the text counts the sendType byte. A 10-byte message part is declared as
        // 11.
        int bt_self_length = ByteUtils.getCappedByteLength(taskInt, 90) + 1;
        byte[] btSelfMsgToBytes = null;
        // 时间字段按 ASCII 发送，固定长度16
        if (sendType == 2) {
            // 16 is the 15 characters produced by smsDataTimeSDF plus the sendType byte. The
            // length is not taken from the string.
            bt_self_length = 16;
            try {
                // An encoding failure leaves the bytes null, and the check below then skips this
                // part.
                btSelfMsgToBytes = taskInt.getBytes("US-ASCII");
            } catch (Exception e) {
                btSelfMsgToBytes = null;
                e.printStackTrace();
            }
        } else {
            // Text parts keep only the first capped bytes of the default-charset encoding, one
            // byte less than the declared length.
            btSelfMsgToBytes = new byte[bt_self_length - 1];
            System.arraycopy(taskInt.getBytes(), 0, btSelfMsgToBytes, 0, bt_self_length - 1);
        }
        // A part with nothing to send is dropped, but the caller still goes on to send the later
        // parts and the count command.
        if (btSelfMsgToBytes == null || btSelfMsgToBytes.length == 0) {
            return;
        }
        // The same class mapping as the public overload. sendSMS uses 0, sendSocial uses 1, and
        // sendEmail and sendSchedule use 2.
        switch (length) {
            case 0:
                SmsTypeZeroCommand iCommand0 = new SmsTypeZeroCommand(callback, bt_self_length, (byte) sendType, btSelfMsgToBytes);
                CommandDispatcher.send(iCommand0, timeout, mac);
                break;
            case 1:
                SmsTypeOneCommand iCommand1 = new SmsTypeOneCommand(callback, bt_self_length, (byte) sendType, btSelfMsgToBytes);
                CommandDispatcher.send(iCommand1, timeout, mac);
                break;
            case 2:
                SmsCommand iCommand2 = new SmsCommand(callback, bt_self_length, (byte) sendType, btSelfMsgToBytes);
                CommandDispatcher.send(iCommand2, timeout, mac);
                break;
            case 3:
                SmsTypeThreeCommand iCommand3 = new SmsTypeThreeCommand(callback, bt_self_length, (byte) sendType, btSelfMsgToBytes);
                CommandDispatcher.send(iCommand3, timeout, mac);
                break;
        }
    }

    @Override
    public void sendIncomeCall(IBluetoothResultCallback callback, String taskInt, int timeout, String... mac) {
        // The caller's name is capped the same way as message text, with control byte 0 counted in
        // the length.
        int length = ByteUtils.getCappedByteLength(taskInt, 90) + 1;
        byte[] bytes = new byte[length - 1];
        System.arraycopy(taskInt.getBytes(), 0, bytes, 0, length - 1);
        PhoneNameCommand iCommand0 = new PhoneNameCommand(callback, length, (byte) 0, bytes);
        CommandDispatcher.send(iCommand0, timeout, mac);
        // After the name, a count command with type 5 and count 1 follows.
        MessageCountCommand iCommand1 = new MessageCountCommand(callback, 2, (byte) 5, (byte) 1);
        CommandDispatcher.send(iCommand1, timeout, mac);
    }

    @Override
    public void sendMissCall(IBluetoothResultCallback callback, String taskInt, Date date, int totalNumber, int timeout, String... mac) {
        // The contact goes out under control byte 2, and its length includes that byte.
        int contactLength = ByteUtils.getCappedByteLength(taskInt, 90) + 1;
        byte[] contactBytes = new byte[contactLength - 1];
        System.arraycopy(taskInt.getBytes(), 0, contactBytes, 0, contactLength - 1);
        PhoneNameCommand iCommandContact = new PhoneNameCommand(callback, contactLength, (byte) 2, contactBytes);
        CommandDispatcher.send(iCommandContact, timeout, mac);

        // The time follows as its own PhoneNameCommand under control byte 0x03. A 15-character
        // formatted time gives a length of 16.
        String time = smsDataTimeSDF.format(date);
        int timeLength = ByteUtils.getCappedByteLength(time, 90) + 1;
        byte[] timeBytes = new byte[timeLength - 1];
        System.arraycopy(time.getBytes(), 0, timeBytes, 0, timeLength - 1);
        PhoneNameCommand iCommandTime = new PhoneNameCommand(callback, timeLength, (byte) 0x03, timeBytes);
        CommandDispatcher.send(iCommandTime, timeout, mac);

        // The count command closes the sequence with type 0 and the caller's total, cut to one
        // byte.
        MessageCountCommand iCommandCount = new MessageCountCommand(callback, 2, (byte) 0, (byte) totalNumber);
        CommandDispatcher.send(iCommandCount, timeout, mac);
    }

    /**
     * 功能：发送新消息
     */
    @Override
    public void sendNewMessage(IBluetoothResultCallback callback, String title, String content, Date time,
                               int totalCount, int currentIndex, int messageType, boolean isAuth, int timeout, String... mac) {
        // An empty or null title sends nothing and never calls the callback.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        byte[] titleInfo = title.getBytes();
        byte[] contentInfo = null;
        // The title is capped with a limit of 90, and content below uses a limit of 240. Only
        // those many leading bytes are copied into the combined buffer.
        int titleInfoLength = ByteUtils.getCappedByteLength(title, 90);
        int contentInfoLength = 0;
        if (!TextUtils.isEmpty(content)) {
            contentInfo = content.getBytes();
            // With empty content, contentInfo stays null and its length stays 0, so the copy below
            // is skipped.
            contentInfoLength = ByteUtils.getCappedByteLength(content, 240);
        }
        String timeInfo = "";
        int timeInfoLength = 0;
        if (time != null) {
            timeInfo = smsDataTimeSDF.format(time);
            // 15 matches the fixed width of smsDataTimeSDF output. Without a time, no time bytes
            // are added.
            timeInfoLength = 15;
        }
        // The combined buffer holds title, then content, then time, with no separators. The device
        // separates them using the two length bytes sent before the buffer.
        int totalByteLength = titleInfoLength + contentInfoLength + timeInfoLength;
        byte[] totalBytes = new byte[totalByteLength];
        System.arraycopy(titleInfo, 0, totalBytes, 0, titleInfoLength);
        if (contentInfoLength > 0) {
            System.arraycopy(contentInfo, 0, totalBytes, titleInfoLength, contentInfoLength);
        }
        if (timeInfoLength > 0) {
            System.arraycopy(timeInfo.getBytes(), 0, totalBytes, (titleInfoLength + contentInfoLength), timeInfoLength);
        }
        // Four header bytes (total count, index, title length, content length) and two trailing
        // bytes (message type, auth flag) wrap the buffer. Title 10, content 20 and time 15 give
        // 45 + 6 = 51. A content length of 240 still fits the unsigned value of its byte.
        int contentByteLength = 4 + titleInfoLength + contentInfoLength + timeInfoLength + 2;
        NewMessageCommand iCommand = new NewMessageCommand(callback, contentByteLength,
                (byte) totalCount, (byte) currentIndex, (byte) titleInfoLength,
                (byte) contentInfoLength, totalBytes, (byte) messageType, isAuth ? (byte) 1 : (byte) 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getSwitchSetting(IBluetoothResultCallback callback, int timeout, String... mac) {
        SwitchSettingCommand iCommand = new SwitchSettingCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setSwitchSetting(IBluetoothResultCallback callback, int controlBit, boolean isOpen, int timeout, String... mac) {
        // Declares three bytes for the control bit and the 1 or 0 flag, and SwitchSettingCommand
        // packs them.
        SwitchSettingCommand iCommand = new SwitchSettingCommand(callback, 3, (byte) controlBit, isOpen ? (byte) 1 : (byte) 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setSwitchSetting(IBluetoothResultCallback callback, long controlBit, int timeout, String... mac) {
        // This overload sends the whole switch state at once as a 4-byte mask, with the length
        // counting one extra byte for a total of 5.
        byte[] controlByte = ByteUtils.longToBytes(controlBit, 4);
        SwitchSettingCommand iCommand = new SwitchSettingCommand(callback, 5, controlByte);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setSwitchSetting(IBluetoothResultCallback callback, boolean enableScreenWake, boolean enableTimeDisplay, boolean openSportTimer, boolean autoAnswerMessage, boolean autoDisplayMessage, boolean call_SMS_Disturb, boolean clockScreenShowOS, int timeout, String... mac) {
    }

    @Override
    public void getReminderCount(IBluetoothResultCallback callback, int timeout, String... mac) {
        ReminderCountCommand iCommand = new ReminderCountCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getReminderEx(IBluetoothResultCallback callback, int remindModel, int id, int timeout, String... mac) {
        // remindModel values 0 to 4 map to the five reminder reads. Any other value sends nothing.
        switch (remindModel) {
            case 0:
                getReminder(callback, id, timeout, mac);
                break;
            case 1:
                getReminderExDate(callback, id, timeout, mac);
                break;
            case 2:
                getReminderExShock(callback, id, timeout, mac);
                break;
            case 3:
                getReminderExDateShock(callback, id, timeout, mac);
                break;
            case 4:
                gerReminderExDateShockRepeat(callback, id, timeout, mac);
                break;
        }
    }

    @Override
    public void getReminder(IBluetoothResultCallback callback, int id, int timeout, String... mac) {
        ReminderCommand iCommand = new ReminderCommand(callback, 1, 0, id);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getReminderExDate(IBluetoothResultCallback callback, int id, int timeout, String... mac) {
        ReminderDateCommand iCommand = new ReminderDateCommand(callback, 1, 0, id);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getReminderExShock(IBluetoothResultCallback callback, int id, int timeout, String... mac) {
        ReminderShockCommand iCommand = new ReminderShockCommand(callback, 1, 0, id);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getReminderExDateShock(IBluetoothResultCallback callback, int id, int timeout, String... mac) {
        ReminderDateShockCommand iCommand = new ReminderDateShockCommand(callback, 1, 0, id);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void gerReminderExDateShockRepeat(IBluetoothResultCallback callback, int id, int timeout, String... mac) {
        ReminderDateShockRepeatCommand iCommand = new ReminderDateShockRepeatCommand(callback, 1, 0, id);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setReminder(IBluetoothResultCallback callback, int controlCode, ReminderBT remindBean, ReminderBT remindBeanEx, int remindModel, int timeout, String... mac) {
        // contentByteLength 用于非新增操作，contentByteLengthFull 用于新增(controlCode == 1)
        int contentByteLength;
        int contentByteLengthFull;
        // Each model has one length for edit or delete and one for add. For example, model 3 gives
        // 11 or 21. Model 0 and any unknown model fall to the default of 6 or 11.
        switch (remindModel) {
            case 1:
                contentByteLength = 10;
                contentByteLengthFull = 19;
                break;
            case 2:
                contentByteLength = 7;
                contentByteLengthFull = 13;
                break;
            case 3:
                contentByteLength = 11;
                contentByteLengthFull = 21;
                break;
            case 4:
                contentByteLength = 15;
                contentByteLengthFull = 29;
                break;
            default:
                contentByteLength = 6;
                contentByteLengthFull = 11;
                break;
        }
        ReminderBT remindBeanExCopy;
        // For controlCode 3, a fresh ReminderBT replaces the caller's extra bean, so its content
        // and fields are not read.
        if (controlCode == 3) {
            remindBeanExCopy = new ReminderBT();
        } else {
            remindBeanExCopy = remindBeanEx;
        }
        // Every controlCode other than 1 sends an empty ReminderBT as the main bean, so only an
        // add carries the caller's remindBean.
        ReminderBT remindBeanCopy = new ReminderBT();
        int totalLength;
        // An add also restores the caller's extra bean, which undoes the controlCode 3
        // substitution, although that only matters if 1 and 3 were the same.
        if (controlCode == 1) {
            remindBeanCopy = remindBean;
            remindBeanExCopy = remindBeanEx;
            totalLength = contentByteLengthFull;
        } else {
            totalLength = contentByteLength;
        }
        byte[] reminderContent = null;
        if (!TextUtils.isEmpty(remindBeanExCopy.content)) {
            // Content is capped at 48 bytes and added to the length. A 60-byte text on a model 0
            // add gives 11 + 48 = 59, and only the first 48 bytes are copied.
            int remindLength = remindBeanExCopy.content.getBytes().length <= 48 ? remindBeanExCopy.content.getBytes().length : 48;
            totalLength += remindLength;
            reminderContent = new byte[remindLength];
            System.arraycopy(remindBeanExCopy.content.getBytes(), 0, reminderContent, 0, reminderContent.length);
        }
        // The command class follows the same remindModel switch as the lengths, so the two
        // switches must stay in step when a model is added.
        switch (remindModel) {
            case 1:
                CommandDispatcher.send(new ReminderDateCommand(callback, totalLength, (byte) controlCode, remindBeanCopy, reminderContent, remindBeanExCopy), timeout, mac);
                break;
            case 2:
                CommandDispatcher.send(new ReminderShockCommand(callback, totalLength, (byte) controlCode, remindBeanCopy, reminderContent, remindBeanExCopy), timeout, mac);
                break;
            case 3:
                CommandDispatcher.send(new ReminderDateShockCommand(callback, totalLength, (byte) controlCode, remindBeanCopy, reminderContent, remindBeanExCopy), timeout, mac);
                break;
            case 4:
                CommandDispatcher.send(new ReminderDateShockRepeatCommand(callback, totalLength, (byte) controlCode, remindBeanCopy, reminderContent, remindBeanExCopy), timeout, mac);
                break;
            default:
                CommandDispatcher.send(new ReminderCommand(callback, totalLength, (byte) controlCode, remindBeanCopy, reminderContent, remindBeanExCopy), timeout, mac);
                break;
        }
    }

    @Override
    public void setCalendarMonthView(IBluetoothResultCallback callback, long dec_25, long dec_24, long dec_23, long dec_22, long dec_21, long dec_20, long dec_19, long dec_18, int timeout, String... mac) {
        // Eight values of four bytes each fill the 32-byte buffer.
        byte[] iData = new byte[32];
        byte[] dec_24_Bytes = ByteUtils.longToBytes(dec_24, 4);
        byte[] dec_25_Bytes = ByteUtils.longToBytes(dec_25, 4);
        byte[] dec_23_Bytes = ByteUtils.longToBytes(dec_23, 4);
        byte[] dec_22_Bytes = ByteUtils.longToBytes(dec_22, 4);
        byte[] dec_21_Bytes = ByteUtils.longToBytes(dec_21, 4);
        byte[] dec_20_Bytes = ByteUtils.longToBytes(dec_20, 4);
        byte[] dec_19_Bytes = ByteUtils.longToBytes(dec_19, 4);
        byte[] dec_18_Bytes = ByteUtils.longToBytes(dec_18, 4);


        // The buffer order is not the parameter order: dec_24 comes first at offset 0, then dec_25
        // at 4, then dec_23 down to dec_18 at offsets 8 to 28.
        System.arraycopy(dec_24_Bytes, 0, iData, 0, 4);
        System.arraycopy(dec_25_Bytes, 0, iData, 4, 4);
        System.arraycopy(dec_23_Bytes, 0, iData, 8, 4);
        System.arraycopy(dec_22_Bytes, 0, iData, 12, 4);
        System.arraycopy(dec_21_Bytes, 0, iData, 16, 4);
        System.arraycopy(dec_20_Bytes, 0, iData, 20, 4);
        System.arraycopy(dec_19_Bytes, 0, iData, 24, 4);
        System.arraycopy(dec_18_Bytes, 0, iData, 28, 4);


        // The length is always 32 because all eight slots are written.
        CalendarMonthCommand iCommand = new CalendarMonthCommand(callback, 32, iData);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setCalendarDayView(IBluetoothResultCallback callback, List<CalendarBT> calendars, int timeout, String... mac) {
        // One CalendarDayCommand goes out per entry, in list order. An empty list sends nothing.
        for (CalendarBT calendar : calendars) {
            // 标题、内容、提醒共同决定长度
            byte[] areaBytes = null;
            byte[] contentBytes = null;
            byte[] reminderBytes = null;
            int areaByteLength = 0;
            // The area is capped at 90 bytes and the content at 128. An empty string leaves its
            // length at 0 and adds no bytes.
            if (!TextUtils.isEmpty(calendar.area)) {
                areaByteLength = calendar.area.getBytes().length;
                if (areaByteLength >= 90) {
                    areaByteLength = 90;
                }
            }

            int contentByteLength = 0;
            if (!TextUtils.isEmpty(calendar.content)) {
                contentByteLength = calendar.content.getBytes().length;
                if (contentByteLength >= 128) {
                    contentByteLength = 128;
                }
            }

            int reminderSecond = 0;
            // Only the first reminder is sent, and its size is however many bytes
            // ByteUtils.intToBytes returns for it.
            if (calendar.reminderList != null && calendar.reminderList.size() > 0) {
                byte[] _bytes = ByteUtils.intToBytes(calendar.reminderList.get(0).intValue());
                reminderSecond = _bytes.length;
            }

            int commonLength = areaByteLength + contentByteLength + reminderSecond;

            // Ten fixed bytes come before the optional data. An area of 20, content of 30 and a
            // 4-byte reminder give 64.
            int totalLength = 10 + commonLength;

            // With no optional data the length stays 10 and areaBytes remains null, so the command
            // gets no trailing data.
            if (totalLength > 10) {
                byte[] commonBytes = new byte[commonLength];
                if (areaByteLength > 0) {
                    areaBytes = calendar.area.getBytes();
                    System.arraycopy(areaBytes, 0, commonBytes, 0, areaByteLength);
                }
                if (contentByteLength > 0) {
                    contentBytes = calendar.content.getBytes();
                    System.arraycopy(contentBytes, 0, commonBytes, areaByteLength, contentByteLength);
                }
                if (reminderSecond > 0) {
                    reminderBytes = ByteUtils.intToBytes(calendar.reminderList.get(0).intValue());
                    System.arraycopy(reminderBytes, 0, commonBytes, areaByteLength + contentByteLength, reminderSecond);
                }
                // areaBytes is reused to carry the combined area, content and reminder buffer into
                // CalendarDayCommand, and the two lengths let the device split it.
                areaBytes = commonBytes;
            }
            CalendarDayCommand iCommand = new CalendarDayCommand(callback, totalLength, (byte) calendar.flag, calendar.year,
                    calendar.month, calendar.day, calendar.hour, calendar.min, calendar.second, areaByteLength, contentByteLength, areaBytes);
            CommandDispatcher.send(iCommand, timeout, mac);
        }
    }

    /*
     *****************************************************************************
     *                        UID相关操作
     ******************************************************************************/

    @Override
    public void getUID(IBluetoothResultCallback callback, int timeout, String... mac) {
        UidCommand iCommand = new UidCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setUID(IBluetoothResultCallback callback, int uid, int timeout, String... mac) {
        // Five bytes: a 0x00 byte, then the uid, which UidCommand packs into the remaining four.
        UidCommand iCommand = new UidCommand(callback, 5, (byte) 0x00, uid);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void checkInit(IBluetoothResultCallback callback, int timeout, String... mac) {
        CheckInitCommand iCommand = new CheckInitCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void initDevice(IBluetoothResultCallback callback, int weight, int height, int stepLen, int age,
                           float loc_long, float loc_lat, int year, int month, int day, String... mac) {
    }

    @Override
    public void bindStart(IBluetoothResultCallback callback, byte type, int uid, int timeout, String... mac) {
        // Declares one byte for the type even though uid is also handed to UidCommand.
        UidCommand iCommand = new UidCommand(callback, 1, type, uid);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void bindEnd(IBluetoothResultCallback callback, int timeout, String... mac) {
        // bindEnd reuses the checkInit command with selector 1 instead of 0.
        CheckInitCommand iCommand = new CheckInitCommand(callback, 1, (byte) 1);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void sendSongName(boolean isPause, String songName, int timeout, String... mac) {
        if (BluetoothLeService.deviceSessions != null && BluetoothLeService.deviceSessions.size() > 0) {
            // Nothing is sent while no device session exists. These media commands take no
            // callback, so they give no result.
            int controlType = isPause ? 0 : 1;
            byte[] songNameBytes = songName.getBytes();
            // Song names are capped at 90 bytes of the default charset. A 100-byte name is cut to
            // 90 and declared as 91 with the control byte.
            int songNameLength = songNameBytes.length > 90 ? 90 : songNameBytes.length;
            byte[] mSongNameByte = new byte[songNameLength];
            System.arraycopy(songNameBytes, 0, mSongNameByte, 0, songNameLength);
            // With no MAC given, every address with a session receives the command. This fallback
            // is repeated in the media, reply and response methods below.
            if (mac == null || mac.length <= 0) {
                mac = BluetoothLeService.deviceSessions.keySet().toArray(new String[]{});
            }
            SongNameCommand iCommand = new SongNameCommand(1 + mSongNameByte.length, (byte) controlType, mSongNameByte);
            CommandDispatcher.send(iCommand, timeout, mac);
        }
    }

    @Override
    public void sendStop(int timeout, String... mac) {
        if (BluetoothLeService.deviceSessions != null && BluetoothLeService.deviceSessions.size() > 0) {
            if (mac == null || mac.length <= 0) {
                mac = BluetoothLeService.deviceSessions.keySet().toArray(new String[]{});
            }
            // Control byte 255 with no data means the length is 1.
            SongNameCommand iCommand = new SongNameCommand(1, (byte) 255, null);
            CommandDispatcher.send(iCommand, timeout, mac);
        }
    }

    @Override
    public void sendVolume(int volume, int timeout, String... mac) {
        if (BluetoothLeService.deviceSessions != null && BluetoothLeService.deviceSessions.size() > 0) {
            if (mac == null || mac.length <= 0) {
                mac = BluetoothLeService.deviceSessions.keySet().toArray(new String[]{});
            }
            byte[] valume_byie = new byte[]{(byte) volume};
            // Control byte 2 followed by the volume byte, for a length of 2.
            SongNameCommand iCommand = new SongNameCommand(2, (byte) 2, valume_byie);
            CommandDispatcher.send(iCommand, timeout, mac);
        }
    }

    @Override
    public void getCustomizeWatchFaceCRCAndID(IBluetoothResultCallback callback, int timeout, String... mac) {
        CustomizeWatchFaceCrcCommand iCommand = new CustomizeWatchFaceCrcCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void delCustomizeWatchFace(IBluetoothResultCallback callback, byte[] customizeWatchFaceCRCs, int timeout, String... mac) {
        if (BluetoothLeService.deviceSessions != null && BluetoothLeService.deviceSessions.size() > 0) {
            if (mac == null || mac.length <= 0) {
                mac = BluetoothLeService.deviceSessions.keySet().toArray(new String[]{});
            }
            // The length counts a leading byte plus every CRC byte supplied. A 12-byte CRC array
            // gives 13, and none gives 1.
            int length = 1;
            if (customizeWatchFaceCRCs != null && customizeWatchFaceCRCs.length > 0) {
                length += customizeWatchFaceCRCs.length;
            }
            CustomizeWatchFaceCrcCommand iCommand = new CustomizeWatchFaceCrcCommand(callback, length, customizeWatchFaceCRCs);
            CommandDispatcher.send(iCommand, timeout, mac);
        }
    }

    @Override
    public void getCustomizeCountCRC(IBluetoothResultCallback callback, int timeout, String... mac) {
        if (BluetoothLeService.deviceSessions != null && BluetoothLeService.deviceSessions.size() > 0) {
            if (mac == null || mac.length <= 0) {
                mac = BluetoothLeService.deviceSessions.keySet().toArray(new String[]{});
            }
            CustomizeCountCrcCommand iCommand = new CustomizeCountCrcCommand(callback, 1, 0);
            CommandDispatcher.send(iCommand, timeout, mac);
        }
    }

    @Override
    public void setCustomizeCountCRC(IBluetoothResultCallback callback, int countInt, int[] localCustomizeCountArray, int timeout, String... mac) {
        if (BluetoothLeService.deviceSessions != null && BluetoothLeService.deviceSessions.size() > 0) {
            if (mac == null || mac.length <= 0) {
                mac = BluetoothLeService.deviceSessions.keySet().toArray(new String[]{});
            }
            // Each count becomes two bytes after a leading count byte. Three entries give 1 + 6 =
            // 7.
            int contentLength = 1 + (localCustomizeCountArray.length * 2);
            byte[] contentBytes = new byte[localCustomizeCountArray.length * 2];
            for (int index = 0; index < localCustomizeCountArray.length; index++) {
                byte[] interval_0 = ByteUtils.intToBytes(localCustomizeCountArray[index], 2);
                contentBytes[index * 2] = interval_0[0];
                contentBytes[(index * 2) + 1] = interval_0[1];
            }
            // countInt is cut to one byte, so more than 255 entries cannot be described by it.
            CustomizeCountCrcCommand iCommandA = new CustomizeCountCrcCommand(callback, contentLength, (byte) countInt, contentBytes);
            CommandDispatcher.send(iCommandA, timeout, mac);
        }
    }

    @Override
    public void getCustomizeReply(
            IBluetoothResultCallback callback, int page, int[] exceptionArray, int local_custom_max_id, int timeout, String... mac) {
        if (BluetoothLeService.deviceSessions != null && BluetoothLeService.deviceSessions.size() > 0) {
            if (mac == null || mac.length <= 0) {
                mac = BluetoothLeService.deviceSessions.keySet().toArray(new String[]{});
            }
            int contentLength = 1;
            byte[] contentBytes = null;
            // Excluded IDs are optional. Each adds two bytes after the page byte, so two
            // exclusions give a length of 5.
            if (exceptionArray != null && exceptionArray.length > 0) {
                contentLength += (exceptionArray.length * 2);
                contentBytes = new byte[exceptionArray.length * 2];
                for (int index = 0; index < exceptionArray.length; index++) {
                    byte[] interval_0 = ByteUtils.intToBytes(exceptionArray[index], 2);
                    contentBytes[index * 2] = interval_0[0];
                    contentBytes[(index * 2) + 1] = interval_0[1];
                }
            }
            // local_custom_max_id is handed over but not counted in the declared length.
            CustomizeReplyCommand iCommand = new CustomizeReplyCommand(callback, contentLength, (byte) page, contentBytes, local_custom_max_id);
            CommandDispatcher.send(iCommand, timeout, mac);
        }
    }

    @Override
    public void getCustomizeReplyUTF8(
            IBluetoothResultCallback callback, int page, int[] exceptionArray, int local_custom_max_id, int timeout, String... mac) {
        if (BluetoothLeService.deviceSessions != null && BluetoothLeService.deviceSessions.size() > 0) {
            if (mac == null || mac.length <= 0) {
                mac = BluetoothLeService.deviceSessions.keySet().toArray(new String[]{});
            }
            int contentLength = 1;
            byte[] contentBytes = null;
            // The layout and length rules are the same as getCustomizeReply. Only the command
            // class differs.
            if (exceptionArray != null && exceptionArray.length > 0) {
                contentLength += (exceptionArray.length * 2);
                contentBytes = new byte[exceptionArray.length * 2];
                for (int index = 0; index < exceptionArray.length; index++) {
                    byte[] interval_0 = ByteUtils.intToBytes(exceptionArray[index], 2);
                    contentBytes[index * 2] = interval_0[0];
                    contentBytes[(index * 2) + 1] = interval_0[1];
                }
            }
            CustomizeReplyUtf8Command iCommand = new CustomizeReplyUtf8Command(callback, contentLength, (byte) page, contentBytes, local_custom_max_id);
            CommandDispatcher.send(iCommand, timeout, mac);
        }
    }

    @Override
    public void setCustomizeReply(
            IBluetoothResultCallback callback, int page, int window_index, int content_index, String content, int timeout, String... mac) {
        if (BluetoothLeService.deviceSessions != null && BluetoothLeService.deviceSessions.size() > 0) {
            if (mac == null || mac.length <= 0) {
                mac = BluetoothLeService.deviceSessions.keySet().toArray(new String[]{});
            }
            // The reply index always takes two bytes.
            byte[] contentIndex = ByteUtils.intToBytes(content_index, 2);
            byte[] contentByte = ByteUtils.stringToBytes(content);
            int contentLength = 0;
            if (contentByte != null) {
                contentLength = contentByte.length;
            }
            // Four bytes cover page, window and the two-byte index before the text. A 12-byte
            // reply gives 16. A null result from ByteUtils.stringToBytes sends length 4 with no
            // text.
            CustomizeReplyCommand iCommand = new CustomizeReplyCommand(callback, contentLength + 4, (byte) page, (byte) window_index, contentIndex, contentByte);
            CommandDispatcher.send(iCommand, timeout, mac);
        }
    }

    @Override
    public void setCustomizeReplyUTF8(
            IBluetoothResultCallback callback, int page, int window_index, int content_index, String content, int timeout, String... mac) {
        if (BluetoothLeService.deviceSessions != null && BluetoothLeService.deviceSessions.size() > 0) {
            if (mac == null || mac.length <= 0) {
                mac = BluetoothLeService.deviceSessions.keySet().toArray(new String[]{});
            }
            byte[] contentIndex = ByteUtils.intToBytes(content_index, 2);
            byte[] contentByte = null;
            try {
                // UTF-8 is a charset every Java platform must support, so the catch is not reached
                // in practice and the text is always encoded.
                contentByte = content.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                contentByte = null;
                e.printStackTrace();
            }
            int contentLength = 0;
            if (contentByte != null) {
                contentLength = contentByte.length;
            }
            CustomizeReplyUtf8Command iCommand = new CustomizeReplyUtf8Command(callback, contentLength + 4, (byte) page, (byte) window_index, contentIndex, contentByte);
            CommandDispatcher.send(iCommand, timeout, mac);
        }
    }

    @Override
    public void sendCheckTransparentCommand(IBluetoothResultCallback callback, byte[] data, int timeout, String... mac) {
        // The length is the raw data size. true marks a check request, and the set form below
        // passes false.
        TransparentCommand iCommand = new TransparentCommand(callback, data.length, data, true);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void sendSetTransparentCommand(IBluetoothResultCallback callback, byte[] commands, int timeout, String... mac) {
        // The same command as the check form with the flag set to false.
        TransparentCommand iCommand = new TransparentCommand(callback, commands.length, commands, false);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void sendReplyResponse(int category, boolean isSuccess, int timeout, String... mac) {
        if (BluetoothLeService.deviceSessions != null && BluetoothLeService.deviceSessions.size() > 0) {
            if (mac == null || mac.length <= 0) {
                mac = BluetoothLeService.deviceSessions.keySet().toArray(new String[]{});
            }
            // The int literal cast to byte keeps its low eight bits: category 0 sends 0xDD and any
            // other category sends 0xE6. Success is 0 and failure is 1.
            int command = category == 0 ? 0xFFFFFFDD : 0xFFFFFFE6;
            ResponseCommand cPMBTVar = new ResponseCommand((byte) command, isSuccess ? (byte) 0 : (byte) 1);
            CommandDispatcher.send(cPMBTVar, timeout, mac);
        }
    }

    @Override
    public void sendTakePhotoResponse(int controlByte, String... mac) {
        if (BluetoothLeService.deviceSessions != null && BluetoothLeService.deviceSessions.size() > 0) {
            if (mac == null || mac.length <= 0) {
                mac = BluetoothLeService.deviceSessions.keySet().toArray(new String[]{});
            }
            // The response byte is fixed at 0x00 for any controlByte, and the timeout is fixed at
            // 3 rather than supplied by the caller.
            ResponseCommand cPMBTVar = new ResponseCommand((byte) 0xFFFFFFD1, (byte) 0x00);
            CommandDispatcher.send(cPMBTVar, 3, mac);
        }
    }

    @Override
    public void sendNFCDataResult(int responseByte, int timeout, String... mac) {
        // The caller's result byte follows a fixed 0xD8 command byte. sendSOSResult does the same
        // with 0xD9.
        ResponseCommand cPMBTVar = new ResponseCommand((byte) 0xFFFFFFD8, (byte) responseByte);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void sendSOSResult(int responseByte, int timeout, String... mac) {
        ResponseCommand cPMBTVar = new ResponseCommand((byte) 0xFFFFFFD9, (byte) responseByte);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void sendResponse(int responseByte, int controlByte, int timeout, String... mac) {
        // The constructor takes the command byte first, which is the reverse of this method's
        // parameter order, responseByte then controlByte.
        ResponseCommand cPMBTVar = new ResponseCommand((byte) controlByte, (byte) responseByte);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void watchMoveOneOld(IBluetoothResultCallback callback, boolean isHourFirst, boolean isKeep,
                                int animation, int timeout, String... mac) {
        // The Old variants pass false as the last argument and the new ones pass true.
        // WatchMoveCommand sends four bytes: hour-first, keep, animation and flag.
        WatchMoveCommand iCommand = new WatchMoveCommand(callback, 4, isHourFirst ? 1 : 0, isKeep ? 1 : 0, animation, false);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void watchMoveKeepOld(IBluetoothResultCallback callback, boolean isHourFirst, boolean isKeep,
                                 int animation, int timeout, String... mac) {
        // Colour and brightness are zero in the keep forms without colour, and the declared length
        // stays 3 whatever they are.
        CiphertextCommand iCommand = new CiphertextCommand(callback, 3, isHourFirst ? 1 : 0, isKeep ? 1 : 0, animation,
                (byte) 0, (byte) 0, (byte) 0, (byte) 0, false);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void watchMoveOne(IBluetoothResultCallback callback, boolean isHourFirst, boolean isKeep, int animation, int timeout, String... mac) {
        // The same four-byte move as watchMoveOneOld with the last flag set to true.
        WatchMoveCommand iCommand = new WatchMoveCommand(callback, 4, isHourFirst ? 1 : 0, isKeep ? 1 : 0, animation, true);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void watchMoveKeep(
            IBluetoothResultCallback callback, boolean isHourFirst, boolean isKeep, int animation,
            int timeout, String... mac) {
        CiphertextCommand iCommand = new CiphertextCommand(callback, 3, isHourFirst ? 1 : 0, isKeep ? 1 : 0, animation,
                (byte) 0, (byte) 0, (byte) 0, (byte) 0, true);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void watchMoveKeepWithColorBrightness(
            IBluetoothResultCallback callback, boolean isHourFirst, boolean isKeep, int animation,
            int redByte, int greenByte, int blueByte, int brightnessByte, int timeout, String... mac) {
        // The caller's colour and brightness values replace the zeros of watchMoveKeep, each cut
        // to one byte.
        CiphertextCommand iCommand = new CiphertextCommand(callback, 3, isHourFirst ? 1 : 0, isKeep ? 1 : 0, animation,
                (byte) redByte, (byte) greenByte, (byte) blueByte, (byte) brightnessByte, true);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void machineTiming(IBluetoothResultCallback callback, int year, int month, int day, int hour, int minute, int timeout, String... mac) {
        // The short form declares 7 bytes and passes zero for seconds and both millisecond parts.
        MachineTimingCommand iCommand = new MachineTimingCommand(callback, 7, year, month, day, hour, minute, 0, 0, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void machineTiming(
            IBluetoothResultCallback callback, int year, int month, int day,
            int hour, int minute, int second, int millisecond1, int millisecond2, int timeout, String... mac) {
        // The full form declares 11 bytes, so the second and the two millisecond parts are carried
        // as well.
        MachineTimingCommand iCommand = new MachineTimingCommand(callback, 11, year, month, day, hour, minute, second, millisecond1, millisecond2);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void sendAGPSData(
            IBluetoothResultCallback callback, int reqType, int year, int month,
            byte[] agpsSeqDatBytes, byte[] agpsInfoBytes, int timeout, String... mac) {
        // Only reqType 1 carries info bytes and needs them: null returns without a callback,
        // otherwise 100 info bytes give 105. Every other type declares 2 bytes.
        int length = 2;
        if (reqType == 1) {
            if (agpsInfoBytes == null) {
                return;
            }
            length = 5 + agpsInfoBytes.length;
        }
        AgpsDataCommand iCommand = new AgpsDataCommand(callback, length, reqType, year, month, agpsSeqDatBytes, agpsInfoBytes);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void sendOTAPhoto(
            IBluetoothResultCallback callback, int controlByte, byte[] mAllBytes,
            byte[] bootAllBytes, byte[] cmpAllBytes, int timeout, String... mac) {
        // No length is computed here. OtaPhotoCommand works from the three image arrays and the
        // control byte.
        OtaPhotoCommand iCommand = new OtaPhotoCommand(callback, controlByte, mAllBytes, bootAllBytes, cmpAllBytes);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getPhotoAttribute(IBluetoothResultCallback callback, int timeout, String... mac) {
        PhotoAttributeCommand iCommand = new PhotoAttributeCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setPhotoAttribute(IBluetoothResultCallback callback, int clockType, int colorType, int timeColor, String beginString, String endString, int timeout, String... mac) {
        // Both strings must be non-empty, or nothing is sent and the callback is not called.
        if (TextUtils.isEmpty(beginString) || TextUtils.isEmpty(endString)) {
            return;
        }
        byte[] xyByte = ByteUtils.intToBytes(clockType, 2);
        byte[] beginStringByte = beginString.getBytes();
        byte[] endStringByte = endString.getBytes();
        // Six fixed bytes come before the two strings. Five-byte start and end strings give 16.
        int contentLength = 6 + beginStringByte.length + endStringByte.length;
        PhotoAttributeCommand iCommand = new PhotoAttributeCommand(callback, contentLength, xyByte, (byte) colorType, (byte) timeColor, beginStringByte, endStringByte);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void getWatchPointerPosition(IBluetoothResultCallback callback, int timeout, String... mac) {
        WatchPointerPositionCommand iCommand = new WatchPointerPositionCommand(callback, 1, 0);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setWatchPointerPosition(
            IBluetoothResultCallback callback, int hourAngle, int minuteAngle,
            int secondAngle, int dateAngle, int timeout, String... mac) {
        // Each angle becomes two bytes, which makes up the eight declared below.
        byte hourAngleByte[] = ByteUtils.intToBytes(hourAngle, 2);
        byte minuteAngleByte[] = ByteUtils.intToBytes(minuteAngle, 2);
        byte secondAngleByte[] = ByteUtils.intToBytes(secondAngle, 2);
        byte dateAngleByte[] = ByteUtils.intToBytes(dateAngle, 2);
        WatchPointerPositionCommand iCommand = new WatchPointerPositionCommand(callback, 8, hourAngleByte, minuteAngleByte, secondAngleByte, dateAngleByte);
        CommandDispatcher.send(iCommand, timeout, mac);
    }

    @Override
    public void setPhoneContact(IBluetoothResultCallback callback, int taskInt, int sendtype, String name, String phone, int timeout, String... mac) {
        try {
            byte[] name_bytes = null;
            // Name and phone are encoded as UTF-8, then capped at 16 and 30 bytes respectively.
            if (!TextUtils.isEmpty(name)) {
                name_bytes = name.getBytes("utf-8");
            }

            byte[] phone_bytes = null;
            if (!TextUtils.isEmpty(phone)) {
                phone_bytes = phone.getBytes("utf-8");
            }


            // A name longer than 16 bytes is cut to exactly 16, which can split a multi-byte
            // character.
            int name_length = 0;
            if (name_bytes != null) {
                if (name_bytes.length > 16) {
                    name_length = 16;
                } else {
                    name_length = name_bytes.length;
                }
            }

            int phone_length = 0;
            if (phone_bytes != null) {
                if (phone_bytes.length > 30) {
                    phone_length = 30;
                } else {
                    phone_length = phone_bytes.length;
                }
            }


            byte[] content_bytes = null;
            // The name is copied first and the phone right after it. The two length bytes let the
            // device split them.
            if (phone_length > 0 || name_length > 0) {
                content_bytes = new byte[name_length + phone_length];

                if (name_bytes != null) {
                    System.arraycopy(name_bytes, 0, content_bytes, 0, name_length);
                }
                if (phone_bytes != null) {
                    System.arraycopy(phone_bytes, 0, content_bytes, name_length, phone_length);
                }
            }


            // Four header bytes (task, send type, name length, phone length) come before the text.
            // A 6-byte name and an 11-byte phone give 21. With both empty, the length is 4 and the
            // content is null.
            PhoneContactCommand iCommand = new PhoneContactCommand(callback, 4 + name_length + phone_length, (byte) taskInt, (byte) sendtype, (byte) name_length, (byte) phone_length, content_bytes);
            CommandDispatcher.send(iCommand, timeout, mac);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BluetoothVar getBluetoothVarByMAC(String mac) {
        // Null comes back for an empty MAC, an empty or missing session map, an unknown device or
        // a session without its BluetoothVar.
        if (TextUtils.isEmpty(mac) || BluetoothLeService.deviceSessions == null ||
                BluetoothLeService.deviceSessions.size() == 0) {
            return null;
        }
        DeviceSession deviceSession = BluetoothLeService.deviceSessions.get(mac);
        if (deviceSession == null || deviceSession.bluetoothVar == null) {
            return null;
        }
        return deviceSession.bluetoothVar;
    }

    @Override
    public void clearSendCommand(String... mac) {
        // Unlike the media methods, an empty MAC list clears nothing rather than every session.
        if (mac == null || mac.length == 0) {
            return;
        }
        for (String request_mac : mac) {
            DeviceSession deviceSession = BluetoothLeService.deviceSessions.get(request_mac);
            if (deviceSession != null && deviceSession.commandSender != null) {
                deviceSession.commandSender.clearSend();
            }
        }
    }

    // 短信推送提醒
    @Override
    public void sendSMS(IBluetoothResultCallback callback, String contact, String message, Date date, int currentCount, int timeout, String... mac) {
        //sms_data_time
        String time = smsDataTimeSDF.format(date);
        // SMS parts use selector 0 (SmsTypeZeroCommand), contact then message then time, and the
        // count uses type 0x01.
        sendSMSAndNotify(callback, contact, 0x00, 0x00, timeout, mac);
        sendSMSAndNotify(callback, message, 0x01, 0x00, timeout, mac);
        sendSMSAndNotify(callback, time, 0x02, 0x00, timeout, mac);
        MessageCountCommand cPMBTVar = new MessageCountCommand(callback, 2, (byte) 0x01, (byte) currentCount);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    // 邮件推送提醒
    @Override
    public void sendEmail(IBluetoothResultCallback callback, String contact, String title, Date date, int currentCount, int timeout, String... mac) {
        //sms_data_time
        String time = smsDataTimeSDF.format(date);
        // Email parts use selector 2 (SmsCommand), and the count uses type 0x03.
        sendSMSAndNotify(callback, contact, 0x00, 0x02, timeout, mac);
        sendSMSAndNotify(callback, title, 0x01, 0x02, timeout, mac);
        sendSMSAndNotify(callback, time, 0x02, 0x02, timeout, mac);
        MessageCountCommand cPMBTVar = new MessageCountCommand(callback, 2, (byte) 0x03, (byte) currentCount);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    // 日程提醒
    @Override
    public void sendSchedule(IBluetoothResultCallback callback, String title, Date date, int currentCount, int timeout, String... mac) {
        //sms_data_time
        String time = smsDataTimeSDF.format(date);
        // Schedules send no contact part, only title and time under selector 2, and the count uses
        // type 0x04.
        sendSMSAndNotify(callback, title, 0x01, 0x02, timeout, mac);
        sendSMSAndNotify(callback, time, 0x02, 0x02, timeout, mac);
        MessageCountCommand cPMBTVar = new MessageCountCommand(callback, 2, (byte) 0x04, (byte) currentCount);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void sendMessageCount(IBluetoothResultCallback callback, int messageType, int totalCount, int timeout, String... mac) {
        // Both values are cut to one byte, so totals above 255 wrap.
        MessageCountCommand cPMBTVar = new MessageCountCommand(callback, 2, (byte) messageType, (byte) totalCount);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void sendWeather(IBluetoothResultCallback callback, List<WeatherBT> weatherBTList, String weatherCity, int timeout, final String... mac) {
        // Each weather entry takes five bytes. Three days give 15 before the city is added.
        int totalLength = 5 * weatherBTList.size();
        byte[] weatherCityBytes = null;
        if (!TextUtils.isEmpty(weatherCity)) {
            // The city is capped with a limit of 90. A 12-byte city with three days makes 27.
            int weatherCityLength = ByteUtils.getCappedByteLength(weatherCity, 90);
            totalLength += weatherCityLength;
            if (weatherCityLength > 0) {
                weatherCityBytes = new byte[weatherCityLength];
                System.arraycopy(weatherCity.getBytes(), 0, weatherCityBytes, 0, weatherCityLength);
            }
        }
        WeatherListCommand cPMBTVar = new WeatherListCommand(callback, totalLength, weatherBTList, weatherCityBytes);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void sendWeatherEx(
            IBluetoothResultCallback callback, WeatherBT weatherBT, int timeout, final String... mac) {

        byte[] weatherCityBytes = null;

        if (!TextUtils.isEmpty(weatherBT.place)) {

            weatherCityBytes = weatherBT.place.getBytes();
        }

        byte weatherdatetime_weather = (byte) weatherBT.weatherCode;
        byte weatherdatetime_nowtemperi = (byte) weatherBT.current;
        byte weatherdatetime_humidity = (byte) weatherBT.humidity;
        byte weatherdatetime_windpower = (byte) weatherBT.windSpeed;
        // The scaling is applied to the caller's WeatherBT object itself, so reusing it for
        // another call multiplies it again. A direction of 3 is sent as 300.
        weatherBT.windDirection *= 100;
        byte weatherdatetime_winddir[] = ByteUtils.intToBytes(weatherBT.windDirection, 2);
        byte weatherdatetime_lowetemperi = (byte) weatherBT.min;
        byte weatherdatetime_feelingtemperi = (byte) weatherBT.feeling;

        // 6个单字节项(类型|长度|值) + 风向项(类型|长度|2字节)
        int totalLength = 22;
        // 城市项的类型和长度字节
        int cityHead = 2;
        // A 9-byte place adds 2 + 9, giving 33. The place is not capped here.
        if (weatherCityBytes != null) {

            totalLength += (cityHead + weatherCityBytes.length);
        }

        byte[] dataBytes = new byte[totalLength];
        int count = 0;
        // Items are written as type, length and value. The single-byte items go in type order 3,
        // 4, 5, 6, 8, 10, so count reaches 18 before wind direction.
        dataBytes[count++] = 0x03;
        dataBytes[count++] = 0x01;
        dataBytes[count++] = weatherdatetime_weather;

        dataBytes[count++] = 0x04;
        dataBytes[count++] = 0x01;
        dataBytes[count++] = weatherdatetime_nowtemperi;

        dataBytes[count++] = 0x05;
        dataBytes[count++] = 0x01;
        dataBytes[count++] = weatherdatetime_humidity;

        dataBytes[count++] = 0x06;
        dataBytes[count++] = 0x01;
        dataBytes[count++] = weatherdatetime_windpower;

        dataBytes[count++] = 0x08;
        dataBytes[count++] = 0x01;
        dataBytes[count++] = weatherdatetime_lowetemperi;


        dataBytes[count++] = 0x0A;
        dataBytes[count++] = 0x01;
        dataBytes[count++] = weatherdatetime_feelingtemperi;


        // Wind direction, type 7, comes after type 10 with a two-byte value, filling up to offset
        // 22.
        dataBytes[count++] = 0x07;
        dataBytes[count++] = 0x02;
        System.arraycopy(weatherdatetime_winddir, 0, dataBytes, count, weatherdatetime_winddir.length);
        count += weatherdatetime_winddir.length;


        if (weatherCityBytes != null) {

            // The city is written last under type 2 when a place is present.
            dataBytes[count++] = 0x02;
            byte lenByte = (byte) weatherCityBytes.length;
            dataBytes[count++] = lenByte;
            System.arraycopy(weatherCityBytes, 0, dataBytes, count, weatherCityBytes.length);
        }


        // The declared length equals the built array, so it always matches what was written.
        WeatherExCommand cPMBTVar = new WeatherExCommand(callback, totalLength, dataBytes);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void getProtocolSet(
            IBluetoothResultCallback callback, List<Protocol> protocolList, int timeout, String... mac) {
        // true asks ProtocolEncoder for query encoding and setProtocolSet passes false. Null or
        // empty output sends nothing and never calls the callback.
        byte[] dataBytes = ProtocolEncoder.INSTANCE.encode(protocolList, true);
        if (dataBytes == null || dataBytes.length == 0) {
            return;
        }
        ProtocolSetCommand cPMBTVar = new ProtocolSetCommand(callback, dataBytes.length, true, dataBytes);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void setProtocolSet(
            IBluetoothResultCallback callback, List<Protocol> protocolList, int timeout, String... mac) {
        // The same as getProtocolSet except the encode flag and command flag are false.
        byte[] dataBytes = ProtocolEncoder.INSTANCE.encode(protocolList, false);
        if (dataBytes == null || dataBytes.length == 0) {
            return;
        }
        ProtocolSetCommand cPMBTVar = new ProtocolSetCommand(callback, dataBytes.length, false, dataBytes);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void testFlash(IBluetoothResultCallback callback, int timeout, String... mac) {
        FlashTestCommand cPMBTVar = new FlashTestCommand(callback, 1, 0);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void testSensor(IBluetoothResultCallback callback, int timeout, String... mac) {
        SensorTestCommand cPMBTVar = new SensorTestCommand(callback, 1, 0);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void testLCD(IBluetoothResultCallback callback, int color, int timeout, String... mac) {
        // The test commands send one byte: 0 for flash and sensor, the colour for LCD, 1 or 0 for
        // shock, and the button for touch.
        LcdTestCommand cPMBTVar = new LcdTestCommand(callback, 1, (byte) color);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void testShock(IBluetoothResultCallback callback, boolean open, int timeout, String... mac) {

        ShockTestCommand cPMBTVar = new ShockTestCommand(callback, 1, open ? (byte) 1 : (byte) 0);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void testTouch(IBluetoothResultCallback callback, int touchButton, int timeout, String... mac) {

        TouchTestCommand cPMBTVar = new TouchTestCommand(callback, 1, (byte) touchButton);
        CommandDispatcher.send(cPMBTVar, timeout, mac);
    }

    @Override
    public void writeWatchID(IBluetoothResultCallback callback, String watchID, int timeout, String... mac) {
        try {
            // The ID is encoded as ASCII, and the length adds four fixed bytes to it. An
            // 8-character ID gives 12. Any exception, including a null ID, is only printed.
            byte[] mWatchID = watchID.getBytes("US-ASCII");

            WatchIdWriteCommand cPMBTVar = new WatchIdWriteCommand(callback, 4 + mWatchID.length, mWatchID);
            CommandDispatcher.send(cPMBTVar, timeout, mac);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateApollo(
            String mac, String apolloPath, String gpsPath, String[] liftPath, String fontPath,
            String resPath, IUpdateProgressCallBack iUpdateProgressCallBack) {
        // Firmware updates skip the command dispatcher. FirmwareUpdater works directly with the
        // MAC and the given file paths, and progress goes to the callback.
        FirmwareUpdater.INSTANCE.update
                (mac, apolloPath, gpsPath, liftPath, fontPath, resPath,
                        iUpdateProgressCallBack);
    }

    @Override
    public void updateGPS(String mac, String gpsPath, IUpdateProgressCallBack iUpdateProgressCallBack) {
        // The GPS-only and image forms below are other FirmwareUpdater.update overloads, chosen by
        // their argument types.
        FirmwareUpdater.INSTANCE.update(mac, gpsPath, iUpdateProgressCallBack);
    }

    @Override
    public void updateImage(
            String mac, byte[] mBytes, byte[] mBootBytes, byte[] mCmpBytes,
            IUpdateProgressCallBack iUpdateProgressCallBack) {
        FirmwareUpdater.INSTANCE.update(mac, mBytes, mBootBytes, mCmpBytes, iUpdateProgressCallBack);
    }

}
