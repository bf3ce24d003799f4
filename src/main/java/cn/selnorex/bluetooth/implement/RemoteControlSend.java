package cn.selnorex.bluetooth.implement;

import cn.selnorex.bluetooth.interfaces.IRemoteControlCommand;

/**
 * Hands the watch's remote-control reports to the registered IRemoteControlCommand:
 * 0xD1 camera (1 start, 0 end), 0xD2 music (0 play, 1 pause, 2 previous, 3 next, 4 status), 0xD3 find phone (1 start, 0 end).
 */
public enum RemoteControlSend {
    INSTANCE;

    private IRemoteControlCommand remoteControlCommand;

    /**
     * Only one listener is held; registering again replaces the previous one.
     */
    public void registerRemoteControl(IRemoteControlCommand iRemoteControlCommand) {
        this.remoteControlCommand = iRemoteControlCommand;
    }

    public void onReport(int cmd, byte[] payload) {
        // The field is read once, so every branch below calls the same listener. With no listener
        // or an empty payload, the report is dropped.
        IRemoteControlCommand r = remoteControlCommand;
        if (r == null || payload.length == 0) {
            return;
        }
        // payload[0] is sign-extended, so 0xFF gives -1. For 0xD1 and 0xD3 anything but 1 means
        // end; 0xD2 ignores values outside 0-4.
        int value = payload[0];
        if (cmd == 0xD1) {
            if (value == 1) r.startTakePhoto(); else r.endTakePhoto();
        } else if (cmd == 0xD3) {
            if (value == 1) r.startFindPhone(); else r.endFindPhone();
        } else if (cmd == 0xD2) {
            switch (value) {
                case 0: r.setPhonePlay(); break;
                case 1: r.setPhonePause(); break;
                case 2: r.setPhonePreSong(); break;
                case 3: r.setPhoneNextSong(); break;
                case 4: r.checkMusicStatus(); break;
                default: break;
            }
        }
    }
}
