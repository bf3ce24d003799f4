package cn.selnorex.bluetooth.command.extra;

import cn.selnorex.bluetooth.base.BaseCommand;

/** the app's answer to a frame the watch started (photo 0xD1, NFC 0xD8, SOS 0xD9 ...): 0 = ok, 1 = fail */
public class ResponseCommand extends BaseCommand {
    private final byte command;
    private final byte response;

    public ResponseCommand(byte command, byte response) {
        super(null);
        this.command = command;
        this.response = response;
    }

    @Override
    public byte[] toBytes() {
        // The frame echoes the watch's command byte with the reply action and a single response
        // byte.
        return pack(command, ACTION_REPLY, new byte[]{response});
    }
}
