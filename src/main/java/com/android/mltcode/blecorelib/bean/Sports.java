/*
 * Serializable record of one activity sample: minute timestamp, sports state, exercise time,
 * steps, distance and calories, stored by unchecked setters.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SportsMode;

import java.io.Serializable;

public class Sports implements Serializable {
    private int timestamps;// 时间戳
    private SportsMode mode;// 状态
    private int sportsTime;// 运动时间
    private int step;// 步数
    private int distance;
    private int calorie;

    public int getCalorie() {
        return calorie;
    }

    public int getDistance() {
        return distance;
    }

    public SportsMode getMode() {
        return mode;
    }

    public int getSportsTime() {
        return sportsTime;
    }

    public int getStep() {
        return step;
    }

    /**
     * Reads timestamps as minutes: 75 gives "01:15", and values of 1440 or more give hours above
     * 23.
     */
    public String getTimes() {
        return String.format("%02d:%02d", timestamps / 60, timestamps % 60);
    }

    /**
     * Protected, so only subclasses and classes in this package read the raw value; others get the
     * formatted getTimes.
     */
    protected int getTimestamps() {
        return timestamps;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setMode(SportsMode mode) {
        this.mode = mode;
    }

    public void setSportsTime(int sportsTime) {
        this.sportsTime = sportsTime;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTimestamps(int timestamps) {
        this.timestamps = timestamps;
    }

    /**
     * Prints the raw timestamps, not the HH:MM form from getTimes.
     */
    @Override
    public String toString() {
        return "Sports{" +
                "timestamps=" + timestamps +
                ", mode=" + mode +
                ", sportsTime=" + sportsTime +
                ", step=" + step +
                ", distance=" + distance +
                ", calorie=" + calorie +
                '}';
    }
}
