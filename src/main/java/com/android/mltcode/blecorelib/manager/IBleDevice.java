package com.android.mltcode.blecorelib.manager;

import android.bluetooth.BluetoothDevice;

import com.android.mltcode.blecorelib.bean.DeviceBean;
import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.listener.BleDataListener;
import com.android.mltcode.blecorelib.listener.IAutoConnectListener;
import com.android.mltcode.blecorelib.listener.IConnectListener;
import com.android.mltcode.blecorelib.listener.OnCheckOtaListener;
import com.android.mltcode.blecorelib.listener.OnOtaListener;
import com.android.mltcode.blecorelib.listener.OnProgerssListener;
import com.android.mltcode.blecorelib.listener.OnReplyCallback;
import com.android.mltcode.blecorelib.mode.DeviceStatus;
import com.android.mltcode.blecorelib.mode.UpdateType;

/**
 * Operations on one watch: connecting, listeners, command writes and firmware upgrade. The
 * download and upgrade calls return an IUpdateManager handle.
 */
public interface IBleDevice {

    /**
     * 注册数据监听器
     *
     * @param listener
     */
    void registerDataListenr(BleDataListener listener);

    /**
     *  注册链接监听器
     * @param listener
     */
    void registerConnectListener(IConnectListener listener);

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * 连接设备
     *
     * @param address 设备的mac
     */
    void connect(String address);

    /**
     * 连接设备
     *
     * @param device 要连接的设备
     */
    void connect(BluetoothDevice device);

    /**
     * 获取设备的信息
     *
     * @return 当前设备的信息
     */
    DeviceBean getDeviceInfo();

    /**
     * 设备下发数据
     *
     * @param command
     */
    void writeData(Command command);

    /**
     * Same as writeData(Command) but also takes a reply callback. Note the callback comes first.
     */
    void writeData(OnReplyCallback callback, Command command);

    /**
     * 设置设备的自动连接模式
     *
     * @param enable
     * @param timeout
     */
    void setAutoConnect(boolean enable, int timeout, IAutoConnectListener listener);

    /**
     * 设备的状态
     *
     * @return 当前设备的状态
     */
    DeviceStatus getStatus();

    /**
     * 检查固件升级
     *
     * @param hardwareversion
     */
    void checkOtaVersion(int hardwareversion, OnCheckOtaListener listener);

    /**
     * 检查升级
     *
     * @param eUpdateType
     * @param hardwareversion
     */
    void checkOtaVersion(int hardwareversion, UpdateType eUpdateType, OnCheckOtaListener listener);

    /**
     * 下载固件升级文件
     *
     */
    IUpdateManager downloadOtaFile(OnProgerssListener listener);

    /**
     * 固件升级
     *
     * @param bytes 用于升级的bytes
     * @param listener
     */
    void otaUpdateByFile(byte[] bytes, OnProgerssListener listener);


    /**
     * 开始升级
     *
     * @param listener
     */
    IUpdateManager startOta(OnOtaListener listener);

    /**
     * 升级
     *
     * @param listener
     */
    IUpdateManager otaUpdate(OnProgerssListener listener);
}
