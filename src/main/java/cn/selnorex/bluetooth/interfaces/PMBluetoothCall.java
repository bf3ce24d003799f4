/*
 * Declares the watch SDK's operations: connection control, listener registration, a get or set
 * call for each watch setting, data paging and deletion, notifications, watch faces, device tests
 * and firmware updates. Most calls take an IBluetoothResultCallback for the outcome, a timeout and
 * any number of mac addresses as varargs; connection methods take a single mac instead. The
 * command read methods decode replies into BluetoothVar fields, and getBluetoothVarByMAC returns
 * the BluetoothVar for one device. Only the watch-face and sendCustomLeaf forms have default
 * bodies, and the watch-face defaults do nothing until an implementation overrides them.
 */
package cn.selnorex.bluetooth.interfaces;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.CommandDispatcher;
import cn.selnorex.bluetooth.mode.CalendarBT;
import cn.selnorex.bluetooth.mode.CustomizeWatchFaceBT;
import cn.selnorex.bluetooth.mode.Protocol;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.WeatherBT;

import java.util.Date;
import java.util.List;

/**
 * The watch SDK's calls, implemented by MBluetooth and MBluetooth6E; timeout in ms, mac: the watches (none = all connected).
 */
public interface PMBluetoothCall {

    void startService();

    /**
     * Unlike connect, this returns a boolean result; like connect, it takes one mac rather than
     * varargs.
     */
    boolean reConnect(String mac);

    void endService();

    boolean isBluetoothLeServiceRunning();

    /**
     * Returns a boxed Boolean array directly for one mac, rather than reporting through a
     * callback.
     */
    Boolean[] getDeviceSupportService(String mac);

    void connect(String mac);

    /**
     * Overload of connect(String) that adds two boolean flags; the one-argument form declares
     * neither.
     */
    void connect(String mac, boolean auto, boolean scan);

    void disConnect(String mac);

    /**
     * isConnect and isHasBeenConnected both take one mac and return a boolean directly, with no
     * callback.
     */
    boolean isConnect(String mac);

    boolean isHasBeenConnected(String mac);

    void setIsAutoReconnect(String mac, boolean isAutoReconnect);

    boolean checkContainSyncCommand(String mac);

    /**
     * PageQueueCommand is the command class in this set that overrides getKind, and it returns
     * KIND_PAGE.
     */
    boolean checkContainPageCommand(String mac);

    void clearContactCalendarCommand(String mac);

    /**
     * Takes the same IListenDeviceDataCallback type as register8002CallBack and
     * register8004CallBack.
     */
    void registerTransparentPassage(IListenDeviceDataCallback listenDeviceDataCallback);

    /**
     * RemoteControlSend keeps one IRemoteControlCommand in a single field, so a new registration
     * there replaces the previous one. It calls that listener for 0xD1, 0xD2 and 0xD3 reports that
     * have a non-empty payload.
     */
    void registerRemoteControl(IRemoteControlCommand iRemoteControlCommand);

    void register8002CallBack(IListenDeviceDataCallback listenDeviceDataCallback);

    void register8004CallBack(IListenDeviceDataCallback listenDeviceDataCallback);

    /**
     * The raw-bytes form with two flags; the default overload further down takes a prebuilt
     * CustomLeafCommand and a delayFlag instead of a callback and timeout.
     */
    void sendCustomLeaf(IBluetoothResultCallback callback, byte[] data, boolean isEncrypt, boolean isEffectSync, int timeout, String... mac);

    void sendCiphertext(IBluetoothResultCallback callback, byte[] data, int timeout, String... mac);

    /**
     * WatchIdCommand, command 0x16, decodes a reply as text into BluetoothVar.watchID.
     */
    void getWatchID(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * getDeviceVersion, getDeviceVersionEx and getDeviceInfo share one parameter shape;
     * DeviceVersionCommand fills separate BluetoothVar fields, chosen by the first byte of the
     * reply.
     */
    void getDeviceVersion(IBluetoothResultCallback callback, int timeout, String... mac);

    void getDeviceVersionEx(IBluetoothResultCallback callback, int timeout, String... mac);

    void getDeviceInfo(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * DateTimeCommand leaves BluetoothVar.dateTime unchanged when a reply is under ten bytes.
     */
    void getDateTime(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * Takes the same value parameters, in the same order, as DateTimeCommand's write constructor,
     * which encodes year as two bytes; timeout comes after userHeight.
     */
    void setDateTime(IBluetoothResultCallback callback, int controlCode, int year, int month, int day, int week, int hour, int minute, int second, int language, int sportTarget, int userHeight, int timeout, String... mac);

    void getTimeFormatUnitDateFormatBatteryShow(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * Here timeout comes before the value parameters, unlike most setters, which put it just
     * before the mac list.
     */
    void setTimeFormatUnitDateFormatBatteryShow(IBluetoothResultCallback callback, int timeout, int callMessageAlert, int timeFormat, int unit, int dateFormat, String... mac);

    void getTimeSurfaceSetting(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * Eight ints in the order that TimeSurfaceCommand's write constructor takes them as bytes;
     * reading the setting back returns only screenFormat, from the first byte.
     */
    void setTimeSurfaceSetting(IBluetoothResultCallback callback, int showDateTime, int showStep, int showHeartRate, int showNotificationSettings, int showSleep, int showCall, int showSMS, int recordDevice, int timeout, String... mac);

    void getScreenBrightness(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * Takes an int where ScreenBrightnessCommand's constructor takes a byte. A Java narrowing
     * keeps only the low eight bits, so 300 becomes 44.
     */
    void setScreenBrightness(IBluetoothResultCallback callback, int brightness, int timeout, String... mac);

    void getBatteryPower(IBluetoothResultCallback callback, int timeout, String... mac);

    void getVolume(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * Has a callback, unlike sendVolume further down, which takes only the volume, timeout and
     * macs.
     */
    void setVolume(IBluetoothResultCallback callback, int volume, int timeout, String... mac);

    void getShockMode(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * callModel comes before alarmModel, the order in which ShockModeCommand sends its two bytes;
     * a one-byte reply updates only callShock.
     */
    void setShockMode(IBluetoothResultCallback callback, int callModel, int alarmModel, int timeout, String... mac);

    void getLanguage(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * Takes a String, while LanguageCommand sends one byte and reads back only "Chinese" or
     * "English".
     */
    void setLanguage(IBluetoothResultCallback callback, String language, int timeout, String... mac);

    void getUnit(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * UnitCommand carries the unit as one byte and reads it back from byte 0 into unit.
     */
    void setUnit(IBluetoothResultCallback callback, int unit, int timeout, String... mac);

    /**
     * RestoreFactoryCommand has only a write form and no read override.
     */
    void restoreFactory(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * The three overloads match UpdateModeCommand's three constructors minus the leading mode
     * byte, which these signatures do not expose.
     */
    void enterUpdateMode(IBluetoothResultCallback callback, int timeout, String... mac);

    void enterUpdateMode(IBluetoothResultCallback callback, byte[] platform, byte ic, byte[] wloss, byte stack, byte[] font, byte resource, int timeout, String... mac);

    void enterUpdateMode(IBluetoothResultCallback callback, byte[] customInfo, int timeout, String... mac);

    void getShockStrength(IBluetoothResultCallback callback, int timeout, String... mac);

    void setShockStrength(IBluetoothResultCallback callback, int shockStrength, int timeout, String... mac);

    void getWorkMode(IBluetoothResultCallback callback, int timeout, String... mac);

    void setWorkMode(IBluetoothResultCallback callback, int workMode, int timeout, String... mac);

    void getBrightScreenTime(IBluetoothResultCallback callback, int timeout, String... mac);

    void setBrightScreenTime(IBluetoothResultCallback callback, int brightScreenTime, int timeout, String... mac);

    void getBrightScreenTimeEx(IBluetoothResultCallback callback, int timeout, String... mac);

    void setBrightScreenTimeEx(IBluetoothResultCallback callback, int brightScreenTime, int timeout, String... mac);

    void getSnoozeTime(IBluetoothResultCallback callback, int timeout, String... mac);

    void setSnoozeTime(IBluetoothResultCallback callback, int snoozeTime, int timeout, String... mac);

    void getDoNotDisturb(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * isOpen is a boolean, while DoNotDisturbCommand takes a byte and reads the switch as on only
     * when byte 0 is 1. The four ints follow that command's order.
     */
    void setDoNotDisturb(IBluetoothResultCallback callback, boolean isOpen, int startHour, int startMinute, int endHour, int endMnute, int timeout, String... mac);

    /**
     * TranSpeedCommand, command 0x12, is write-only and carries this value as one byte.
     */
    void setTranSpeed(IBluetoothResultCallback callback, int transPeed, int timeout, String... mac);

    void getTimeZone(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * The zone is a String here but a byte array in TimeZoneCommand, whose read takes the zone
     * text from index 3 onward.
     */
    void setTimeZone(IBluetoothResultCallback callback, int timeOffset, int dstOffset, int timeZoneMinutes, String timeZone, int timeout, String... mac);

    void getNotificationsTextSize(IBluetoothResultCallback callback, int timeout, String... mac);

    void setNotificationsTextSize(IBluetoothResultCallback callback, int notificationsTextSize, int timeout, String... mac);

    void getControlDeviceStatus(IBluetoothResultCallback callback, int controlStatus, int timeout, String... mac);

    void controlDevice(IBluetoothResultCallback callback, int controlDeviceControl, int timeout, String... mac);

    void getAnalogMode(IBluetoothResultCallback callback, int timeout, String... mac);

    void setAnalogMode(IBluetoothResultCallback callback, int controlByte, boolean isAutoMode, int timeout, String... mac);

    void getPowerOffMode(IBluetoothResultCallback callback, int timeout, String... mac);

    void setPowerOffMode(IBluetoothResultCallback callback, int powerOfMode, int timeout, String... mac);

    /**
     * CustomizeWatchFaceExCommand stores four-byte values in watchFaceCRCOrIdArray when byte 0 of
     * the reply is 0, and otherwise stores an address in watchFaceOTAAddress.
     */
    void getCustomizeWatchFaceCRCAndIDEx(IBluetoothResultCallback callback, int timeout, String... mac);

    void getCustomizeWatchFaceAddressEx(IBluetoothResultCallback callback, byte[] crcs, int timeout, String... mac);

    void delCustomizeWatchFaceEx(IBluetoothResultCallback callback, boolean isDel, byte[] crcs, int timeout, String... mac);

    /**
     * Takes a CustomizeWatchFaceBT alongside the CRC bytes; the matching write constructor of
     * CustomizeWatchFaceExCommand takes a type, crcs and a config byte array.
     */
    void setCustomizeWatchFaceEx(IBluetoothResultCallback callback, byte[] crcs, CustomizeWatchFaceBT customizeWatchFaceBT, int timeout, String... mac);

    void getCustomizeWatchFace(IBluetoothResultCallback callback, byte[] crc, int timeout, String... mac);

    /** MBluetooth's watch-face frame; MBluetooth6E has its own forms */
    default void setCustomizeWatchFace(IBluetoothResultCallback callback, boolean isDelete, byte[] crc, byte[] textColor, byte[] btNum, byte[] notify, byte[] hour, byte[] min, byte[] second, int shape, byte[] progressBar, boolean userBg, byte[] x, byte[] y, int timeout, String... mac) {
    }

    /** MBluetooth's watch-face frame; MBluetooth6E has its own forms */
    default void setCustomizeWatchFace(IBluetoothResultCallback callback, boolean isDelete, byte[] crc, byte[] textColor, byte[] btNum, byte[] notify, byte[] hour, byte[] min, byte[] second, int shape, byte[] progressBar, boolean userBg, byte[] x, byte[] y, byte[] eachData, int timeout, String... mac) {
    }

    void getWeatherSetting(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * time comes before unit, the order WeatherSettingCommand sends them; the read side fills
     * weatherShowType and, when a second byte is present, weatherValue.
     */
    void setWeatherSetting(IBluetoothResultCallback callback, int time, int unit, int timeout, String... mac);

    /**
     * Takes a type even for reading, yet EventTimeIntervalCommand stores byte 1 of every reply in
     * drinkWaterTimeInterval whatever byte 0 holds.
     */
    void getEventTimeInterval(IBluetoothResultCallback callback, int type, int timeout, String... mac);

    void setEventTimeInterval(IBluetoothResultCallback callback, int type, int minute, int timeout, String... mac);

    void getSpecificApplicationUnit(IBluetoothResultCallback callback, int timeout, String... mac);

    void setSpecificApplicationUnit(IBluetoothResultCallback callback, int setValue, int setType, int appID, int timeout, String... mac);

    /**
     * NbiotCommand's read picks its BluetoothVar field from byte 0 of the reply: 0 is imei, 1 is
     * imsi, 2 is csq and anything else is cardNumber.
     */
    void getNBIOTInfo(IBluetoothResultCallback callback, int requestType, int timeout, String... mac);

    /**
     * Already a byte, matching NbiotCommand's write constructor, unlike most setters here, which
     * take ints.
     */
    void sendNBIOTCommand(IBluetoothResultCallback callback, byte nbiotCommand, int timeout, String... mac);

    void getPageQueue(IBluetoothResultCallback callback, int timeout, String... mac);

    void setPageQueue(IBluetoothResultCallback callback, byte[] pageQueues, int timeout, String... mac);

    /**
     * PageQueueCommand handles both the page order and the theme: type 2 replies set deviceTheme
     * from byte 2, and other replies copy bytes 2 onward into pageQueueArray.
     */
    void getDeviceTheme(IBluetoothResultCallback callback, int timeout, String... mac);

    void setDeviceTheme(IBluetoothResultCallback callback, int deviceTheme, int timeout, String... mac);

    void getRealTimeSportSetting(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * Two ints and two booleans here, while RealTimeSportSettingCommand's write form takes one
     * byte array and its read form decodes nothing.
     */
    void setRealTimeSportSetting(IBluetoothResultCallback callback, int realTimeGPS, int realTimeIndoor, boolean isOpenGPS, boolean isOpenOffline, int timeout, String... mac);

    void getCustomizeButton(IBluetoothResultCallback callback, byte buttonCode, int timeout, String... mac);

    void setCustomizeButton(IBluetoothResultCallback callback, byte buttonCode, byte modeCode, int timeout, String... mac);

    void getUserInfo(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * height and weight are floats here. UserInfoCommand takes ints and reads weight back as the
     * stored value over 10, so a stored 655 comes back as 65.5.
     */
    void setUserInfo(IBluetoothResultCallback callback, int gender, int age, float height, float weight, int timeout, String... mac);

    void getUsageHabits(IBluetoothResultCallback callback, int timeout, String... mac);

    void setUsageHabits(IBluetoothResultCallback callback, int usageHabits, int timeout, String... mac);

    void getUserName(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * UserNameCommand cuts or zero-pads the encoded name to the length that getCappedByteLength
     * gives.
     */
    void setUserName(IBluetoothResultCallback callback, String userName, int timeout, String... mac);

    void getGoal(IBluetoothResultCallback callback, int timeout, String... mac);

    void setGoal(IBluetoothResultCallback callback, int goal_0, int goal__1, int timeout, String... mac);

    void getSportSleepMode(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * Count, paged-data and delete calls come in groups for sport, sleep, heart rate, mood,
     * real-time sport and GPS data.
     */
    void getAllDataTypeCount(IBluetoothResultCallback callback, int timeout, String... mac);

    void deleteSportData(IBluetoothResultCallback callback, int timeout, String... mac);

    void getSportData(IBluetoothResultCallback callback, int pageIndex, int timeout, String... mac);

    void deleteSleepData(IBluetoothResultCallback callback, int timeout, String... mac);

    void getSleepData(IBluetoothResultCallback callback, int pageIndex, int timeout, String... mac);

    void getDeviceDisplay(IBluetoothResultCallback callback, int timeout, String... mac);

    void getAutoSleep(IBluetoothResultCallback callback, int timeout, String... mac);

    void setAutoSleep(IBluetoothResultCallback callback, int openFlag, int sleepStartHour, int sleepStartMinuteStartMinute, int sleepEndHour, int sleepEndMinute, int timeout, String... mac);

    void getHeartRateCount(IBluetoothResultCallback callback, int timeout, String... mac);

    void deleteHeartRateData(IBluetoothResultCallback callback, int timeout, String... mac);

    void getHeartRateData(IBluetoothResultCallback callback, int pageIndex, int timeout, String... mac);

    void deleteMoodData(IBluetoothResultCallback callback, int timeout, String... mac);

    void getMoodData(IBluetoothResultCallback callback, int pageIndex, int timeout, String... mac);

    void getAutoHeartRateFrequency(IBluetoothResultCallback callback, int timeout, String... mac);

    void setAutoHeartRateFrequency(IBluetoothResultCallback callback, int minuteInterval, int timeout, String... mac);

    void getHeartRateAlarmThreshold(IBluetoothResultCallback callback, int timeout, String... mac);

    void setHeartRateAlarmThreshold(IBluetoothResultCallback callback, int openFlag, int alarmValue, int minute_interval, int timeout, String... mac);

    void getInactivityAlert(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * Takes eight ints before the timeout: the flag, repeat mode, start and end times, interval
     * and steps.
     */
    void setInactivityAlert(IBluetoothResultCallback callback, int openFlag, int repeatMode, int startHour, int startMinute, int endHour, int endMinute, int interval, int steps, int timeout, String... mac);

    void getCaloriesType(IBluetoothResultCallback callback, int timeout, String... mac);

    void setCaloriesType(IBluetoothResultCallback callback, boolean isPrecise, int timeout, String... mac);

    void getHeartRateDataEx(IBluetoothResultCallback callback, int pageIndex, int timeout, String... mac);

    void getRealTimeSportDataCount(IBluetoothResultCallback callback, int timeout, String... mac);

    void getRealTimeSportTime(IBluetoothResultCallback callback, int index, int timeout, String... mac);

    void deleteRealTimeSportTime(IBluetoothResultCallback callback, int timeout, String... mac);

    void getGPSCount(IBluetoothResultCallback callback, int fileId, int timeout, String... mac);

    /**
     * The GPS count, delete and data calls all key on a fileId, and getGPSData adds a pageIndex.
     */
    void delGPSCount(IBluetoothResultCallback callback, int fileId, int timeout, String... mac);

    void getGPSData(IBluetoothResultCallback callback, int fileId, int pageIndex, int timeout, String... mac);

    void sendPhoneName(IBluetoothResultCallback callback, int taskInt, int controlCode, byte[] name, int timeout, String... mac);

    /**
     * Carries the content as a byte array with a separate length int.
     */
    void sendSMSAndNotify(IBluetoothResultCallback callback, int taskInt, int sendType, byte[] smsAndNotify, int length, int timeout, String... mac);

    void sendSocial(IBluetoothResultCallback callback, String name, String message, Date date, int socialModel, int currentCount, int timeout, String... mac);

    /**
     * taskInt is a String here, though it is an int in sendPhoneName and sendSMSAndNotify.
     */
    void sendIncomeCall(IBluetoothResultCallback callback, String taskInt, int timeout, String... mac);

    void sendMissCall(IBluetoothResultCallback callback, String taskInt, Date date, int totalNumber, int timeout, String... mac);

    /**
     * The widest message call: title, content, time, total count, current index, type and an
     * isAuth flag.
     */
    void sendNewMessage(IBluetoothResultCallback callback, String title, String content, Date time, int totalCount, int currentIndex, int messageType, boolean isAuth, int timeout, String... mac);

    void getSwitchSetting(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * Three overloads: one bit with an on flag, a whole long bit set at once, or seven named
     * booleans.
     */
    void setSwitchSetting(IBluetoothResultCallback callback, int controlBit, boolean isOpen, int timeout, String... mac);

    void setSwitchSetting(IBluetoothResultCallback callback, long controlBit, int timeout, String... mac);

    void setSwitchSetting(IBluetoothResultCallback callback, boolean enableScreenWake, boolean enableTimeDisplay, boolean openSportTimer, boolean autoAnswerMessage, boolean autoDisplayMessage, boolean call_SMS_Disturb, boolean clockScreenShowOS, int timeout, String... mac);

    void getReminderCount(IBluetoothResultCallback callback, int timeout, String... mac);

    void getReminderEx(IBluetoothResultCallback callback, int remindModel, int id, int timeout, String... mac);

    void getReminder(IBluetoothResultCallback callback, int id, int timeout, String... mac);

    void getReminderExDate(IBluetoothResultCallback callback, int id, int timeout, String... mac);

    void getReminderExShock(IBluetoothResultCallback callback, int id, int timeout, String... mac);

    void getReminderExDateShock(IBluetoothResultCallback callback, int id, int timeout, String... mac);

    void gerReminderExDateShockRepeat(IBluetoothResultCallback callback, int id, int timeout, String... mac);

    /**
     * Takes two ReminderBT beans and a remindModel, while the reminder getters above take only an
     * id, plus a remindModel in getReminderEx.
     */
    void setReminder(IBluetoothResultCallback callback, int controlCode, ReminderBT remindBean, ReminderBT remindBeanEx, int remindModel, int timeout, String... mac);

    /**
     * Eight long values, passed as they stand, ahead of the timeout.
     */
    void setCalendarMonthView(IBluetoothResultCallback callback, long dec_25, long dec_24, long dec_23, long dec_22, long dec_21, long dec_20, long dec_19, long dec_18, int timeout, String... mac);

    void setCalendarDayView(IBluetoothResultCallback callback, List<CalendarBT> calendars, int timeout, String... mac);

    void getUID(IBluetoothResultCallback callback, int timeout, String... mac);

    void setUID(IBluetoothResultCallback callback, int uid, int timeout, String... mac);

    void checkInit(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * Unlike its neighbours it has no timeout parameter; the mac list follows day directly.
     */
    void initDevice(IBluetoothResultCallback callback, int weight, int height, int stepLen, int age, float loc_long, float loc_lat, int year, int month, int day, String... mac);

    void bindStart(IBluetoothResultCallback callback, byte type, int uid, int timeout, String... mac);

    void bindEnd(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * sendSongName, sendStop and sendVolume take no callback and return nothing, so no outcome
     * reaches the caller through this interface.
     */
    void sendSongName(boolean isPause, String songName, int timeout, String... mac);

    void sendStop(int timeout, String... mac);

    void sendVolume(int volume, int timeout, String... mac);

    /**
     * CustomizeWatchFaceCrcCommand fills the same watchFaceCRCOrIdArray as the Ex command, but
     * with two-byte entries capped by the first byte of the reply.
     */
    void getCustomizeWatchFaceCRCAndID(IBluetoothResultCallback callback, int timeout, String... mac);

    void delCustomizeWatchFace(IBluetoothResultCallback callback, byte[] customizeWatchFaceCRCs, int timeout, String... mac);

    void getCustomizeCountCRC(IBluetoothResultCallback callback, int timeout, String... mac);

    void setCustomizeCountCRC(IBluetoothResultCallback callback, int countInt, int[] localCustomizeCountArray, int timeout, String... mac);

    /**
     * The plain and UTF8 variants share their parameters; exceptionArray and local_custom_max_id
     * are passed as given.
     */
    void getCustomizeReply(IBluetoothResultCallback callback, int page, int[] exceptionArray, int local_custom_max_id, int timeout, String... mac);

    void getCustomizeReplyUTF8(IBluetoothResultCallback callback, int page, int[] exceptionArray, int local_custom_max_id, int timeout, String... mac);

    void setCustomizeReply(IBluetoothResultCallback callback, int page, int window_index, int content_index, String content, int timeout, String... mac);

    void setCustomizeReplyUTF8(IBluetoothResultCallback callback, int page, int window_index, int content_index, String content, int timeout, String... mac);

    void sendCheckTransparentCommand(IBluetoothResultCallback callback, byte[] data, int timeout, String... mac);

    void sendSetTransparentCommand(IBluetoothResultCallback callback, byte[] commands, int timeout, String... mac);

    /**
     * These response senders return nothing and take no callback; sendTakePhotoResponse also has
     * no timeout.
     */
    void sendReplyResponse(int category, boolean isSuccess, int timeout, String... mac);

    void sendTakePhotoResponse(int controlByte, String... mac);

    void sendNFCDataResult(int responseByte, int timeout, String... mac);

    void sendSOSResult(int responseByte, int timeout, String... mac);

    void sendResponse(int responseByte, int controlByte, int timeout, String... mac);

    /**
     * Four variants share these parameters; watchMoveKeepWithColorBrightness adds red, green, blue
     * and brightness ints before the timeout.
     */
    void watchMoveOneOld(IBluetoothResultCallback callback, boolean isHourFirst, boolean isKeep, int animation, int timeout, String... mac);

    void watchMoveKeepOld(IBluetoothResultCallback callback, boolean isHourFirst, boolean isKeep, int animation, int timeout, String... mac);

    void watchMoveOne(IBluetoothResultCallback callback, boolean isHourFirst, boolean isKeep, int animation, int timeout, String... mac);

    void watchMoveKeep(IBluetoothResultCallback callback, boolean isHourFirst, boolean isKeep, int animation, int timeout, String... mac);

    void watchMoveKeepWithColorBrightness(IBluetoothResultCallback callback, boolean isHourFirst, boolean isKeep, int animation, int redByte, int greenByte, int blueByte, int brightnessByte, int timeout, String... mac);

    /**
     * Two overloads; the longer one adds a second and two millisecond ints.
     */
    void machineTiming(IBluetoothResultCallback callback, int year, int month, int day, int hour, int minute, int timeout, String... mac);

    void machineTiming(IBluetoothResultCallback callback, int year, int month, int day, int hour, int minute, int second, int millisecond1, int millisecond2, int timeout, String... mac);

    void sendAGPSData(IBluetoothResultCallback callback, int reqType, int year, int month, byte[] agpsSeqDatBytes, byte[] agpsInfoBytes, int timeout, String... mac);

    /**
     * Takes three byte arrays, the same trio that updateImage takes as mBytes, mBootBytes and
     * mCmpBytes.
     */
    void sendOTAPhoto(IBluetoothResultCallback callback, int controlByte, byte[] mAllBytes, byte[] bootAllBytes, byte[] cmpAllBytes, int timeout, String... mac);

    void getPhotoAttribute(IBluetoothResultCallback callback, int timeout, String... mac);

    void setPhotoAttribute(IBluetoothResultCallback callback, int clockType, int colorType, int timeColor, String beginString, String endString, int timeout, String... mac);

    void getWatchPointerPosition(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * Four angle ints for hour, minute, second and date, ahead of the timeout.
     */
    void setWatchPointerPosition(IBluetoothResultCallback callback, int hourAngle, int minuteAngle, int secondAngle, int dateAngle, int timeout, String... mac);

    void setPhoneContact(IBluetoothResultCallback callback, int taskInt, int sendtype, String name, String phone, int timeout, String... mac);

    /**
     * Returns the BluetoothVar for one device, the type whose fields each command read method in
     * this set fills from replies.
     */
    BluetoothVar getBluetoothVarByMAC(String mac);

    void clearSendCommand(String... mac);

    void sendSMS(IBluetoothResultCallback callback, String contact, String message, Date date, int currentCount, int timeout, String... mac);

    void sendEmail(IBluetoothResultCallback callback, String contact, String title, Date date, int currentCount, int timeout, String... mac);

    void sendSchedule(IBluetoothResultCallback callback, String title, Date date, int currentCount, int timeout, String... mac);

    void sendMessageCount(IBluetoothResultCallback callback, int messageType, int totalCount, int timeout, String... mac);

    /**
     * final on these varargs parameters does not bind implementations, because Java ignores
     * parameter modifiers when matching overrides.
     */
    void sendWeather(IBluetoothResultCallback callback, List<WeatherBT> weatherBTList, String weatherCity, int timeout, final String... mac);

    /**
     * Takes a single WeatherBT, while sendWeather takes a list plus a city name.
     */
    void sendWeatherEx(IBluetoothResultCallback callback, WeatherBT weatherBT, int timeout, final String... mac);

    /**
     * Takes a list of Protocol even for the get call.
     */
    void getProtocolSet(IBluetoothResultCallback callback, List<Protocol> protocolList, int timeout, String... mac);

    void setProtocolSet(IBluetoothResultCallback callback, List<Protocol> protocolList, int timeout, String... mac);

    /**
     * Test commands 0xE0 to 0xE5 cover flash, sensor, LCD, shock, touch and watch-id writing; of
     * these, only SensorTestCommand decodes a reply, into sensorX, sensorY and sensorZ.
     */
    void testFlash(IBluetoothResultCallback callback, int timeout, String... mac);

    void testSensor(IBluetoothResultCallback callback, int timeout, String... mac);

    /**
     * color is an int here and a single byte in LcdTestCommand.
     */
    void testLCD(IBluetoothResultCallback callback, int color, int timeout, String... mac);

    /**
     * A boolean here, while ShockTestCommand sends a byte.
     */
    void testShock(IBluetoothResultCallback callback, boolean open, int timeout, String... mac);

    void testTouch(IBluetoothResultCallback callback, int touchButton, int timeout, String... mac);

    /**
     * A String here, while WatchIdWriteCommand sends a byte array as given.
     */
    void writeWatchID(IBluetoothResultCallback callback, String watchID, int timeout, String... mac);

    /**
     * The update calls take one mac first and report through IUpdateProgressCallBack, with no
     * timeout; only liftPath is an array of paths.
     */
    void updateApollo(String mac, String apolloPath, String gpsPath, String[] liftPath, String fontPath, String resPath, IUpdateProgressCallBack iUpdateProgressCallBack);

    void updateGPS(String mac, String gpsPath, IUpdateProgressCallBack iUpdateProgressCallBack);

    void updateImage(String mac, byte[] mBytes, byte[] mBootBytes, byte[] mCmpBytes, IUpdateProgressCallBack iUpdateProgressCallBack);

    /**
     * The default hands the command, delay flag and addresses to CommandDispatcher.dispatch
     * unchanged, so implementers need not override it.
     */
    default void sendCustomLeaf(cn.selnorex.bluetooth.base.CustomLeafCommand command, int delayFlag, String... macAddress) {
        CommandDispatcher.dispatch(command, delayFlag, macAddress);
    }

    /** MBluetooth6E's watch-face frame; MBluetooth has its own forms */
    default void setCustomizeWatchFace(IBluetoothResultCallback callback, boolean isSpecifiedSend, byte[] id, byte[] startAddress, byte[] faceDataLength, byte[] timeDataLength, byte[] numberDataLength, byte[] assistDataLength, int appValueCount, byte[] appValue, boolean isAuthorization, byte[] key, byte[] est, int delayFlag, String... macAddress) {
    }

    /** MBluetooth6E's watch-face frame; MBluetooth has its own forms */
    default void setCustomizeWatchFace(IBluetoothResultCallback callback, boolean isSpecifiedSend, byte[] id, byte[] startAddress, byte[] assist1Address, byte[] assist2Address, byte[] faceDataLength, byte[] timeDataLength, int numberTotal, byte[] numberData, boolean isAuthorization, byte[] key, byte[] est1, byte[] est2, int delayFlag, String... macAddress) {
    }
}
