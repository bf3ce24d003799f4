package cn.selnorex.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import cn.selnorex.bluetooth.base.BaseCommand;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the selnorex watch over Robolectric's Bluetooth shadows: it offers the SDK's GATT service, sits between
 * the shadow BluetoothGatt and the SDK's callback, joins the pieces written to 0x8001 into frames and answers each
 * request on 0x8002 with a reply frame built by BaseCommand.pack (status byte 0, or `replyStatus`), in 20-byte pieces.
 * It keeps the heart rate, sleep and sport records it is given: a read (0x3E, 0x44, 0x45) is answered with them in the
 * SDK's record layout (id, time stamp in seconds, values; little endian), a delete (0x34, 0x36, 0x37) clears them.
 */
public class StandInWatch extends BluetoothGattCallback {
    public final List<byte[]> requests = new ArrayList<>();
    public byte replyStatus;
    private final List<int[]> heartRates = new ArrayList<>(); // {time stamp, average}
    private final List<int[]> sleeps = new ArrayList<>();     // {time stamp, state}
    private final List<int[]> sports = new ArrayList<>();     // {time stamp, steps, calories, distance, sport time}
    private final BluetoothGattService service = new BluetoothGattService(BluetoothLeService.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic notify;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private BluetoothGattCallback phone;
    private BluetoothGatt gatt;

    public StandInWatch() {
        notify = characteristic(BluetoothLeService.NOTIFY_8002_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        characteristic(BluetoothLeService.WRITE_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE);
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(BluetoothLeService.CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(c);
        return c;
    }

    /** Brings a watch with the name and MAC into the range of the phone's Bluetooth: it takes each gatt the phone opens to it. */
    public static StandInWatch inRange(String name, String mac) {
        final StandInWatch watch = new StandInWatch();
        final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(
                gatt -> new Handler(Looper.getMainLooper()).post(() -> watch.attach(device, gatt)));
        return watch;
    }

    /** A heart-rate record: the average at the time (seconds since 1970). */
    public void addHeartRate(long timeStamp, int average) {
        heartRates.add(new int[]{(int) timeStamp, average});
    }

    /** A sleep record: the watch's sleep state from the time on. */
    public void addSleep(long timeStamp, int state) {
        sleeps.add(new int[]{(int) timeStamp, state});
    }

    public void addSport(long timeStamp, int steps, int calories, int distance, int sportTime) {
        sports.add(new int[]{(int) timeStamp, steps, calories, distance, sportTime});
    }

    /** Whether the watch holds no heart-rate, sleep or sport record. */
    public boolean isEmpty() {
        return heartRates.isEmpty() && sleeps.isEmpty() && sports.isEmpty();
    }

    /** The payload of the last request with the command id, or null. */
    public byte[] last(int commandId) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if ((requests.get(i)[1] & 0xFF) == commandId) {
                return BaseCommand.payload(requests.get(i));
            }
        }
        return null;
    }

    public void attach(BluetoothDevice device) {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        attach(device, gatts.get(gatts.size() - 1));
    }

    private void attach(BluetoothDevice device, BluetoothGatt gatt) {
        this.gatt = gatt;
        written.reset();
        phone = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).addDiscoverableService(service);
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            shadowOf(gatt).allowCharacteristicNotification(c);
        }
        shadowOf(gatt).setGattCallback(this);
        shadowOf(gatt).notifyConnection(device.getAddress());
    }

    public void send(byte[] frame) {
        for (int i = 0; i < frame.length; i += 20) {
            byte[] piece = new byte[Math.min(20, frame.length - i)];
            System.arraycopy(frame, i, piece, 0, piece.length);
            notify.setValue(piece);
            phone.onCharacteristicChanged(gatt, notify);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        phone.onConnectionStateChange(gatt, status, newState);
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
        byte[] piece = characteristic.getValue().clone();
        written.write(piece, 0, piece.length);
        byte[] buffered = written.toByteArray();
        phone.onCharacteristicWrite(gatt, characteristic, status);
        if (buffered.length >= 5 && buffered.length >= BaseCommand.payloadLength(buffered) + 6) {
            written.reset();
            requests.add(buffered);
            send(BaseCommand.pack(buffered[1], BaseCommand.ACTION_REPLY, answer(buffered)));
        }
    }

    private byte[] answer(byte[] request) {
        int page = BaseCommand.payloadLength(request) >= 3 ? (request[6] & 0xFF) | (request[7] & 0xFF) << 8 : 0;
        switch (request[1] & 0xFF) {
            case 0x3E:
                return page > 0 ? new byte[0] : records(heartRates, 1);
            case 0x44:
                return page > 0 ? new byte[0] : records(sleeps, 1);
            case 0x45:
                return page > 0 ? new byte[0] : records(sports, 4);
            case 0x34:
                heartRates.clear();
                break;
            case 0x36:
                sleeps.clear();
                break;
            case 0x37:
                sports.clear();
                break;
        }
        return new byte[]{replyStatus};
    }

    /** each record: id (2 bytes), time stamp (4), then its values of width bytes each, the last one at most 2 (sport time) */
    private static byte[] records(List<int[]> list, int width) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < list.size(); i++) {
            int[] record = list.get(i);
            out.write(ByteUtils.intToBytes(i + 1, 2), 0, 2);
            out.write(ByteUtils.intToBytes(record[0], 4), 0, 4);
            for (int v = 1; v < record.length; v++) {
                int length = v < record.length - 1 ? width : Math.min(width, 2);
                out.write(ByteUtils.intToBytes(record[v], length), 0, length);
            }
        }
        return out.toByteArray();
    }
}
