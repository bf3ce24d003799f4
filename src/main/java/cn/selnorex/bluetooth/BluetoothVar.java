package cn.selnorex.bluetooth;

import cn.selnorex.bluetooth.mode.Customize;
import cn.selnorex.bluetooth.mode.GPSBT;
import cn.selnorex.bluetooth.mode.HeartRateBT;
import cn.selnorex.bluetooth.mode.MoodBT;
import cn.selnorex.bluetooth.mode.RealTimeSportBT;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.SleepBT;
import cn.selnorex.bluetooth.mode.SportBT;

import java.util.LinkedList;
import java.util.List;

/**
 * Plain mutable holder with public fields and no constructor logic, so every field starts at the
 * Java default until assigned: 0 for numbers, false for flags, and null for strings, arrays and
 * lists. Readers must handle those defaults rather than assume a value was filled in.
 */
public class BluetoothVar {
    //===================Persistent user variables====================
    public int UID;//user id
    public String userName;//user_name
    public int usernameFormat;//user name display format
    public int sex;//user_gender
    public int height;//user_height
    /**
     * Weight is a float, unlike the other body measurements, so fractional values such as 72.5 are
     * kept.
     */
    public float weight;//user_weight
    public int age;//user_age

    //拍照添加的Photo字段
    public String photoID;
    public String photoName;
    public String photoDateTime;

    //=======================configuration table===================
    public boolean haveRecord;//have_sleep_record
    public boolean initFlag;//false：not initialized configuration true：initialized configuration
    public String language;//Chinese or English
    public String timezone;//Time zone+0800 or -0500
    /**
     * An unassigned instance holds 0 here, which the comment above treats as "not set" rather than
     * either unit system.
     */
    public int unit;//unit: 0 indicates NULL -1 indicates metric system 1 indicates British system
    public int timeFormat;//0: 12-hour system 1: 24-hour system
    public int dateFormat;//0x00: MM/DD/YYYY; 0x01:YYYY/DD/MM; 0x02:DD/MM/YYYY
    public boolean goalAchievedSwitch;
    public boolean realHeartRateSwitch; //real-time HR monitoring switch
    public int realTimeHeartRateValue;//real-time HR
    public long realTimeHeartRateTime;//real time heart rate time
    public boolean threeAxesSensorSwitch;//3-axis sensor switch
    public int batteryPower;//battery power
    public int batteryShow;//watch show battery 0：un-display battery 1：display the Charging 2：display the Charged 3：display the Not Charging 4：Low Battery
    public String deviceType;//device type
    public String hardwareVersion;//device hardware version
    public String softVersion;//device software version
    public String otherVersion;//device other version
    public String functionVersion;//Developers define software functions and versions.
    public String commProtocol;//Communication protocol, including Vivophone protocol version number, Bluetooth protocol version number
    public int remindSleepCycle;//Reminders to sleep cycles
    public boolean secondRemindSwitch;//Second Sleep Reminder Switch
    public int sportDataShow;//Sports data display switch
    public boolean autoSyncSwitch;//Automatic sync switch
    public boolean autoSleepSwitch;//Automatic sleep switch
    public boolean autoLapSwitch;//Automatic Lap Switch
    public int bedTimeHour;//bedTimeHour
    public int bedTimeMin;//bedTimeMin
    public int awakeTimeHour;//awakeTimeHour
    public int awakeTimeMin;//awakeTimeMin
    public int brightScreenTime;//Bright screen time(sec)
    public int screenBrightness;//Screen brightness
    public boolean heartRateAutoTrackSwitch;//Heart rate automatic tracking switch
    public boolean trackingStatus;//Heart rate automatic tracking status 1:Trackable status 0:Non-trackable
    public int workMode;//Working mode
    public String money;//currency type 1: RMB 2: dollar 3: dollar 4: yen 5: British pound 6: euro
    public int remindCount;//Remind the number of notification information
    public boolean incomeCallSwitch;//Incoming Call Reminder Switch
    public boolean missCallSwitch;//Failed Call Reminder Switch
    public boolean smsSwitch;//the reminder enable/disable button of the new text messages
    public boolean emailSwitch;//Email reminder switch
    public boolean socialSwitch;
    public boolean calendarSwitch;//log  and calendar reminder switch
    public boolean lowPowerSwitch;//Low Power Reminder Switch
    public boolean sedentarySwitch;//Sedentary Reminder Switch
    public boolean ringSwitch;//Ring switch
    public int snoozeTime;//Delayed reminder timing interval
    public boolean antiLostSwitch;//Anti-lost switch
    public boolean heartRateMonitorSwitch;//Heart rate warning switch
    public boolean superAlarmClockSwitch;//Delayed alarm clock switch
    public boolean raiseWakeSwitch;//Wake up your wrist switch
    public boolean slidingVibrationSwitch;//Slide vibration switch
    public boolean clickVibrationSwitch;//Knock vibration switch
    public boolean doubleClickBackSwitch;//Double-click back switch 1: Double-click 0: Non-double-click
    public boolean doNotDisturbSwitch;//"Do not disturb" switch
    public int doNotDisturbStartHour;//Start time: Hours "Do not disturb" switch
    public int doNotDisturbStartMin;//Start time: Minute "Do not disturb" switch
    public int doNotDisturbEndHour;//End time: Hour "Do not disturb" switch
    public int doNotDisturbEndMin;//End time: Minute "Do not disturb" switch
    public int clockShock;//Clock reminder vibration switch 0: shake, 1: do not shake, 2: always shake
    public int missCallShock;//Missed call reminder vibration switch 0: shake, 1: do not shake, 2: always shake
    public int smsShock;//SMS reminder vibration switch 0: shake, 1: do not shake, 2: always shake
    public int emailShock;//Mail Reminder Vibration Switch 0: Shake, 1: Do not shake, 2: Always shake
    public int socialShock;//Social Alert Vibration Switch 0: Shake, 1: Do not shake, 2: Always shake
    public int calendarShock;//Calendar Reminder Vibration Switch 0: Shake, 1: Do not shake, 2: Always shake
    public int callShock;//Incoming Call Reminder Vibration Switch 0: Shake, 1: Do not shake, 2: Always shake
    public int sedentaryShock;//Sedentary Reminder Vibration Switch 0: Shake, 1: Non-Shake, 2: Always Shake
    public int lowPowerShock;//Low Power Reminder Vibration Switch 0: Shake, 1: Do not shake, 2: Always shake
    public int antiShock;//Anti-Lost Reminder Vibration Switch 0: Shake, 1: Do not shake, 2: Always shake
    /**
     * Null until assigned; nothing here fixes its length or ties it to the individual *Shock
     * fields below.
     */
    public int[] shockItems;//Vibration items
    public int shockStrength;//Vibration strength
    public int volume;//Volume reminder switch (0,1,2) 0: silent, 1: soft, 2: loud
    public boolean alwaysBright;//Whether the screen light is always bright switch 1: true 0: false

    //user custom photo or color id
    public int analogModeType;//3：photo  2：Obtained through the camera
    public boolean analogModeScale;//recording photo crop scale True: 1:1 False:4:3
    /**
     * Per the example, this is a four-element array with alpha first. It is null until assigned,
     * so check before indexing.
     */
    public int[] mainBackgroundColor;//ARGB， {0, 214, 25, 94}
    public int[] alarmBackgroundColor;

    //customize screen color
    public int backgroundStyle;
    public int[] arrItems;  //alpha=0 indicates application background，
    //alpha=1 indicates ring reminder screen size，
    //alpha=2 indicates SMS reminder screen
    //alpha=3 indicates Call reminder screen
    //alpha=4 indicates screen notifications
    public int lapLength;
    /**
     * This count is stored separately from customizeList and is not derived from it. Nothing in
     * this class keeps the two equal, so update both together.
     */
    public int customizeCount;
    public int[] customizeCRC;
    public LinkedList<Customize> customizeList;

    public int usageHabits;//UsageHabits
    public int paceAlert;//paceAlert
    public boolean paceAlertSwitch;//paceAlert switch
    public int weatherShowType;
    public int weatherValue;

    //===========================sport table===========================
    public int sportCount;//sport_table count
    public LinkedList<SportBT> sportBTDataList;

    //==========================heart rate table===================================
    public int heartRateCount;//heart_rate_table count
    public LinkedList<HeartRateBT> heartRateBTDataList;

    //========================Sleep Table========================
    public int sleepCount;//sleep_table count
    public LinkedList<SleepBT> sleepBTDataList;

    //==========================Alarm reminder table===================================
    public LinkedList<ReminderBT> reminderBTDataList;

    //=========================alarm table============================================
    public LinkedList<ReminderBT> alarmBTDataList;

    ///===================Reminder sports data====================
    public int realTimeSportCount;
    public LinkedList<RealTimeSportBT> realTimeSportBTDataList;

    public String cityCountry;//City and Country
    public String deviceInfo;

    //========================Background partition image verification===================================
    public byte pageQueueArray[];//background partition image page queue array
    public int allCalendarCRC;//Calendar Event CRC Check Value
    public byte customResponseByteArray[];// Response to a lexicon installation package
    public int hourOffsetPosition;//hour display position offset
    public int minOffsetPosition;//minute display position offset
    public int hourCurPosition;//hour position
    public int minCurPosition;//minute position

    public int[] watchFaceCRCOrIdArray;//Dial verification value
    //uvi
    public int ultraviolet;
    //GPS sport
    public int gpsCount;
    public LinkedList<GPSBT> gpsBTLinkedList;


    public int sensorX;
    public int sensorY;
    public int sensorZ;
    /**
     * StringBuffer synchronizes each call, so appends from different threads do not interleave
     * mid-call. recordCount is not updated by appends and must be maintained separately.
     */
    public StringBuffer record;//Record parameters during startup
    public int recordCount;

    /**
     * Because this is a List<Integer>, remove(3) removes the element at index 3, not the value 3.
     * To remove by value, use remove(Integer.valueOf(3)).
     */
    public LinkedList<Integer> indexResendCommand;

    public int screenFormat;
    public int notificationsTextSize;
    public String cardNumber;//The phone number of the user's SIM card
    public String dateTime;
    /**
     * Elements can be of any type, so readers must cast and check the type of each entry they take
     * out.
     */
    public List<Object> objectList;
    public int lunarFormat;
    public int deviceDisplayStep;
    public int deviceDisplaySportTime;
    public int deviceDisplayDistance;
    public int deviceDisplayHeartRate;
    public int deviceDisplayMood;
    public int deviceDisplayCalorie;
    public int deviceDisplaySleep;
    //设置指令是否改变版本的  1不增加CRC  2 增加CRC验证
    public int appSettingType;
    public int heartRateFrequency; //Heart rate monitoring test frequency
    public int heartRateMinValue; //Static heart rate reminder value
    public int heartRateMaxValue;//High heart rate reminder value
    public int distanceGoalsFlag;//运动目标标志位 0：不显示  1:显示
    public int distanceGoalsValue;//运动目标值
    public int sportTimeGoalsFlag;//Sport time goal flag
    public int sportTimeGoalsValue;//Sport time goal value
    public int calorieGoalsFlag;//Calorie goal flag 0: not displayed 1: display
    public int calorieGoalsValue;//卡路里目标值
    public int caloriesType;//卡路里目标类型
    public int stepGoalsValue;
    public int stepGoalsFlag;
    public int sleepGoalsValue;
    public int sleepGoalsFlag;
    public boolean heartRateAlarmSwitch;//Heart rate warning switch
    public int downButtonFun;//Down button function
    public int upButtonFun;//up button function
    public boolean inactivityAlertSwitch;//Sedentary reminder switch
    public int inactivityAlertCycle;//Sedentary cycle
    public int inactivityAlertInterval;//Sedentary interval
    public int inactivityAlertStartHour;//Sedentary Start Time - Hour
    public int inactivityAlertStartMin;//Sedentary Start Time-Minute
    public int inactivityAlertEndHour;//End of Sedentary Time-Hour
    public int inactivityAlertEndMin;//End of Sedentary Time-Minute
    public int inactivityAlertStep; //Sedentary Step Size
    public int drinkWaterTimeInterval;//drinking water interval
    public String imei;//watch imei
    public String watchID;//watch watchID
    public String csq;//sim swing number
    public String imsi;//sim number
    public boolean sleepSwitch;//睡眠中是否需要加一些步数的开关
    public int powerOffMode;//关机模式值 0:低功耗 1:关机

    /**
     * Stored as a long, so values above Integer.MAX_VALUE (2147483647) stay positive instead of
     * wrapping negative as they would in an int.
     */
    public long watchFaceNumber;//表盘资源个数
    public long watchFaceOTAAddress;//表盘资源OTA地址
    public byte transparentData[];
    public byte ciphertextArray[];

    public int bloodPressureCount;
    /**
     * 轮盘
     */
    public int deviceTheme; /*0：皮肤1:皮肤2:皮肤3 4:全图*/
    public int specificUnitType;

    //运动模式
    public int sportSleepMode;

    public int specificApplicationType;
    public int specificApplicationValue;
    public boolean moodSwitch;
    public LinkedList<MoodBT> moodBTDataList;
    public int moodCount;
}
