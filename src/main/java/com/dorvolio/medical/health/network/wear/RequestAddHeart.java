package com.dorvolio.medical.health.network.wear;

public class RequestAddHeart {

    private String PID;
    private int Hour;
    private int Minute;
    private int Heart;
    private long OpDate;
}
