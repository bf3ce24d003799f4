/*
 * Declares a command manager's setup steps: building its command set, setting a primary and a
 * second Decoder for device replies, and setting the device's system time.
 */
package com.android.mltcode.blecorelib.manager;

import com.android.mltcode.blecorelib.decode.Decoder;

public interface ICmdManager {

    /**
     * 初始化指令集
     */
    void initCommands();

    /**
     * 设置设备回调的解码器
     *
     * @param decoder
     */
    void setDecoder(Decoder decoder);

    /**
     * 设置第二解码器
     *
     * @param decoder
     */
    void setDecoder2(Decoder decoder);

    /**
     * 设置设备的系统时间
     */
    void setSystemTime();
}
