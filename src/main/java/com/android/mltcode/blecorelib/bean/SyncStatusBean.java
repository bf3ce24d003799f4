/*
 * Carries a sync status together with a bit-mask of data types, and toString decodes that mask
 * into readable labels.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SyncStatusMode;

public class SyncStatusBean {

    /**
     * 同步状态
     */
    private SyncStatusMode statusMode;
    /**
     * 同步数据的类型 1运动数据，2睡眠数据，4心率数据
     */
    private int dataType;

    public int getDataType() {
        return dataType;
    }

    public SyncStatusMode getStatusMode() {
        return statusMode;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setStatusMode(SyncStatusMode statusMode) {
        this.statusMode = statusMode;
    }

    @Override
    public String toString() {
        // Each listed bit is tested on its own, so 0x05 prints the sport and heart-rate labels.
        // Bits outside 0x01, 0x02, 0x04, 0x20 and 0x40 are not shown.
        return "SyncStatusBean{" +
                "statusMode=" + statusMode +
                ", dataType=" + ((getDataType() & 0x01) > 0 ? "运动," : "") +
                ((getDataType() & 0x02) > 0 ? "睡眠," : "") +
                ((getDataType() & 0x04) > 0 ? "心率," : "") +
                ((getDataType() & 0x20) > 0 ? "电池," : "") +
                ((getDataType() & 0x40) > 0 ? "版本," : "") +
                '}';
    }
}
