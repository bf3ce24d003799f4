/*
 * Mutable, field-only description of one GATT operation; CmdHandler reads its UUIDs, type, data
 * and delay, and logs tag on timeout.
 */
package com.android.mltcode.blecorelib.cmd;

import java.util.UUID;

/**
 * 发往蓝牙设备的一条指令：写、无响应写、读或开启通知
 */
public class Command {

    public enum CommandType {
        WRITE, WRITE_NO_RESPONSE, READ, ENABLE_NOTIFY
    }

    public UUID serviceUUID;
    public UUID characteristicUUID;
    public CommandType type;
    public byte[] data;
    public String tag;
    public int delay;                //发送前的延时，毫秒

    public static Command newInstance() {
        return new Command();
    }
}
