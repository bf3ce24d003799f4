/*
 * Robolectric tests of the licence gates. With RefusingLicenceServer answering every HTTP request,
 * BluetoothWristManager.initialize must report failure and BleDevice.connect must report a verify
 * error. Setup starts the server and marks BLE as supported. Each test then calls waitForServer,
 * which sleeps on the test thread and idles the main looper until the first result lands in
 * results.
 */
package com.android.mltcode.blecorelib.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.android.mltcode.blecorelib.listener.IConnectListener;
import com.android.mltcode.blecorelib.listener.InitializeListener;
import com.android.mltcode.blecorelib.mode.DeviceStatus;
import com.android.mltcode.blecorelib.network.RefusingLicenceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The licence checks against the vendor's server, here a stand-in that refuses everything.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothWristManagerTest {
    private final RefusingLicenceServer licenceServer = new RefusingLicenceServer();
    /**
     * Outcomes from both listeners as plain strings, so one assertion compares the whole list;
     * waitForServer stops at its first entry.
     */
    private final List<String> results = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        licenceServer.start();
        app = RuntimeEnvironment.getApplication();
        // Marks BLE as supported on the shadow package manager, which these tests set before
        // calling into the SDK.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @After
    public void tearDown() {
        licenceServer.stop();
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds of real time. Real sleeping is needed
     * because the server answers on its own threads, and idling the main looper delivers the
     * callbacks posted after those replies. It returns on the first result, so a later second
     * result is not waited for.
     */
    private void waitForServer() throws InterruptedException {
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void initializeFailsWhenTheServerRefuses() throws Exception {
        // Only the failure path may fire, with "auth error"; a call to onInitializeSuccess would
        // add "success" and fail the assertion.
        BluetoothWristManager.getInstance().initialize(app, "1001", "D3", new InitializeListener() {
            @Override
            public void onInitializeFailure(String errorMessage) {
                results.add(errorMessage);
            }

            @Override
            public void onInitializeSuccess() {
                results.add("success");
            }
        });
        waitForServer();
        assertEquals("[auth error]", results.toString());
    }

    @Test
    public void connectIsRefusedWhenTheMacIsNotWhitelisted() throws Exception {
        BleDevice bleDevice = BleDevice.getBleDevice();
        bleDevice.initBleDevice(app);
        bleDevice.registerConnectListener(new IConnectListener() {
            @Override
            public void onConectListener(DeviceStatus status) {
                results.add(status.name());
            }

            @Override
            public void onConnectFailure(String errorMsg) {
                results.add(errorMsg);
            }
        });
        // An address ending in 66, different from the one BleDeviceTest connects; the server
        // refuses it like every other request.
        bleDevice.connect("C0:11:22:33:44:66");
        waitForServer();
        // The refusal arrives as the DEVICE_VERIFY_ERROR status through onConectListener, not as
        // an onConnectFailure message.
        assertEquals("[DEVICE_VERIFY_ERROR]", results.toString());
    }
}
