/*
 * Base for the BLE managers here: it hands the context to BleManager and sends every library log
 * line to logcat under one tag.
 */
package com.dorvolio.medical.health.bluetooth_ble.profile;

import android.content.Context;
import android.util.Log;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.BleManagerCallbacks;

/**
 * BleManager that writes its log to logcat.
 */
public abstract class LoggableBleManager<T extends BleManagerCallbacks> extends BleManager {

    private static final String TAG = "BleManager";

    public LoggableBleManager(final Context context) {
        super(context);
    }

    @Override
    public void log(final int priority, final String message) {
        // The library's priority is passed through unchanged, so a debug message stays at debug
        // level.
        Log.println(priority, TAG, message);
    }
}
