package cn.selnorex.bluetooth.command.extra;

import cn.selnorex.bluetooth.base.ValueCommand;

/** music state / song name / volume for the watch's music screen; nobody waits for its answer */
public class SongNameCommand extends ValueCommand {
    public SongNameCommand(int length, byte controlType, byte[] content) {
        // The control type precedes the content bytes.
        super(null, 0xC9, true, length, controlType, content);
    }
}
