/*
 * Pairs a CallbackMode with a payload of any type; BleDevice.onDataCallback passes such objects to
 * the registered BleDataListener.
 */
package com.android.mltcode.blecorelib.manager;

import com.android.mltcode.blecorelib.mode.CallbackMode;

public class Callback<T> {

    public T data;

    public Callback(CallbackMode mode, T data) {
        this.mode = mode;
        this.data = data;
    }

    public CallbackMode mode;


}
