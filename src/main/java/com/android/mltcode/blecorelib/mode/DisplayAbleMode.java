/*
 * DISABLE encodes as 0 and ENABLE as 1, so keep this order.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 显示项是否可用，序号即协议位
 */
public enum DisplayAbleMode {
    DISABLE,
    ENABLE
}
