/*
 * EXIT encodes as 0 and ENTER as 1, so keep this order.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 拍照状态，序号即协议字节（0x81）
 */
public enum TakePhotoMode {
    EXIT,
    ENTER
}
