/*
 * Records one heart-rate entry, made of an id, an average value and a timestamp, and supports Java
 * serialization.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

public class HeartRateData implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to load.
     */
    private static final long serialVersionUID = 4L;

    public int id;
    public int avg;
    public long timestamp;

    public HeartRateData(int id, int avg, long timestamp) {
        this.id = id;
        this.avg = avg;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "HeartRateData{" +
                "id=" + id +
                ", heart rate average=" + avg +
                ", timeStamp=" + timestamp +
                '}';
    }
}
