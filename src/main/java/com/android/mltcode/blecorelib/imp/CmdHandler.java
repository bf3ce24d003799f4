/*
 * Runs GATT operations one at a time. sendCommand appends to cmdQueue. sendNextCommand makes the
 * head currentCmd and runs execute on the main looper after the command's delay; execute arms a
 * five-second timeout, then starts a write, read or notification enable. The subclass forwards
 * GATT results to the handle methods, which match the characteristic UUID against currentCmd and
 * call finish; finish clears currentCmd, reports to the callback and starts the next command.
 * Successful enables stay in notifyCmds so later changes reach the same callback, and
 * SyncCmdHandler releases sync commands one per onSyncFinished.
 */
package com.android.mltcode.blecorelib.imp;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.listener.OnReplyCallback;
import com.android.mltcode.blecorelib.manager.ICmdCallback;
import com.android.mltcode.blecorelib.manager.ICmdManager;
import com.android.mltcode.blecorelib.mode.DeviceStatus;
import com.android.mltcode.blecorelib.utils.DebugLogger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

/**
 * Description：指令队列
 * 1. GATT 同一时刻只能有一个读写操作，指令按顺序逐条发出，上一条完成（或超时）后再发下一条。
 * 2. 开启通知的指令保留其回调，设备通知的数据交给该回调。
 * 3. 同步历史数据的指令另排一队，收到同步完成（0x21 FINISH）后再发下一条。
 */
public abstract class CmdHandler {
    protected static final String TAG = "CmdHandler";
    /**
     * Writing ENABLE_NOTIFICATION_VALUE to this descriptor is what turns notifications on for its
     * characteristic.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Milliseconds; armed in execute only after the characteristic is found, and cancelled in
     * finish.
     */
    private static final int CMD_TIMEOUT = 5 * 1000;

    protected BluetoothGatt bluetoothGatt;
    protected DeviceStatus deviceStatus;
    protected ICmdCallback cmdCallback;
    protected ICmdManager cmdManager;

    /** 同步指令队列，syncMonitor 收到同步完成时发出下一条 */
    public final SyncCmdHandler syncCmdHandler = new SyncCmdHandler();
    /**
     * Same instance as syncCmdHandler under a second name, so both references share one sync
     * queue.
     */
    public final SyncCmdHandler syncMonitor = syncCmdHandler;

    /**
     * Guarded by this, like currentCmd; a non-null currentCmd means an operation is in flight and
     * makes sendNextCommand return without starting another.
     */
    private final LinkedList<PendingCmd> cmdQueue = new LinkedList<>();
    /**
     * Keyed by characteristic UUID, so a second successful enable on the same characteristic
     * replaces the earlier callback.
     */
    private final Map<UUID, PendingCmd> notifyCmds = new HashMap<>();
    private PendingCmd currentCmd;
    /**
     * Main-looper handler, so delayed executes and the timeout both run on the main thread.
     */
    private final Handler queueHandler = new Handler(Looper.getMainLooper());

    private static final class PendingCmd {
        final OnReplyCallback callback;
        final Command command;

        PendingCmd(OnReplyCallback callback, Command command) {
            this.callback = callback;
            this.command = command;
        }
    }

    /**
     * One shared Runnable, so removeCallbacks in finish cancels whichever timeout is pending;
     * currentCmd is cleared under the lock first so the following sendNextCommand is not blocked.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            PendingCmd cmd;
            synchronized (CmdHandler.this) {
                cmd = currentCmd;
                currentCmd = null;
            }
            if (cmd == null) {
                return;
            }
            DebugLogger.e(TAG, "command timeout: " + cmd.command.tag);
            // Only the timeout callback is called, not error; when it returns true the same
            // command goes to the front and is retried next, otherwise it is dropped.
            if (cmd.callback != null && cmd.callback.timeout(CmdHandler.this, cmd.command)) {
                synchronized (CmdHandler.this) {
                    cmdQueue.addFirst(cmd); //回调要求重发
                }
            }
            sendNextCommand();
        }
    };

    public void registerCmdCallback(ICmdCallback callback) {
        this.cmdCallback = callback;
    }

    public ICmdCallback getListener() {
        return cmdCallback;
    }

    /**
     * 设备关机（0x2C 电量为 0）
     */
    public void onDeviceShutdown() {
        onPowerOff();
    }

    protected abstract void onPowerOff();

    /**
     * 指令入队，按顺序发出
     */
    public void sendCommand(OnReplyCallback callback, Command command) {
        // Only a caller that finds nothing in flight starts the queue; otherwise the command waits
        // until finish or the timeout pulls it.
        synchronized (this) {
            cmdQueue.add(new PendingCmd(callback, command));
            if (currentCmd != null) {
                return;
            }
        }
        sendNextCommand();
    }

    /**
     * Runs outside the callers' locks, so the check is repeated here; the head is marked current
     * before posting, which stops two callers from starting two commands.
     */
    private void sendNextCommand() {
        final PendingCmd cmd;
        synchronized (this) {
            if (currentCmd != null || cmdQueue.isEmpty()) {
                return;
            }
            cmd = cmdQueue.poll();
            currentCmd = cmd;
        }
        // Example: with delay 200 the GATT call starts 200 ms later, and commands queued meanwhile
        // wait because currentCmd is already set.
        queueHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                execute(cmd);
            }
        }, cmd.command.delay);
    }

    private void execute(PendingCmd cmd) {
        Command command = cmd.command;
        // A missing gatt, service or characteristic fails the command at once, before any timeout
        // is armed, and finish moves the queue on.
        BluetoothGattService service = bluetoothGatt == null ? null : bluetoothGatt.getService(command.serviceUUID);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(command.characteristicUUID);
        if (characteristic == null) {
            finish(cmd, false, "characteristic not found: " + command.characteristicUUID);
            return;
        }
        // Armed before the call so an operation that never answers still releases the queue after
        // CMD_TIMEOUT.
        queueHandler.postDelayed(timeoutTask, CMD_TIMEOUT);
        boolean started;
        switch (command.type) {
            case WRITE:
            case WRITE_NO_RESPONSE:
                characteristic.setWriteType(command.type == Command.CommandType.WRITE
                        ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                characteristic.setValue(command.data);
                started = bluetoothGatt.writeCharacteristic(characteristic);
                break;
            case READ:
                started = bluetoothGatt.readCharacteristic(characteristic);
                break;
            default: //ENABLE_NOTIFY
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                // The chain short-circuits: a missing descriptor or any step returning false skips
                // the rest and counts as not started.
                started = descriptor != null && bluetoothGatt.setCharacteristicNotification(characteristic, true)
                        && descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                        && bluetoothGatt.writeDescriptor(descriptor);
                break;
        }
        // A refused start is reported at once; finish also removes the timeout just armed.
        if (!started) {
            finish(cmd, false, command.type + " failed to start");
        }
    }

    /**
     * 当前指令完成，回调结果并发出下一条
     */
    private void finish(PendingCmd cmd, boolean success, Object result) {
        // A result for a command that already timed out or was cleared by resetState is dropped
        // here, so it neither calls back twice nor advances the queue.
        synchronized (this) {
            if (currentCmd != cmd) {
                return; //已超时或已重置
            }
            currentCmd = null;
        }
        queueHandler.removeCallbacks(timeoutTask);
        // Only successful enables are remembered for handleCharacteristicChanged.
        if (cmd.command.type == Command.CommandType.ENABLE_NOTIFY && success) {
            notifyCmds.put(cmd.command.characteristicUUID, cmd);
        }
        if (cmd.callback != null) {
            // Success passes the characteristic for writes, the value bytes for reads and the
            // descriptor for enables; failures pass a status text.
            if (success) {
                cmd.callback.success(this, cmd.command, result);
            } else {
                cmd.callback.error(this, cmd.command, String.valueOf(result));
            }
        }
        sendNextCommand();
    }

    /**
     * Reads currentCmd without the lock and matches by characteristic UUID alone, not by operation
     * type.
     */
    private PendingCmd currentFor(UUID characteristicUUID) {
        PendingCmd cmd = currentCmd;
        if (cmd != null && characteristicUUID.equals(cmd.command.characteristicUUID)) {
            return cmd;
        }
        return null;
    }

    /**
     * A status other than GATT_SUCCESS becomes the error text "write status " followed by the
     * code.
     */
    protected void handleCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status) {
        PendingCmd cmd = currentFor(characteristic.getUuid());
        if (cmd != null) {
            finish(cmd, status == BluetoothGatt.GATT_SUCCESS,
                    status == BluetoothGatt.GATT_SUCCESS ? characteristic : "write status " + status);
        }
    }

    protected void handleCharacteristicRead(BluetoothGattCharacteristic characteristic, int status) {
        PendingCmd cmd = currentFor(characteristic.getUuid());
        if (cmd != null) {
            finish(cmd, status == BluetoothGatt.GATT_SUCCESS,
                    status == BluetoothGatt.GATT_SUCCESS ? characteristic.getValue() : "read status " + status);
        }
    }

    protected void handleDescriptorWrite(BluetoothGattDescriptor descriptor, int status) {
        PendingCmd cmd = currentFor(descriptor.getCharacteristic().getUuid());
        if (cmd != null) {
            finish(cmd, status == BluetoothGatt.GATT_SUCCESS,
                    status == BluetoothGatt.GATT_SUCCESS ? descriptor : "descriptor status " + status);
        }
    }

    /**
     * 设备通知的数据交给开启该通知的指令回调
     */
    protected void handleCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        // A notification on a characteristic never enabled through this queue finds no entry and
        // is ignored.
        PendingCmd cmd = notifyCmds.get(characteristic.getUuid());
        if (cmd != null && cmd.callback != null) {
            cmd.callback.success(this, cmd.command, characteristic);
        }
    }

    /**
     * 连接状态变化时清空所有队列
     */
    protected void resetState() {
        // Drops waiting and in-flight commands without calling their callbacks;
        // removeCallbacksAndMessages(null) also cancels pending executes and the timeout.
        synchronized (this) {
            cmdQueue.clear();
            currentCmd = null;
        }
        notifyCmds.clear();
        syncCmdHandler.clear();
        queueHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 同步历史数据的指令队列
     */
    public class SyncCmdHandler {
        private final LinkedList<Command> syncQueue = new LinkedList<>();
        /**
         * Stays true from the moment a sync command is handed to sendCommand until onSyncFinished,
         * so at most one sync command is in the main queue at a time.
         */
        private boolean syncing;

        public synchronized void send(Command command) {
            syncQueue.add(command);
            if (!syncing) {
                sendNextSync();
            }
        }

        /**
         * Releases the next sync command; with an empty queue it only clears syncing.
         */
        public synchronized void onSyncFinished() {
            syncing = false;
            sendNextSync();
        }

        private void sendNextSync() {
            // Sync commands go in with a null callback, so their replies report nothing and a
            // timeout never retries them.
            Command command = syncQueue.poll();
            if (command != null) {
                syncing = true;
                sendCommand(null, command);
            }
        }

        synchronized void clear() {
            syncQueue.clear();
            syncing = false;
        }
    }
}
