/*
 * Result of an OTA version check: the state, new version code and name, up_path, check code and
 * file size, or else an error code with a message.
 */
package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.mode.ErrorCode;
import com.android.mltcode.blecorelib.mode.OtaState;

/**
 * Ota版本检测 回调
 */
public interface OnCheckOtaListener {

    void onResult(OtaState state, int newCode, String newName, String up_path, String checkCode, long fileSize);

    void onError(ErrorCode code, String msg);
}
