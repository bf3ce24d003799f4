/*
 * Holds one day's sport summary together with its list of individual Sports entries. addSport
 * appends an entry and also copies that entry's calorie, distance, step and duration values into
 * the summary fields. getTimes renders the stored duration as an hours:minutes string.
 */
package com.android.mltcode.blecorelib.bean;

import java.util.ArrayList;
import java.util.List;

public class SportsBean {

    private String date;
    private int timestamps;//总时长
    private int step;//步数
    private int distance;//距离
    private int calorie;//卡路里
    private List<Sports> listSport = new ArrayList<>();

    /**
     * The summary fields are overwritten rather than summed, so after several calls they reflect
     * only the most recently added entry.
     */
    public void addSport(Sports sport) {
        listSport.add(sport);
        setCalorie(sport.getCalorie());
        setDistance(sport.getDistance());
        setStep(sport.getStep());
        setTimestamps(sport.getTimestamps());
    }

    public int getCalorie() {
        return calorie;
    }

    public String getDate() {
        return date;
    }

    public int getDistance() {
        return distance;
    }

    public List<Sports> getListSport() {
        return listSport;
    }

    public int getStep() {
        return step;
    }

    /**
     * Splits the stored count into whole sixties and a remainder, so 135 gives "02:15". Values of
     * 6000 or more produce three-digit hours, such as "100:00".
     */
    public String getTimes() {
        int h = timestamps / 60;
        int m = timestamps % 60;
        return String.format("%02d:%02d", h, m);
    }

    protected int getTimestamps() {
        return timestamps;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTimestamps(int timestamps) {
        this.timestamps = timestamps;
    }


    @Override
    public String toString() {
        return "SportsBean{" +
                "date='" + date + '\'' +
                ", timestamps=" + timestamps +
                ", step=" + step +
                ", distance=" + distance +
                ", calorie=" + calorie +
                ", listSport=" + listSport +
                '}';
    }
}
