/*
 * Serializable record of one blood-oxygen reading with its timestamp and a date string, kept as
 * independent fields with no link between date and timestamps.
 */
package com.android.mltcode.blecorelib.bean;

import java.io.Serializable;

public class BloodOxygen implements Serializable {
    /**
     * Stored and printed as given; no method here converts it to a time of day, unlike
     * Heartrate.getTimes.
     */
    private int timestamps; // 时间戳
    private int value;// 血氧
    private String date;


    public String getDate() {
        return date;
    }

    public int getTimestamps() {
        return timestamps;
    }

    public int getValue() {
        return value;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTimestamps(int timestamps) {
        this.timestamps = timestamps;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override public String toString() {
        return "BloodOxygen{" +
            "date='" + date + '\'' +
            ", timestamps=" + timestamps +
            ", value=" + value +
            '}';
    }
}
