/*
 * Result of BluetoothWristManager.initialize: success once the BLE service is started, or a
 * failure message.
 */
package com.android.mltcode.blecorelib.listener;

public interface InitializeListener  {

    void onInitializeFailure(String errorMessage);

    void onInitializeSuccess();

}
