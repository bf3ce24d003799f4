package com.android.mltcode.blecorelib.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Bluetooth Low Energy related utilities.
 */
public class BluetoothUtil {

  /**
   * Check if device support Bluetooth Low Energy
   * 
   * @return true if supported, false if not supported
   */
  public static boolean ensureBLESupported(Context context) {
    return context.getPackageManager().hasSystemFeature(
        PackageManager.FEATURE_BLUETOOTH_LE);
  }

  /**
   * Check if Bluetooth Low Energy is enabled
   * 
   * @return true if enabled, false if not enabled
   */
  public static boolean isBLEEnabled(Context context) {
    BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    // getAdapter() returns null on devices without Bluetooth, which is why the null check comes
    // before isEnabled().
    BluetoothAdapter adapter = manager.getAdapter();

    return adapter != null && adapter.isEnabled();
  }

}
