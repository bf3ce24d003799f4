/*
 * Callback through which a decoder hands over each complete frame.
 */
package com.android.mltcode.blecorelib.decode;

public interface OnDecoder {

    void onCmdReceived(CmdBean cmd);
}
