package com.android.mltcode.blecorelib.scanner;

/**
 * This interface is similar to Predicate<ExtendedBluetoothDevice>. For Java 8 you may want the use the Java predicate
 * class here.
 */
public interface BluetoothDeviceFilter {
	/**
	 * Return true to keep the device. The scanner drops it otherwise.
	 */
	boolean accept(final ExtendedBluetoothDevice device);
}
