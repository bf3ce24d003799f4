package cn.selnorex.bluetooth.interfaces;

import cn.selnorex.bluetoothsdk.interfaces.RemoteControlCommand;

/** what the watch's remote-control reports ask of the phone (music, find phone, camera) */
public interface IRemoteControlCommand extends RemoteControlCommand {
}
