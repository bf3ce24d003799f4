/*
 * Describes one reminder: id, type, an optional calendar date, hour and minute, a shock value, a
 * cycle, an on/off status, repeat settings and text, with serialization support. Five constructors
 * cover subsets of these fields, and any field a constructor skips keeps its initializer or Java's
 * default value.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

public class ReminderData implements Serializable {

    /**
     * Serialization version number; keep it unchanged so previously serialized instances still
     * load.
     */
    private static final long serialVersionUID = 3L;


    public int id;
    public int type;
    /**
     * The date fields start at 0, and constructors that take no date leave them at 0.
     */
    public int year = 0;
    public int month = 0;
    public int day = 0;
    public int hour;
    public int min;
    public int shock;
    public int cycle;
    public boolean status;
    /**
     * Only the thirteen-argument constructor sets repeatType and repeatValue, and every other
     * constructor leaves them at 0.
     */
    public int repeatType = 0;
    public int repeatValue = 0;
    public String content;

    /**
     * Leaves every field at its default: numbers at 0, status false and content null.
     */
    public ReminderData() {
    }

    public ReminderData(int id, int type, int year, int month, int day, int hour, int min, int shock, int cycle, boolean status, int repeatType, int repeatValue, String content) {
        this.id = id;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.shock = shock;
        this.cycle = cycle;
        this.status = status;
        this.repeatType = repeatType;
        this.repeatValue = repeatValue;
        this.content = content;
    }

    public ReminderData(int id, int type, int year, int month, int day, int hour, int min, int shock, int cycle, boolean status, String content) {
        this.id = id;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.shock = shock;
        this.cycle = cycle;
        this.status = status;
        this.content = content;
    }

    /**
     * Differs from the eleven-argument form only by omitting shock, so shock stays 0; because the
     * values after min shift by one position, callers pick between the two by argument count.
     */
    public ReminderData(int id, int type, int year, int month, int day, int hour, int min, int cycle, boolean status, String content) {
        this.id = id;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.cycle = cycle;
        this.status = status;
        this.content = content;
    }

    /**
     * Time-only form: year, month and day stay 0, while shock is set.
     */
    public ReminderData(int id, int type, int hour, int min, int shock, int cycle, boolean status, String content) {
        this.id = id;
        this.type = type;
        this.hour = hour;
        this.min = min;
        this.shock = shock;
        this.cycle = cycle;
        this.status = status;
        this.content = content;
    }

    /**
     * Time-only form without shock, so the date fields, shock and both repeat fields all stay 0.
     */
    public ReminderData(int id, int type, int hour, int min, int cycle, boolean status, String content) {
        this.id = id;
        this.type = type;
        this.hour = hour;
        this.min = min;
        this.cycle = cycle;
        this.status = status;
        this.content = content;
    }

    @Override
    public String toString() {
        return "ReminderData{" +
                "id=" + id +
                ", type=" + type +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", min=" + min +
                ", shock=" + shock +
                ", cycle=" + cycle +
                ", status=" + status +
                ", repeatType=" + repeatType +
                ", repeatValue=" + repeatValue +
                ", content='" + content + '\'' +
                '}';
    }
}
