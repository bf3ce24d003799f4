/*
 * Holds one sport session record: a serial index, start and end timestamps, totals for steps,
 * calories, distance and time, an average heart rate, a sport type, and optional pace figures. The
 * shorter constructor fills the basic record and the longer one also sets pace, speedShift and
 * oneLapTime, while toString prints every field.
 */
package cn.selnorex.bluetoothsdk.model;

public class RealTimeSportData {

    public int index; // 记录流水号
    public long startTimeStamp; // 开始时间戳
    public int step; // 步数
    public int calories; // 卡路里
    public int distance; // 路程
    public int sportTime; // 时间
    public int heartRateAvg; // 心率平均值
    public long endTimeStamp; // 结束时间戳
    public int type; // 运动类型
    public int pace; // 配速
    public int speedShift; // 运动速度
    public int oneLapTime; // 一公里所需时间

    /**
     * Leaves pace, speedShift and oneLapTime at 0, so toString shows them as 0 for records built
     * this way.
     */
    public RealTimeSportData(int index, long startTimeStamp, int step, int calories, int distance, int sportTime, int heartRateAvg, long endTimeStamp, int type) {
        this.index = index;
        this.startTimeStamp = startTimeStamp;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.sportTime = sportTime;
        this.heartRateAvg = heartRateAvg;
        this.endTimeStamp = endTimeStamp;
        this.type = type;
    }

    /**
     * Takes the nine values of the shorter constructor in the same order, followed by pace,
     * speedShift and oneLapTime.
     */
    public RealTimeSportData(int index, long startTimeStamp, int step, int calories, int distance, int sportTime, int heartRateAvg, long endTimeStamp, int type, int pace, int speedShift, int oneLapTime) {
        this.index = index;
        this.startTimeStamp = startTimeStamp;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.sportTime = sportTime;
        this.heartRateAvg = heartRateAvg;
        this.endTimeStamp = endTimeStamp;
        this.type = type;
        this.pace = pace;
        this.speedShift = speedShift;
        this.oneLapTime = oneLapTime;
    }

    /**
     * Prints all twelve fields, including the three that the shorter constructor never sets.
     */
    @Override
    public String toString() {
        return "RealTimeSportData{" +
                "index=" + index +
                ", startTimeStamp=" + startTimeStamp +
                ", step=" + step +
                ", calories=" + calories +
                ", distance=" + distance +
                ", sportTime=" + sportTime +
                ", heartRateAvg=" + heartRateAvg +
                ", endTimeStamp=" + endTimeStamp +
                ", type=" + type +
                ", pace=" + pace +
                ", speedShift=" + speedShift +
                ", oneLapTime=" + oneLapTime +
                '}';
    }
}
