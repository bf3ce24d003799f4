/*
 * Listens to the step-counter sensor and turns its running total since boot into a daily step
 * count. Each event reads the last raw reading and today's total from the "step" preferences, adds
 * the difference, writes date, total and reading back, and posts the total on EventBus. When
 * logged in and steps were added, it also uploads the total and the increment in the background.
 * The listener is registered in onCreate only if the sensor is supported and present, and is
 * removed in onDestroy.
 */
package com.dorvolio.medical.health.step.step.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.network.NetWorkManager;
import com.dorvolio.medical.health.network.wear.RequestAddPhoneStep;
import com.dorvolio.medical.health.step.step.bean.StepModel;
import com.dorvolio.medical.health.step.step.utils.StepCountModeDispatcher;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.schedulers.Schedulers;

/**
 * 手机计步：用计步传感器（开机以来的累计步数）数出当天的步数，以 StepModel 发给界面，新增的步数上传服务器
 */
public class StepService extends Service implements SensorEventListener {

    private SensorManager sensorManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (StepCountModeDispatcher.isSupportStepCountSensor(this)) {
            Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (counter != null) {
                // If the support check or the sensor lookup fails, no listener is registered and
                // this service produces no step events.
                sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SharedPreferences step = getSharedPreferences("step", Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int sensor = (int) event.values[0];
        // -1 means no reading is stored yet, so the first event adds zero steps instead of the
        // whole total since boot.
        int last = step.getInt("sensor", -1);
        // Example: stored 1000 and new 1050 adds 50; a new value of 30, below the stored one,
        // counts all 30 as new steps.
        int added = last < 0 ? 0 : sensor >= last ? sensor - last : sensor; // 重启后传感器从 0 数起
        // A stored date other than today resets the base to zero, so the first event of a new day
        // starts from only the added steps.
        int steps = (today.equals(step.getString("date", "")) ? step.getInt("steps", 0) : 0) + added;
        step.edit().putString("date", today).putInt("steps", steps).putInt("sensor", sensor).apply();
        EventBus.getDefault().post(new StepModel(steps));
        // Only events that added steps are uploaded; the request runs on the io scheduler, and its
        // result and any error are discarded, so the local count never depends on it.
        if (added > 0 && LXApplication.getInstance().isLogin()) {
            RequestAddPhoneStep body = new RequestAddPhoneStep();
            body.setPID(LXApplication.getInstance().getPID());
            body.setTotalStep(steps);
            body.setStep(added);
            // Timestamp is in seconds, not milliseconds.
            body.setTimestamp(System.currentTimeMillis() / 1000);
            NetWorkManager.getInstance().getHealthApiService().addPhoneStep(body)
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> {
                    }, error -> {
                    });
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to this service.
        return null;
    }
}
