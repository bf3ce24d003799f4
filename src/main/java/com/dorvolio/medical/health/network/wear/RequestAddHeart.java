/*
 * Request model for one heart reading: a PID, an hour and a minute, a heart value and a long
 * OpDate, all fixed by the constructor because no setters exist.
 */
package com.dorvolio.medical.health.network.wear;

public class RequestAddHeart {

    private String PID;
    private int Hour;
    private int Minute;
    private int Heart;
    private long OpDate;

    public RequestAddHeart(String PID, int hour, int minute, int heart, long opDate) {
        this.PID = PID;
        Hour = hour;
        Minute = minute;
        Heart = heart;
        OpDate = opDate;
    }
}
