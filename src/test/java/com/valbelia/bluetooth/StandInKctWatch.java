package com.valbelia.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.dorvolio.medical.health.AppTestSupport;
import com.valbelia.command.PacketFrame;
import com.valbelia.command.PacketHeader;
import com.valbelia.command.Utils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for a KCT watch over Robolectric's Bluetooth shadows: advertises its name to the phone's LE scanner (inRange),
 * offers the SDK's GATT service, joins the writes into packets (PacketHeader + PacketFrame), keeps each request frame
 * and answers with packets built by the SDK's own PacketHeader/PacketFrame, sent in 20-byte notifications, in the
 * format the app's WatchDataListener reads. Its steps, heart rates and sleep come from what a run or test gives it
 * (step, heart, sleep); it counts them up per day and per hour as a watch does, and keeps the AGPS data written to it.
 */
public class StandInKctWatch extends BluetoothGattCallback {
    private static final long HOUR = 3600_000L;
    /**
     * The standard Client Characteristic Configuration descriptor (0x2902), which the SDK writes
     * to switch notifications on.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** request frames: [category][command][length 2][payload] */
    public final List<byte[]> requests = new ArrayList<>();
    public final ByteArrayOutputStream flashData = new ByteArrayOutputStream();
    private final BluetoothGattService service = new BluetoothGattService(KCTBluetoothManager.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic notify;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private BluetoothGattCallback phone;
    private BluetoothGatt gatt;
    private int sequence;
    private final TreeMap<Long, int[]> steps = new TreeMap<>(); // time -> steps, calories walked then
    private final TreeMap<Long, Integer> hearts = new TreeMap<>();
    private final TreeMap<Long, Integer> sleeps = new TreeMap<>(); // time -> sleep mode from then on
    /**
     * pendingVersion is held from flash start and becomes flashVersion only once exactly flashSize
     * bytes have arrived.
     */
    private int flashVersion, flashSize, pendingVersion;

    /** Brings a watch advertising the name into the range of the phone's Bluetooth. */
    public static StandInKctWatch inRange(String name, String mac) {
        StandInKctWatch watch = new StandInKctWatch();
        AppTestSupport.inRange(name, mac, (device, gatt) -> watch.attach(device));
        return watch;
    }

    /** Steps walked (and the calories they took) at that time. */
    public StandInKctWatch step(Calendar time, int count, int calories) {
        // Two walks at the same instant add up, whereas heart and sleep records at one instant
        // replace each other.
        int[] walked = steps.computeIfAbsent(time.getTimeInMillis(), t -> new int[2]);
        walked[0] += count;
        walked[1] += calories;
        return this;
    }

    /** A heart rate the watch measured at that time. */
    public StandInKctWatch heart(Calendar time, int bpm) {
        hearts.put(time.getTimeInMillis(), bpm);
        return this;
    }

    /** The wearer's sleep from that time on: 0 awake, 1 light, 2 deep. */
    public StandInKctWatch sleep(Calendar time, int mode) {
        sleeps.put(time.getTimeInMillis(), mode);
        return this;
    }

    public StandInKctWatch() {
        notify = characteristic(KCTBluetoothManager.NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        characteristic(KCTBluetoothManager.WRITE_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE);
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(c);
        return c;
    }

    /** Takes the gatt the SDK just opened to this device, and reports the link as up. */
    public void attach(BluetoothDevice device) {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The newest gatt is the one the SDK just opened; with none yet, get(-1) throws.
        gatt = gatts.get(gatts.size() - 1);
        // The SDK's callback is kept before this watch replaces it, so each event passes through
        // the watch first.
        phone = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).setGattCallback(this);
        shadowOf(gatt).notifyConnection(device.getAddress());
    }

    /** Sends one watch-to-app packet in 20-byte notifications. */
    public void send(int category, int command, byte... payload) {
        byte[] frame = new PacketFrame().pack((byte) category, (byte) command, payload);
        byte[] packet = Utils.concat(new PacketHeader().create(sequence++, frame), frame);
        // 20 bytes is the payload of one notification at the default ATT MTU of 23; a 21-byte
        // packet goes as 20 + 1.
        for (int i = 0; i < packet.length; i += 20) {
            notify.setValue(Arrays.copyOfRange(packet, i, Math.min(packet.length, i + 20)));
            phone.onCharacteristicChanged(gatt, notify);
        }
    }

    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
        // Posted so the SDK sees the link come up on the next looper run, not inside attach().
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                phone.onConnectionStateChange(gatt, status, newState);
            }
        });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        phone.onServicesDiscovered(gatt, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        phone.onDescriptorWrite(gatt, descriptor, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Copied before the SDK's callback, which may put its next chunk into the same
        // characteristic.
        byte[] value = characteristic.getValue().clone();
        phone.onCharacteristicWrite(gatt, characteristic, status);
        written.write(value, 0, value.length);
        byte[] buffer = written.toByteArray();
        if (buffer.length < PacketHeader.LENGTH) {
            return;
        }
        // Frame length, big-endian in header bytes 2 and 3: 0x00 0x0D gives 13.
        int frameLength = (buffer[2] & 0xff) << 8 | buffer[3] & 0xff;
        if (buffer.length < PacketHeader.LENGTH + frameLength) {
            return;
        }
        written.reset();
        byte[] frame = Arrays.copyOfRange(buffer, PacketHeader.LENGTH, PacketHeader.LENGTH + frameLength);
        // Byte 0 must be MAGIC and bytes 4-5 the big-endian checksum of the frame, else the test
        // fails showing the bytes.
        if (buffer[0] != PacketHeader.MAGIC || ((buffer[4] & 0xff) << 8 | buffer[5] & 0xff) != Utils.checksum(frame)) {
            throw new AssertionError("bad packet " + Arrays.toString(buffer));
        }
        requests.add(frame);
        answer(frame[0] & 0xff, frame[1] & 0xff, Arrays.copyOfRange(frame, PacketFrame.HEAD_LENGTH, frame.length));
    }

    private void answer(int category, int command, byte[] payload) {
        if (category == 0x0A && command == 0xA0) { // history sync: type, yy, M, d, H, m, s
            Calendar day = Calendar.getInstance();
            day.clear();
            // yy counts from 2000 and months are 1-based on the wire: 24, 5, 6 is 6 May 2024,
            // local midnight after clear().
            day.set(2000 + payload[1], payload[2] - 1, payload[3]);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(payload, 0, 4);
            if (payload[0] == 3) { // per hour walked: the day's running totals at its end
                int[] total = new int[2];
                // Hours without records are left out but the totals carry over, so 10000 steps at
                // 8:20 give 8, 0, 0, 0x10, 0x27, 0, 0, 0x2C, 0x01.
                for (int hour = 0; hour < 24; hour++) {
                    long from = day.getTimeInMillis() + hour * HOUR;
                    if (!steps.subMap(from, from + HOUR).isEmpty()) {
                        for (int[] walked : steps.subMap(from, from + HOUR).values()) {
                            total[0] += walked[0];
                            total[1] += walked[1];
                        }
                        out.write(new byte[]{(byte) hour, 0, 0}, 0, 3);
                        out.write(le(total[0], 4), 0, 4);
                        out.write(le(total[1], 2), 0, 2);
                    }
                }
            } else { // heart rates of the day; sleep of the night from noon to noon
                // Type 1 reads sleep from noon of that day to noon the next; every other type
                // reads heart rates of the calendar day.
                long from = day.getTimeInMillis() + (payload[0] == 1 ? 12 * HOUR : 0);
                for (Map.Entry<Long, Integer> record : (payload[0] == 1 ? sleeps : hearts).subMap(from, from + 24 * HOUR).entrySet()) {
                    Calendar time = Calendar.getInstance();
                    time.setTimeInMillis(record.getKey());
                    // Each record is hour, minute, second and the value's low 8 bits.
                    out.write(new byte[]{(byte) time.get(Calendar.HOUR_OF_DAY), (byte) time.get(Calendar.MINUTE),
                            (byte) time.get(Calendar.SECOND), record.getValue().byteValue()}, 0, 4);
                }
            }
            send(0x0A, 0xA1, out.toByteArray());
        } else if (category == 0x0A && command == 0xA6 && payload[0] == 3) { // today's steps so far
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            int[] total = new int[2];
            for (int[] walked : steps.tailMap(day.getTimeInMillis()).values()) {
                total[0] += walked[0];
                total[1] += walked[1];
            }
            send(0x0A, 0xA7, Utils.concat(new byte[]{3}, Utils.concat(le(total[0], 4), le(total[1], 2))));
        } else if (category == 0x0A && command == 0xA6) { // the latest heart rate
            send(0x0A, 0xA7, (byte) 2, (byte) (hearts.isEmpty() ? 0 : hearts.lastEntry().getValue()));
        } else if (category == 0x05 && command == 0x50) { // find device
            send(0x05, 0x51, (byte) 0);
        } else if (category == 0x14 && command == 0x05) { // flash data version
            // Echoes the type byte; the version is 0 until an upload completes.
            send(0x14, 0x06, Utils.concat(new byte[]{payload[0]}, le(flashVersion, 4)));
        } else if (category == 0x14 && command == 0x01) { // flash start: type, size 4, version 4
            flashData.reset();
            // Little-endian: 44, 1, 0, 0 is size 300.
            flashSize = ByteBuffer.wrap(payload, 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            pendingVersion = ByteBuffer.wrap(payload, 5, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            send(0x14, 0x02, (byte) 0);
        } else if (category == 0x14 && command == 0x03) { // flash packet: offset 2, group 2, length 2, crc 2, data
            // Offset and group are not read: data is appended in arrival order, even on a crc
            // mismatch.
            byte[] data = Arrays.copyOfRange(payload, 8, payload.length);
            // The crc is big-endian, unlike the little-endian sizes; the reply is 0 on a match, 1
            // otherwise.
            int crc = (payload[6] & 0xff) << 8 | payload[7] & 0xff;
            flashData.write(data, 0, data.length);
            if (flashData.size() == flashSize) {
                flashVersion = pendingVersion;
            }
            send(0x14, 0x04, (byte) (crc == Utils.checksum(data) ? 0 : 1));
        }
    }

    private static byte[] le(int value, int length) {
        // Low bytes first, cut to length: 300 with length 2 gives 0x2C, 0x01.
        return Arrays.copyOf(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array(), length);
    }
}
