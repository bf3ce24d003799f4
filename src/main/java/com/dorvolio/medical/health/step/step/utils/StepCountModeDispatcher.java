/*
 * Checks whether the phone can count steps in hardware, using two different tests. The constructor
 * keeps the context and caches the instance check, which asks PackageManager for the step-counter
 * feature flag. The static overload instead asks SensorManager for sensors directly, and either a
 * step counter or a step detector is enough for it to return true. The two checks can give
 * different answers on the same device.
 */
package com.dorvolio.medical.health.step.step.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public class StepCountModeDispatcher {

	private Context context;//上下文

	private boolean hasSensor;//是否支持传感器

	public StepCountModeDispatcher(Context context) {
		this.context = context;
		hasSensor = isSupportStepCountSensor();//是否支持传感器
	}

	/**
	 * 是否有传感器
	 * @param context
	 * @return
	 */
	public static boolean isSupportStepCountSensor(Context context) {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// 获取传感器类型来检测计步传感器             通过getDefaultSensor()获取传感器类型对象       使用Sensor.TYPE_STEP_COUNTER常量来获取计步器对象。
		Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
		Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
		return countSensor != null || detectorSensor != null;
	}

	/**
	 * 是否支持传感器
	 * @return
	 */
	public boolean isSupportStepCountSensor() {
		PackageManager packageManager = context.getPackageManager();
		// 获取当前的手机是否支持STEP_COUNTER 传感器
		return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER);
	}
}
