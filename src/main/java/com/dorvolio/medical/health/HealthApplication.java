package com.dorvolio.medical.health;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.wear.WatchDataListener;
import com.valbelia.bluetooth.KCTBluetoothManager;

/**
 * The app's Application: the library's, with the app's launcher and the watch link, whose replies go to the screens.
 */
public class HealthApplication extends LXApplication {
    /**
     * Static, so one listener lives for the whole process. It is registered once, in onCreate.
     */
    private static final WatchDataListener WATCH_LISTENER = new WatchDataListener();

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager is initialised before the listener is registered.
        KCTBluetoothManager.getInstance().init(this);
        KCTBluetoothManager.getInstance().registerListener(WATCH_LISTENER);
    }

    @Override
    public Class findLauncherClass() {
        return MainActivity.class;
    }
}
