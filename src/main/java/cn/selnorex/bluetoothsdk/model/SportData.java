/*
 * Holds one sport summary of step, calorie, distance and time values, keeping both the raw
 * timestamp and a text form of it produced by RecordTime.format.
 */
package cn.selnorex.bluetoothsdk.model;

import cn.selnorex.bluetoothsdk.b.RecordTime;

import java.io.Serializable;

public class SportData implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public int step;
    public int calories;
    public int distance;
    public int sportTime;
    public String time;
    public long timestamp;

    public SportData() {
    }

    public SportData(int id, int step, int calories, int distance, int sportTime, long timestamp) {
        this.id = id;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.sportTime = sportTime;
        // The text form is derived once here, with false as the second argument, so assigning
        // timestamp directly later does not refresh it; the no-argument constructor leaves time
        // null.
        this.time = RecordTime.format(timestamp, false);
        this.timestamp = timestamp;
    }


    @Override
    public String toString() {
        return "SportData{" +
                "id=" + id +
                ", step=" + step +
                ", calories=" + calories +
                ", distance=" + distance +
                ", sportTime=" + sportTime +
                ", time='" + time + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
