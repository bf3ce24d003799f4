package cn.selnorex.bluetooth.mode;

import java.io.Serializable;

/**
 * protocolType records which constructor built the reminder, and therefore which fields hold
 * meaningful values.
 */
public class ReminderBT implements Serializable {

    public static final int PROTOCOL_NORMAL = 0x00;
    public static final int PROTOCOL_DATE = 0x01;
    public static final int PROTOCOL_SHOCK = 0x02;
    public static final int PROTOCOL_DATE_SHOCK = 0x03;
    public static final int PROTOCOL_DATE_SHOCK_REPEAT = 0X04;
    /**
     * 下标
     */
    public int index;
    /**
     * 类型
     */
    public int type;
    /**
     * 年
     */
    public int year;
    /**
     * 月
     */
    public int month;
    /**
     * 日
     */
    public int day;
    /**
     * 时
     */
    public int hour;
    /**
     * 分
     */
    public int min;
    /**
     * 振动类型
     */
    public int shock;
    /**
     * 周期
     */
    public int cycle;
    /**
     * 开关 false 为关闭，true 为开启
     */
    public boolean enable;
    /**
     * 重复时间类型
     */
    public int repeatType;
    /**
     * 重复时间值
     */
    public int repeatValue;
    /**
     * 内容
     */
    public String content;
    /**
     * 协议类型
     */
    public int protocolType;

    /**
     * Builds an empty, disabled PROTOCOL_NORMAL reminder with every number zero and empty content.
     */
    public ReminderBT() {
        super();
        this.index = 0;
        this.type = 0;
        this.year = 0;
        this.month = 0;
        this.day = 0;
        this.hour = 0;
        this.min = 0;
        this.shock = 0;
        this.cycle = 0;
        this.enable = false;
        this.repeatType = 0;
        this.repeatValue = 0;
        this.content = "";
        this.protocolType = PROTOCOL_NORMAL;
    }

    /**
     * 普通协议
     *
     * @param index
     * @param type
     * @param hour
     * @param min
     * @param cycle
     * @param enable
     * @param content
     */
    public ReminderBT(int index, int type, int hour, int min, byte cycle, boolean enable, String content) {
        this.index = index;
        this.type = type;
        this.year = 0;
        this.month = 0;
        this.day = 0;
        this.hour = hour;
        this.min = min;
        this.shock = 0;
        this.cycle = cycle;
        this.enable = enable;
        this.content = content;
        this.protocolType = PROTOCOL_NORMAL;
    }

    /**
     * 公历节日协议
     *
     * @param index
     * @param type
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param min
     * @param cycle
     * @param enable
     * @param content
     */
    public ReminderBT(int index, int type, int year, int month, int day, int hour, int min, byte cycle, boolean enable, String content) {
        this.index = index;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.shock = 0;
        this.cycle = cycle;
        this.enable = enable;
        this.content = content;
        this.protocolType = PROTOCOL_DATE;
    }

    /**
     * 震动强度级别协议
     *
     * @param index
     * @param type
     * @param hour
     * @param min
     * @param shock
     * @param cycle
     * @param enable
     * @param content
     */
    public ReminderBT(int index, int type, int hour, int min, int shock, byte cycle, boolean enable, String content) {
        this.index = index;
        this.type = type;
        this.year = 0;
        this.month = 0;
        this.day = 0;
        this.hour = hour;
        this.min = min;
        this.cycle = cycle;
        this.enable = enable;
        this.shock = shock;
        this.content = content;
        this.protocolType = PROTOCOL_SHOCK;
    }

    /**
     * 震动强度级别协议、公历节日协议
     *
     * @param index
     * @param type
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param min
     * @param shock
     * @param cycle
     * @param enable
     * @param content
     */
    public ReminderBT(int index, int type, int year, int month, int day, int hour, int min, int shock, byte cycle, boolean enable, String content) {
        this.index = index;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.shock = shock;
        this.cycle = cycle;
        this.enable = enable;
        this.content = content;
        this.protocolType = PROTOCOL_DATE_SHOCK;
    }

    /**
     * 多次重复时间协议
     *
     * @param index
     * @param type
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param min
     * @param shock
     * @param cycle
     * @param enable
     * @param repeatType  重复时间类型
     * @param repeatValue 重复时间值
     * @param content
     */
    public ReminderBT(int index, int type, int year, int month, int day, int hour, int min, int shock, int cycle, boolean enable, int repeatType, int repeatValue, String content) {
        this.index = index;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.shock = shock;
        this.cycle = cycle;
        this.enable = enable;
        this.repeatType = repeatType;
        this.repeatValue = repeatValue;
        this.content = content;
        this.protocolType = PROTOCOL_DATE_SHOCK_REPEAT;
    }

    @Override
    public String toString() {
        return "ReminderBT{" +
                "索引=" + index +
                ", 类型=" + type +
                ", 年=" + year +
                ", 月=" + month +
                ", 日=" + day +
                ", 时=" + hour +
                ", 分=" + min +
                ", 震动类型=" + shock +
                ", 周期=" + cycle +
                ", 开关=" + enable +
                ", 重复类型=" + repeatType +
                ", 重复值=" + repeatValue +
                ", 内容='" + content + '\'' +
                '}';
    }
}
