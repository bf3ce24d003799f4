/*
 * Bundles a scanned device with its signal strength, bond flag, raw scan record and the controller
 * used to connect it. Equality goes by hardware address, and AddressComparator matches a device by
 * an address string alone.
 */
package com.android.mltcode.blecorelib.scanner;

import android.bluetooth.BluetoothDevice;

import com.android.mltcode.blecorelib.manager.IBleDevice;

public class ExtendedBluetoothDevice {
	public BluetoothDevice device;
	/**
	 * Holds a ScanRecord on API 21 and later, or the raw advertisement bytes on older releases, as
	 * Scanner supplies them.
	 */
	public Object scanRecord;
	public int rssi;
	public boolean isBonded;
	private IBleDevice controller;


	/**
	 * Returns false without acting when no controller was given; true only means the request was
	 * handed on.
	 */
	public boolean connect() {
		if (controller != null) {
			controller.connect(device);
			return true;
		} else {
			return false;
		}

	}

	public ExtendedBluetoothDevice(BluetoothDevice device, int rssi, IBleDevice ble, Object scanRecord,
								   boolean isBonded) {
		this.device = device;
		this.scanRecord = scanRecord;
		this.rssi = rssi;
		this.isBonded = isBonded;
		this.controller = ble;
	}

	public boolean disconnect() {
		if (controller != null) {
			controller.disconnect();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean equals(Object obj) {

		if (obj instanceof ExtendedBluetoothDevice){
			ExtendedBluetoothDevice extendedBluetoothDevice = (ExtendedBluetoothDevice) obj;
			return this.device.getAddress().equals(extendedBluetoothDevice.device.getAddress());
		}else {
			return super.equals(obj);
		}

	}

	public static class AddressComparator{
		public String address;

		@Override
		public boolean equals(Object obj) {

			if (obj instanceof ExtendedBluetoothDevice){
				ExtendedBluetoothDevice extendedBluetoothDevice = (ExtendedBluetoothDevice) obj;
				return address.equals(extendedBluetoothDevice.device.getAddress());
			}else {
				return super.equals(obj);
			}

		}
	}
}
