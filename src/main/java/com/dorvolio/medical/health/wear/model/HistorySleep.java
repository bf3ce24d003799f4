/*
 * Mutable holder for one day's sleep record: the date as separate year, month and day ints, plus
 * two untyped payloads, all set and read through plain accessors.
 */
package com.dorvolio.medical.health.wear.model;

public class HistorySleep {
    /**
     * Typed as Object, so values come back uncast and callers must cast them; both payloads stay
     * null until set.
     */
    private Object sleep1;
    private Object sleep2;
    /**
     * Date parts are plain ints with no range check; an unset part reads as 0.
     */
    private int sleepYear;
    private int sleepMonth;
    private int sleepDay;

    public Object getSleep1() {
        return sleep1;
    }

    public void setSleep1(Object sleep1) {
        this.sleep1 = sleep1;
    }

    public Object getSleep2() {
        return sleep2;
    }

    public void setSleep2(Object sleep2) {
        this.sleep2 = sleep2;
    }

    public int getSleepYear() {
        return sleepYear;
    }

    public void setSleepYear(int sleepYear) {
        this.sleepYear = sleepYear;
    }

    public int getSleepMonth() {
        return sleepMonth;
    }

    public void setSleepMonth(int sleepMonth) {
        this.sleepMonth = sleepMonth;
    }

    public int getSleepDay() {
        return sleepDay;
    }

    public void setSleepDay(int sleepDay) {
        this.sleepDay = sleepDay;
    }
}
