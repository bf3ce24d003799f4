/*
 * Holds one calendar entry for transfer: a flag marking its place in a sequence of entries, a
 * date-time, area, content text and reminder values. The full constructor splits a millisecond
 * timestamp into separate local date-time fields, and toString builds a readable summary.
 */
package cn.selnorex.bluetooth.mode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarBT {
    public static final int FLAG_FIRST = 0x01;
    public static final int FLAG_MIDDLE = 0x02;
    public static final int FLAG_LAST = 0x03;
    public static final int FLAG_ONLY_ONE = 0x00;
    public static final int FLAG_NONE = 0x04;
    /**
     * 标志 ,
     * 0x00:只有一条
     * 0x01:第一条
     * 0x02:中间
     * 0x03:最后一条
     * 0x04:无日程
     */
    public int flag;
    /**
     * 时间戳
     */
    public long timeStamp;
    /**
     * 时间
     */
    public int year, month, day, hour, min, second;
    /**
     * 地区
     */
    public String area;
    /**
     * 内容
     */
    public String content;
    /**
     * 预约时间提醒
     */
    public List<Integer> reminderList = new ArrayList<>();

    public CalendarBT() {
    }

    public CalendarBT(int flag, long timeStamp, String area, String content, List<Integer> reminderList) {
        // Zero or negative timestamps skip this block, so timeStamp and all date-time fields stay
        // 0 and toString shows 0-0-0 0:0:0.
        if (timeStamp > 0) {
            // The breakdown uses the JVM default time zone, so one timestamp can give different
            // hour and day values on differently configured devices.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp);
            this.year = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based, so one is added: March comes back as 2 and is stored
            // as 3.
            this.month = calendar.get(Calendar.MONTH) + 1;
            this.day = calendar.get(Calendar.DAY_OF_MONTH);
            this.hour = calendar.get(Calendar.HOUR_OF_DAY);
            this.min = calendar.get(Calendar.MINUTE);
            this.second = calendar.get(Calendar.SECOND);
            this.timeStamp = timeStamp;
        }
        this.flag = flag;
        this.area = area;
        this.content = content;
        // The caller's list replaces the default empty list by reference; passing null leaves
        // reminderList null.
        this.reminderList = reminderList;
    }

    @Override
    public String toString() {
        // Only the first reminder is printed; a null or empty list prints an empty string.
        String reminder = reminderList != null && reminderList.size() > 0 ? String.valueOf(reminderList.get(0)) : "";
        return "CalendarBT{" +
                "标志=" + flag +
                ", 时间戳=" + timeStamp +
                ", 时间=" + year + "-" + month + "-" + day + " " + hour + ":" + min + ":" + second +
                ", 地区='" + area + '\'' +
                ", 内容='" + content + '\'' +
                ", 预约时间提醒='" + reminder + '\'' +
                '}';
    }
}
