// Stand-in for FastBle's BleManager (com.clj.fastble): scans through Android's BluetoothLeScanner, keeps the devices
// whose advertised name matches the scan rule, and ends the scan after the rule's timeout (0: runs until cancelled).
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.List;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * With no rule set, the timeout here is 0 and a scan runs until cancelled; the library's
     * default rule stops a scan after ten seconds.
     */
    private BleScanRuleConfig mScanRule = new BleScanRuleConfig.Builder().build();
    private BleScanState mScanState = BleScanState.STATE_IDLE;
    private BleScanCallback mBleScanCallback;
    private BluetoothLeScanner mScanner;
    private final List<BleDevice> mResults = new ArrayList<>();

    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            cancelScan();
        }
    };

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFound(result);
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    cancelScan();
                }
            });
        }
    };

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void initScanRule(BleScanRuleConfig config) {
        mScanRule = config;
    }

    public BleScanState getScanSate() {
        return mScanState;
    }

    public void scan(BleScanCallback callback) {
        if (mScanState == BleScanState.STATE_SCANNING) {
            callback.onScanStarted(false);
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        mScanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (mScanner == null) {
            callback.onScanStarted(false);
            return;
        }
        mResults.clear();
        mBleScanCallback = callback;
        mScanState = BleScanState.STATE_SCANNING;
        mScanner.startScan(mScanCallback);
        callback.onScanStarted(true);
        if (mScanRule.getScanTimeOut() > 0) {
            mHandler.postDelayed(mTimeout, mScanRule.getScanTimeOut());
        }
    }

    public void cancelScan() {
        if (mScanState != BleScanState.STATE_SCANNING) {
            return;
        }
        mHandler.removeCallbacks(mTimeout);
        mScanState = BleScanState.STATE_IDLE;
        try {
            mScanner.stopScan(mScanCallback);
        } catch (IllegalStateException e) {
            // the adapter was turned off meanwhile: the scan is over anyway
        }
        BleScanCallback callback = mBleScanCallback;
        mBleScanCallback = null;
        callback.onScanFinished(new ArrayList<>(mResults));
    }

    private void onFound(ScanResult result) {
        if (mScanState != BleScanState.STATE_SCANNING) {
            return;
        }
        BluetoothDevice device = result.getDevice();
        String name = result.getScanRecord() != null && result.getScanRecord().getDeviceName() != null
                ? result.getScanRecord().getDeviceName() : device.getName();
        if (!matches(name)) {
            return;
        }
        for (BleDevice found : mResults) {
            if (found.getMac().equals(device.getAddress())) {
                return;
            }
        }
        BleDevice bleDevice = new BleDevice(device, name);
        mResults.add(bleDevice);
        mBleScanCallback.onScanning(bleDevice);
    }

    private boolean matches(String name) {
        String[] names = mScanRule.getDeviceNames();
        if (names == null || names.length == 0) {
            return true;
        }
        if (name == null) {
            return false;
        }
        for (String wanted : names) {
            if (mScanRule.isFuzzy() ? name.contains(wanted) : name.equals(wanted)) {
                return true;
            }
        }
        return false;
    }
}
