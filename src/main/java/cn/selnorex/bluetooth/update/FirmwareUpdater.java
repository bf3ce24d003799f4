/*
 * Puts firmware images in an ordered list, where each image's list position becomes its index
 * byte, and sends them frame by frame. send totals the sizes for the progress maximum, then
 * sendChunk builds one frame and only the watch's reply to it starts the next, so one frame is in
 * flight at a time. Null images keep their slot but are skipped. A run ends with one updateResult:
 * true after the last image, false on a read error, a non-zero reply or a failed send.
 */
package cn.selnorex.bluetooth.update;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.CommandDispatcher;
import cn.selnorex.bluetooth.base.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends firmware images to the watch in OTA frames (command 0xE0): image index, offset (4 bytes), up to 200 data bytes.
 * The watch answers each frame (0 = ok); progress counts bytes.
 */
public enum FirmwareUpdater {
    INSTANCE;

    private static final int OTA_COMMAND = 0xE0;
    private static final int CHUNK = 200;
    private static final int TIMEOUT = 10000;

    /**
     * Slot order fixes the index byte: apollo 0, gps 1, then each lift path, then font and res;
     * with two lift paths font is 4 and res 5, with a null liftPath font moves to 2.
     */
    public void update(String mac, String apolloPath, String gpsPath, String[] liftPath, String fontPath, String resPath,
                       IUpdateProgressCallBack callBack) {
        List<String> paths = new ArrayList<>();
        paths.add(apolloPath);
        paths.add(gpsPath);
        if (liftPath != null) {
            for (String p : liftPath) {
                paths.add(p);
            }
        }
        paths.add(fontPath);
        paths.add(resPath);
        List<byte[]> images = new ArrayList<>();
        // Any read failure reports false and sends no frame at all.
        try {
            for (String p : paths) {
                images.add(p == null ? null : Files.readAllBytes(new File(p).toPath()));
            }
        } catch (IOException e) {
            callBack.updateResult(false);
            return;
        }
        send(mac, images, callBack);
    }

    /**
     * Only the GPS image is sent, still as index 1, because the null apollo slot before it is
     * kept.
     */
    public void update(String mac, String gpsPath, IUpdateProgressCallBack callBack) {
        update(mac, null, gpsPath, null, null, null, callBack);
    }

    /**
     * Here the three images become indexes 0, 1 and 2.
     */
    public void update(String mac, byte[] bytes, byte[] bootBytes, byte[] cmpBytes, IUpdateProgressCallBack callBack) {
        List<byte[]> images = new ArrayList<>();
        images.add(bytes);
        images.add(bootBytes);
        images.add(cmpBytes);
        send(mac, images, callBack);
    }

    private void send(String mac, List<byte[]> images, IUpdateProgressCallBack callBack) {
        int total = 0;
        for (byte[] image : images) {
            total += image == null ? 0 : image.length;
        }
        callBack.curUpdateMax(total);
        sendChunk(mac, images, 0, 0, 0, callBack);
    }

    /**
     * Called again from each reply with the advanced offset and the running byte count, so
     * progress is cumulative across images.
     */
    private void sendChunk(final String mac, final List<byte[]> images, final int index, final int offset, final int sent,
                           final IUpdateProgressCallBack callBack) {
        if (index >= images.size()) {
            callBack.updateResult(true);
            return;
        }
        final byte[] image = images.get(index);
        // A null or fully sent image moves to the next slot at offset 0; past the last slot the
        // update succeeds.
        if (image == null || offset >= image.length) {
            sendChunk(mac, images, index + 1, 0, sent, callBack);
            return;
        }
        // A 450-byte image goes out as frames of 200, 200 and 50 bytes at offsets 0, 200 and 400.
        final int length = Math.min(CHUNK, image.length - offset);
        final byte[] payload = new byte[length + 5];
        payload[0] = (byte) index;
        // Offset 400 (0x190) is written low byte first as 0x90, 0x01, 0x00, 0x00.
        for (int i = 0; i < 4; i++) {
            payload[1 + i] = (byte) (offset >> (8 * i));
        }
        System.arraycopy(image, offset, payload, 5, length);
        CommandDispatcher.send(new BaseCommand(null) {
            @Override
            public byte[] toBytes() {
                return pack(OTA_COMMAND, ACTION_SET, payload);
            }

            @Override
            public boolean onReply(String m, BluetoothVar var, byte[] frame) {
                // A reply with no payload counts as accepted; otherwise a non-zero byte at
                // position 5 stops the update, and no further frame is sent.
                if (payloadLength(frame) > 0 && frame[5] != 0) {
                    callBack.updateResult(false);
                } else {
                    callBack.curUpdateProgress(sent + length);
                    sendChunk(mac, images, index, offset + length, sent + length, callBack);
                }
                return true;
            }

            @Override
            public void onFail(String m) {
                callBack.updateResult(false);
            }
        }, TIMEOUT, mac);
    }
}
