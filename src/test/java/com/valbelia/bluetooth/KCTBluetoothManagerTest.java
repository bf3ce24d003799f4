/*
 * Unit tests of KCTBluetoothManager alone, connected to StandInKctWatch with no app screens
 * involved. Before each test, the manager is initialised, a listener is registered and the watch
 * is attached to the connected device. The test then checks that state 3 was reached. Commands
 * built by BLEBluetoothManager are compared with the packets the watch recorded in requests.
 * Replies arrive through onCommand_d2a into received and are compared after frameOf strips their
 * header. Each test disconnects and unregisters the listener, because the manager is shared
 * through getInstance.
 */
package com.valbelia.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.valbelia.bluetooth.bean.BluetoothLeDevice;
import com.valbelia.bluetooth.callback.IConnectListener;
import com.valbelia.bluetooth.callback.PushFlashDataCallback;
import com.valbelia.bluetooth.conn.PushFlashDataController;
import com.valbelia.command.BLEBluetoothManager;
import com.valbelia.command.PacketHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The KCT SDK connected to a stand-in watch: commands from BLEBluetoothManager go out, the watch's packets come back. */
@RunWith(RobolectricTestRunner.class)
public class KCTBluetoothManagerTest {
    private final StandInKctWatch watch = new StandInKctWatch();
    private final KCTBluetoothManager manager = KCTBluetoothManager.getInstance();
    /**
     * Every packet the watch sends back, in arrival order, including its header.
     */
    private final List<byte[]> received = new ArrayList<>();
    /**
     * Every connection state reported to the listener, in order.
     */
    private final List<Integer> states = new ArrayList<>();
    private final IConnectListener listener = new IConnectListener() {
        @Override
        public void onConnectState(int state) {
            states.add(state);
        }

        @Override
        public void onScanDevice(BluetoothLeDevice bluetoothLeDevice) {
        }

        @Override
        public void onConnectDevice(BluetoothDevice device) {
        }

        @Override
        public void onCommand_d2a(byte[] data) {
            received.add(data);
        }
    };

    @Before
    public void connect() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        manager.init(app);
        manager.registerListener(listener);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:11:22:33:44:66");
        // The watch is attached after connect is called, and idle then lets the connection finish.
        manager.connect(device, 1);
        watch.attach(device);
        idle();
        // State 3 is the value findDeviceThenUnbind also expects to see last before the
        // disconnect.
        assertEquals(3, manager.getConnectState());
    }

    @After
    public void disconnect() {
        manager.disConnect_a2d();
        manager.unregisterListener(listener);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private byte[] frameOf(byte[] packet) {
        return Arrays.copyOfRange(packet, PacketHeader.LENGTH, packet.length);
    }

    @Test
    public void stepHistorySyncIsAnsweredWithTheDaysSteps() {
        Calendar walk = Calendar.getInstance();
        // Calendar.set leaves the seconds and milliseconds at the current time's values.
        walk.set(2024, Calendar.MAY, 6, 8, 20);
        watch.step(walk, 10000, 300);
        // The date is written without zero padding and with a separate field for each part.
        manager.sendCommand_a2d(BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(3, "2024-5-6-0-0-0"));
        idle();
        assertArrayEquals(new byte[]{0x0A, (byte) 0xA0, 0, 7, 3, 24, 5, 6, 0, 0, 0}, watch.requests.get(0));
        // a 21-byte packet in two notifications, joined again
        byte[] reply = frameOf(received.get(0));
        // One callback shows that the two notifications were joined into a single packet before
        // reaching the listener.
        assertEquals(1, received.size());
        assertArrayEquals(new byte[]{0x0A, (byte) 0xA1, 0, 13, 3, 24, 5, 6, 8, 0, 0, 0x10, 0x27, 0, 0, 0x2C, 0x01}, reply);
    }

    @Test
    public void findDeviceThenUnbind() {
        manager.sendCommand_a2d(BLEBluetoothManager.BLE_COMMAND_a2d_findDevice_pack());
        idle();
        assertArrayEquals(new byte[]{0x05, 0x50, 0, 0}, watch.requests.get(0));
        assertArrayEquals(new byte[]{0x05, 0x51, 0, 1, 0}, frameOf(received.get(0)));
        manager.disConnect_a2d();
        assertEquals(0, manager.getConnectState());
        // Connecting reported 2 and then 3, and the disconnect reported 0.
        assertEquals(Arrays.asList(2, 3, 0), states);
    }

    @Test
    public void pushFlashDataSendsEveryPacketAndSucceeds() {
        byte[] agps = new byte[300];
        for (int i = 0; i < agps.length; i++) {
            // The byte cast wraps, for example i = 40 gives 280, stored as 24.
            agps[i] = (byte) (i * 7);
        }
        final List<String> events = new ArrayList<>();
        manager.pushFlashData(0, 5, agps, new PushFlashDataCallback() {
            @Override
            public void onPrePush(PushFlashDataController controller, long originSize, long sourceSize) {
                events.add("pre " + sourceSize);
            }

            @Override
            public void onProgress(PushFlashDataController controller, int total, int index, long sentSize, long totalSize) {
                events.add(index + "/" + total + " " + totalSize);
            }

            @Override
            public void onCancelled(PushFlashDataController controller) {
                events.add("cancelled");
            }

            @Override
            public void onSuccess(PushFlashDataController controller) {
                events.add("success");
            }

            @Override
            public void onError(PushFlashDataController controller, Throwable t) {
                events.add("error " + t.getMessage());
            }
        });
        idle();
        // 300 bytes sent in 128-byte packets take three packets, reported with cumulative sizes of
        // 128, 256 and 300 before success.
        assertEquals("[pre 300, 1/3 128, 2/3 256, 3/3 300, success]", events.toString());
        // The watch received the 300 bytes unchanged and in order.
        assertArrayEquals(agps, watch.flashData.toByteArray());
        // start: type 0, size 300, version 5
        assertArrayEquals(new byte[]{0x14, 0x01, 0, 9, 0, 44, 1, 0, 0, 5, 0, 0, 0}, watch.requests.get(0));
    }
}
