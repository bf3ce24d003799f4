/*
 * Serializable settings for a time period: an on/off switch plus start and end hour and minute,
 * each a byte.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;

import java.io.Serializable;

public class NotRemind implements Serializable {
    private SwithMode opened; // 时间段开关状态 0 开, 1 关
    private byte startHour; // 开始小时 范围0--23
    private byte startMin; // 开始分钟 范围0-59
    private byte endHour; // 结束小时 范围0--23
    private byte endMin; // 结束分钟 范围0-59

    public byte getEndHour() {
        return endHour;
    }

    public byte getEndMin() {
        return endMin;
    }

    public SwithMode getOpened() {
        return opened;
    }

    public byte getStartHour() {
        return startHour;
    }

    public byte getStartMin() {
        return startMin;
    }

    /**
     * Setters store any byte; the 0–23 and 0–59 ranges in the field comments are not enforced, and
     * nothing orders start before end.
     */
    public void setEndHour(byte endHour) {
        this.endHour = endHour;
    }

    public void setEndMin(byte endMin) {
        this.endMin = endMin;
    }

    public void setOpened(SwithMode opened) {
        this.opened = opened;
    }

    public void setStartHour(byte startHour) {
        this.startHour = startHour;
    }

    public void setStartMin(byte startMin) {
        this.startMin = startMin;
    }

    /**
     * Prints the bytes as plain numbers, so 8:05 appears as startHour=8, startMin=5 with no
     * padding.
     */
    @Override
    public String toString() {
        return "NotRemind{" + "opened=" + opened + ", startHour=" + startHour + ", startMin=" + startMin + ", endHour=" + endHour + ", endMin=" + endMin + '}';
    }
}
