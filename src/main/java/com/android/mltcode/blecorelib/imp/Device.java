/*
 * Keeps one shared Device that connects to a single BLE device, keeps the link alive, sends
 * commands and handles replies, and runs firmware version checks, downloads and upgrades. The
 * connect calls and the reconnect path post requests to a Handler on the main looper. That Handler
 * opens GATT and starts a one-minute timeout. The GATT callback then schedules service discovery,
 * and a successful discovery builds a CmdManager with two BandD3Decoder instances that are given
 * this Device as their OnDecoder. Status changes made here go through updateStatus, which notifies
 * the IConnectListener and, on DISCONNECT, fails any running upgrade. The firmware steps build on
 * each other: checkOtaUpdate stores version info in SoftwareManager, downloadFirmware saves the
 * package and records its path in Settings, and upgradeFromLocalFile reads, decrypts and sends
 * that file.
 */
package com.android.mltcode.blecorelib.imp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.decode.BandD3Decoder;
import com.android.mltcode.blecorelib.decode.BandD3Parser;
import com.android.mltcode.blecorelib.decode.CmdBean;
import com.android.mltcode.blecorelib.decode.OnDecoder;
import com.android.mltcode.blecorelib.encode.CmdManager;
import com.android.mltcode.blecorelib.encode.UIupdate;
import com.android.mltcode.blecorelib.listener.DeviceControl;
import com.android.mltcode.blecorelib.listener.DeviceStausCallbacks;
import com.android.mltcode.blecorelib.listener.IConnectListener;
import com.android.mltcode.blecorelib.listener.OnCheckOtaListener;
import com.android.mltcode.blecorelib.listener.OnProgerssListener;
import com.android.mltcode.blecorelib.listener.OnReplyCallback;
import com.android.mltcode.blecorelib.manager.BleDevice;
import com.android.mltcode.blecorelib.manager.DataManager;
import com.android.mltcode.blecorelib.manager.ICmdCallback;
import com.android.mltcode.blecorelib.manager.IUpdateManager;
import com.android.mltcode.blecorelib.mode.DeviceStatus;
import com.android.mltcode.blecorelib.mode.ErrorCode;
import com.android.mltcode.blecorelib.mode.OtaState;
import com.android.mltcode.blecorelib.mode.UpdateType;
import com.android.mltcode.blecorelib.network.NetWorkManager;
import com.android.mltcode.blecorelib.network.RequestCallback;
import com.android.mltcode.blecorelib.ota.SoftwareManager;
import com.android.mltcode.blecorelib.settings.Settings;
import com.android.mltcode.blecorelib.utils.Arrays;
import com.android.mltcode.blecorelib.utils.ContextUtil;
import com.android.mltcode.blecorelib.utils.DebugLogger;
import com.android.mltcode.blecorelib.utils.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：数据处理中心
 * 1. 负责连接设备，断开设备。
 * 2. 断开后自动重连，用户主动断开后不重连。
 * 3. 负责OTA升级。
 * 4. 处理命令发送，数据写入。
 *
 * <p>
 * 使用时请先调用 {@link #connect(String, BluetoothGattCallback)} 或 connect(BluetoothDevice, BluetoothGattCallback) 连接设备，
 * 连接状态通过{@link com.android.mltcode.blecorelib.listener.IConnectListener#onConectListener(DeviceStatus)}回调，
 * 其中NOTIFY_ENABLED表示通知使能成功，可以开始交互数据
 */

public class Device extends CmdHandler implements OnDecoder, DeviceControl {
    /**
     * The device being connected or last connected. It is saved when MSG_CONNECT is handled, and
     * the reconnect path uses it before falling back to the address.
     */
    private BluetoothDevice bluetoothDevice; // 蓝牙设备
    /**
     * The single instance that getInstance hands out.
     */
    private static Device instance = null;
    /**
     * Used for connectGatt, SPUtils preferences, the notification sound and the network check.
     * Only the context from first creation, or a later setContext, is used.
     */
    private Context context;
    /**
     * Gets status changes from updateStatus and connect failures from the Handler. Every use
     * checks it for null first.
     */
    IConnectListener connectListener; //注册设备连接回调
    /**
     * Read back from SPUtils under the address, so a device that reports no name now can still
     * show a name stored on an earlier connection.
     */
    private String deviceName;    //连接设备名称
    /**
     * MAC of the target. disconnect sets it to "" and onPowerOff sets it to null, and either empty
     * value stops scheduleAutoReconnect from queuing a retry.
     */
    private String address;

    /**
     * Auto reconnect count
     */
    private int reconnectCount;


    /**
     * Only the two connect overloads reset this to false. The reconnect path leaves it alone, so a
     * retry already queued before a user disconnect does nothing.
     */
    private boolean disconnectedByUser = false; //用户主动断开时为true，不再自动重连

    /**
     * Message codes dispatched by handleMessage in the Handler below.
     */
    private final int MSG_DISCOVER_SERVICES = 0;

    private final int MSG_SERVICE_TIMEOUT = 1;
    private final int MSG_RECONNECT = 2;
    private final int MSG_CONNECT = 3;

    /**
     * Posted sixty seconds after a connect starts and removed by any onConnectionStateChange. If
     * it fires, the attempt is handled as a disconnect.
     */
    private final int MSG_CONNECT_TIMEOUT = 4;

    /**
     * Description：
     * 创建实例
     *
     * @param context
     * @return
     */

    public static Device getInstance(Context context) {
        // Created lazily on the first call. On later calls the context argument is ignored, so
        // setContext is the only way to replace the stored context.
        if (instance == null) {
            instance = new Device(context);
        }
        return instance;

    }

    /**
     * Private, so getInstance is the only way to get an instance. The context is stored through
     * setContext.
     */
    private Device(Context context) {
        super();
        setContext(context);
    }

    /**
     * Formats each byte as two uppercase hex digits plus a comma, masking with 255 so negative
     * bytes print unsigned. For example, {0x0A, -1} gives "0A,FF,", an empty array gives "", and
     * null throws at bytes.length.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        int length = bytes.length;

        for (int i = 0; i < length; ++i) {
            byte value = bytes[i];
            builder.append(String.format("%02X,", new Object[]{Integer.valueOf(value & 255)}));
        }

        return builder.toString();
    }

    /**
     * Description：
     * 创建铃声
     *
     * @param context 上下文
     * @return 铃声
     */

    private Ringtone getRingtone(Context context) {
        // Looks up the system default notification sound for playNotification.
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        return RingtoneManager.getRingtone(context, uri);
    }

    /**
     * Returns true only for one exact Build.MODEL string, and logs the model on every call.
     * m_connectGatt uses the result as the autoConnect argument.
     */
    private boolean isHuaweiDevice() {
        String model = Build.MODEL;
        Log.e("Device", "model:" + model);
        if ("HUAWEI MLA-AL10".equals(model)) {
            return true;
        }
        return false;
    }

    /**
     * Bound to the main looper, so connect requests, discovery start, timeouts and reconnect
     * retries all run one after another on the main thread, whichever thread posted them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            DebugLogger.i(TAG, "msg == " + msg);
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DISCOVER_SERVICES:   //扫描服务
                    updateStatus(DeviceStatus.DISCOVERSERVICESING); //更新状态为扫描服务中
                    // Discovery starts only if a GATT is still held. If the link was closed during
                    // the one-second delay, only the status changes and no timeout is set.
                    if (bluetoothGatt != null) {
                        bluetoothGatt.discoverServices(); //开始扫描服务
                        // Clearing first leaves a single pending timeout even if discovery is
                        // started twice.
                        handler.removeMessages(MSG_SERVICE_TIMEOUT); //移除扫描超时的
                        handler.sendEmptyMessageDelayed(MSG_SERVICE_TIMEOUT, 20 * 1000); // 发送20s的延迟超时,超时后会回调notSupported
                    }
                    DebugLogger.e(TAG, "start discover service");
                    break;
                case MSG_SERVICE_TIMEOUT: //扫描超时
                    // Runs when onServicesDiscovered has not reported GATT_SUCCESS within twenty
                    // seconds. A new connected state change also cancels the timeout.
                    handleNotSupported();
                    DebugLogger.e(TAG, "not discovered service uuid");
                    break;
                case MSG_RECONNECT: // 自动重连
                    // The retry limit comes from Settings and defaults to 0, which means no
                    // retries. With a limit of 3, successive disconnects raise the counter to 1, 2
                    // and 3, and the fourth MSG_RECONNECT reports false. connect and a successful
                    // service discovery reset the counter.
                    int maxCount = Settings.getInstance().getInt("key_auto_connect_cout", 0);
                    if (reconnectCount < maxCount && !disconnectedByUser) {
                        reconnectCount++;
                        removeMessages(MSG_RECONNECT);
                        // Prefers the saved BluetoothDevice and falls back to the saved address.
                        // Both go through the delayed MSG_CONNECT path but bypass connect, so
                        // reconnectCount keeps counting.
                        final BluetoothDevice lastDevice = getBluetoothDevice();
                        if (lastDevice != null) {
                            connectDevice(lastDevice);
                        } else {
                            connectAddress(address);
                        }

                        // Tells the listener whether a retry was started, together with the
                        // current attempt number.
                        BleDevice.getBleDevice().onAutoConnectStateChange(true, reconnectCount);
                    } else {
                        BleDevice.getBleDevice().onAutoConnectStateChange(false, reconnectCount);
                    }
                    break;
                case MSG_CONNECT:   //连接设备
                    BluetoothDevice device = null;
                    // msg.obj is either an address string from connectAddress or a device from
                    // connectDevice. Any other value leaves device null, which ends in the failure
                    // branch below.
                    if (msg.obj instanceof String) {
                        BluetoothManager curBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                        BluetoothAdapter curBluetoothAdapter = curBluetoothManager.getAdapter();
                        device = curBluetoothAdapter.getRemoteDevice((String) msg.obj);
                    } else if (msg.obj instanceof BluetoothDevice) {
                        device = (BluetoothDevice) msg.obj;
                    }
                    if (context != null) {
                        if (device != null) {
                            Log.e("testtest123", "connect start++++");
                            // Armed before connectGatt. Any later onConnectionStateChange removes
                            // it; otherwise onDisconnected runs after one minute.
                            handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, 1 * 60 * 1000);
                            setBluetoothDevice(device); //保存要连接的蓝牙设备
                            // Clears the static flag, so a later disconnect of this new link takes
                            // the link-loss and retry path in onDisconnected unless something sets
                            // the flag again.
                            BLEService.suppressDisconnect = false;

                            m_connectGatt(device);
                            String name = device.getName();
                            address = device.getAddress();
                            if (!TextUtils.isEmpty(name)) {
                                // The advertised name is stored under the address only when it is
                                // non-empty. deviceName is then always read from storage, so an
                                // earlier name survives a nameless advertisement.
                                SPUtils.put(context, address, name);
                            }
                            deviceName = SPUtils.getStringValue(context, address, null);

                        } else {
                            String errorMsg = "BluetoothAdapter is null";
                            Log.e("testtest123", errorMsg + connectListener);
                            // Failure is reported only when a listener is registered. Returning
                            // early just ends handleMessage.
                            if (connectListener == null) {
                                return;
                            }
                            connectListener.onConnectFailure(errorMsg);
                        }
                    } else {
                        String errorMsg = "Context is null";
                        Log.e("testtest123", errorMsg + connectListener);
                        if (connectListener == null) {
                            return;
                        }
                        connectListener.onConnectFailure(errorMsg);
                    }
                    break;
                case MSG_CONNECT_TIMEOUT: //超时处理
                    Log.e("testtest123", "gattcallback timeout");
                    onDisconnected();
                    break;
            }
        }

        // Stores the new GATT right away, so closeBluetoothGatt and the discovery step can reach
        // it before the connected callback calls setBluetoothGatt again.
        private void m_connectGatt(BluetoothDevice device) {
            // 部分机型需要使用 autoConnect 方式连接
            bluetoothGatt = device.connectGatt(context, isHuaweiDevice(), gattCallback);
        }
    };


    /**
     * Description：
     * 播放通知
     */

    private void playNotification(Context context) {
        // Plays the default notification sound once. onDisconnected calls it on an unexpected link
        // loss.
        DebugLogger.d(TAG, "playNotification");
        if (context != null) {
            Ringtone ringtone = getRingtone(context);
            ringtone.play();
        }
    }

    /**
     * Description：
     * 断开连接回调
     */

    private void onDisconnected() {
        // Cancels any pending discovery, clears the device info, closes GATT and only then sets
        // DISCONNECT. That status change fails any running upgrade.
        DebugLogger.d(TAG, "DeviceControl disconnected"); //设备连接断开
        handler.removeMessages(MSG_DISCOVER_SERVICES);    //移除扫描服务的消息
        BleDevice.getBleDevice().mDeviceBean = null; //将设备信息置为null
        closeBluetoothGatt();
        updateStatus(DeviceStatus.DISCONNECT);       //更新状态
        // When the static BLEService.suppressDisconnect flag is set, the loss is reported as a
        // plain disconnect, no retry is scheduled, and the flag is cleared here. Otherwise a retry
        // is scheduled, and the link-loss callback and sound follow unless BLEService.disconnected
        // is set.
        if (BLEService.suppressDisconnect) {
            cmdCallback.onDeviceDisconnected();
            BLEService.suppressDisconnect = false;
        } else {
            scheduleAutoReconnect();
            if (!BLEService.disconnected) {
                cmdCallback.onLinklossOccur();
                playNotification(context);
            }
        }
    }

    /**
     * Used by disconnect. Unlike onDisconnected, it neither schedules a retry nor calls
     * cmdCallback, and it does nothing when no GATT is held.
     */
    private void disconnectGatt() {
        DebugLogger.d(TAG, "Disconnecting device");

        if (bluetoothGatt != null) {
            BleDevice.getBleDevice().mDeviceBean = null;
            updateStatus(DeviceStatus.DISCONNECT);
            closeBluetoothGatt();
        }
    }

    /**
     * Description：
     * 调度自动重连
     */
    private void scheduleAutoReconnect() {
        // Both settings are read on every disconnect, defaulting to off. A retry is posted five
        // seconds later and replaces any pending one. The address check is how disconnect and
        // onPowerOff stop further retries.
        Settings settings = Settings.getInstance();
        boolean autoReconnect = settings.getBoolean("key_auto_connect", false);
        if (autoReconnect && !TextUtils.isEmpty(address)) {
            handler.removeMessages(MSG_RECONNECT);
            handler.sendEmptyMessageDelayed(MSG_RECONNECT, 5000);
        }
    }

    /**
     * 断开时结束正在进行的升级
     */
    private void checkUpdateOnDisconnect() {
        // Called from updateStatus on each change to DISCONNECT. An unfinished upgrade with a
        // listener is failed with BT_DISCONNECT. Any existing upgrade is then released, finished
        // or not.
        UIupdate update = UIupdate.getInstance();
        DebugLogger.e("testtest", "checkIsUpdate");
        if (update != null) {
            if (!update.isFinished() && update.getProgressListener() != null) {
                DebugLogger.e("testtest", "checkIsUpdate2");
                update.getProgressListener().fail(ErrorCode.BT_DISCONNECT, "ble disconnected");
            }
            update.release();
        }
    }

    /**
     * Description：
     * 获取连接的蓝牙设备
     *
     * @return 连接的蓝牙设备
     */
    @Override
    public BluetoothDevice GetConnectedDevice() {
        return getBluetoothDevice();
    }

    /**
     * Description：
     * OTA升级本地文件
     *
     * @param listener
     * @return
     */

    public IUpdateManager upgradeFromLocalFile(final OnProgerssListener listener) {

        // Only one upgrade may run at a time. An existing unfinished UIupdate makes this call
        // report "upgrading" and return null.
        if (UIupdate.getInstance() != null && !UIupdate.getInstance().isFinished()) {
            listener.fail(ErrorCode.NONE, "upgrading");
            return null;
        }

        byte[] data;
        // The path that downloadFirmware stores before its download finishes. An empty setting
        // skips to the "ota file not exits" failure at the bottom.
        String firewarePath = Settings.getInstance().getString("key_firmware_path", "");
        if (!TextUtils.isEmpty(firewarePath)) {
            data = null;
            try {
                InputStream inputStream = new FileInputStream(firewarePath);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                // Reads the whole file into memory in 1024-byte chunks until read returns -1.
                while (true) {
                    int len = inputStream.read(buffer, 0, 1024);
                    if (len < 0) {
                        break;
                    }
                    out.write(buffer, 0, len);
                }
                inputStream.close();
                data = out.toByteArray();
                DebugLogger.i(TAG, "Binary data size : " + data.length);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An IOException leaves data null, and that is reported as a read failure instead of
            // starting an upgrade.
            if (data == null) {
                listener.fail(ErrorCode.NONE, "read ota file fail");
                return null;
            }
            //解密固件数据后开始升级
            final UIupdate uiUpdate = new UIupdate(BleDevice.getBleDevice(), Arrays.decrypt(data));
            uiUpdate.setProgressListener(listener);
            // The listener is set before the head packet goes out, so callbacks about the first
            // packet reach it.
            uiUpdate.sendHeadPacket();
            // The returned handle cancels by pausing the transfer, writing the cancel-OTA bytes to
            // the write characteristic, reporting cancel to the listener and releasing the current
            // upgrade.
            return new IUpdateManager() {
                @Override
                public void cancelDownloadOta() {
                    uiUpdate.setPaused(true);
                    Command command = Command.newInstance();
                    command.serviceUUID = CmdManager.SERVICE_UUID;
                    command.characteristicUUID = CmdManager.WRITE_UUID;
                    command.type = Command.CommandType.WRITE;
                    command.data = DataManager.getCancelOtaBytes(false);
                    command.tag = "CancelOta";
                    BleDevice.getBleDevice().writeData(command);
                    listener.cancel();
                    if (UIupdate.getInstance() != null) {
                        UIupdate.getInstance().release();
                    }
                }
            };
        }
        listener.fail(ErrorCode.NONE, "ota file not exits");
        return null;

    }

    /**
     * Blocks overlapping downloads and also acts as the cancel signal checked inside the download
     * loop. Both the caller's thread and the OkHttp callback thread write it.
     */
    private boolean downloading;

    /**
     * Description：
     * 下载硬件固件
     */

    public IUpdateManager downloadFirmware(final UpdateType updateType, final OnProgerssListener l) {
        if (l == null) {
            throw new RuntimeException("OnProgerssListener is null");
        }

        if (downloading) {
            l.fail(ErrorCode.NONE, "is downloading");
            return null;
        }

        downloading = true;

        // OTA takes the URL from the current info filled by checkOtaUpdate's OTA branch; any other
        // type takes it from the new info filled by the UI branch. A URL ending in "a/b/fw.bin" is
        // saved as "fw.bin" at the root of external storage.
        String url = updateType == UpdateType.OTA ? SoftwareManager.getInstance().getCurrentInfo().getDownloadUrl() : SoftwareManager.getInstance().getNewInfo().getDownloadUrl();
        //根据OTA下载地址，获取文件名字
        String packname = url.substring(url.lastIndexOf("/") + 1);
        final File file = new File(Environment.getExternalStorageDirectory(), packname);

        if (l != null) {
            l.start();
        }

        OkHttpClient client1 = new OkHttpClient();
        Request request = new Request.Builder().get().url(updateType == UpdateType.OTA ? SoftwareManager.getInstance().getCurrentInfo().getDownloadUrl() : SoftwareManager.getInstance().getNewInfo().getDownloadUrl()).build();
        final Call call = client1.newCall(request);
        // enqueue delivers these callbacks on an OkHttp background thread, so the listener methods
        // below run off the main thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                l.fail(ErrorCode.TIME_OUT, "request fail");
                downloading = false;
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                if (!response.isSuccessful()) {
                    response.close();
                    // A non-success HTTP response is closed and reported with its status code, for
                    // example "http 404".
                    l.fail(ErrorCode.FIREWARE_DOWNLOAD_ERROR, "http " + response.code());
                    downloading = false;
                    return;
                }
                try {
                    is = response.body().byteStream();
                    // contentLength is held as a float so the progress division below is not
                    // integer division. For example, 512 bytes read of 2048 gives 25.0.
                    final float total = response.body().contentLength();
                    // The path is saved before any bytes are written, so upgradeFromLocalFile can
                    // point at this file even if the download later fails.
                    Settings.getInstance().putString("key_firmware_path", file.getPath());
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    long readSum = 0;
                    while ((len = is.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                        readSum += len;
                        l.onProgress((readSum / total) * 100);
                        // Checked after each chunk, so a cancel stops at the next 1024-byte
                        // boundary. The partial file is then deleted and cancel is reported
                        // instead of finish.
                        if (!downloading) {
                            break;
                        }
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    is.close();

                    if (!downloading) {
                        file.delete();
                        l.cancel();
                    } else {
                        if (l != null) {
                            l.finish();
                        }
                    }

                } catch (IOException e) {
                    DebugLogger.e(TAG, "download exception isDownloading=" + downloading);
                    // call.cancel during a read shows up here as an IOException. A cleared flag
                    // marks that case as a cancellation rather than a download failure.
                    if (!downloading) {
                        l.cancel();
                    } else {
                        l.fail(ErrorCode.FIREWARE_DOWNLOAD_ERROR, "IOException");
                    }
                }
                // Cleared once the body has been handled, whether it finished, was cancelled or
                // threw, so a new download can start.
                downloading = false;
            }
        });

        // Cancelling clears the flag first so the callback reports cancel, then aborts the call
        // and removes any partial file.
        return new IUpdateManager() {
            @Override
            public void cancelDownloadOta() {
                DebugLogger.d(TAG, "click cancelDownloadOta!");
                downloading = false;
                call.cancel();
                if (file.exists()) {
                    file.delete();
                }
            }
        };
    }

    /**
     * Description：
     * 保存蓝牙设备
     *
     * @param bluetoothDevice
     */

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public void setBluetoothGatt(BluetoothGatt gatt) {
        this.bluetoothGatt = gatt;
    }

    @Override
    public void onCmdReceived(CmdBean cmdBean) {
        // A new parser is made for each received command, with this Device as the handler its
        // results go to.
        BandD3Parser bandD3Parser = new BandD3Parser();
        bandD3Parser.setCmdHandler(this); //设置观察者
        bandD3Parser.dispatchCommand(cmdBean); //解析返回的数据
    }

    /**
     * Description：
     * 设置连接监听
     *
     * @param connectListener 连接监听
     */

    public void setConnectListener(IConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    /**
     * Description：
     * 更新连接状态
     *
     * @param status 连接状态
     */

    public void updateStatus(final DeviceStatus status) {

        // A repeated status is ignored, so listeners and disconnect cleanup run once per change.
        // For example, when disconnectGatt has already set DISCONNECT, a later onDisconnected does
        // not run checkUpdateOnDisconnect again.
        if (this.deviceStatus == status) {
            return;
        }

        this.deviceStatus = status;
        Log.e("testtest123", "status:" + deviceStatus + ";" + connectListener);
        // Every change into DISCONNECT fails or releases any upgrade first, then resets the
        // CmdHandler state.
        if (deviceStatus == DeviceStatus.DISCONNECT) {
            checkUpdateOnDisconnect();
            resetState();

        }
        if (connectListener != null) {
            connectListener.onConectListener(deviceStatus);
        }
        if (status == DeviceStatus.CONNECTED) {
            // deviceList is a comma-joined record of addresses whose install was already reported,
            // checked by substring. Starting from "" with address X, a successful report stores
            // ",X".
            final String deviceList = SPUtils.getStringValue(context, "deviceList", "");
            if (TextUtils.isEmpty(deviceList) || !deviceList.contains(address)) {
                NetWorkManager.getInstance().recordInstall(SPUtils.getStringValue(context, "auth_companyid"),
                        address,
                        SPUtils.getStringValue(context, "auth_devicetype"),
                        context.getPackageName(),
                        new RequestCallback() {
                            @Override
                            public void onSuccess(String response) {
                                if (!TextUtils.isEmpty(response)) {
                                    try {
                                        JSONObject json = new JSONObject(response);
                                        int retCode = json.optInt("retCode");
                                        if (retCode == 0) {
                                            // Saved only when the server returns retCode 0. Any
                                            // other result, or onFail, leaves the list unchanged,
                                            // so the next CONNECTED reports again.
                                            SPUtils.put(context, "deviceList", String.format("%s,%s", deviceList, address));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFail() {

                            }
                        });
            }
        }

    }

    /**
     * Listener of the check in progress. While it is non-null, a new checkOtaUpdate is refused,
     * and each completion path below sets it back to null.
     */
    OnCheckOtaListener checkOtaListener;

    /**
     * Description：
     * ota升级检查
     *
     * @param updateType
     * @param listener
     */

    public void checkOtaUpdate(final UpdateType updateType, final OnCheckOtaListener listener) {
        if (listener == null) {
            throw new RuntimeException("OnCheckOtaListener is null");
        }
        if (checkOtaListener != null) {
            listener.onError(ErrorCode.NONE, "checking upgrade");
            return;
        }

        checkOtaListener = listener;

        // Network availability is checked before any request, and the listener is cleared straight
        // away on failure.
        if (!ContextUtil.isNetworkConnected(context)) {
            checkOtaListener.onError(ErrorCode.NETWORK_UNAVAILABLE, "Network is not available");
            checkOtaListener = null;
            return;
        }

        // Latest device info is required, because both branches use its product id and major
        // version.
        if (SoftwareManager.getInstance().getLatestInfo() == null) {
            checkOtaListener.onError(ErrorCode.FIREWARE_VERSION_ERROR, "device version is null");
            checkOtaListener = null;
            return;
        }
        String pd = SoftwareManager.getInstance().getLatestInfo().getProductId();
        if (updateType == UpdateType.OTA) {
            // The OTA query sends the product id and the device's major version as text.
            NetWorkManager.getInstance().checkNewVersion(pd, SoftwareManager.getInstance().getLatestInfo().getMajorVersion() + "", new RequestCallback() {
                @Override
                public void onSuccess(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.has("retCode")) {
                                int retCode = json.getInt("retCode");
                                String retMsg = json.optString("message");
                                if (retCode == 0) {
                                    // A missing or empty "data" field is reported as
                                    // LASTER_VERSION with blank fields and size 0.
                                    if (json.has("data") && !json.optString("data").isEmpty()) {
                                        JSONObject jsonObject = json.getJSONObject("data");

                                        String url = null;
                                        if (TextUtils.isEmpty(url) && jsonObject.has("encryptpackpath")) {
                                            url = jsonObject.optString("encryptpackpath");
                                        }

                                        if (jsonObject.has("version")) {
                                            int isForced = jsonObject.optInt("isforced", 0);
                                            String versionName = jsonObject.optString("version_name");
                                            String versionCode = jsonObject.optString("version");
                                            String displayVersion = versionCode;
                                            if (versionCode != null && versionCode.length() == 4) {
                                                displayVersion = String.format("%d.%s.%s.%s",
                                                        SoftwareManager.getInstance().getLatestInfo().getMajorVersion(),
                                                        versionCode.substring(1, 2),
                                                        versionCode.substring(2, 3),
                                                        versionCode.substring(3));
                                            }
                                            String desc = jsonObject.optString("version_desc");
                                            if (versionCode.length() > 0) {
                                                // A non-empty version needs a download URL; without
                                                // one the check ends with
                                                // FIREWATE_DOWNLOADURL_ERROR.
                                                if (TextUtils.isEmpty(url)) {
                                                    checkOtaListener.onError(ErrorCode.FIREWATE_DOWNLOADURL_ERROR, "download url is null");
                                                    checkOtaListener = null;
                                                    return;
                                                }
                                                long size = jsonObject.optLong("packsize");
                                                // The parsed version and URL become the current info
                                                // that downloadFirmware reads for OTA. CAN_OTA is
                                                // reported with the package size only when the
                                                // current info is newer than the latest; otherwise
                                                // size 0 is reported.
                                                SoftwareManager.getInstance().setCurrentInfo(SoftwareManager.parseVersionWithName(versionCode, url));
                                                if (SoftwareManager.getInstance().isCurrentNewerThanLatest()) {
                                                    checkOtaListener.onResult(OtaState.CAN_OTA, isForced, displayVersion, versionName, desc, size);
                                                } else {
                                                    checkOtaListener.onResult(OtaState.LASTER_VERSION, isForced, versionName, displayVersion, desc, 0);
                                                }
                                            } else {
                                                checkOtaListener.onResult(OtaState.LASTER_VERSION, isForced, displayVersion, versionName, desc, 0);
                                            }
                                        }
                                    } else {
                                        checkOtaListener.onResult(OtaState.LASTER_VERSION, 0, "", "", "", 0);
                                    }
                                } else if (retCode == 4043) {
                                    checkOtaListener.onResult(OtaState.UPDATE_APP, 0, "", "", "", 0);
                                } else {
                                    checkOtaListener.onError(ErrorCode.NONE, retMsg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            checkOtaListener.onError(ErrorCode.NONE, "JSONExcepiton");
                        }
                    } else {
                        checkOtaListener.onError(ErrorCode.NONE, "result is null");
                    }
                    checkOtaListener = null;
                }

                @Override
                public void onFail() {
                    checkOtaListener.onError(ErrorCode.TIME_OUT, "request fail");
                    checkOtaListener = null;
                }
            });

        } else if (updateType == UpdateType.UI) {
            // The UI check needs the default info, whose version is what the query sends and what
            // the newer-than test compares against.
            if (SoftwareManager.getInstance().getOrCreateDefaultInfo() == null) {
                checkOtaListener.onError(ErrorCode.FIREWARE_VERSION_ERROR, "device ui version is null");
                checkOtaListener = null;
                return;
            }

            NetWorkManager.getInstance().queryMaxVersion(pd, SoftwareManager.getInstance().getOrCreateDefaultInfo().getVersion(), new RequestCallback() {
                @Override
                public void onSuccess(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.has("retCode")) {
                                int retCode = json.getInt("retCode");
                                String retMsg = json.optString("message");
                                if (retCode == 0) {
                                    if (json.has("data") && !json.optString("data").isEmpty()) {
                                        JSONObject jsonObject = json.getJSONObject("data");

                                        String url = null;
                                        if (jsonObject.has("uiurl")) {
                                            url = jsonObject.optString("uiurl");
                                        }

                                        if (jsonObject.has("uiversion")) {
                                            int isForced = jsonObject.optInt("isforced", 0);
                                            String versionName = jsonObject.optString("version_name");
                                            String versionCode = jsonObject.optString("uiversion");
                                            String displayVersion = versionCode;
                                            // Same four-character display format, still using the
                                            // major version from the latest info.
                                            if (versionCode != null && versionCode.length() == 4) {
                                                displayVersion = String.format("%d.%s.%s.%s",
                                                        SoftwareManager.getInstance().getLatestInfo().getMajorVersion(),
                                                        versionCode.substring(1, 2),
                                                        versionCode.substring(2, 3),
                                                        versionCode.substring(3));
                                            }
                                            String desc = jsonObject.optString("version_desc");
                                            if (versionCode.length() > 0) {
                                                if (TextUtils.isEmpty(url)) {
                                                    checkOtaListener.onError(ErrorCode.FIREWATE_DOWNLOADURL_ERROR, "download url is null");
                                                    checkOtaListener = null;
                                                    return;
                                                }
                                                long size = jsonObject.optLong("packsize");
                                                // Stored as the new info that downloadFirmware reads
                                                // for non-OTA types.
                                                SoftwareManager.getInstance().setNewInfo(SoftwareManager.parseVersionWithName(versionCode, url));
                                                if (SoftwareManager.getInstance().isNewInfoNewerThanDefault()) {
                                                    checkOtaListener.onResult(OtaState.CAN_OTA, isForced, displayVersion, versionName, desc, size);
                                                } else {
                                                    checkOtaListener.onResult(OtaState.LASTER_VERSION, isForced, versionName, displayVersion, desc, 0);
                                                }
                                            } else {
                                                checkOtaListener.onResult(OtaState.LASTER_VERSION, isForced, displayVersion, versionName, desc, 0);
                                            }
                                        }
                                    } else {
                                        checkOtaListener.onResult(OtaState.LASTER_VERSION, 0, "", "", "", 0);
                                    }
                                } else if (retCode == 4043) {
                                    checkOtaListener.onResult(OtaState.UPDATE_APP, 0, "", "", "", 0);
                                } else {
                                    checkOtaListener.onError(ErrorCode.NONE, retMsg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            checkOtaListener.onError(ErrorCode.NONE, "JSONExcepiton");
                        }
                    } else {
                        checkOtaListener.onError(ErrorCode.NONE, "result is null");
                    }
                    checkOtaListener = null;

                }

                @Override
                public void onFail() {
                    checkOtaListener.onError(ErrorCode.TIME_OUT, "request fail");
                    checkOtaListener = null;
                }
            });
        }
    }

    /**
     * Description：
     * 连接蓝牙设备
     *
     * @param device
     */

    public void connectDevice(BluetoothDevice device) {
        // Closes the current GATT, then posts MSG_CONNECT one second later. Removing a pending
        // MSG_CONNECT first means rapid calls end up connecting only the last target. Neither the
        // counter nor the user flag is touched here.
        closeBluetoothGatt();
        Message msg = new Message();
        msg.what = MSG_CONNECT;
        msg.obj = device;
        handler.removeMessages(MSG_CONNECT);
        handler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Description：
     * 上下文更新
     *
     * @param context 上下文
     */

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Description：
     * 设置命令回调
     *
     * @param cb
     */

    public void setCmdCallback(ICmdCallback cb) {
        super.registerCmdCallback(cb);
    }

    /**
     * Description：
     * 连接地址
     *
     * @param address 设备地址
     */

    public void connectAddress(String address) {
        // Same flow as connectDevice, except the string is turned into a device by the Handler.
        closeBluetoothGatt();
        Message msg = new Message();
        msg.what = MSG_CONNECT;
        msg.obj = address;
        handler.removeMessages(MSG_CONNECT);
        handler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Calls the GATT object's refresh method through reflection to drop its cached services.
     * getMethod throws when the method is absent, which is caught and returns false.
     */
    protected boolean refreshGattCache(BluetoothGatt gatt) {
        if (gatt == null) {
            return false;
        }

        boolean result = false;
        try {
            final Method refresh = gatt.getClass().getMethod("refresh");
            if (refresh != null) {
                result = (boolean) refresh.invoke(gatt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Description：
     * 断开gatt连接
     */
    @Override
    public void closeBluetoothGatt() {
        // Refreshes the cache, disconnects, closes and clears the field, in that order. Any
        // exception is swallowed; if one occurs before the last step, the field keeps its old
        // GATT.
        try {
            if (bluetoothGatt != null) {
                DebugLogger.e("callback", "closeBluetoothGatt2");
                refreshGattCache(bluetoothGatt);
                bluetoothGatt.disconnect();
                bluetoothGatt.close();
                bluetoothGatt = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Description：
     * 连接蓝牙设备
     *
     * @param device   连接的蓝牙设备
     * @param callback 蓝牙回调
     */

    @Override
    public void connect(BluetoothDevice device, BluetoothGattCallback callback) {
        // An explicit connect clears the user-disconnect flag and gives the new session the full
        // retry budget.
        disconnectedByUser = false;
        reconnectCount = 0;
        connectDevice(device);
    }

    /**
     * Description：
     * 连接蓝牙设备
     *
     * @param address  蓝牙设备的地址
     * @param callback 蓝牙回调
     */

    @Override
    public void connect(String address, BluetoothGattCallback callback) {
        // Empty addresses and two placeholder strings are refused with a listener failure, and no
        // state changes.
        if (TextUtils.isEmpty(address) || "00:00".equals(address) || "00:00:00:00".equals(address)) {  //不符合蓝牙规则
            if (connectListener != null) {
                connectListener.onConnectFailure("Bluetooth address is invalid");
            }
            return;
        }
        disconnectedByUser = false;
        reconnectCount = 0;
        connectAddress(address);

    }

    /**
     * @param result 蓝牙是否开启
     */
    @Override
    public void onBluetoothStateChange(boolean result) {
    }

    /**
     * Description：
     * 用户主动断开连接
     */

    @Override
    public void disconnect() {
        // The cleared address blocks new retries, the flag makes any queued retry do nothing, and
        // disconnectGatt sets DISCONNECT without a link-loss callback.
        disconnectedByUser = true;
        address = "";
        disconnectGatt();
    }

    /**
     * Description：
     * 关机
     */

    @Override
    public void onPowerOff() {
        DebugLogger.e("testtest123", "poweroff removeReconnect");
        // A null address blocks new retries and the pending retry is removed. The listener is told
        // auto-connect stopped, with the configured maximum as the count.
        address = null;
        if (handler != null) {
            handler.removeMessages(MSG_RECONNECT);
        }
        int maxCount = Settings.getInstance().getInt("key_auto_connect_cout", 0);
        BleDevice.getBleDevice().onAutoConnectStateChange(false, maxCount);
    }

    /**
     * Description：
     * 处理设备不支持
     */

    public void handleNotSupported() {
        // Reports the device as not supported and sets DISCONNECT. The GATT is disconnected but
        // kept open, unlike closeBluetoothGatt.
        cmdCallback.onDeviceNotSupported();
        updateStatus(DeviceStatus.DISCONNECT);
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
    }

    /**
     * Description：
     * 设置设备状态回调
     *
     * @param callbacks
     */

    @Override
    public void setManagerCallbacks(DeviceStausCallbacks callbacks) {
        // The cast requires callbacks to also implement ICmdCallback; any other object throws
        // ClassCastException.
        this.setCmdCallback((ICmdCallback) callbacks);
    }

    @Override
    public void writeCmd(Command command) {
        // Sends without a reply callback.
        writeCmd(null, command);
    }

    @Override
    public void writeCmd(OnReplyCallback callback, Command command) {

        // Queuing and sending are left to CmdHandler.sendCommand.
        super.sendCommand(callback, command);
    }

    /**
     * Description：
     * 获取gatt回调
     *
     * @return gatt回调
     */
    @Override
    public BluetoothGattCallback getGattCallback() {
        return gattCallback;
    }

    /**
     * Description：
     * 获取蓝牙设备
     *
     * @return 蓝牙设备
     */
    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /**
     * Description：
     * 获取设备名称
     *
     * @return 设备名称
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Description：
     * 获取设备地址
     *
     * @return 设备地址
     */

    public String getAddress() {
        return address;
    }

    /**
     * Description：
     * 获取连接状态
     *
     * @return 连接状态
     */

    public DeviceStatus getStatus() {
        return deviceStatus;
    }

    /**
     * gatt回调
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, final int status, int newState) { //连接状态改变
            DebugLogger.e(TAG, "BluetoothGatt status=" + status); //连接返回的状态
            Log.e("testtest123", "status:" + status);
            // Any state change cancels the connect timeout and resets CmdHandler state, including
            // intermediate states, which do nothing else.
            handler.removeMessages(MSG_CONNECT_TIMEOUT);
            resetState();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                updateStatus(DeviceStatus.CONNECTED);
                DebugLogger.d(TAG, "DeviceControl connected");
                // Stores the GATT from the callback and restarts discovery one second later,
                // replacing any pending discovery or timeout.
                setBluetoothGatt(gatt); //将收到的gatt保存
                handler.removeMessages(MSG_DISCOVER_SERVICES); //移除扫描服务
                handler.removeMessages(MSG_SERVICE_TIMEOUT);  // 移除扫描超时
                handler.sendEmptyMessageDelayed(MSG_DISCOVER_SERVICES, 1000); //1s后开始扫描服务
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // onDisconnected handles cleanup, status and the choice between retry and plain
                // disconnect.
                onDisconnected();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) { //扫描到的服务
            // A non-success status does nothing, so the pending twenty-second timeout later
            // reports the device as not supported.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // A fully usable link restores the retry budget for the next loss.
                reconnectCount = 0;
                handler.removeMessages(MSG_SERVICE_TIMEOUT);//移除扫描超时
                // The command sender is handed to cmdCallback before NOTIFY_ENABLED is announced,
                // so a listener that sends on that status has a sender. Notifications are then set
                // up, DISCOVERSERVICES_COMPLETED is announced and the decoders are attached last.
                cmdManager = new CmdManager(Device.this); //初始化cmdmanager
                cmdCallback.setCmdSender(cmdManager); //命令发送管理类
                updateStatus(DeviceStatus.NOTIFY_ENABLED); //更新状态使能成功
                cmdManager.initCommands();      //初始化命令（开启监听）
                updateStatus(DeviceStatus.DISCOVERSERVICES_COMPLETED); //扫描服务完成
                // Two decoders are set, each built with this Device as its OnDecoder.
                cmdManager.setDecoder(new BandD3Decoder(Device.this));
                cmdManager.setDecoder2(new BandD3Decoder(Device.this));
            }

        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            handleCharacteristicRead(characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Logs the status, the characteristic UUID and the written bytes in hex for every
            // write result.
            byte[] value = characteristic.getValue();
            String bytesToHex = Device.bytesToHex(value);
            String msg = "status:" + status + "  uuid:" + characteristic.getUuid().toString() + "\n" + bytesToHex;
            DebugLogger.e(TAG, msg);
            if (status == BluetoothGatt.GATT_SUCCESS) {

            } else if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) {
                gatt.getDevice().getBondState();
            } else {
                boolean hasError = true;
                // Bytes 0 and 3 are read only when at least four bytes were written. Shorter or
                // null values are always reported as errors.
                if (value != null && value.length >= 4) {
                    int cmdType = value[0] & 0xff;
                    int subCmdType = value[3] & 0xff;
                    if (cmdType == 0xae && subCmdType == 9) { // 该命令的写入错误不上报
                        hasError = false;
                    }
                }
                // A failed write is reported both to cmdCallback with its status and as an ERROR
                // data callback.
                if (hasError) {
                    cmdCallback.onError("ERROR_WRITE_CHARACTERISTIC", status);
                    BleDevice.getBleDevice().onDataCallback(new com.android.mltcode.blecorelib.manager.Callback(com.android.mltcode.blecorelib.mode.CallbackMode.ERROR, "write error"));
                }
            }
            // Every write result, success or not, is passed to CmdHandler.
            handleCharacteristicWrite(characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Incoming notifications go straight to CmdHandler.
            handleCharacteristicChanged(characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) { //描述符写入结果
            // Descriptor failures other than insufficient authentication are logged and reported
            // as an ERROR callback. Every result is then passed to CmdHandler.
            if (status == BluetoothGatt.GATT_SUCCESS) {
            } else if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) {
                gatt.getDevice().getBondState();
            } else {
                DebugLogger.e(TAG, "Error on writing descriptor (" + status + ")");
                BleDevice.getBleDevice().onDataCallback(new com.android.mltcode.blecorelib.manager.Callback(com.android.mltcode.blecorelib.mode.CallbackMode.ERROR, "write error"));
            }
            handleDescriptorWrite(descriptor, status);
        }
    };

}
