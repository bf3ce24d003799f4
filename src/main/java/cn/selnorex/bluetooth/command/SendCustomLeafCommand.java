package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.base.CustomLeafCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/** a whole frame built by the caller, written as it is */
public class SendCustomLeafCommand extends CustomLeafCommand {
    /**
     * The caller owns the whole frame layout. This class adds no code or length around it.
     */
    public SendCustomLeafCommand(IBluetoothResultCallback callback, byte[] frame, boolean needReply) {
        super(callback, frame, false, false);
    }
}
