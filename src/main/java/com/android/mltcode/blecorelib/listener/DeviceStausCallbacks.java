/*
 * Status events from a device connection: connected, disconnected, link loss, not supported,
 * bonded, and errors with a code. It also receives the command sender.
 */
package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.manager.ICmdManager;

public interface DeviceStausCallbacks {

	void onDeviceConnected();

	void onDeviceDisconnected();

	void onLinklossOccur();

	void onDeviceNotSupported();

	void onBonded();

	void onError(String dec, int code);

    void setCmdSender(ICmdManager cmdManager);
}
