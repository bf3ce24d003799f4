/*
 * Callback receiving a SelectableScrollView's new and previous scroll offsets.
 */
package com.mitevan.lib_basic.customui;

/**
 * SelectableScrollView 的滚动监听接口
 */
public interface OnScrollChangedListener {
    void onScrollChanged(SelectableScrollView who, int l, int t, int oldl, int oldt);
}
