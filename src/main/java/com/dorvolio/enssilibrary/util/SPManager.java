/*
 * Saves and reads one device identifier string in the private SharedPreferences file
 * "common_data", reached through the LXApplication singleton.
 */
package com.dorvolio.enssilibrary.util;

import android.content.Context;
import android.text.TextUtils;

import com.dorvolio.enssilibrary.widget.application.LXApplication;

public class SPManager {
    // 通用SP
    public static final String COMMON_DATA = "common_data";

    private static final String KEY_DEVICE_ID = "device_id";

    public static void saveDeviesId(String deviceId) {
        // A null or empty id returns early, so a stored id is never replaced by a blank one.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // apply writes to disk in the background, but getDeviceId already sees the new value.
        LXApplication.getInstance().getSharedPreferences(COMMON_DATA, Context.MODE_PRIVATE).edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public static String getDeviceId() {
        // Returns null until an id has been saved.
        return LXApplication.getInstance().getSharedPreferences(COMMON_DATA, Context.MODE_PRIVATE)
                .getString(KEY_DEVICE_ID, null);
    }


}
