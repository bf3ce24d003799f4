/*
 * Holds a Date string with two averages: avgHeart as text and avg as an int, which reads 0 when
 * never set.
 */
package com.dorvolio.medical.health.network.wear;

public class ResponseData {

    private String Date;
    private String avgHeart;
    private int avg;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getAvgHeart() {
        return avgHeart;
    }

    public void setAvgHeart(String avgHeart) {
        this.avgHeart = avgHeart;
    }

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }
}
