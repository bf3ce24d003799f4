package cn.selnorex.bluetooth.mode;

public class SleepBT {
    public int id;
    /**
     * 睡眠状态
     */
    public int type;
    public long timeStamp;

    public SleepBT(int id, int type, long timeStamp) {
        this.id = id;
        this.type = type;
        this.timeStamp = timeStamp;
    }
}
