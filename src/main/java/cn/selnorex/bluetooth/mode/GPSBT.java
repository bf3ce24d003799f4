/*
 * A plain record of one GPS point: index, longitude, latitude and time stamp, each a public field
 * set by the constructor.
 */
package cn.selnorex.bluetooth.mode;

public class GPSBT {
    public int index;
    public double longitude;
    public double latitude;
    public long timeStamp;

    public GPSBT(int index, double longitude, double latitude, long timeStamp) {
        this.index = index;
        this.longitude = longitude;
        this.latitude = latitude;
        this.timeStamp = timeStamp;
    }
}
