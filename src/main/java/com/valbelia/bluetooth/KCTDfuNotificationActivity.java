/*
 * Abstract support-library activity whose onCreate runs the framework setup first, then passes the
 * saved state to the subclass hook onCreateActivity.
 */
package com.valbelia.bluetooth;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class KCTDfuNotificationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateActivity(savedInstanceState);
    }

    protected abstract void onCreateActivity(Bundle savedInstanceState);
}
