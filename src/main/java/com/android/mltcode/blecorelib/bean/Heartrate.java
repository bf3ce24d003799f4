/*
 * Serializable record of one heart-rate reading: a timestamp in minutes, the value and a date
 * string.
 */
package com.android.mltcode.blecorelib.bean;

import java.io.Serializable;

public class Heartrate implements Serializable {
    private int timestamps; // 时间戳
    private int heartrate;// 心率
    private String date;

    public String getDate() {
        return date;
    }

    public int getHeartrate() {
        return heartrate;
    }

    /**
     * Reads timestamps as minutes and splits them into hours and minutes: 605 gives "10:05";
     * values of 1440 or more give hours past 23, such as 1500 giving "25:00".
     */
    public String getTimes() {

        return String.format("%02d:%02d", timestamps / 60, timestamps % 60);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHeartrate(int heartrate) {
        this.heartrate = heartrate;
    }

    public void setTimestamps(int timestamps) {
        this.timestamps = timestamps;
    }

    @Override public String toString() {
        return "Heartrate{" +
            "date='" + date + '\'' +
            ", timestamps=" + timestamps +
            ", heartrate=" + heartrate +
            '}';
    }
}
