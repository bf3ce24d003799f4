/*
 * Totals one night's sleep from Sleep segments passed to addSleep. Each segment's minute span,
 * wrapped past midnight, goes to the deep or light total and to sleepTimeSum, or to wakeupTime for
 * awake segments; the first segment fixes the start time and each later one moves the end time.
 * Getters format the minute totals as HH:MM strings.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SleepMode;

import java.util.ArrayList;
import java.util.List;

public class SleepBean {
    private int lightSleepTime;// 浅睡时间戳总和 单位（分钟）
    private int deepSleepTime;// 深睡时间戳总和 单位（分钟）
    private int wakeupTime;//中间苏醒 单位（分钟）
    /**
     * Counts deep and light minutes only; addWakeupTime leaves it unchanged.
     */
    private int sleepTimeSum; // 单位（分钟）
    private long sTime;// 开始时间 时间戳
    private long eTime; // 结束时间 时间戳
    private String date;
    private List<Sleep> sleepList = new ArrayList<>();

    public SleepBean() {
    }


    /**
     * Minutes between two minute-of-day values, wrapping when start is later: (1410, 30) gives
     * 1440 - 1410 + 30 = 60.
     */
    private int getTimeMillis(int start, int end) {
        return start > end ? 24 * 60 - start + 0 + end : end - start;
    }

    public void addDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime += deepSleepTime;
        this.sleepTimeSum += deepSleepTime;
    }

    public void addLightSleepTime(int lightSleepTime) {
        this.lightSleepTime += lightSleepTime;
        this.sleepTimeSum += lightSleepTime;
    }

    public void addSleep(Sleep mSleep) {
        // The empty check must come before the add at the end of this method, so only the first
        // segment sets the start time.
        if (sleepList.size() == 0) {
            setsTime(mSleep.getStartTime());
        }
        // Overwritten on every call, so segments must arrive in time order for the end time to be
        // the night's last.
        seteTime(mSleep.getEndTime());
        // A null mode or any mode other than these three adds no minutes, but the segment is still
        // listed.
        if (mSleep.getMode() == SleepMode.DEEP) {
            // 深睡
            addDeepSleepTime(getTimeMillis(mSleep.getStartTimestamps(), mSleep.getEndTimestamps()));
        } else if (mSleep.getMode() == SleepMode.LIGHT) {
            // 浅睡
            addLightSleepTime(getTimeMillis(mSleep.getStartTimestamps(), mSleep.getEndTimestamps()));
        } else if (mSleep.getMode() == SleepMode.WAKE) {
            // 清醒
            addWakeupTime(getTimeMillis(mSleep.getStartTimestamps(), mSleep.getEndTimestamps()));
        }
        sleepList.add(mSleep);
    }


    public void addWakeupTime(int wakeupTime) {
        this.wakeupTime += wakeupTime;
    }

    public String getDate() {
        return date;
    }

    /**
     * 95 minutes gives "01:35"; totals of 100 hours or more print three hour digits.
     */
    public String getDeepSleepTime() {
        return String.format("%02d:%02d", deepSleepTime / 60, deepSleepTime % 60);
    }

    public long getEndTime() {
        return eTime;
    }

    public String getLightSleepTime() {
        return String.format("%02d:%02d", lightSleepTime / 60, lightSleepTime % 60);
    }

    public List<Sleep> getSleepList() {
        return sleepList;
    }

    public String getSleepTimeSum() {
        return String.format("%02d:%02d", sleepTimeSum / 60, sleepTimeSum % 60);
    }

    public long getStartTime() {
        return sTime;
    }

    public String getWakeupTime() {
        return String.format("%02d:%02d", wakeupTime / 60, wakeupTime % 60);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void seteTime(long eTime) {
        this.eTime = eTime;
    }

    public void setsTime(long sTime) {
        this.sTime = sTime;
    }

    @Override public String toString() {
        return "SleepBean{" +
            "date='" + date + '\'' +
            ", lightSleepTime=" + lightSleepTime +
            ", deepSleepTime=" + deepSleepTime +
            ", wakeupTime=" + wakeupTime +
            ", sleepTimeSum=" + sleepTimeSum +
            ", sTime=" + sTime +
            ", eTime=" + eTime +
            ", sleepList=" + sleepList +
            '}';
    }
}
