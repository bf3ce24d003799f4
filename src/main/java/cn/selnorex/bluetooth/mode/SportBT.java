/*
 * A plain record of one sport summary: id, steps, calories, distance, sport time and time stamp.
 * BluetoothSDK copies each field unchanged into SportData.
 */
package cn.selnorex.bluetooth.mode;

public class SportBT {
    public int id;
    public int step;
    public int calories;
    public int distance;
    public int sportTime;
    public long timeStamp;

    public SportBT(int id, int step, int calories, int distance, int sportTime, long timeStamp) {
        this.id = id;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.sportTime = sportTime;
        this.timeStamp = timeStamp;
    }
}
