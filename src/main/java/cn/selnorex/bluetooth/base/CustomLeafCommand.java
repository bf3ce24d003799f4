package cn.selnorex.bluetooth.base;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/** a whole frame built by the caller, written as it is; isEffectSync puts it with the data sync commands */
public class CustomLeafCommand extends BaseCommand {
    private final byte[] frame;
    private final boolean isEffectSync;

    /**
     * The frame must already carry head, id and end; CommandSender matches replies by its byte 1.
     */
    public CustomLeafCommand(IBluetoothResultCallback callback, byte[] frame, boolean isEncrypt, boolean isEffectSync) {
        super(callback);
        this.frame = frame;
        this.isEffectSync = isEffectSync;
    }

    @Override
    public byte[] toBytes() {
        return frame;
    }

    @Override
    public int getKind() {
        // KIND_SYNC makes hasSyncCommand true while this command is queued or running.
        return isEffectSync ? KIND_SYNC : KIND_PLAIN;
    }
}
