/*
 * Pairs a command type code with an untyped argument array, describing one item the app sends to
 * the device. After construction neither field can be reassigned, since only getters are offered.
 * The array, however, is kept by reference rather than copied, so it stays shared with the caller.
 */
package cn.selnorex.bluetooth.mode;

/**
 * app下发的协议来源
 */
public class Protocol {

    /**
     * The thirty codes cover 0 to 29, each used exactly once, but they are declared out of numeric
     * order, so check a new code against the whole list for clashes.
     */
    public static final int TYPE_DEVICE_VERSION = 1;
    public static final int TYPE_DEVICE_VERSION_WITH_BUILD = 2;
    public static final int TYPE_WATCH_ID = 0;
    public static final int TYPE_BIND_START = 3;
    public static final int TYPE_BIND_END = 5;
    public static final int TYPE_DATE_TIME = 4;
    public static final int TYPE_UNIT = 6;
    public static final int TYPE_USER_INFO = 7;
    public static final int TYPE_TIME_SURFACE_SETTING = 9;
    public static final int TYPE_LANGUAGE = 8;
    public static final int TYPE_IMEI = 10;
    public static final int TYPE_IMSI = 11;
    public static final int TYPE_CSQ = 12;
    public static final int TYPE_SETTING = 15;
    public static final int TYPE_GOAL = 16;
    public static final int TYPE_SHOCK_MODE = 17;
    public static final int TYPE_INACTIVITY_ALERT = 18;
    public static final int TYPE_CALORIES_TYPE = 19;
    public static final int TYPE_PRESET_SLEEP = 20;
    public static final int TYPE_USAGE_HABITS = 21;
    public static final int TYPE_POWER_OFF_MODE = 22;
    public static final int TYPE_SCREEN_TIME = 23;
    public static final int TYPE_TIME_FORMAT = 24;
    public static final int TYPE_DO_NOT_DISTURB = 25;
    public static final int TYPE_SNOOZE = 26;
    public static final int TYPE_NOTIFICATIONS_TEXT_SIZE = 27;
    public static final int TYPE_ANALOG_MODE = 28;
    public static final int TYPE_TIME_ZONE = 29;
    public static final int TYPE_AUTO_HEART_RATE_FREQUENCY = 13;
    public static final int TYPE_HEART_RATE_ALARM_THRESHOLD = 14;
    private int type;
    /**
     * What the elements are depends on the type code and is not checked here; getContentArray
     * returns this same array, so later changes to it are seen by every holder.
     */
    private Object[] contentArray;

    public Protocol(int type, Object[] contentArray) {
        this.type = type;
        this.contentArray = contentArray;
    }

    public int getType() {
        return type;
    }

    public Object[] getContentArray() {
        return contentArray;
    }

}
