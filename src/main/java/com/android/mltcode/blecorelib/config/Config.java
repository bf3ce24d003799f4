/*
 * Keeps a static map from a device UUID to the fully qualified name of a command manager class,
 * filled once when the class loads.
 */
package com.android.mltcode.blecorelib.config;

import java.util.HashMap;
import java.util.UUID;

public class Config {

    /**
     * 设备UUID <-> cmdManager 类名
     */
    private static HashMap<UUID, String> uuidClassNames = new HashMap<>();

    static {
        uuidClassNames.put(UUID.fromString("C2E6FBA0-E966-1000-8000-BEF9C223DF6A"), "com.android.mltcode.blecorelib.encode.CmdManager");
    }
}
