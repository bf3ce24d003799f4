/*
 * Robolectric tests that send commands through CommandDispatcher to a StandInWatch attached for
 * MAC, run the main looper, and then read what the watch received and what the shared callback
 * recorded. They cover three cases: a frame longer than 20 bytes arriving as one request, failure
 * on a refused reply and on a disconnected address, and auto sleep values reaching the watch in
 * argument order.
 */
package cn.selnorex.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import cn.selnorex.bluetooth.base.BaseCommand;
import cn.selnorex.bluetooth.implement.MBluetooth6E;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommandDispatcherTest {
    private static final String MAC = "11:22:33:44:55:66";
    /**
     * Records each callback outcome in order as "ok <address>" or "fail <error>"; the tests expect
     * the error text to be the MAC.
     */
    private final List<String> results = new ArrayList<>();

    private final IBluetoothResultCallback callback = new IBluetoothResultCallback() {
        @Override
        public void onSuccess(String pBtAddress) {
            results.add("ok " + pBtAddress);
        }

        @Override
        public void onFail(String error) {
            results.add("fail " + error);
        }
    };

    /** a set whose frame is longer than one 20-byte piece */
    private final BaseCommand longSet = new BaseCommand(callback) {
        @Override
        public byte[] toBytes() {
            // Thirty payload bytes, only the first of them nonzero, make the packed frame longer
            // than 20 bytes.
            byte[] payload = new byte[30];
            payload[0] = 7;
            return pack(0x42, ACTION_SET, payload);
        }
    };

    private StandInWatch connect() {
        // BLUETOOTH_CONNECT is granted before connecting, and the looper is idled so that posted
        // connection work runs before isConnect is checked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothConnectionManager.INSTANCE.connect(MAC, false, false);
        StandInWatch watch = new StandInWatch();
        watch.attach(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BluetoothConnectionManager.INSTANCE.isConnect(MAC));
        return watch;
    }

    @Test
    public void aCommandReachesTheWatchWholeAndItsReplyCompletesIt() {
        StandInWatch watch = connect();

        CommandDispatcher.send(longSet, 5000, MAC);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, watch.requests.size());
        // toBytes builds the frame anew, so equal arrays mean the watch got the whole frame in one
        // request.
        assertArrayEquals(longSet.toBytes(), watch.requests.get(0));
        assertEquals("[ok " + MAC + "]", results.toString());
    }

    @Test
    public void aRefusalOrNoWatchFails() {
        StandInWatch watch = connect();
        // The test uses a nonzero reply status to make the watch refuse.
        watch.replyStatus = 1;

        CommandDispatcher.send(longSet, 5000, MAC);
        shadowOf(Looper.getMainLooper()).idle();
        BluetoothConnectionManager.INSTANCE.disConnect(MAC);
        // No idle follows, so the test expects the failure for a disconnected address to be
        // recorded at once.
        CommandDispatcher.send(longSet, 5000, MAC);

        assertEquals("[fail " + MAC + ", fail " + MAC + "]", results.toString());
    }

    @Test
    public void theAutoSleepWindowReachesTheWatchWithItsEndMinute() {
        StandInWatch watch = connect();

        MBluetooth6E.INSTANCE.setAutoSleep(callback, 1, 22, 30, 7, 15, 5000, MAC);
        shadowOf(Looper.getMainLooper()).idle();

        // The enable, begin and end values must arrive as payload bytes in argument order: 1, 22,
        // 30, 7, 15.
        assertArrayEquals(new byte[]{1, 22, 30, 7, 15}, BaseCommand.payload(watch.requests.get(0)));
    }
}
