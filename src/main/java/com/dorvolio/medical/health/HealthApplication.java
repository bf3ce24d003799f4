package com.dorvolio.medical.health;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.activity.MainActivity;

/**
 * The app's Application: the library's, with the app's launcher.
 */
public class HealthApplication extends LXApplication {

    @Override
    public Class findLauncherClass() {
        return MainActivity.class;
    }
}
