/*
 * Accepts raw received bytes together with the count of valid bytes.
 */
package com.android.mltcode.blecorelib.decode;

/**
 * 解析所有需要从蓝牙接收的数据
 */

public interface Decoder {

    void receive(int len, byte[] data);
}
