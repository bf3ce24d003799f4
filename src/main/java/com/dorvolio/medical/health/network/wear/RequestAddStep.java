/*
 * Request model for a step record keyed by PID, year, month, day and hour, with an int step count
 * and two double calorie values, Calorie and SegmentationCalorie, all fixed by the constructor.
 */
package com.dorvolio.medical.health.network.wear;

public class RequestAddStep {

    private String PID;
    private int Year;
    private int Month;
    private int Day;
    private int Hour;
    private int Step;
    private double Calorie;
    private double SegmentationCalorie;

    public RequestAddStep(String PID, int year, int month, int day, int hour, int step, double calorie, double segmentationCalorie) {
        this.PID = PID;
        Year = year;
        Month = month;
        Day = day;
        Hour = hour;
        Step = step;
        Calorie = calorie;
        SegmentationCalorie = segmentationCalorie;
    }
}
