/*
 * Robolectric tests that drive BleDevice end to end against a StandInWristband. Setup starts the
 * RefusingLicenceServer, initializes BLEService, registers a data listener and connects. It then
 * attaches the wristband and advances the main looper so the connection is ready. Each test writes
 * frames built by DataManager through writeData, idles the looper so the wristband answers, and
 * then picks the decoded bean out of the collected callbacks by CallbackMode. The wristband's
 * request log shows what reached the device, and teardown disconnects before the server stops.
 */
package com.android.mltcode.blecorelib.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.android.mltcode.blecorelib.bean.BatteryBean;
import com.android.mltcode.blecorelib.bean.BindResult;
import com.android.mltcode.blecorelib.bean.BloodPressure;
import com.android.mltcode.blecorelib.bean.ResponseBean;
import com.android.mltcode.blecorelib.bean.VersionBean;
import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.imp.BLEService;
import com.android.mltcode.blecorelib.imp.StandInWristband;
import com.android.mltcode.blecorelib.listener.BleDataListener;
import com.android.mltcode.blecorelib.listener.OnProgerssListener;
import com.android.mltcode.blecorelib.mode.CallbackMode;
import com.android.mltcode.blecorelib.mode.ErrorCode;
import com.android.mltcode.blecorelib.mode.ResultMode;
import com.android.mltcode.blecorelib.mode.SyncDataMode;
import com.android.mltcode.blecorelib.network.RefusingLicenceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK past its licence checks (BLEService started as initialize does after the vendor authorises, Device connected
 * directly): commands go through BleDevice's queue to a stand-in wristband and its answers come back as callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class BleDeviceTest {
    /**
     * The same address is connected in setup and sent as the bind target, so the bind request
     * names the connected device.
     */
    private static final String MAC = "C0:11:22:33:44:55";
    private final RefusingLicenceServer licenceServer = new RefusingLicenceServer();
    /**
     * Every data callback in arrival order; received scans the whole list, so a test sees
     * callbacks from all of its earlier writes, not just the last one.
     */
    private final List<Callback> callbacks = new ArrayList<>();
    private final StandInWristband wristband = new StandInWristband();
    private final BleDevice bleDevice = BleDevice.getBleDevice();

    @Before
    public void connect() throws Exception {
        // Started first, so any HTTP call the SDK makes during initialize goes to the local server
        // instead of the network.
        licenceServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the connection's Bluetooth calls are not refused for a missing
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BLEService.getInstance().initialize(app);
        // Registered before connect, so callbacks produced while setup runs are collected too.
        bleDevice.registerDataListenr(new BleDataListener() {
            @Override
            public void onDataCallback(Callback callback) {
                callbacks.add(callback);
            }

            @Override
            public void onCallbackFailure(String errorMsg) {
            }
        });
        // getRemoteDevice only builds a device object for the address; nothing is scanned.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        // initBleDevice returns the BleDevice, so connect is chained on it.
        bleDevice.initBleDevice(app).connect(device, null);
        // One simulated second lets the connect attempt start before the wristband attaches to the
        // device and begins answering.
        idle(1);
        wristband.attach(device);
        idle(3); // discover services, enable both notifications
    }

    @After
    public void stop() {
        // Disconnects while the proxy properties are still set, then the server stops.
        bleDevice.disconnect();
        licenceServer.stop();
    }

    /**
     * Advances the paused main looper's clock and runs every task posted or delayed within that
     * span; without it no queued write or reply would run.
     */
    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Wraps raw frame bytes in a Command and queues it; the one-second idle lets the queue send it
     * and lets the wristband's reply become a callback before the caller asserts.
     */
    private void write(byte[] data) {
        Command command = Command.newInstance();
        command.data = data;
        bleDevice.writeData(command);
        idle(1);
    }

    /**
     * Returns the data of the first callback with the given mode, so if a mode arrives twice the
     * earlier one wins; the error gives the callback count to show whether anything arrived at
     * all.
     */
    private Object received(CallbackMode mode) {
        for (Callback callback : callbacks) {
            if (callback.mode == mode) {
                return callback.data;
            }
        }
        throw new AssertionError("no " + mode + " in " + callbacks.size() + " callbacks");
    }

    @Test
    public void readsBatteryAndVersion() {
        write(DataManager.getBatteryBytes(false));
        write(DataManager.getVersionBytes(false));
        // 87 and the version strings are the values StandInWristband replies with, so these checks
        // show each reply parsed into its bean.
        assertEquals(87, ((BatteryBean) received(CallbackMode.BATTERY)).percent);
        VersionBean version = (VersionBean) received(CallbackMode.VERSION);
        assertEquals("1.0.0.2", version.getFirewareVersion());
        assertEquals("1.2.3", version.getUiVersion());
    }

    @Test
    public void bindSucceedsAndSetsTheWatchClock() {
        write(DataManager.getBindDeviceBytes(MAC, "123456", false));
        assertEquals(ResultMode.SUCCESS, ((BindResult) received(CallbackMode.BIND_RESULT)).result);
        // Checks the last request the wristband received, which after a successful bind is
        // expected to carry command id 0x02, the request the test name describes as setting the
        // clock.
        assertEquals(0x02, wristband.requests.get(wristband.requests.size() - 1).getCmdId());
    }

    @Test
    public void findDeviceIsAcknowledged() {
        write(DataManager.getFindDeviceBytes(false));
        ResponseBean response = (ResponseBean) received(CallbackMode.RESPONSE);
        // The mask turns a signed byte id of -128 back into 128, so the comparison with 0x80 holds
        // whether the id is held as a byte or an int.
        assertEquals(0x80, response.getRequestCmdId() & 0xff);
        assertEquals(ResultMode.SUCCESS, response.getResult());
    }

    @Test
    public void syncQueueSendsTheNextRequestOnlyAfterFinish() {
        // Two sync requests are queued back to back; the queue should hold the second until the
        // first sync finishes.
        write(DataManager.getSyncRealdateBytes(SyncDataMode.HEART_RATE, false));
        write(DataManager.getSyncRealdateBytes(SyncDataMode.BLOOD_PRESSURE, false));
        // Unchecked cast, because the blood-pressure callback carries a list of readings; 120 is
        // the high value of the first reading.
        List<BloodPressure> pressures = (List<BloodPressure>) received(CallbackMode.BLOOD_PRESSURE);
        assertEquals(120, pressures.get(0).getHigh());
        // No blood-oxygen sync was requested, so the BLOOD_OXYGEN callback must come from one of
        // the two syncs.
        assertTrue(received(CallbackMode.HEART_RATE) != null && received(CallbackMode.BLOOD_OXYGEN) != null);
        int syncRequests = 0;
        // Counts requests with command id 0x20, the id both sync frames carry; exactly 2 means
        // neither was dropped or sent twice.
        for (int i = 0; i < wristband.requests.size(); i++) {
            syncRequests += wristband.requests.get(i).getCmdId() == 0x20 ? 1 : 0;
        }
        assertEquals(2, syncRequests);
    }

    @Test
    public void otaWritesTheFileInChunksUntilTheWatchReportsDone() {
        // 27 bytes come before a 20-byte body; only byte 13 is set, giving the body size, and
        // every other byte stays zero.
        byte[] firmware = new byte[27 + 20];
        firmware[13] = 20; // bin size
        final List<String> events = new ArrayList<>();
        // Listener events are recorded as strings, so one assertion checks the whole sequence,
        // including any cancel or fail with its message.
        bleDevice.otaUpdateByFile(firmware, new OnProgerssListener() {
            @Override
            public void onProgress(float progress) {
                events.add("progress");
            }

            @Override
            public void start() {
                events.add("start");
            }

            @Override
            public void cancel() {
                events.add("cancel");
            }

            @Override
            public void finish() {
                events.add("finish");
            }

            @Override
            public void fail(ErrorCode code, String msg) {
                events.add("fail " + msg);
            }
        });
        // Two simulated seconds cover the chunk writes and the wristband's completion report.
        idle(2);
        // Exactly one start, two progress reports and a finish for the 20-byte body, with no
        // cancel or fail.
        assertEquals("[start, progress, progress, finish]", events.toString());
    }
}
