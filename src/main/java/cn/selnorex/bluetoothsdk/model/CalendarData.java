/*
 * Holds one calendar entry as public fields: a flag, a date and time split from year down to
 * second, an area text, content text and a list of integer reminders.
 */
package cn.selnorex.bluetoothsdk.model;

import java.util.ArrayList;
import java.util.List;

public class CalendarData {

    public int flag;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int min;
    public int second;
    public String area;
    public String content;
    /**
     * Starts as an empty list, so the no-argument constructor never leaves it null; the full
     * constructor replaces it with the caller's list reference.
     */
    public List<Integer> reminderList = new ArrayList<Integer>();

    public CalendarData() {
    }

    public CalendarData(int flag, int year, int month, int day, int hour, int min, int second, String area, String content, List<Integer> reminderList) {
        this.flag = flag;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.day = day;
        this.min = min;
        this.second = second;
        this.area = area;
        this.content = content;
        this.reminderList = reminderList;
    }
}
