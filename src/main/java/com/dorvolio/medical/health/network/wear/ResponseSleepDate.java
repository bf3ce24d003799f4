/*
 * Read-only response model with the same six top-level long values as ResponseGetSleepData, but
 * with a flat Data list of segments, each holding an int Mode, BeginTime and EndTime.
 */
package com.dorvolio.medical.health.network.wear;

import java.util.List;

public class ResponseSleepDate {

    private int ErrorCode;
    private String Message;
    private long WakeUpTime;
    private long SleepInTime;
    private long Wake;
    private long Light;
    private long Deep;
    private long SleepNight;
    private List<DataBean> Data;

    public long getWakeUpTime() {
        return WakeUpTime;
    }

    public long getSleepInTime() {
        return SleepInTime;
    }

    public long getWake() {
        return Wake;
    }

    public long getLight() {
        return Light;
    }

    public long getDeep() {
        return Deep;
    }

    public long getSleepNight() {
        return SleepNight;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Unlike SleepDataBean in ResponseGetSleepData, which stores one SleepTime per mode, each
     * entry here carries a begin value and an end value.
     */
    public static class DataBean {

        private int Mode;
        private int BeginTime;
        private int EndTime;

        public int getMode() {
            return Mode;
        }

        public int getBeginTime() {
            return BeginTime;
        }

        public int getEndTime() {
            return EndTime;
        }
    }
}
