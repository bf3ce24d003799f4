/*
 * Runs a single GATT link to the watch as a singleton, with every GATT callback reposted to the
 * main thread. After init, connect opens GATT; connection, service discovery and the notification
 * descriptor write follow in order, and only the last sets state 3. Outgoing commands are split
 * into 20-byte chunks written one at a time, each completion releasing the next. Notifications
 * from device type 2 go straight to listeners; all others are buffered until a full
 * header-plus-frame packet with a matching checksum is present. closeGatt resets the queue, buffer
 * and push state whenever a link ends or is replaced.
 */
package com.valbelia.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valbelia.bluetooth.bean.BluetoothLeDevice;
import com.valbelia.bluetooth.callback.IConnectListener;
import com.valbelia.bluetooth.callback.PushFlashDataCallback;
import com.valbelia.bluetooth.conn.PushFlashDataController;
import com.valbelia.bluetooth.conn.PushFlashDataManager;
import com.valbelia.bluetooth.le.scanner.ScanRecord;
import com.valbelia.bluetooth.le.scanner.ScanResult;
import com.valbelia.command.PacketFrame;
import com.valbelia.command.PacketHeader;
import com.valbelia.command.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The watch link: scans, connects over GATT, writes the packets built by BLEBluetoothManager and hands each packet the
 * watch sends (header + frame, or an MTK text line) to the listeners.
 * States: 0 none, 2 connecting, 3 connected, 4 failed/lost. Device types: 1 BLE, 2 MTK.
 */
public class KCTBluetoothManager {
    /**
     * The service and its write and notify characteristics; a device without this service is
     * dropped after discovery.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * The standard Client Characteristic Configuration descriptor, written to turn on
     * notifications.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final String AGPS_URL = "http://wepodownload.mediatek.com/EPO_GPS_3_1.DAT";
    /**
     * Largest chunk per write; for example, a 45-byte command goes out as 20, 20 and 5 bytes.
     */
    private static final int MAX_WRITE = 20;

    private static KCTBluetoothManager instance;

    /**
     * GATT callbacks post their work to this main-thread handler before they touch any state.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<IConnectListener> listeners = new CopyOnWriteArrayList<>();
    private final PushFlashDataManager pushFlashDataManager = new PushFlashDataManager();
    private final LinkedList<byte[]> writeQueue = new LinkedList<>();
    /**
     * Bytes received but not yet part of a complete packet, kept between notifications.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private Context context;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private boolean writing;
    private int connectState;
    private int deviceType;
    private ScanCallback scanCallback;

    public static synchronized KCTBluetoothManager getInstance() {
        if (instance == null) {
            instance = new KCTBluetoothManager();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept so the singleton holds no activity; connect needs this
        // to be set first.
        this.context = context.getApplicationContext();
    }

    public void registerListener(IConnectListener listener) {
        // addIfAbsent keeps a listener from being registered twice and receiving each event twice.
        listeners.addIfAbsent(listener);
    }

    public void unregisterListener(IConnectListener listener) {
        listeners.remove(listener);
    }

    public void scanDevice(boolean start) {
        android.bluetooth.le.BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        // With no scanner there is nothing to start or stop, so the stored callback is simply
        // forgotten.
        if (scanner == null) {
            scanCallback = null;
            return;
        }
        // Any running scan is stopped first, so passing true restarts the scan and passing false
        // only stops it.
        if (scanCallback != null) {
            scanner.stopScan(scanCallback);
            scanCallback = null;
        }
        if (start) {
            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                    byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                    ScanResult scanResult = new ScanResult(result.getDevice(), ScanRecord.parseFromBytes(record), result.getRssi());
                    for (IConnectListener listener : listeners) {
                        // Each hit is wrapped as device type 1 and sent to every listener without
                        // deduplication, so the same device can be reported many times.
                        listener.onScanDevice(new BluetoothLeDevice(scanResult, 1));
                    }
                }
            };
            scanner.startScan(scanCallback);
        }
    }

    public void connect(BluetoothDevice device, int deviceType) {
        // Any previous link is closed, and its queue, buffer and push state cleared, before the
        // new attempt.
        closeGatt();
        this.deviceType = deviceType;
        setConnectState(2);
        // autoConnect false requests a direct connection; the outcome arrives through
        // gattCallback.
        gatt = device.connectGatt(context, false, gattCallback);
    }

    public void disConnect_a2d() {
        if (gatt != null) {
            gatt.disconnect();
            // The GATT is closed and nulled at once, so the disconnect callback that follows fails
            // the g != gatt check and the state stays 0 rather than 4.
            closeGatt();
            setConnectState(0);
        }
    }

    public int getConnectState() {
        return connectState;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /** Queues a command; it goes out in writes of MAX_WRITE bytes. */
    public void sendCommand_a2d(byte[] data) {
        // Commands sent while the state is not 3 are dropped, not queued.
        if (data == null || connectState != 3) {
            return;
        }
        for (int i = 0; i < data.length; i += MAX_WRITE) {
            writeQueue.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + MAX_WRITE)));
        }
        // writeNext returns at once if a chunk is already in flight; onCharacteristicWrite
        // releases the next one.
        writeNext();
    }

    public PushFlashDataController pushFlashData(int type, int version, byte[] data, PushFlashDataCallback callback) {
        return pushFlashDataManager.push(type, version, data, callback);
    }

    /** Downloads the AGPS (EPO) file; call it off the main thread. */
    public byte[] getAGPS_data() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(AGPS_URL).openConnection();
        try {
            // Any status other than 200 becomes an IOException carrying the code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("AGPS download: HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // An empty body yields null rather than an empty array.
            return out.size() == 0 ? null : out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private void setConnectState(int state) {
        connectState = state;
        // Each call is broadcast to all listeners, even when the state is unchanged.
        for (IConnectListener listener : listeners) {
            listener.onConnectState(state);
        }
    }

    private void closeGatt() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        // Cleared even when there is no gatt, so pending chunks, partial packets and push
        // transfers do not carry over to a new link.
        writeQueue.clear();
        writing = false;
        received.reset();
        pushFlashDataManager.onDisconnected();
    }

    private void writeNext() {
        // Only one write is in flight at a time: the next chunk waits for the previous
        // onCharacteristicWrite.
        if (writing || writeQueue.isEmpty() || gatt == null) {
            return;
        }
        writing = true;
        // writeCharacteristic is set during service discovery, which comes before state 3 and
        // therefore before any data is queued.
        writeCharacteristic.setValue(writeQueue.poll());
        gatt.writeCharacteristic(writeCharacteristic);
    }

    /** Joins the notifications into packets: MTK lines as they come, BLE packets once header and frame are in. */
    private void onReceived(byte[] value) {
        // Notifications from device type 2 skip framing and reach listeners as they arrive.
        if (deviceType == 2) {
            dispatch(value);
            return;
        }
        // New bytes are appended to any partial packet left from earlier notifications.
        received.write(value, 0, value.length);
        byte[] buffer = received.toByteArray();
        int start = 0;
        while (buffer.length - start >= PacketHeader.LENGTH) {
            // Bytes before a MAGIC byte are skipped one at a time so parsing can resynchronise on
            // the next header.
            if (buffer[start] != PacketHeader.MAGIC) {
                start++;
                continue;
            }
            // Header bytes 2 and 3 hold the frame length, big-endian; for example, 0x01 and 0x04
            // give 260.
            int frameLength = (buffer[start + 2] & 0xff) << 8 | buffer[start + 3] & 0xff;
            // An incomplete packet stops the scan, and its bytes stay buffered for the next
            // notification.
            if (buffer.length - start < PacketHeader.LENGTH + frameLength) {
                break;
            }
            byte[] packet = Arrays.copyOfRange(buffer, start, start + PacketHeader.LENGTH + frameLength);
            start += packet.length;
            // Header bytes 4 and 5 hold a big-endian checksum of the frame, compared with
            // Utils.checksum.
            int crc = (packet[4] & 0xff) << 8 | packet[5] & 0xff;
            byte[] frame = Arrays.copyOfRange(packet, PacketHeader.LENGTH, packet.length);
            // A packet with a bad checksum is not dispatched, but its bytes are still consumed
            // because start has already moved past it.
            if (crc == Utils.checksum(frame)) {
                // Frames whose first byte is 0x14 also go to the push manager, with byte 1 read as
                // unsigned and the bytes after the frame head as the payload.
                if (frame.length >= PacketFrame.HEAD_LENGTH && frame[0] == 0x14) {
                    pushFlashDataManager.onReply(frame[1] & 0xff, Arrays.copyOfRange(frame, PacketFrame.HEAD_LENGTH, frame.length));
                }
                dispatch(packet);
            }
        }
        // Only the unparsed tail is kept; for example, a 30-byte buffer with start at 24 leaves 6
        // bytes.
        received.reset();
        received.write(buffer, start, buffer.length - start);
    }

    private void dispatch(byte[] packet) {
        for (IConnectListener listener : listeners) {
            listener.onCommand_d2a(packet);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Events from a GATT that was closed or replaced are ignored.
                    if (g != gatt) {
                        return;
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // A connected link is not yet usable: the state stays 2 until discovery
                        // and the descriptor write finish.
                        g.discoverServices();
                    } else {
                        // Any other state, including an unexpected drop, clears the link and
                        // reports 4.
                        closeGatt();
                        setConnectState(4);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BluetoothGattService service = g.getService(SERVICE_UUID);
                    // A missing service on the current link disconnects it and reports failure; a
                    // stale g is simply ignored.
                    if (g != gatt || service == null) {
                        if (g == gatt) {
                            g.disconnect();
                            closeGatt();
                            setConnectState(4);
                        }
                        return;
                    }
                    writeCharacteristic = service.getCharacteristic(WRITE_UUID);
                    BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY_UUID);
                    // Notifications need both the local setting and the CCCD write to the device;
                    // completion of that write is what marks the link connected.
                    g.setCharacteristicNotification(notify, true);
                    BluetoothGattDescriptor descriptor = notify.getDescriptor(CCCD);
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    g.writeDescriptor(descriptor);
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) {
                        return;
                    }
                    // State 3 is set whatever status the descriptor write reports.
                    setConnectState(3);
                    for (IConnectListener listener : listeners) {
                        listener.onConnectDevice(g.getDevice());
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt) {
                        // The in-flight flag is cleared whatever the write status, so the next
                        // chunk goes out even after a failed write.
                        writing = false;
                        writeNext();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // The value is copied on the callback thread, because the characteristic's buffer can
            // change before the posted task runs.
            final byte[] value = characteristic.getValue().clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt) {
                        onReceived(value);
                    }
                }
            });
        }
    };
}
