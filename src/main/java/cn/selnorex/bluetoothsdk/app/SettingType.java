/*
 * Collects the integer and string codes for device settings: units, feature switches and their bit
 * flags, reminder protocol levels, titles and actions, display formats, languages, watch-face
 * sizes, vibration modes and types, button functions, weather codes and display modes, and
 * notification sources. It holds no behaviour. Each group is its own numbering, so equal values in
 * different groups mean different things; 0 is metric units, anti-lost and eating reminders at
 * once. A value must be read by the group it came from.
 */
package cn.selnorex.bluetoothsdk.app;

public interface SettingType {

    /**************************************** goal ****************************************/
    // 设置身高体重
    int UNIT_METRIC = 0;    // 公制
    int UNIT_INCH = 1;      // 英制

    /**************************************** sync ****************************************/
    int SWITCH_ANTI_LOST = 0;
    /**
     * Switch indices 0–19 match the bit positions of the SWITCH_FLAG_ values below, with flag = 1L
     * << index. For example, SWITCH_SLEEP 2 pairs with 0x4, and SWITCH_INACTIVITY_ALERT 10 pairs
     * with SWITCH_FLAG_SEDENTARY 0x400.
     */
    int SWITCH_AUTO_SYNC = 1;
    int SWITCH_SLEEP = 2;
    int SWITCH_SLEEP_STATE = 3;
    int SWITCH_INCOME_CALL = 4;
    int SWITCH_MISS_CALL = 5;
    int SWITCH_SMS = 6;
    int SWITCH_SOCIAL = 7;
    int SWITCH_MAIL = 8;
    int SWITCH_CALENDAR = 9;
    int SWITCH_INACTIVITY_ALERT = 10;
    int SWITCH_LOW_POWER = 11;
    int SWITCH_SECOND_REMIND = 12;
    int SWITCH_RING = 13;
    int SWITCH_RAISE_WAKE = 14;
    int SWITCH_GOAL_ACHIEVE = 15;
    int SWITCH_REAL_HEART_RATE = 16;
    int SWITCH_SUPER_ALARM_CLOCK = 17;
    int SWITCH_HEART_RATE_MONITOR = 18;
    int SWITCH_THREE_AXES_SENSOR = 19;

    /**
     * 开关位标识
     */
    // 低位字节
    long SWITCH_FLAG_ANTI_LOST = 0x00000001;
    /**
     * Each flag is a single bit, so several switches combine with OR into one mask, e.g. ANTI_LOST
     * | SMS = 0x41. A switch is read back with (mask & flag) != 0.
     */
    long SWITCH_FLAG_AUTO_SYNC = 0x00000002;
    long SWITCH_FLAG_SLEEP = 0x00000004;
    long SWITCH_FLAG_SLEEP_STATE = 0x00000008;
    long SWITCH_FLAG_INCOME_CALL = 0x00000010;
    long SWITCH_FLAG_MISS_CALL = 0x00000020;
    long SWITCH_FLAG_SMS = 0x00000040;
    long SWITCH_FLAG_SOCIAL = 0x00000080;
    long SWITCH_FLAG_MAIL = 0x00000100;
    long SWITCH_FLAG_CALENDAR = 0x00000200;
    long SWITCH_FLAG_SEDENTARY = 0x00000400;
    long SWITCH_FLAG_LOW_POWER = 0x00000800;
    long SWITCH_FLAG_SECOND_REMIND = 0x00001000;
    long SWITCH_FLAG_RING = 0x00002000;
    long SWITCH_FLAG_RAISE_WAKE = 0x00004000;
    long SWITCH_FLAG_GOAL_ACHIEVE = 0x00008000;

    // 第3字节
    long SWITCH_FLAG_REAL_HEART_RATE = 0x00010000;
    /**
     * Bits 16–19 lie in the third byte counted from the low end, so a byte-wise encoding needs at
     * least three bytes to carry these four switches.
     */
    long SWITCH_FLAG_SUPER_ALARM_CLOCK = 0x00020000;
    long SWITCH_FLAG_HEART_RATE_MONITOR = 0x00040000;
    long SWITCH_FLAG_THREE_AXES_SENSOR = 0x00080000;


    /**************************************** clock ****************************************/
    // 提醒协议相关
    // 协议基础版
    int REMINDER_PROTOCOL_BASE = 0;
    // 协议高级版 含震动
    int REMINDER_PROTOCOL_BASE_WITH_SHOCK = 2;
    // 协议高级版 含日期显示
    int REMINDER_PROTOCOL_BASE_WITH_DATE = 1;
    // 协议高级版 含震动和日期显示
    int REMINDER_PROTOCOL_BASE_WITH_DATE_SHOCK = 3;
    // 协议高级版 增加重复功能
    int REMINDER_PROTOCOL_BASE_WITH_DATE_SHOCK_REPEAT = 4;

    /**
     * 提醒标题
     */
    int REMINDER_EAT = 0;
    /**
     * Reminder titles run 0–9 without gaps.
     */
    int REMINDER_MEDICINE = 1;
    int REMINDER_DRINK = 2;
    int REMINDER_SLEEP = 3;
    int REMINDER_AWAKE = 4;
    int REMINDER_SPORT = 5;
    int REMINDER_METTING = 6;
    int REMINDER_CUSTOM = 7;
    int REMINDER_BILLS = 8;
    int REMINDER_PERSONNEL = 9;

    /**
     * 对提醒的操作
     */
    int REMINDER_ACTION_NEW = 0;
    /**
     * Actions run 0–3: add, change, delete one and delete all.
     */
    int REMINDER_ACTION_CHANGE = 1;
    int REMINDER_ACTION_DELETE_ONE = 2;
    int REMINDER_ACTION_DELETE_ALL = 3;


    /**************************************** otherSetting ****************************************/
    int TIME_FORMAT_HIDE = 0;
    /**
     * In the time, date, user-name, battery, heart-rate and lunar groups, 0 hides the item and
     * non-zero values pick how or whether to show it; TIME_FORMAT_12 is 2.
     */
    int TIME_FORMAT_24 = 1;
    int TIME_FORMAT_12 = 2;

    int DATE_FORMAT_HIDE = 0;
    int DATE_FORMAT_YY_MM_DD = 1;
    int DATE_FORMAT_DD_MM_YY = 2;
    /**
     * Date formats 1–7 differ in field order and in which fields appear. 4 puts the weekday before
     * month and day, and 5 and 6 drop the year.
     */
    int DATE_FORMAT_MM_DD_YY = 3;
    int DATE_FORMAT_WEEK_MM_DD = 4;
    int DATE_FORMAT_MM_DD = 5;
    int DATE_FORMAT_DD_MM = 6;
    int DATE_FORMAT_YY_DD_MM = 7;

    int USER_NAME_HIDE = 0;
    int USER_NAME_SHOW = 1;

    int BATTERY_HIDE = 0;
    int BATTERY_SHOW = 1;

    int HEART_RATE_HIDE = 0;
    int HEART_RATE_SHOW = 1;

    /**
     * Screen orientation has no hide value: 0 is horizontal, 1 vertical.
     */
    int SCREEN_FORMAT_HORIZONTAL = 0;
    int SCREEN_FORMAT_VERTICAL = 1;

    int LUNAR_CALENDAR_HIDE = 0;
    int LUNAR_CALENDAR_SHOW = 1;

    // 语言
    String LANGUAGE_DE = "de";
    /**
     * Language codes are lowercase two-letter strings. Compare them with equals rather than ==,
     * and exactly as written, since String.equals is case-sensitive.
     */
    String LANGUAGE_EN = "en";
    String LANGUAGE_ES = "es";
    String LANGUAGE_FR = "fr";
    String LANGUAGE_HK = "hk";
    String LANGUAGE_IT = "it";
    String LANGUAGE_JA = "ja";
    String LANGUAGE_KO = "ko";
    String LANGUAGE_MO = "mo";
    String LANGUAGE_NL = "nl";
    String LANGUAGE_PL = "pl";
    String LANGUAGE_PT = "pt";
    String LANGUAGE_RU = "ru";
    String LANGUAGE_TH = "th";
    String LANGUAGE_TW = "tw";
    String LANGUAGE_ZH = "zh";

    int CUSTOMIZE_WATCH_FACE_SIZE_140 = 140;
    int CUSTOMIZE_WATCH_FACE_SIZE_180 = 180;

    // 新增命令
    int CUSTOMIZE_REPLY_NEW = 0;
    /**
     * Reply commands 0–2 share the numbering of REMINDER_ACTION_NEW, CHANGE and DELETE_ONE but
     * have no delete-all code.
     */
    int CUSTOMIZE_REPLY_CHANGE = 1;
    int CUSTOMIZE_REPLY_DELETE = 2;


    /**************************************** advance ****************************************/
    int POWER_OFF_MODE_HANDS_RUNNING = 0;
    int POWER_OFF_MODE_HANDS_RUNNING_AND_ACTIVITY_TRACKING = 1;

    // 表带晃动模式
    int SHOCK_MODE_NO_SHOCK = 0;
    /**
     * Modes 0–8 are vibration patterns, 9–11 sound only, 12–13 vibration with sound and 14
     * silence. Values run 0–14 without gaps.
     */
    int SHOCK_MODE_SIGNAL_LONG_SHOCK = 1;
    int SHOCK_MODE_SIGNAL_SHORT_SHOCK = 2;
    int SHOCK_MODE_INTERVAL_TWO_LONG_SHOCK = 3;
    int SHOCK_MODE_INTERVAL_TWO_SHORT_SHOCK = 4;
    int SHOCK_MODE_INTERVAL_LONG_SHORT_SHOCK = 5;
    int SHOCK_MODE_ALWAYS_LONG_SHOCK = 6;
    int SHOCK_MODE_ALWAYS_SHORT_SHOCK = 7;
    int SHOCK_MODE_INTERVAL_FIVE_LONG_SHOCK = 8;
    int SHOCK_MODE_SIGNAL_SOUND = 9;
    int SHOCK_MODE_TWO_SOUND = 10;
    int SHOCK_MODE_ALWAYS_SOUND = 11;
    int SHOCK_MODE_ONE_SHOCK_SOUND = 12;
    int SHOCK_MODE_ALWAYS_SHOCK_SOUND = 13;
    int SHOCK_MODE_MUTE = 14;

    // 表带晃动类型的选择
    int SHOCK_TYPE_ANTI = 0;
    /**
     * Shock types 0–7 name events, but their numbers differ from the SWITCH_ indices for the same
     * event. Incoming call is 2 here, while SWITCH_INCOME_CALL is 4, so one cannot be passed for
     * the other.
     */
    int SHOCK_TYPE_ALARM = 1;
    int SHOCK_TYPE_INCOME_CALL = 2;
    int SHOCK_TYPE_MISS_CALL = 3;
    int SHOCK_TYPE_SMS = 4;
    int SHOCK_TYPE_SOCIAL = 5;
    int SHOCK_TYPE_EMAIL = 6;
    int SHOCK_TYPE_CALEADAR = 7;

    // 手表按键有关功能
    // 按键功能ID
    int BUTTON_ID_ALL = 0x00;
    /**
     * 0x00 addresses every button together, while 1 and 2 pick the up or down button alone.
     */
    int BUTTON_ID_UP = 0x01;
    int BUTTON_ID_DOWN = 0x02;

    // 功能
    int BUTTON_FUN_NONE = 0;                       //	无功能
    /**
     * Function codes run 0–16 without gaps; 0 leaves the button with no function.
     */
    int BUTTON_FUN_TURN_OFF_THE_SCREEN = 1;        //	熄屏
    int BUTTON_FUN_HEART_RATE = 2;                 //	心率
    int BUTTON_FUN_CALENDAR = 3;                   //	日历
    int BUTTON_FUN_MUSIC_CONTROL = 4;              //	音乐控制
    int BUTTON_FUN_TIMER = 5;                      //	计时
    int BUTTON_FUN_CAMERA_REMOTE = 6;              //	遥控相机
    int BUTTON_FUN_ALARM = 7;                      //	闹钟
    int BUTTON_FUN_WEATHER = 8;                    //	天气
    int BUTTON_FUN_HOME_TIMEZONE = 9;              //	世界时钟
    int BUTTON_FUN_NOTIFICATION_LIST = 10;         //	通知列表
    int BUTTON_FUN_SMS_LIST = 11;                  //	消息列表
    int button_fun_stop_watch = 12;				   //	秒表
    int BUTTON_FUN_MISSED_CALLS = 13;              //	未接电话
    int BUTTON_FUN_ACTIVITY_DATA = 14;             //	活动数据
    int BUTTON_FUN_SLEEP_DATA = 15;                //	睡眠数据
    int BUTTON_FUN_FIND_MY_PHONE = 16;             //	找手机

    /**************************************** activity ****************************************/
    // 天气名称
    int WEATHER_MOSTLY_CLOUDY = 0x00;
    /**
     * The first weather table covers codes 0x00–0x0D, and the 0x0A–0x0D block continues it with
     * rain and snow intensities.
     */
    int WEATHER_CLOUDY = 0x01;
    int WEATHER_SUNNY = 0x02;
    int WEATHER_WINDY = 0x03;
    int WEATHER_RAINY = 0x04;
    int WEATHER_SHOWY = 0x05;
    int WEATHER_THUNDER = 0x06;
    int WEATHER_NIGHT_CLOUDY = 0x07;
    int WEATHER_NIGHT_CLEAR = 0x08;
    int WEATHER_NIGHT_RAIN = 0x09;

    int WEATHER_HEAVY_RAIN = 0x0A;
    int WEATHER_LIGHT_RAIN = 0x0B;
    int WEATHER_HEAVY_SNOW = 0x0C;
    int WEATHER_LIGHT_SNOW = 0x0D;

    // 天气名称
    int WEATHER_TORNADO = 0x00;
    /**
     * The second weather table restarts at 0x00, so its codes collide with the first: 0x01 is both
     * WEATHER_CLOUDY and WEATHER_TYPHOON. A code means nothing without knowing its table. Windy,
     * for instance, is WEATHER_WINDY 0x03 above but WEAHTER_WINDY 0x0E here. Its 25 codes,
     * 0x00–0x18, follow the same order as WeatherBT's type labels.
     */
    int WEATHER_TYPHOON = 0x01;
    int WEATHER_HURRICANE = 0x02;
    int WEATHER_THUNDERSTORM = 0x03;
    int WEATHER_RAIN_AND_SNOW = 0x04;
    int WEATHER_UNAVAILABLE = 0x05;
    int WEAHTER_FREEZING_RAIN = 0x06;
    int WEATHER_DRIZZLE = 0x07;
    int WEATHER_SHOWERS = 0x08;
    int WEATHER_SNOW_FFLURRIES = 0x09;
    int WEATHER_BLOWING_SNOW = 0x0A;
    int WEATHER_SNOW = 0x0B;
    int WEAHTER_SLEET = 0x0C;
    int WEAHTER_FOGGY = 0x0D;
    int WEAHTER_WINDY = 0x0E;
    int WEAHTER_CLOUDY = 0x0F;
    int WEAHTER_PARTLY_CLOUDY_NIGHT = 0x10;
    int WEAHTER_PARTLY_CLOUDY_DAY = 0x11;
    int WEAHTER_CLEAR_NIGHT = 0x12;
    int WEAHTER_SUNNY = 0x13;
    int WEAHTER_THUNDERSHOWERS = 0x14;
    int WEAHTER_HOT = 0x15;
    int WEAHTER_SCATTERED_THUNDERS = 0x16;
    int WEAHTER_SNOW_SHOWERS = 0x17;
    int WEAHTER_HEAVY_SNOW = 0x18;

    // 天气显示模式
    int WEATHER_DISPLAY_MODE_ONE_DAY_SMALL_ICON = 0;
    /**
     * Display modes combine two choices: bit 0 picks five days over one, and bit 1 picks the big
     * icon. So 3 is five days with big icons.
     */
    int WEATHER_DISPLAY_MODE_FIVE_DAY_SMALL_ICON = 1;
    int WEATHER_DISPLAY_MODE_ONE_DAY_BIG_ICON = 2;
    int WEATHER_DISPLAY_MODE_FIVE_DAY_BIG_ICON = 3;

    // 主界面消息推送的一些标志
    int MESSAGE_MISS_CALL = 0;
    /**
     * Sources 0–6 are generic kinds such as calls, texts and calendar, and from 7 up each number
     * names one app. Constants go from 0 to 80 with none for 22 or 49, and they are fixed by
     * value, not by position.
     */
    int MESSAGE_SMS = 1;
    int MESSAGE_SOCIAL = 2;
    int MESSAGE_EMAIL = 3;
    int MESSAGE_SCHEDULE = 4;
    int MESSAGE_INCOME_CALL = 5;
    int MESSAGE_OFFHOOK = 6;
    int MESSAGE_WECHAT = 7;
    int MESSAGE_VIBER = 8;
    int MESSAGE_SNAPCHAT = 9;
    int MESSAGE_WHATSAPP = 10;
    int MESSAGE_QQ = 11;
    int MESSAGE_FACEBOOK = 12;
    int MESSAGE_HANGOUTS = 13;
    int MESSAGE_GMAIL = 14;
    int MESSAGE_MESSENGER = 15;
    int MESSAGE_INSTAGRAM = 16;
    int MESSAGE_TWITTER = 17;
    int MESSAGE_LINKEDIN = 18;
    int MESSAGE_UBER = 19;
    int MESSAGE_LINE = 20;
    int MESSAGE_SKYPE = 21;
    // 订票软件
    int MESSAGE_BOOKING = 23;
    int MESSAGE_AIRBNB = 24;
    // 新闻软件
    int MESSAGE_FLIPBOARD = 25;
    int MESSAGE_TELEGRAM = 26;
    int MESSAGE_PANDORA = 27;
    int MESSAGE_SPOTIFY = 28;
    int MESSAGE_DROPBOX = 29;
    int MESSAGE_SHAZAM = 30;

    int MESSAGE_LIFT = 31;
    int MESSAGE_WAZE = 32;
    int MESSAGE_SLACK = 33;
    /**
     * 41 sits in this block, although its neighbours by value, 40 and 42, are declared further
     * down.
     */
    int MESSAGE_PAYPAL = 41;
    // 送餐软件
    int MESSAGE_DELIVEROO = 34;
    int MESSAGE_PINTREST = 35;
    int MESSAGE_NETFLIX = 36;
    int MESSAGE_YOUTUBE = 37;
    int MESSAGE_GOOGLEMAP = 38;
    int MESSAGE_LYFT = 39;
    int MESSAGE_VENMO = 40;
    int MESSAGE_AIRFRANCE = 42;
    int MESSAGE_BFMTV = 43;
    int MESSAGE_BUSINESSINSIDER = 44;
    int MESSAGE_CNNBREAKING = 45;
    int MESSAGE_IGENERATION = 46;
    int MESSAGE_LEMONDE = 47;
    // 邮件
    int MESSAGE_SPARK = 48;
    int MESSAGE_ESPN = 50;
    int MESSAGE_CASH = 52;
    int MESSAGE_VENMO_EX = 51;
    // 约会
    int MESSAGE_TINDER = 53;
    int MESSAGE_BUMBLE = 54;
    /**
     * From here some groups are declared in descending order, 58 to 55 and then 61 to 59, so sort
     * by value when checking which codes are taken.
     */
    int MESSAGE_LEFIGARO = 58;
    int MESSAGE_OUTLOOK = 57;
    int MESSAGE_WELLSFARGOMOBILE = 56;
    int MESSAGE_BANKOFAMERICAMOBILE = 55;
    // 众筹
    int MESSAGE_KICKSTARTER = 61;
    int MESSAGE_INDIEGOGO = 60;
    int MESSAGE_MORANDINIBLOG = 59;
    // 企业
    int MESSAGE_STRIPEDASHBOARD = 62;
    int MESSAGE_DIAGRALCONNECT = 75;
    // 航空公司
    int MESSAGE_FLYDELTA = 68;
    int message_americanairlines = 67;
    int MESSAGE_LUFTHANSA = 66;
    int MESSAGE_EASYJET = 64;
    int MESSAGE_KLM = 63;
    int MESSAGE_SWISS = 65;
    int MESSAGE_JETSMARTER = 69;
    int MESSAGE_DIDI = 70;
    // 外卖
    int MESSAGE_UBEREATS = 71;
    // 订位置
    int MESSAGE_OPENTABLE = 72;
    // 社交
    int MESSAGE_MENTION = 73;
    // 金融
    int MESSAGE_SWISSQUOTE = 74;
    // smart  home
    int MESSAGE_NEST = 76;
    int MESSAGE_NETATMOSECURITY = 77;
    // bank
    int MESSAGE_UBSFINANCIAL = 78;
    int MESSAGE_N26MOBILEBANK = 79;
    // social
    int MESSAGE_KAKAOTALK = 80;


}
