/*
 * Value record for one sport session: a type code, start and end timestamps, step, calorie,
 * distance and duration totals, average heart rate, pace, speed shift and lap figures. The
 * constructor only copies its arguments, and toString formats them for logging. No units are fixed
 * by this code.
 */
package cn.selnorex.bluetooth.mode;

public class RealTimeSportBT {

    public int index;
    /**
     * 开始时间
     */
    public long startTimeStamp;
    /**
     * 步数
     */
    public int step;
    /**
     * 卡路里
     */
    public int calories;
    /**
     * 运动距离
     */
    public int distance;
    /**
     * 运动时长
     */
    public int sportTime;
    /**
     * 平均步频
     */
    public int pace;
    /**
     * 平均心率
     */
    public int heartRateAvg;
    /**
     * 结束时间戳
     */
    public long endTimeStamp;
    /**
     * 运动类型
     */
    public int type;
    /**
     * 配速
     */
    public int speedShift;
    /**
     * 圈数
     */
    public int oneLapTimes;


    /**
     * Parameter order differs from field order: pace comes after type here, not before
     * heartRateAvg, so positional calls must follow this signature and not the field list.
     */
    public RealTimeSportBT(int index, long startTimeStamp, int step,
                           int calories, int distance, int sportTime,
                           int heartRateAvg, long endTimeStamp, int type,
                           int pace, int speedShift, int oneLapTimes) {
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
        this.oneLapTimes = oneLapTimes;
    }

    /**
     * Values are printed in constructor-parameter order, which differs from field-declaration
     * order for pace.
     */
    @Override
    public String toString() {
        return "RealTimeSportBT{" +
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
                ", oneLapTimes=" + oneLapTimes +
                '}';
    }
}
