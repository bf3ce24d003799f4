/*
 * Serializable holder pairing an index and a crc number with string content.
 */
package cn.selnorex.bluetooth.mode;

import java.io.Serializable;

public class Customize implements Serializable{

    public int index;
    public int crc;
    public String content;

    public Customize(int index, int crc, String content) {
        this.index = index;
        this.crc = crc;
        this.content = content;
    }
}
