/*
 * A plain record of one heart-rate reading: id, average and time stamp, copied unchanged into
 * HeartRateData by BluetoothSDK.
 */
package cn.selnorex.bluetooth.mode;

public class HeartRateBT {
    public int id;
    public int avg;
    public long timeStamp;

    public HeartRateBT(int id, int avg, long timeStamp) {
        this.id = id;
        this.avg = avg;
        this.timeStamp = timeStamp;
    }
}
