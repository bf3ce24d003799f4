package com.android.mltcode.blecorelib.manager;

import android.content.Context;

import com.android.mltcode.blecorelib.listener.InitializeListener;
import com.android.mltcode.blecorelib.listener.WristScannerListener;
import com.android.mltcode.blecorelib.scanner.BluetoothDeviceFilter;

/**
 * Entry point for the library. It initializes with a context, config path and app key, reporting
 * through InitializeListener. It runs scans until stopWristScanner is called, and hands out the
 * watch through getBleDevice.
 */
public interface IBluetoothWristManager {

    /**
     * 初始化蓝牙管理对象
     *
     * @param context
     * @param configPath 配置文件的路径
     */
    void initialize(Context context, String configPath, String appkey, InitializeListener listener);

    /**
     * 释放占用的资源
     *
     * @param context
     */
    void release(Context context);

    /**
     * 打开蓝牙扫描
     *
     * @param listener 扫描结果的返回监听器
     */
    void startWristScanner(WristScannerListener listener);

    /**
     * 打开蓝牙扫描
     *
     * @param filter   设备过滤器
     * @param listener 扫描结果的返回监听器
     */
    void startWristScanner(BluetoothDeviceFilter filter, WristScannerListener listener);

    /**
     * 关闭蓝牙扫描
     */
    void stopWristScanner();

    /**
     * 获取手表对象
     *
     * @return
     */
    IBleDevice getBleDevice();
}
