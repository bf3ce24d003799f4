/*
 * Entry point that checks the context and BLE support and has the company id and device type
 * authorised. It then starts the shared BLEService and reports through InitializeListener. SPUtils
 * caches a pass for the calendar day, so a repeat initialize with the same ids on the same day
 * skips the network call. Scanning is delegated to the Scanner singleton, and getBleDevice returns
 * BleDevice's shared instance. release resets the service and clears the singleton, so the next
 * getInstance builds a new manager.
 */
package com.android.mltcode.blecorelib.manager;

import android.content.Context;
import android.text.TextUtils;

import com.android.mltcode.blecorelib.imp.BLEService;
import com.android.mltcode.blecorelib.listener.InitializeListener;
import com.android.mltcode.blecorelib.listener.WristScannerListener;
import com.android.mltcode.blecorelib.network.NetWorkManager;
import com.android.mltcode.blecorelib.network.RequestCallback;
import com.android.mltcode.blecorelib.scanner.BluetoothDeviceFilter;
import com.android.mltcode.blecorelib.scanner.Scanner;
import com.android.mltcode.blecorelib.utils.BluetoothUtil;
import com.android.mltcode.blecorelib.utils.DebugLogger;
import com.android.mltcode.blecorelib.utils.SPUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothWristManager  implements IBluetoothWristManager{
	public static final String TAG = "BluetoothWristManager";
	private static BluetoothWristManager instance = null;
	/**
	 * Static, so it outlives manager instances until release clears it.
	 */
	private static BLEService mService = null;
	private String companyid;
	private String devicetype;
	/**
	 * SPUtils key for the day of the last passed authorisation; the ids are stored under
	 * auth_companyid and auth_devicetype.
	 */
	private final String auth_date = "auth_date";
	final String errorMsg_Context_Null = "Context is Null";
	final String errorMsg_Not_Support_BLE = "Not Support Ble";
	final String errorMsg_auth_error = "auth error";

	InitializeListener listener;

	private BluetoothWristManager() {

	}

	/**
	 * Created lazily without locking; once release has cleared the field, the next call creates a
	 * fresh manager.
	 */
	public static BluetoothWristManager getInstance() {
		if (instance == null) {
			instance = new BluetoothWristManager();
		}
		return instance;
	}

	@Override
	public void startWristScanner(WristScannerListener listener) {
		// No filter is used; the null is passed straight to Scanner.startScan2.
		startWristScanner(null, listener);
	}

	@Override
	public void startWristScanner(BluetoothDeviceFilter filters, WristScannerListener listener) {

		Scanner.getInstance().startScan2(filters, listener);
	}

	@Override
	public void stopWristScanner() {
		Scanner.getInstance().stopScan2();
	}

	@Override
	public void initialize(final Context context, String companyid, String devicetype, InitializeListener listener) {
		// Stored before validation, so getCompanyid and getDevicetype return these values even
		// when initialisation fails.
		this.listener = listener;
		this.companyid = companyid;
		this.devicetype = devicetype;

		if (context == null) {
			if (listener != null) {
				listener.onInitializeFailure(errorMsg_Context_Null);
			}else {
				DebugLogger.e(TAG,errorMsg_Context_Null);
			}
			return;
		}

		if (!BluetoothUtil.ensureBLESupported(context)) {
			if (listener != null) {
				listener.onInitializeFailure(errorMsg_Not_Support_BLE);
			}else {
				DebugLogger.e(TAG,errorMsg_Not_Support_BLE);
			}
			return;
		}
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the +1. The format zero-pads month and day, so 3 and
		// 7 become 03 and 07, which keeps the stored string comparable.
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		final String date = String.format("%d-%02d-%02d", year, month, day);
		// All three values must match the stored ones to use the cache; a new day or different ids
		// forces a fresh server check.
		if (date.equals(SPUtils.getStringValue(context, auth_date)) && companyid.equals(SPUtils.getStringValue(context, "auth_companyid")) && devicetype.equals(SPUtils.getStringValue(context, "auth_devicetype"))) {
			intitServie(context, listener);
		} else {
			RequestCallback requestCallback = new RequestCallback() {
				@Override
				public void onSuccess(String result) {
					if (TextUtils.isEmpty(result)) {
						if (listener != null) {
							listener.onInitializeFailure(errorMsg_auth_error);
						}else {
							DebugLogger.e(TAG,errorMsg_auth_error);
						}
						return;
					}
					try {
						JSONObject jsonObject = new JSONObject(result);
						int retcode = jsonObject.optInt("retCode");
						// org.json's optInt gives 0 for a missing or non-numeric retCode, so such
						// a reply also counts as passed here.
						if (retcode == 0) {
							SPUtils.put(context, "auth_companyid", companyid);
							SPUtils.put(context, "auth_devicetype", devicetype);
							SPUtils.put(context, auth_date, date);
							intitServie(context, listener);
						} else {
							if (listener != null) {
								listener.onInitializeFailure(errorMsg_auth_error);
							}else {
								DebugLogger.e(TAG,errorMsg_auth_error);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFail() {
				}
			};
			final String packgename = context.getPackageName();
			// Only the company id, device type and package name identify the caller; the reply is
			// handled by requestCallback above.
			NetWorkManager.getInstance().verifyDevice(companyid, "", devicetype, packgename, requestCallback);
		}
	}

	/**
	 * Success is reported only after BLEService.initialize returns, on both the cached path and
	 * the network path.
	 */
	private void intitServie(Context context, InitializeListener listener) {
		mService = BLEService.getInstance();
		mService.initialize(context);
		if (listener != null) {
			listener.onInitializeSuccess();
		}
	}

	@Override
	public IBleDevice getBleDevice() {
		return BleDevice.getBleDevice();
	}

	public String getCompanyid() {
		return companyid;
	}

	public String getDevicetype() {
		return devicetype;
	}

	/**
	 * 释放蓝牙服务
     */
	@Override
	public void release(Context context) {
		if (context == null) {
			return;
		}
		// The context is only null-checked and never used; the static service is reset and cleared
		// before the singleton is dropped.
		if (mService != null) {
			mService.reset();
			mService = null;
		}
		instance = null;
	}

	/**
	 * 是否是开发环境
	 */

	public void setDevelopmentEnvironment(boolean isDebug){ NetWorkManager.getInstance().setDebugMode(isDebug);}
}
