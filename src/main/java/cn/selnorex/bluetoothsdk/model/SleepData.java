/*
 * Holds one sleep record: a total plus awake, light and deep values, an awake time, a detail
 * string, a date string, a flag, a type and a timestamp, with serialization support.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

public class SleepData implements Serializable {

    private static final long serialVersionUID = 2L;

    public int id;
    public int total;
    public int awake;
    public int light;
    public int deep;
    public int awakeTime;
    public String detail;
    public String date;
    public int flag;
    public int type;
    public long timeStamp;

    /**
     * Leaves id at 0 and both strings null, unlike the two-argument form, which sets id to -1.
     */
    public SleepData() {
    }

    /**
     * Builds a record from only type and timestamp; id is set to -1 rather than left at 0, all
     * totals stay 0, and detail and date stay null.
     */
    public SleepData(int type, long timeStamp) {
        id = -1;
        this.type = type;
        this.timeStamp = timeStamp;
    }

    public SleepData(int id, int total, int awake, int light, int deep, int awakeTime, String detail, String date, int flag, int type, long timeStamp) {
        this.id = id;
        this.total = total;
        this.awake = awake;
        this.light = light;
        this.deep = deep;
        this.awakeTime = awakeTime;
        this.detail = detail;
        this.date = date;
        this.flag = flag;
        this.type = type;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "SleepData{" +
                "id=" + id +
                ", total=" + total +
                ", awake=" + awake +
                ", light=" + light +
                ", deep=" + deep +
                ", awakeTime=" + awakeTime +
                ", detail='" + detail + '\'' +
                ", date='" + date + '\'' +
                ", flag=" + flag +
                ", type=" + type +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
