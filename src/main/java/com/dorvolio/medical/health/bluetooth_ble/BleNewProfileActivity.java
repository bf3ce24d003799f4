package com.dorvolio.medical.health.bluetooth_ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bluetooth_ble.profile.LoggableBleManager;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.dorvolio.medical.health.model.OrderResponse;
import com.dorvolio.medical.health.utils.ELog;
import com.dorvolio.medical.health.utils.EquipmentService;
import com.google.gson.Gson;

import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.log.ILogSession;

/**
 * Base activity that is used in all activities that implements the BLE connection and log session.
 * <p> See implementation classes.
 */
public abstract class BleNewProfileActivity extends AbsBaseFragmentActivity implements BleManagerCallbacks {

    public static final String TAG = "BaseProfileActivity";

    private static final String SIS_DEVICE_NAME = "device_name";

    private static final String SIS_CONNECTION_STATUS = "connection_status";

    private static final String PARAM_UUID = "param_uuid";
    private static final long SCAN_DURATION = 50000;
    private static final int REQUEST_PERMISSION_REQ_CODE = 34;

    private BluetoothListenerReceiver receiver;
    private final long REQ_INTERVAL = 1000 * 60;//时间间隔一分钟
    private ImageView pressurePoint;
    private TextView pressureStatue;
    private String mac;
    private String model;

    /**
     * Bluetooth device advertised name
     */
    private String mDeviceName;

    /**
     * 定义更新链表
     */
    private static final int UPDATA_NEWEST_ID = 100;
    private static final int UPDATA_NEWEST_FIND_MAP_ID = 2001;

    /**
     * The log session for the current connection.
     */
    private ILogSession mLogSession;

    private LoggableBleManager<? extends BleManagerCallbacks> mBleManager;
    protected static final int REQUEST_ENABLE_BT = 2;
    private Button mConnectButton;

    public TextView getPressureStatue() {
        return pressureStatue;
    }

    public void setPressureStatue(TextView pressureStatue) {
        this.pressureStatue = pressureStatue;
    }

    public ImageView getPressurePoint() {
        return pressurePoint;
    }

    public void setPressurePoint(ImageView pressurePoint) {
        this.pressurePoint = pressurePoint;
    }

    /**
     * Fixed start-up order. The BLE manager is created before any subclass hook so the hooks can
     * reach it through getmBleManager(). onCreateView() must set the layout before setUpView()
     * looks up R.id.action_connect. Subclasses extend the hooks because this method is final.
     */
    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        //初始化蓝牙管理
        super.onCreate(savedInstanceState);

        // finish() does not return early, so the rest of onCreate still runs on a device without
        // BLE.
        ensureBLESupported();
        // The enable request opens the system dialog, and start-up carries on without waiting for
        // its result.
        if (!isBLEEnabled()) {
            showBLEDialog();
        }

        mBleManager = initializeManager();
        /* Here may read some parameters from savedInstanceState*/
        onInitialize(savedInstanceState);
        /* Here the extending class should initialize the view */
        onCreateView(savedInstanceState);
        /* Here the class should set up the GUI */
        setUpView();
        /* Here may set listeners etc */
        onViewCreated(savedInstanceState);
        ELog.log("hkj", "ViseBle___start...");
    }

    /**
     * Only adapter on/off changes are listened for, which matches the single action handled in
     * BluetoothListenerReceiver.
     */
    private IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        return filter;
    }

    /**
     * 扫描查找设备
     */
    final void startScan() {

        // BLETimesUtils can refuse a scan. In that case only the status text changes and no scan
        // rule or callback is set up.
        if (!BLETimesUtils.getInstance().canScan()) {
            pressureStatue.setText("您的操作过于频繁，请稍后再试~");
            return;
        }
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                //蓝牙广播的名字
                .setDeviceName(true, "Yuwell BP-YE650A", "Yuwell BP-YE680A", "Yuwell Glucose", "RH0201", "RH0202", "RH0301", "RH0302")
                .setAutoConnect(false)
                .setScanTimeOut(0)
                .build();
        // The rule must be installed before scan() because FastBle applies the current rule when
        // the scan starts.
        BleManager.getInstance().initScanRule(scanRuleConfig);

        BleScanCallback bleScanCallback = new BleScanCallback() {

            @Override
            public void onScanStarted(boolean success) {
                ELog.log("hkj", "onScanStarted " + success);
            }

            // The first advertiser whose name matches ends the scan, so at most one device is
            // connected per scan. The scan is stopped before connecting so the two do not run at
            // once.
            @Override
            public void onScanning(BleDevice bleDevice) {
                //扫描到指定广播的蓝牙设备后停止搜索
                stopScan();
                ELog.log("hkj", "onScanning " + bleDevice.getName());
                connectDevice(bleDevice);
                try {
                    getOrder(bleDevice.getMac());
                    // onDeviceConnected reads mac and model to register the device, so they must
                    // come from the device that was just connected.
                    mac = bleDevice.getMac();
                    model = bleDevice.getName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                ELog.log("hkj", "onScanFinished ");
            }
        };
        BleManager.getInstance().scan(bleScanCallback);
    }

    //查询订单
    private void getOrder(String macScan) {
        // If parsing yields no response or no data, it ends quietly. A request failure is ignored
        // too, so no bind is attempted.
        HttpHandler.getOrder(new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                OrderResponse orderResponse = gson.fromJson(result, OrderResponse.class);
                if (orderResponse == null) {
                    return;
                }
                OrderResponse.DataBean data = orderResponse.getData();
                if (data == null) {
                    return;
                }
                String goodMac = data.getGoodMac();
                String id = data.getID();

                if (TextUtils.isEmpty(goodMac) || TextUtils.isEmpty(id)) {
                    bindDevice(id, macScan);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {

            }
        });
    }

    //绑定设备
    private void bindDevice(String ID, String macScan) {
        HttpHandler.bindDevice(ID, macScan, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFaileure(int code, Exception e) {

            }
        });
    }

    private void connectDevice(BleDevice result) {
        try {
            // retry(3, 300) allows up to 3 further attempts, 300 ms apart. enqueue() returns at
            // once, and the outcome arrives through the BleManagerCallbacks methods of this
            // activity.
            mBleManager.connect(result.getDevice())
                    .useAutoConnect(shouldAutoConnect())
                    .retry(3, 300)
                    .enqueue();
        } catch (Exception e) {
            ELog.log("hkj", "connectDevice Exception");
            e.printStackTrace();
        }
    }


    private void stopScan() {
        try {
            ELog.log("hkj", "stopScan 正在断开");
            // Cancel only while FastBle reports a running scan. The IllegalStateException catch
            // lets this run from onDestroy or after Bluetooth is switched off.
            if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                ELog.log("hkj", "stopScan ....");
                BleManager.getInstance().cancelScan();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public LoggableBleManager<? extends BleManagerCallbacks> getmBleManager() {
        return mBleManager;
    }

    public void setmBleManager(LoggableBleManager<? extends BleManagerCallbacks> mBleManager) {
        this.mBleManager = mBleManager;
    }

    /**
     * Called first in {@link #onCreate(Bundle)} when the activity is initializing. You can use savedInstanceState to restore the activity state.
     *
     * @param savedInstanceState parameters passed to the activity.
     */
    protected void onInitialize(final Bundle savedInstanceState) {
    }

    /**
     * Called just before {@link #onViewCreated} to create all views. You can use it to initialize the views, setup toolbar, etc.
     *
     * @param savedInstanceState parameters passed to the activity.
     */
    protected abstract void onCreateView(final Bundle savedInstanceState);

    /**
     * Called when the {@link #onCreateView(Bundle)} has finished. You may want to assign the variables to the views and initialize the instance variables, e.g. adapters, etc.
     *
     * @param savedInstanceState parameters passed to the activity.
     */
    protected void onViewCreated(final Bundle savedInstanceState) {
    }

    protected final void setUpView() {
        mConnectButton = (Button) findViewById(R.id.action_connect);
        System.out.println("连接 setUpView控件TextView：mConnectButton " + mConnectButton);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.help, menu);
        return true;
    }

    /**
     * Returns false to mean no menu item is handled here.
     */
    protected boolean onOptionsItemSelected(final int itemId) {
        return false;
    }

    /**
     * 配对按钮点击
     */
    public void onConnectPressClicked() {
        // Any scan still running is stopped so a fresh one can start with the current rule.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            stopScan();
        }
        if (isBLEEnabled()) {
            // While connected or connecting this does nothing, so a second press never starts a
            // parallel connection.
            if (!isDeviceConnected()) {

                setDefaultUI();
                pressurePoint.setImageResource(R.drawable.bg_point_red);
                pressureStatue.setText("请打开设备...");
                // With a zero delay, startScan runs after the current message on this thread's
                // looper has finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startScan();
                    }
                }, 0);
            }
        } else {
            pressurePoint.setImageResource(R.drawable.bg_point_red);
            pressureStatue.setText("请打开蓝牙...");
        }
    }

    /**
     * Returns the log session title string resource id. See LogContract documentation for more information.
     *
     * @return log session title id
     */
    protected int getLoggerProfileTitle() {
        // A value of 0 means no log session title resource.
        return 0;
    }

    /**
     * Returns the log session LOCAL AUTHORITY. See LogContract documentation for more information.
     *
     * @return The local authority.
     */
    protected Uri getLocalAuthorityLogger() {
        // Null means no log provider authority is given.
        return null;
    }

    /**
     * Passed to useAutoConnect() in connectDevice. False means a direct connection attempt.
     */
    protected boolean shouldAutoConnect() {
        return false;
    }

    @Override
    public void onDeviceConnecting(final BluetoothDevice device) {
        System.out.println("血压计连接中。。。：onDeviceConnecting ");
        ELog.log("hkj", "onDeviceConnecting");
        // Connection callbacks may arrive off the main thread, so every view change goes through
        // runOnUiThread.
        runOnUiThread(() -> {
            pressurePoint.setImageResource(R.drawable.bg_point_blue);
            pressureStatue.setText("等待连接中...请稍后");
        });
    }

    @Override
    public void onDeviceConnected(final BluetoothDevice device) {
        ELog.log("hkj", "onDeviceConnected ");
        runOnUiThread(() -> {
            pressurePoint.setImageResource(R.drawable.bg_point_blue);
            pressureStatue.setText("设备已连接...请测量");

            String pid = LXApplication.getInstance().getPID();
            // Every linked device is reported with this fixed version string.
            String version = "V1.0.0";
            // The advertised name picks the device type. For example "Yuwell Glucose" is
            // registered as a glucose meter, and "RH0201" or "Yuwell BP-YE650A" as a blood
            // pressure monitor.
            boolean status = model.contains("Glucose");
            if (status) {//血糖
                EquipmentService.linkEquipment(pid, mac, model, version, "血糖仪");
            } else {
                EquipmentService.linkEquipment(pid, mac, model, version, "血压计");
            }
        });
    }

    @Override
    public void onDeviceDisconnecting(final BluetoothDevice device) {
        ELog.log("hkj", "血压计 断开中。。。：onDeviceDisconnecting ");
        runOnUiThread(() -> pressureStatue.setText("正在断开"));
    }

    @Override
    public void onDeviceDisconnected(final BluetoothDevice device) {
        ELog.log("hkj", "血压计 点击显示连接：onDeviceDisconnected ");
        final LoggableBleManager<? extends BleManagerCallbacks> mBleManager = this.mBleManager;
        // Reconnect rule: if a scan is already running, only the status is shown. Otherwise a new
        // scan starts, and it reconnects to the first matching device.
        runOnUiThread(() -> {
            //当设备处于扫描中   显示“请打开设备”，不显示扫描设备
            if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                pressurePoint.setImageResource(R.drawable.bg_point_blue);
                pressureStatue.setText("请打开设备...");
            } else {
                pressurePoint.setImageResource(R.drawable.bg_point_red);
                pressureStatue.setText("扫描周围设备中...");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startScan();
                    }
                }, 0);
            }
        });
    }

    @Override
    public void onLinkLossOccurred(final BluetoothDevice device) {
        ELog.log("hkj", "onLinkLossOccurred");

        final LoggableBleManager<? extends BleManagerCallbacks> mBleManager = this.mBleManager;
        // Same reconnect rule as after a normal disconnect, but the indicator image is left
        // unchanged in the scanning branch.
        runOnUiThread(() -> {
            //当设备处于扫描中   显示“请打开设备”，不显示扫描设备
            if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {

                pressurePoint.setImageResource(R.drawable.bg_point_blue);
                pressureStatue.setText("请打开设备...");
            } else {
                pressureStatue.setText("扫描周围设备中...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startScan();
                    }
                }, 0);
            }
        });
    }

    @Override
    public void onServicesDiscovered(final BluetoothDevice device, final boolean optionalServicesFound) {
        ELog.log("hkj", "onServicesDiscovered");
    }

    @Override
    public void onDeviceReady(final BluetoothDevice device) {
        ELog.log("hkj", "onDeviceReady");
    }

    @Override
    public void onBondingRequired(final BluetoothDevice device) {
        System.out.println("血压计 与请打开设备：onBondingRequired ");
        ELog.log("hkj", "onBondingRequired");

        // Bonding progress is shown only as toasts. The connection status text is not changed.
        showToast(R.string.bonding);
    }

    @Override
    public void onBonded(final BluetoothDevice device) {
        System.out.println("血压计 配对：onBonded ");

        showToast(R.string.bonded);
        ELog.log("hkj", "onBonded");

    }

    @Override
    public void onBondingFailed(final BluetoothDevice device) {
        System.out.println("血压计 连接失败：onBondingFailed ");

        showToast(R.string.bonding_failed);
        ELog.log("hkj", "onBondingFailed");

    }

    @Override
    public void onError(final BluetoothDevice device, final String message, final int errorCode) {
        // The library's message is shown with its error code in parentheses, for example "message
        // (133)".
        showToast(message + " (" + errorCode + ")");
        ELog.log("hkj", "onError");

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDeviceNotSupported(final BluetoothDevice device) {
        showToast(R.string.not_supported);
        ELog.log("hkj", "onDeviceNotSupported");

    }

    /**
     * Returns whether any device is or will be connected. Returns <code>true</code> also when we are connecting to the device.
     *
     * @return <code>true</code> if any device is connected or is connecting.
     */
    protected boolean isDeviceConnected() {
        // A connection in progress counts as connected, so callers will not start another connect
        // while one is pending.
        return mBleManager != null && (mBleManager.getConnectionState() == BluetoothGatt.STATE_CONNECTED || mBleManager.getConnectionState() == BluetoothGatt.STATE_CONNECTING);
    }

    /**
     * Returns the device name.
     *
     * @return the device name.
     */
    protected String getDeviceName() {
        return mDeviceName;
    }

    /**
     * Returns a resource id of the default device name.
     *
     * @return the device name resource id.
     */
    protected abstract int getDefaultDeviceName();

    protected abstract int getAboutTextId();

    /**
     * Returns the log session for the current connection, or <code>null</code> if there is none.
     *
     * @return the log session for the current device, or <code>null</code>.
     */
    protected ILogSession getLogSession() {
        return mLogSession;
    }

    /**
     * Initialize the BLE manager. Extending classes must return correct {@link LoggableBleManager} object here.
     *
     * @return the BLE manager
     */
    protected abstract LoggableBleManager<? extends BleManagerCallbacks> initializeManager();

    /**
     * Set default values to the GUI. This method is called in {@link #onConnectPressClicked()} before scanning starts.
     */
    protected abstract void setDefaultUI();

    /**
     * Returns the BLE device UUID to filter devices while scanning.
     *
     * @return required UUID
     */
    protected abstract UUID getFilterUUID();

    /**
     * Ensures that the Bluetooth is supported on this device. If not, finishes the activity.
     */
    private void ensureBLESupported() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.no_ble, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Returns true if Bluetooth is enabled.
     *
     * @return true if Bluetooth is enabled, false otherwise
     */
    protected boolean isBLEEnabled() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        // There is no adapter on hardware without Bluetooth, and that reports as disabled.
        final BluetoothAdapter adapter = bluetoothManager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Shows the dialog where the user was asked to enable Bluetooth or performs specific action when BLE is disabled.
     */
    protected void showBLEDialog() {
        final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The result comes back to onActivityResult with request code REQUEST_ENABLE_BT.
        startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
    }

    @Override
    public void onDestroy() {
        // A disconnect is queued only for a live link. close() then releases the manager whatever
        // the state, and stopScan() ends any scan this activity started.
        super.onDestroy();
        if (mBleManager != null) {
            if (mBleManager.isConnected())
                mBleManager.disconnect().enqueue();
            mBleManager.close();
        }

        stopScan();
    }

    /**
     * 监听蓝牙开关状态
     */
    public class BluetoothListenerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The default 0 matches none of the four adapter state constants, so a missing
                    // extra falls through to default.
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        case BluetoothAdapter.STATE_OFF:
                            ELog.log("hkj", "onReceive---------蓝牙已经关闭");
                            pressurePoint.setImageResource(R.drawable.bg_point_red);
                            pressureStatue.setText("请打开蓝牙...");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            ELog.log("hkj", "onReceive---------蓝牙正在打开中");
                            pressureStatue.setText("蓝牙正在打开中...");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            ELog.log("hkj", "onReceive---------蓝牙已经打开");
                            // Once Bluetooth is on, this reuses the button path. It stops any
                            // scan, resets the UI and scans again unless a device is already
                            // connected or connecting.
                            onConnectPressClicked();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            ELog.log("hkj", "onReceive---------蓝牙正在关闭中");
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    }

}
