/*
 * Holds a sleep record for one date, tagged with a PID string, plus two lists of nested entries.
 * Sleep1Bean entries each carry an hour, a minute and a mode code. Sleep2Bean entries each carry a
 * mode with begin and end times. Every field is filled and read through plain getters and setters.
 */
package com.dorvolio.medical.health.wear.model;

import java.util.List;

public class HistorySleep2 {
    /**
     * Null until setPID is called; nothing here checks it.
     */
    private String PID;
    /**
     * Plain ints with no range check, so a record that never had its date set reads as 0/0/0.
     */
    private int sleepDay;
    private int sleepMonth;
    private int sleepYear;
    /**
     * Both lists stay null until set; the setters keep the caller's list reference, so later
     * changes to that list show through the getters.
     */
    private List<Sleep1Bean> sleep1;
    private List<Sleep2Bean> sleep2;

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public int getSleepDay() {
        return sleepDay;
    }

    public void setSleepDay(int sleepDay) {
        this.sleepDay = sleepDay;
    }

    public int getSleepMonth() {
        return sleepMonth;
    }

    public void setSleepMonth(int sleepMonth) {
        this.sleepMonth = sleepMonth;
    }

    public int getSleepYear() {
        return sleepYear;
    }

    public void setSleepYear(int sleepYear) {
        this.sleepYear = sleepYear;
    }

    public List<Sleep1Bean> getSleep1() {
        return sleep1;
    }

    public void setSleep1(List<Sleep1Bean> sleep1) {
        this.sleep1 = sleep1;
    }

    public List<Sleep2Bean> getSleep2() {
        return sleep2;
    }

    public void setSleep2(List<Sleep2Bean> sleep2) {
        this.sleep2 = sleep2;
    }

    /**
     * One entry holding an hour, a minute and a mode as ints; the class does not check their
     * ranges.
     */
    public static class Sleep1Bean {

        private int sleepHour;
        private int sleepMinute;
        private int sleepMode;

        public int getSleepMode() {
            return sleepMode;
        }

        public void setSleepMode(int sleepMode) {
            this.sleepMode = sleepMode;
        }

        public int getSleepMinute() {
            return sleepMinute;
        }

        public void setSleepMinute(int sleepMinute) {
            this.sleepMinute = sleepMinute;
        }

        public int getSleepHour() {
            return sleepHour;
        }

        public void setSleepHour(int sleepHour) {
            this.sleepHour = sleepHour;
        }
    }

    /**
     * One span with a mode and int begin and end times; nothing here enforces that beginTime is at
     * most endTime.
     */
    public static class Sleep2Bean {


        private int mode;
        private int beginTime;
        private int endTime;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(int beginTime) {
            this.beginTime = beginTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }
    }
}
