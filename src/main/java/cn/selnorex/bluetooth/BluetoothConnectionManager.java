/*
 * Keeps one GATT connection per watch MAC, each held as a DeviceSession in
 * BluetoothLeService.deviceSessions, and that session is also the connection's GATT callback.
 * connect replaces any session already open for the MAC. disConnect removes the session, closes
 * its GATT and fails its commands. DeviceSession marks a watch as ready and adds its MAC to
 * connectedMacs. start and stop only set the running flag and post string events on EventBus, and
 * stop disconnects every session first. The paired method names are aliases of one another.
 */
package cn.selnorex.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Connects watches by MAC over GATT; each connection is a DeviceSession in BluetoothLeService.deviceSessions.
 */
public enum BluetoothConnectionManager {
    INSTANCE;

    /**
     * DeviceSession adds a MAC here when that watch first becomes ready, and nothing in this code
     * removes it, so isHasBeenConnected stays true after a disconnect.
     */
    final Set<String> connectedMacs = Collections.synchronizedSet(new HashSet<>());
    private boolean running;

    public void start() {
        running = true;
        EventBus.getDefault().post("cn.selnorex.bluetooth.service.init");
    }

    public void stop() {
        // Disconnects each session before the flag is cleared and the end event is posted.
        for (String mac : BluetoothLeService.deviceSessions.keySet()) {
            disConnect(mac);
        }
        running = false;
        EventBus.getDefault().post("cn.selnorex.bluetooth.service.end");
    }

    public boolean isRunning() {
        return running;
    }

    /** scan is not needed to reach a watch whose MAC is known: the GATT connection goes to the address */
    public void connect(String mac, boolean auto, boolean scan) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter or a malformed MAC it returns without creating a session, so no callback
        // or event follows.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return;
        }
        // An open session for this MAC is torn down first, which closes its GATT and fails its
        // queued commands, before the new session takes its place in the map.
        DeviceSession session = BluetoothLeService.deviceSessions.get(mac);
        if (session != null && session.gatt != null) {
            disConnect(mac);
        }
        session = new DeviceSession(mac);
        // Read by DeviceSession on an unexpected STATE_DISCONNECTED to decide whether to call
        // gatt.connect() again.
        session.autoReconnect = auto;
        BluetoothLeService.deviceSessions.put(mac, session);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        session.gatt = device.connectGatt(null, false, session);
    }

    public boolean reConnect(String mac) {
        DeviceSession session = BluetoothLeService.deviceSessions.get(mac);
        if (session == null || session.gatt == null) {
            return false;
        }
        // Clearing userDisconnect lets auto reconnect work again, but only while the session is
        // still in the map; after disConnect it returns false.
        session.userDisconnect = false;
        return session.gatt.connect();
    }

    public void disConnect(String mac) {
        // userDisconnect is set before disconnect so that a later disconnect callback on this
        // session does not call gatt.connect().
        DeviceSession session = BluetoothLeService.deviceSessions.remove(mac);
        if (session != null && session.gatt != null) {
            session.userDisconnect = true;
            session.gatt.disconnect();
            session.gatt.close();
            // Commands are failed and the event is posted only for a session that had become
            // ready; a still-connecting one is just closed.
            if (session.connected) {
                session.connected = false;
                session.commandSender.failAll();
                EventBus.getDefault().post("cn.selnorex.bluetooth.disconnected");
            }
        }
    }

    public void disconnect(String mac) {
        disConnect(mac);
    }

    public boolean isConnect(String mac) {
        // The null check is needed because ConcurrentHashMap.get(null) throws
        // NullPointerException, so a null MAC gives false instead.
        DeviceSession session = mac == null ? null : BluetoothLeService.deviceSessions.get(mac);
        return session != null && session.connected;
    }

    public boolean isConnected(String mac) {
        return isConnect(mac);
    }

    public boolean isHasBeenConnected(String mac) {
        return connectedMacs.contains(mac);
    }

    public boolean hasBeenConnected(String mac) {
        return isHasBeenConnected(mac);
    }

    public void setIsAutoReconnect(String mac, boolean isAutoReconnect) {
        DeviceSession session = mac == null ? null : BluetoothLeService.deviceSessions.get(mac);
        if (session != null) {
            session.autoReconnect = isAutoReconnect;
        }
    }

    public void setAutoReconnect(String mac, boolean isAutoReconnect) {
        setIsAutoReconnect(mac, isAutoReconnect);
    }
}
