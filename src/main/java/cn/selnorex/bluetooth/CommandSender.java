/*
 * Runs one watch's command queue on the main looper. add posts each command with its timeout. next
 * starts a command only when none is in flight, the queue is not empty and the session is ready.
 * The frame from toBytes goes out in 20-byte pieces, and DeviceSession calls onWritten after each
 * write, which sends the next piece. After the last piece the command either ends at once, when
 * its timeout is 0 or less, or waits for replies. DeviceSession passes those replies to onFrame
 * until the command reports that it is complete or timeoutRunnable fails it.
 */
package cn.selnorex.bluetooth;

import android.os.Handler;
import android.os.Looper;

import cn.selnorex.bluetooth.base.BaseCommand;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * The command queue of one watch: one command at a time is written (in pieces of 20 bytes) and waits for its
 * reply frames until it is complete or its timeout (ms) runs out; a timeout of 0 waits for no reply.
 */
public class CommandSender {
    private static final int PIECE = 20;

    private final DeviceSession session;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * queue and timeouts are parallel lists in which the nth timeout belongs to the nth command,
     * so every add, poll and remove touches both.
     */
    private final LinkedList<BaseCommand> queue = new LinkedList<>();
    private final LinkedList<Integer> timeouts = new LinkedList<>();
    private BaseCommand current;
    private int currentTimeout;
    /**
     * A non-null frame means pieces are still being written; once it is null, the current command
     * is waiting for replies.
     */
    private byte[] frame;
    private int written;
    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending timeout.
     */
    private final Runnable timeoutRunnable = () -> finish(false);

    CommandSender(DeviceSession session) {
        this.session = session;
    }

    void add(final BaseCommand command, final int timeout) {
        // Posted so that the queue is only touched on the main thread, the same thread that runs
        // the GATT callbacks.
        handler.post(() -> {
            queue.add(command);
            timeouts.add(timeout);
            next();
        });
    }

    void next() {
        // While the watch is not ready, commands stay queued; DeviceSession calls next once its
        // notifications are enabled.
        if (current != null || queue.isEmpty() || !session.connected) {
            return;
        }
        current = queue.poll();
        currentTimeout = timeouts.poll();
        frame = current.toBytes();
        written = 0;
        writePiece();
    }

    private void writePiece() {
        // A 45-byte frame goes out as 20, 20 and 5 bytes, and written becomes 20, 40 and then 45.
        int length = Math.min(PIECE, frame.length - written);
        byte[] piece = new byte[length];
        System.arraycopy(frame, written, piece, 0, length);
        written += length;
        // A refused write fails the command at once and moves on to the next one.
        if (!session.write(piece)) {
            finish(false);
        }
    }

    void onWritten(boolean ok) {
        if (current == null || frame == null) {
            return;
        }
        if (!ok) {
            finish(false);
        } else if (written < frame.length) {
            writePiece();
        } else if (currentTimeout <= 0) {
            finish(true);
        } else {
            // Clearing frame switches onFrame to accepting replies; the timeout is counted from
            // the end of the last piece.
            frame = null;
            handler.postDelayed(timeoutRunnable, currentTimeout);
        }
    }

    void onFrame(byte[] reply) {
        // A reply is matched on the command id byte only: with current id 0x03, a reply starting
        // 0x6F, 0x05 is ignored.
        if (current == null || frame != null || reply[1] != current.toBytes()[1]) {
            return;
        }
        // When onReply returns false, more frames are expected and the same timeout keeps running;
        // it is not restarted.
        if (current.onReply(session.mac, session.bluetoothVar, reply)) {
            handler.removeCallbacks(timeoutRunnable);
            current = null;
            next();
        }
    }

    private void finish(boolean ok) {
        handler.removeCallbacks(timeoutRunnable);
        BaseCommand command = current;
        current = null;
        frame = null;
        // Only a failure reaches the command's callback here.
        if (command != null && !ok) {
            command.onFail(session.mac);
        }
        next();
    }

    /**
     * Fails the current command and each queued command, then empties both lists.
     */
    void failAll() {
        handler.removeCallbacks(timeoutRunnable);
        BaseCommand command = current;
        current = null;
        frame = null;
        if (command != null) {
            command.onFail(session.mac);
        }
        for (BaseCommand c : queue) {
            c.onFail(session.mac);
        }
        clearSend();
    }

    public boolean hasSyncCommand() {
        return has(BaseCommand.KIND_SYNC);
    }

    public boolean hasPageCommand() {
        return has(BaseCommand.KIND_PAGE);
    }

    private boolean has(int kind) {
        if (current != null && current.getKind() == kind) {
            return true;
        }
        for (BaseCommand c : queue) {
            if (c.getKind() == kind) {
                return true;
            }
        }
        return false;
    }

    public void clearContactCalendar() {
        // Both iterators advance together so that the lists stay aligned; the command in flight is
        // not touched.
        Iterator<Integer> t = timeouts.iterator();
        for (Iterator<BaseCommand> it = queue.iterator(); it.hasNext(); ) {
            t.next();
            if (it.next().getKind() == BaseCommand.KIND_CONTACT_CALENDAR) {
                it.remove();
                t.remove();
            }
        }
    }

    public void clearCalendarCommand() {
        clearContactCalendar();
    }

    /**
     * Queued commands are dropped without onFail, and the current command carries on.
     */
    public void clearSend() {
        queue.clear();
        timeouts.clear();
    }

    public void clearSendCommand() {
        clearSend();
    }
}
