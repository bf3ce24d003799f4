package cn.selnorex.bluetooth;

import cn.selnorex.bluetooth.interfaces.IExtendDataCallback;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The watch's GATT layout and the sessions of the connected (or connecting) watches, by MAC.
 * Service 0x8000; the app writes frames to 0x8001; the watch notifies command replies and reports on 0x8002,
 * other data on 0x8004 and the transparent passage on 0x8005.
 */
public class BluetoothLeService {
    public static final UUID SERVICE_UUID = uuid(0x8000);
    public static final UUID WRITE_UUID = uuid(0x8001);
    public static final UUID NOTIFY_8002_UUID = uuid(0x8002);
    public static final UUID NOTIFY_8004_UUID = uuid(0x8004);
    public static final UUID NOTIFY_8005_UUID = uuid(0x8005);
    public static final UUID CCCD_UUID = uuid(0x2902);

    /**
     * ConcurrentHashMap because stop() removes entries while iterating its keys.
     */
    public static final Map<String, DeviceSession> deviceSessions = new ConcurrentHashMap<>();

    /** receives the watch's SOS and NFC reports */
    public static IExtendDataCallback extendDataCallback;

    /**
     * Expands a 16-bit id into the Bluetooth base UUID, e.g. 0x8001 ->
     * 00008001-0000-1000-8000-00805f9b34fb.
     */
    private static UUID uuid(int shortId) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortId));
    }
}
