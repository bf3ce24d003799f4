/*
 * Value record for one mood sample holding fatigue and emotion levels, a start timestamp and a day
 * index, copied unchanged from the constructor.
 */
package cn.selnorex.bluetooth.mode;

public class MoodBT {
    /**
     * 区别当前数据在第几天, 0表示是昨天的, 1表示是今天的
     */
    public int index;
    /**
     * 疲劳度
     */
    public int fatigue;
    /**
     * 情绪
     */
    public int emotional;
    /**
     * 开始时间
     */
    public long timeStamp;

    public MoodBT(int index, int fatigue, int emotional, long timeStamp) {
        this.index = index;
        this.fatigue = fatigue;
        this.emotional = emotional;
        this.timeStamp = timeStamp;
    }
}
