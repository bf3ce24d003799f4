/*
 * One sleep-state record: id, state code and time stamp; BluetoothSDK.nights reads timeStamp as
 * seconds.
 */
package cn.selnorex.bluetooth.mode;

public class SleepBT {
    public int id;
    /**
     * 睡眠状态：0 醒来(END) 1 浅睡 2 深睡 3 清醒 4 入睡(BEGIN)
     */
    public int type;
    public long timeStamp;

    public SleepBT(int id, int type, long timeStamp) {
        this.id = id;
        this.type = type;
        this.timeStamp = timeStamp;
    }
}
