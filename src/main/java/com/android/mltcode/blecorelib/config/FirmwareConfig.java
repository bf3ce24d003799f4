/*
 * Maps firmware version numbers to firmware name strings in a static table filled once at class
 * load.
 */
package com.android.mltcode.blecorelib.config;

import java.util.HashMap;

public class FirmwareConfig {

    private static HashMap<Integer, String> firmwareNames = new HashMap<>();

    static {
        firmwareNames.put(10, "FERACE-HEALTH-SDK-10"); //固件版本号10
        firmwareNames.put(11, "FERACE-HEALTH-SDK-11"); //固件版本号11
    }
}
