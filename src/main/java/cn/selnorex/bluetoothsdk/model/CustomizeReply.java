/*
 * Carries one reply record, made of an index, a crc value and its text content, set once by the
 * constructor and printed by toString.
 */
package cn.selnorex.bluetoothsdk.model;

public class CustomizeReply {

    public int index;
    public int crc;
    public String content;

    public CustomizeReply(int index, int crc, String content) {
        this.index = index;
        this.crc = crc;
        this.content = content;
    }

    @Override
    public String toString() {
        return "CustomizeReply{" +
                "index=" + index +
                ", crc=" + crc +
                ", content='" + content + '\'' +
                '}';
    }
}
