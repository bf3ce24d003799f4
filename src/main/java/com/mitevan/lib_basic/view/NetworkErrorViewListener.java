/*
 * Single refresh callback for a network-error view.
 */
package com.mitevan.lib_basic.view;

/**
 * 网络错误页的监听回调
 */
public interface NetworkErrorViewListener {

    void onRefresh();

}
