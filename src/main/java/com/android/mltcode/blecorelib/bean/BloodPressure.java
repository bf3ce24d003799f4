/*
 * Serializable bean for one blood-pressure history record, holding a date string, an int timestamp
 * and low and high readings; the setters accept any value without checks.
 */
package com.android.mltcode.blecorelib.bean;

import java.io.Serializable;

/**
 * 血压历史数据
 */
public class BloodPressure implements Serializable {
    private String date;
    private int timestamps;
    private int low;
    private int high;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(int timestamps) {
        this.timestamps = timestamps;
    }

    public int getLow() {
        return low;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }
}
