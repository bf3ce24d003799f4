/*
 * Facade over one Device that callers reach through the shared instance from getBleDevice.
 * initBleDevice binds the context and device; until then other calls return early, report fail, or
 * return null. Connecting first runs a server check for each address, and SPUtils remembers a pass
 * so later connects go straight to the device. Outgoing commands get a default service,
 * characteristic and write type. Their bytes then decide whether they go to the device's sync
 * handler or to writeCmd. The OTA calls forward to the device, and startOta chains download into
 * upgrade behind one cancel handle.
 */
package com.android.mltcode.blecorelib.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.android.mltcode.blecorelib.bean.DeviceBean;
import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.encode.CmdManager;
import com.android.mltcode.blecorelib.encode.UIupdate;
import com.android.mltcode.blecorelib.imp.Device;
import com.android.mltcode.blecorelib.listener.BleDataListener;
import com.android.mltcode.blecorelib.listener.IAutoConnectListener;
import com.android.mltcode.blecorelib.listener.IConnectListener;
import com.android.mltcode.blecorelib.listener.OnCheckOtaListener;
import com.android.mltcode.blecorelib.listener.OnOtaListener;
import com.android.mltcode.blecorelib.listener.OnProgerssListener;
import com.android.mltcode.blecorelib.listener.OnReplyCallback;
import com.android.mltcode.blecorelib.mode.DeviceStatus;
import com.android.mltcode.blecorelib.mode.ErrorCode;
import com.android.mltcode.blecorelib.mode.OtaType;
import com.android.mltcode.blecorelib.mode.ResultMode;
import com.android.mltcode.blecorelib.mode.UpdateType;
import com.android.mltcode.blecorelib.network.NetWorkManager;
import com.android.mltcode.blecorelib.network.RequestCallback;
import com.android.mltcode.blecorelib.settings.Settings;
import com.android.mltcode.blecorelib.utils.DebugLogger;
import com.android.mltcode.blecorelib.utils.SPUtils;

import org.json.JSONObject;

public class BleDevice implements IBleDevice {
    /**
     * Prefix of the SPUtils key that records, for each device address, whether the server check
     * must still run. For address X the key is this prefix followed by X, and a missing key counts
     * as true.
     */
    private static final String NEED_CHECK_HEAD = "NeedCheck_";
    private IAutoConnectListener autoConnectListener;
    private BleDataListener listener;
    /**
     * Public and never assigned in this class, so getDeviceInfo returns null unless a caller sets
     * it.
     */
    public DeviceBean mDeviceBean;

    public BleDevice() {
    }

    private Context mContext;
    /**
     * Lazily created shared instance guarded by mLock; the public constructor still allows
     * separate instances.
     */
    private static BleDevice mBleDevice;

    private Device mDevice;
    IUpdateManager updateManager;
    /**
     * OTA target chosen by the last checkOtaVersion call and passed to the device by
     * downloadOtaFile; it stays null until checkOtaVersion has been called.
     */
    private UpdateType updateType;
    private static Object mLock = new Object();


    /**
     * Gate used by most public methods: it returns true until initBleDevice has set both mContext
     * and mDevice. It logs in both cases, so callers need not.
     */
    private boolean DeviceIsEmpety() {

        if (mDevice == null || mContext == null) {
            DebugLogger.e("DeviceManager", "Device is null");
            return true;
        }
        DebugLogger.e("DeviceManager", "Device == " + mDevice);
        return false;
    }


    /**
     * Each call takes mLock, so two first calls from different threads still create only one
     * instance.
     */
    public static BleDevice getBleDevice() {
        synchronized (mLock) {
            if (mBleDevice == null) {
                mBleDevice = new BleDevice();
            }
        }
        return mBleDevice;
    }

    /**
     * Decides whether a command's bytes go to the sync handler. It needs at least 6 bytes, a first
     * byte of 0xAE, and byte 3 between 0x20 and 0x29 (32 to 41). Byte 3 equal to 32 with a seventh
     * byte of 0 is excluded. Example: AE ?? ?? 21 ?? ?? is sync, and so is AE ?? ?? 20 ?? ?? with
     * exactly 6 bytes, but AE ?? ?? 20 ?? ?? 00 is not.
     */
    private boolean isSyncCmd(byte[] data) {

        if (data == null) {
            return false;
        }
        // Guards the indexes read below, which go up to 3, and up to 6 only when the length is
        // above 6.
        if (data.length < 6) {
            return false;
        }
        //只有前32~41的前2字节为同步请求的头
        if (data[0] == (byte) 0xAE) {

            if (data[3] < 0x20) {
                return false;
            }
            if (data[3] > 0x29) {
                return false;
            }
            if (data[3] == 32 && data.length > 6 && data[6] == 0) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * OtaVersion 检测
     */
    @Override
    public void checkOtaVersion(int current_code, OnCheckOtaListener listener) {
        // Defaults the target to UpdateType.OTA, which also becomes the type a later
        // downloadOtaFile uses.
        checkOtaVersion(current_code, UpdateType.OTA, listener);
    }

    @Override
    public void checkOtaVersion(int current_code, UpdateType updateType, OnCheckOtaListener listener) {
        // Stored before the emptiness check, so the type is kept even when the device is not
        // initialised; in that case no check runs and the listener hears nothing.
        this.updateType = updateType;
        if (DeviceIsEmpety()) {
            return;
        }
        mDevice.checkOtaUpdate(updateType, listener);
    }

    /**
     * 连接操作，调用必须在初始化操作之后
     */
    @Override
    public void connect(final BluetoothDevice device) {
        if (DeviceIsEmpety()) {
            DebugLogger.e(BleDevice.class.getSimpleName(), "author error");
            return;
        }
        // A missing key defaults to true, so the first connect to any address goes through the
        // server check.
        boolean needCheck = SPUtils.getBooleanValue(mContext, NEED_CHECK_HEAD + device.getAddress(), true);
        if (needCheck) {
            // The connection starts only inside this callback, so connect returns before the
            // device begins connecting.
            NetWorkManager.getInstance().checkDeviceByMac(device.getAddress(), mContext.getPackageName(), new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        if (result instanceof String) {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only a retCode equal to the string "0" passes; any other or missing
                            // value falls through to the verify error below.
                            if ("0".equals(jsonObject.optString("retCode"))) {// 认证通过
                                Object data = jsonObject.optString("data");
                                mDevice.connect(device, mDevice.getGattCallback());
                                // Cleared only after a passed check, so a rejected or unreachable
                                // check is tried again on the next connect.
                                SPUtils.setBooleanValue(mContext, NEED_CHECK_HEAD + device.getAddress(), false);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached for a non-passing retCode and for any exception while parsing the
                    // reply.
                    mDevice.updateStatus(DeviceStatus.DEVICE_VERIFY_ERROR);
                }

                @Override
                public void onFail() {
                    // A network failure is reported the same way as a rejected device.
                    mDevice.updateStatus(DeviceStatus.DEVICE_VERIFY_ERROR);
                }
            });
        } else {
            // The address was already verified, so this connects directly without a network call.
            mDevice.connect(device, mDevice.getGattCallback());
        }
    }

    @Override
    public void connect(final String address) {
        if (DeviceIsEmpety()) {
            DebugLogger.e(BleDevice.class.getSimpleName(), "author error");
            return;
        }
        boolean needCheck = SPUtils.getBooleanValue(mContext, NEED_CHECK_HEAD + address, true);
        if (needCheck) {
            NetWorkManager.getInstance().checkDeviceByMac(address, mContext.getPackageName(), new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        if (result instanceof String) {
                            JSONObject jsonObject = new JSONObject(result);
                            if ("0".equals(jsonObject.optString("retCode"))) {// 认证通过
                                Object data = jsonObject.optString("data");
                                mDevice.connect(address, mDevice.getGattCallback());
                                SPUtils.setBooleanValue(mContext, NEED_CHECK_HEAD + address, false);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mDevice.updateStatus(DeviceStatus.DEVICE_VERIFY_ERROR);
                }

                @Override
                public void onFail() {
                    mDevice.updateStatus(DeviceStatus.DEVICE_VERIFY_ERROR);
                }
            });
        } else {
            mDevice.connect(address, mDevice.getGattCallback());
        }
    }

    @Override
    public void disconnect() {
        if (DeviceIsEmpety()) {
            return;
        }
        mDevice.disconnect();
    }


    /**
     * Returns null and reports fail through the listener when uninitialised; otherwise it uses
     * updateType from the last checkOtaVersion call.
     */
    @Override
    public IUpdateManager downloadOtaFile(OnProgerssListener listener) {
        if (DeviceIsEmpety()) {
            listener.fail(ErrorCode.NONE, "device is null");
            return null;
        }
        return mDevice.downloadFirmware(updateType, listener); // 下载

    }

    /**
     * Refreshes name and address from the device on each call, but only when mDeviceBean has been
     * set.
     */
    @Override
    public DeviceBean getDeviceInfo() {
        if (mDeviceBean != null && mDevice != null) {
            mDeviceBean.setName(mDevice.getDeviceName());
            mDeviceBean.setAddress(mDevice.getAddress());
        }
        return mDeviceBean;
    }

    @Override
    public DeviceStatus getStatus() {
        // Returns null rather than a status before initBleDevice has run.
        if (DeviceIsEmpety()) {
            return null;
        }
        return mDevice.getStatus();
    }


    /**
     * Must run before connect, writeData, registerConnectListener and the device OTA calls, which
     * otherwise return early. Calling it again rebinds the context and whatever Device.getInstance
     * returns.
     */
    public Device initBleDevice(Context context) {
        this.mContext = context;
        mDevice = Device.getInstance(context);
        return mDevice;
    }


    /**
     * Forwarded to the listener from setAutoConnect, and dropped if there is none.
     */
    public void onAutoConnectStateChange(boolean isSuccess, int errorCode) {
        if (autoConnectListener != null) {
            autoConnectListener.onAutoConnectStateChange(isSuccess, errorCode);
        }
    }

    /**
     * Forwards device data to the listener from registerDataListenr; without one the data is only
     * logged.
     */
    public void onDataCallback(Callback callback) {
        if (listener != null) {
            listener.onDataCallback(callback);
        } else {
            DebugLogger.e("BleDataListener", "listener is null");
        }
    }

    /**
     * 单独升级，会在BLE的特定协议中升级
     */
    @Override
    public IUpdateManager otaUpdate(OnProgerssListener listener) {
        // Unlike downloadOtaFile, this passes no update type and has the device upgrade from its
        // local file.
        if (DeviceIsEmpety()) {
            listener.fail(ErrorCode.NONE, "device is null");
            return null;
        }
        return mDevice.upgradeFromLocalFile(listener); // 升级 本地fw 到设备

    }

    @Override
    public void otaUpdateByFile(byte[] fwBytes, OnProgerssListener listener) {
        // Allows one file upgrade at a time: it rejects the call while the current UIupdate
        // instance reports unfinished. This path does not go through DeviceIsEmpety.
        if (UIupdate.getInstance() != null && !UIupdate.getInstance().isFinished()) {
            listener.fail(ErrorCode.NONE, "upgrading");
            return;
        }
        UIupdate uiUpdate = new UIupdate(this, fwBytes);
        uiUpdate.setProgressListener(listener);
        // The head packet starts the transfer; further events come through the listener set just
        // above.
        uiUpdate.sendHeadPacket();
    }


    @Override
    public void registerConnectListener(IConnectListener iConnectListener) {
        // Before initBleDevice the listener is silently dropped, so register it after
        // initialising.
        if (DeviceIsEmpety()) {
            return;
        }
        mDevice.setConnectListener(iConnectListener);
    }

    @Override
    public void registerDataListenr(BleDataListener listenr) {
        this.listener = listenr;
    }

    /**
     * Packages raw bytes as a write without response on the default service and write
     * characteristic, with a delay of 20 and a fixed tag. These fields are non-null, so writeData
     * keeps them, but bytes that match isSyncCmd still go to the sync handler.
     */
    public void sendUIBytes(byte[] data) {

        Command cmd = Command.newInstance();
        cmd.serviceUUID = CmdManager.SERVICE_UUID;
        cmd.characteristicUUID = CmdManager.WRITE_UUID;
        cmd.type = Command.CommandType.WRITE_NO_RESPONSE;
        cmd.data = data;
        cmd.delay = 20;
        cmd.tag = "sendUIBytes";
        writeData(cmd);
    }

    @Override
    public void setAutoConnect(boolean enable, int timeOut, IAutoConnectListener listener) {
        // Only stores the listener and writes both values into Settings; nothing here starts a
        // connection.
        this.autoConnectListener = listener;
        Settings.getInstance().putBoolean("key_auto_connect", enable);
        Settings.getInstance().putInt("key_auto_connect_cout", timeOut);
    }

    /**
     * 下载，且升级
     */
    @Override
    public IUpdateManager startOta(final OnOtaListener listener) {
        // Reset so that the returned cancel handle targets the download until the upgrade stage
        // begins.
        updateManager = null;
        // Device download events are relabelled as DOWNLOAD for the caller's listener. If the
        // device is not initialised, fail fires at once with DOWNLOAD and this manager is null.
        final IUpdateManager downLoadManager = downloadOtaFile(new OnProgerssListener() {
            @Override
            public void onProgress(float progress) {
                listener.onProgress(OtaType.DOWNLOAD, progress);
            }

            @Override
            public void start() {
                listener.start(OtaType.DOWNLOAD);
            }

            @Override
            public void cancel() {
                listener.cancelDownload(OtaType.DOWNLOAD, ResultMode.SUCCESS);
            }

            @Override
            public void finish() {
                listener.finish(OtaType.DOWNLOAD);
                // The upgrade starts only after the download finishes. Its manager then replaces
                // the download one, so later cancels reach the upgrade.
                updateManager = otaUpdate(new OnProgerssListener() {
                    @Override
                    public void onProgress(float progress) {
                        listener.onProgress(OtaType.UPDATEOTA, progress);
                    }

                    @Override
                    public void start() {
                        listener.start(OtaType.UPDATEOTA);
                    }

                    @Override
                    public void cancel() {
                        listener.cancelDownload(OtaType.UPDATEOTA, ResultMode.SUCCESS);
                    }

                    @Override
                    public void finish() {
                        listener.finish(OtaType.UPDATEOTA);
                    }

                    @Override
                    public void fail(ErrorCode code, String msg) {
                        listener.fail(OtaType.UPDATEOTA, code, msg);
                    }
                });
            }

            @Override
            public void fail(ErrorCode code, String msg) {
                listener.fail(OtaType.DOWNLOAD, code, msg);
            }
        });

        // Chooses its target at cancel time: the upgrade manager once it exists, otherwise the
        // download manager. It does nothing when both are null.
        return new IUpdateManager() {
            @Override
            public void cancelDownloadOta() {
                IUpdateManager downLoad = updateManager != null ? updateManager : downLoadManager;
                if (downLoad == null) return;
                downLoad.cancelDownloadOta();
            }
        };
    }

    @Override
    public void writeData(Command cmd) {
        if (DeviceIsEmpety()) {
            return;
        }
        // Fills only missing fields: service and characteristic default to CmdManager.SERVICE_UUID
        // and WRITE_UUID, and type defaults to WRITE. Values the caller set, as in sendUIBytes,
        // are kept.
        cmd.serviceUUID = cmd.serviceUUID != null ? cmd.serviceUUID : CmdManager.SERVICE_UUID;
        cmd.characteristicUUID = cmd.characteristicUUID != null ? cmd.characteristicUUID : CmdManager.WRITE_UUID;
        cmd.type = cmd.type != null ? cmd.type : Command.CommandType.WRITE;
        // Routing depends only on the bytes (see isSyncCmd); sync commands bypass writeCmd.
        boolean isSync = isSyncCmd(cmd.data);
        if (isSync) {
            mDevice.syncCmdHandler.send(cmd);
        } else {
            mDevice.writeCmd(cmd);
        }

    }

    @Override
    public void writeData(final OnReplyCallback callback, Command cmdTag) {
        if (DeviceIsEmpety()) {
            return;
        }
        cmdTag.serviceUUID = cmdTag.serviceUUID != null ? cmdTag.serviceUUID : CmdManager.SERVICE_UUID;
        cmdTag.characteristicUUID = cmdTag.characteristicUUID != null ? cmdTag.characteristicUUID : CmdManager.WRITE_UUID;
        cmdTag.type = cmdTag.type != null ? cmdTag.type : Command.CommandType.WRITE;
        // In the sync branch the reply callback is not handed on; only writeCmd receives it.
        boolean isSync = isSyncCmd(cmdTag.data);
        if (isSync) {
            mDevice.syncCmdHandler.send(cmdTag);
        } else {
            mDevice.writeCmd(callback, cmdTag);
        }
    }

}
