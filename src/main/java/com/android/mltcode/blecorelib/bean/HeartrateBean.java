/*
 * Collects Heartrate readings in a list and keeps the date, time and value of the most recently
 * added reading as summary fields.
 */
package com.android.mltcode.blecorelib.bean;

import java.util.ArrayList;
import java.util.List;

public class HeartrateBean {
    private List<Heartrate> mList = new ArrayList<>();
    private String date;
    private String times;
    private int heartrate;

    public HeartrateBean() {
    }

    /**
     * Each call appends and then overwrites date, times and heartrate, so they reflect the last
     * reading, not an average; before any call they are null, null and 0.
     */
    public void addHeartrate(Heartrate mHeartrate) {
        mList.add(mHeartrate);
        this.date = mHeartrate.getDate();
        this.times = mHeartrate.getTimes();
        this.heartrate = mHeartrate.getHeartrate();
    }

    public String getDate() {
        return date;
    }

    public int getHeartrate() {
        return heartrate;
    }

    public String getTimes() {
        return times;
    }

    /**
     * Returns the live list, so changes made by a caller alter this bean's contents.
     */
    public List<Heartrate> getmList() {
        return mList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHeartrate(int heartrate) {
        this.heartrate = heartrate;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    @Override
    public String toString() {
        return "HeartrateBean{" +
                "date='" + date + '\'' +
                ", times='" + times + '\'' +
                ", heartrate=" + heartrate +
                ", mList=" + mList +
                '}';
    }
}
