/*
 * Accepts only scan results that advertise one fixed service UUID, on API 21 and later.
 */
package com.android.mltcode.blecorelib.scanner;

import android.bluetooth.le.ScanRecord;
import android.os.Build;
import android.os.ParcelUuid;

import com.android.mltcode.blecorelib.utils.DebugLogger;

import java.util.List;

public class BluetoothDeviceUUIDFilter implements BluetoothDeviceFilter{

	private static final String SERVICE_UUID = "0000fba0-0000-1000-8000-00805f9b34fb";
	@Override
	public boolean accept(ExtendedBluetoothDevice device){

		// Before API 21 the record is raw bytes and is not parsed, so every device passes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (device.scanRecord == null) {
				return false;
			}

			boolean isEquiped = false;
			// A record that is not a ScanRecord, such as a byte array, leaves isEquiped false and
			// rejects the device.
			if(device.scanRecord instanceof ScanRecord){
				ScanRecord scanRecord = (ScanRecord) (device.scanRecord);
				List<ParcelUuid> scanuuids = scanRecord.getServiceUuids();
				if(scanuuids==null)
					return false;

				isEquiped = scanuuids.contains(ParcelUuid.fromString(SERVICE_UUID));
				if(isEquiped){
					DebugLogger.d("BluetoothDeviceUUIDFilter","contains!!!!!!!!!!!");
				}
			}
			return isEquiped;
		} else {
			return true;
		}
	}

}
