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
}
