package cn.selnorex.bluetooth;

import cn.selnorex.bluetooth.base.BaseCommand;

/**
 * Queues a command on the watches named (all sessions when none is named); the reply comes to the command itself.
 */
public class CommandDispatcher {

    /**
     * The timeout is in ms, and 0 means no reply is awaited. The same command object may join
     * several queues, so its callback can fire once per watch.
     */
    public static void send(BaseCommand command, int timeout, String... mac) {
        if (mac == null || mac.length == 0) {
            mac = BluetoothLeService.deviceSessions.keySet().toArray(new String[]{});
        }
        for (String m : mac) {
            DeviceSession session = m == null ? null : BluetoothLeService.deviceSessions.get(m);
            // An unknown, unconnected or null MAC fails the command once, for that MAC.
            if (session == null || !session.connected) {
                command.onFail(m);
            } else {
                session.commandSender.add(command, timeout);
            }
        }
    }

    public static void dispatch(BaseCommand command, int delayFlag, String... mac) {
        send(command, delayFlag, mac);
    }
}
