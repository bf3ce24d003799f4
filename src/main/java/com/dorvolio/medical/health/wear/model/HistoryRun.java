/*
 * Carries one hourly step record: year, month, day and hour identify the slot, Step holds the
 * count and two calorie doubles go with it; the class exposes only getters, with no setters or
 * constructor of its own.
 */
package com.dorvolio.medical.health.wear.model;

/**
 * 手表某小时的累计计步（/SmartWatch/Step.cgi 的 Data 项）
 */
public class HistoryRun {

    private int Year;
    private int Month;
    private int Day;
    private int Hour;
    private int Step;
    private double Calorie;
    private double SegmentationCalorie;

    public int getYear() {
        return Year;
    }

    public int getMonth() {
        return Month;
    }

    public int getDay() {
        return Day;
    }

    public int getHour() {
        return Hour;
    }

    public int getStep() {
        return Step;
    }

    public double getCalorie() {
        return Calorie;
    }

    public double getSegmentationCalorie() {
        return SegmentationCalorie;
    }
}
