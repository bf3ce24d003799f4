/*
 * Bridges a BLE device layer to app-side listeners through one shared service object.
 * createDeviceControl obtains the device from BleDevice and registers this object as its
 * ICmdCallback, so device events arrive in the on* methods below. Each on* method logs, looks up
 * the listener list stored under its own method name in callbacksByMethod, and reflectively calls
 * a same-named method with the same parameter types on each listener. Some events also forward to
 * BlueService first or update the static connection flags. initialize registers the Bluetooth
 * adapter receiver and reset unregisters it, so the two calls come in that order.
 */
package com.android.mltcode.blecorelib.imp;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.mltcode.blecorelib.BlueService;
import com.android.mltcode.blecorelib.bean.Alarm;
import com.android.mltcode.blecorelib.bean.BloodOxygen;
import com.android.mltcode.blecorelib.bean.BloodPressure;
import com.android.mltcode.blecorelib.bean.DisplayItem;
import com.android.mltcode.blecorelib.bean.Heartrate;
import com.android.mltcode.blecorelib.bean.Longsit;
import com.android.mltcode.blecorelib.bean.MsgSwith;
import com.android.mltcode.blecorelib.bean.NotRemind;
import com.android.mltcode.blecorelib.bean.Person;
import com.android.mltcode.blecorelib.bean.Sleep;
import com.android.mltcode.blecorelib.bean.Sports;
import com.android.mltcode.blecorelib.bean.TimeStyleItem;
import com.android.mltcode.blecorelib.listener.DeviceControl;
import com.android.mltcode.blecorelib.manager.BleDevice;
import com.android.mltcode.blecorelib.manager.ICmdCallback;
import com.android.mltcode.blecorelib.mode.BatteryMode;
import com.android.mltcode.blecorelib.mode.OtaMode;
import com.android.mltcode.blecorelib.mode.ResultMode;
import com.android.mltcode.blecorelib.mode.SwithMode;
import com.android.mltcode.blecorelib.mode.SyncStatusMode;
import com.android.mltcode.blecorelib.settings.Settings;
import com.android.mltcode.blecorelib.utils.DebugLogger;
import com.android.mltcode.blecorelib.utils.SoundUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/**
 * Single shared instance, reached through getInstance. The static disconnected flag is set true by
 * onDeviceDisconnected (unless suppressDisconnect is set) and by onLinklossOccur, and set false by
 * onDeviceConnected.
 */
public class BLEService extends BlueService implements ICmdCallback {

    // Value set to "true" when the link get lost
    public static Boolean disconnected = false;
    public static Boolean linkLost = false;

    // When set, disconnect callbacks are not dispatched
    public static boolean suppressDisconnect = false;

    /**
     * Device layer returned by createDeviceControl; it stays null until that method has run, which
     * is why the adapter receiver checks it before forwarding state changes.
     */
    private Device device;

    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    private static BLEService instance;

    /**
     * Private so that instances come only from getInstance.
     */
    private BLEService() {
    }

    // Instance management
    public static BLEService getInstance() {
        // The first call creates the instance and later calls return that same object.
        if (instance == null)
            instance = new BLEService();
        return instance;
    }

    /* Binder class */
    myLocalBinder binder;

    /**
     * Empty subclass, so all binder behaviour comes from LocalBinder; initialize creates one and
     * stores it in binder.
     */
    public class myLocalBinder extends LocalBinder {
    }

    /**
     * Listen to bluetooth adapter state
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        // Forwards Bluetooth adapter on/off transitions to the device layer so it can react to the
        // radio going away or coming back.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Only ACTION_STATE_CHANGED has a case; any other action reaching this receiver falls
            // through with no effect.
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The default 0 matches neither STATE_OFF nor STATE_ON, so an intent without
                    // the extra is ignored.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);

                    // Intermediate states such as turning on or turning off have no case and are
                    // ignored; the device layer hears only the final off or on.
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            // The receiver can fire before createDeviceControl has assigned
                            // device, hence the null check.
                            if (device != null)
                                device.onBluetoothStateChange(false);
                            break;
                        case BluetoothAdapter.STATE_ON:
                            if (device != null)
                                device.onBluetoothStateChange(true);
                            break;
                    }

                    break;
            }
        }
    };
    private String macAddress = "00:00:00:00";
    /**
     * Listener lists keyed by the exact callback method name, for example "onBatteryReceived". A
     * missing key means that event is logged but goes to no listener; each listed object must have
     * a public method with that name and the exact parameter types used in the lookup.
     */
    private HashMap<String, List<Object>> callbacksByMethod = new HashMap<>();

    @Override
    protected DeviceControl<ICmdCallback> createDeviceControl() {
        // Uses the context field held by BlueService, so this runs only after that context has
        // been set.
        device = BleDevice.getBleDevice().initBleDevice(context);
        // Registering this object as the command callback is what routes every device event into
        // the on* methods of this class.
        device.setCmdCallback(this);
        DebugLogger.i("BLEService", "initializeManager");
        return device;
    }

    @Override
    public void initialize(Context context) {
        // Base-class setup runs before the binder, settings and receiver are created here.
        super.initialize(context);

        binder = new myLocalBinder();

        // The new Settings object is not kept; only the work done by its constructor matters here.
        new Settings(context);

        // Register bluetooth receiver
        IntentFilter bluetoothIntentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered with the given context; reset unregisters it through the inherited context
        // field.
        context.registerReceiver(bluetoothStateReceiver, bluetoothIntentFilter);
    }

    @Override
    public void reset() {
        super.reset();

        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so reset relies on an earlier initialize and on not being repeated without
        // another initialize.
        if (context != null)
            context.unregisterReceiver(bluetoothStateReceiver);
    }

    // region BLE Lib callbacks and interface
    @Override
    public void onAlldayHeartrateReceived(SwithMode status, int heartrate) {

        DebugLogger.d("BLEService", "onAlldayHeartrateReceived");

        // Every dispatch method follows this pattern: a null list means no listeners, so the
        // method returns right after logging.
        List<Object> objects = this.callbacksByMethod.get("onAlldayHeartrateReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // getMethod finds only public methods, including inherited ones, and matches
                // parameter types exactly. A listener declaring
                // onAlldayHeartrateReceived(SwithMode, Integer) is not found, because int.class
                // does not match Integer.
                Method method = object.getClass().getMethod("onAlldayHeartrateReceived", SwithMode.class, int.class);
                method.invoke(object, status, heartrate);
            } catch (NoSuchMethodException e) {
                // A listener without a matching method has the stack trace printed and the loop
                // moves on to the next listener.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps whatever the listener itself threw, so a failing
                // listener does not stop the remaining listeners from being called.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBatteryReceived(BatteryMode status, int battery) {
        DebugLogger.d("BLEService", "onBatteryReceived");

        List<Object> objects = this.callbacksByMethod.get("onBatteryReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // Example: onBatteryReceived(status, 80) looks up the list under
                // "onBatteryReceived", then for each listener calls onBatteryReceived(BatteryMode,
                // int) with status and 80, boxing 80 for invoke.
                Method method = object.getClass().getMethod("onBatteryReceived", BatteryMode.class, int.class);
                method.invoke(object, status, battery);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBindReceived(ResultMode status, String smc) {
        // On a successful bind, onBonded runs first, so bonded listeners are notified before bind
        // listeners receive the result. Any other ResultMode skips that step and only dispatches
        // the bind event.
        if (status == ResultMode.SUCCESS) {
            onBonded();
        }


        DebugLogger.d("BLEService", "onBindReceived");

        List<Object> objects = this.callbacksByMethod.get("onBindReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // Parameters are matched as (ResultMode, String); the smc value is passed through
                // unchanged.
                Method method = object.getClass().getMethod("onBindReceived", ResultMode.class, String.class);
                method.invoke(object, status, smc);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBloodOxygenReceived(List<BloodOxygen> bloodOxygens) {
        DebugLogger.d("BLEService", "onBloodOxygenReceived");

        List<Object> objects = this.callbacksByMethod.get("onBloodOxygenReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // Lookup is by List.class, so the listener must declare its parameter as List;
                // generic type arguments are erased and are not checked, and a parameter declared
                // as ArrayList would not match.
                Method method = object.getClass().getMethod("onBloodOxygenReceived", List.class);
                method.invoke(object, bloodOxygens);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBloodPressureReceived(List<BloodPressure> bloodPressures) {
        DebugLogger.d("BLEService", "onBloodPressureReceived");

        List<Object> objects = this.callbacksByMethod.get("onBloodPressureReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                Method method = object.getClass().getMethod("onBloodPressureReceived", List.class);
                method.invoke(object, bloodPressures);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBonded() {
        // BlueService handles the bond first; listeners are notified only afterwards.
        super.onBonded();

        DebugLogger.d("BLEService", "onBonded");

        // onBindReceived also reaches this method on SUCCESS, and an early return here does not
        // stop that caller from going on to its own dispatch.
        List<Object> objects = this.callbacksByMethod.get("onBonded");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                Method method = object.getClass().getMethod("onBonded");
                method.invoke(object);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClockReceived(List<Alarm> clocks) {
        DebugLogger.d("BLEService", "onClockReceived");

        List<Object> objects = this.callbacksByMethod.get("onClockReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                Method method = object.getClass().getMethod("onClockReceived", List.class);
                method.invoke(object, clocks);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();
        // Takes the name and address from the device layer's connected device, so device and its
        // connected device must both be non-null when this event arrives.
        super.setName(device.GetConnectedDevice().getName());
        super.setAddress(device.GetConnectedDevice().getAddress());
        // Cleared before listeners run, so any listener reading disconnected already sees false.
        disconnected = false;

        DebugLogger.d("BLEService", "onDeviceConnected");

        List<Object> objects = this.callbacksByMethod.get("onDeviceConnected");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                Method method = object.getClass().getMethod("onDeviceConnected");
                method.invoke(object);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDeviceDisconnected() {
        super.onDeviceDisconnected();

        // When suppressDisconnect is true, only the base-class handling above runs; the flag stays
        // as it was and no listener hears about the disconnect.
        if (!suppressDisconnect) {
            disconnected = true;

            DebugLogger.d("BLEService", "onDeviceDisconnected");

            List<Object> objects = this.callbacksByMethod.get("onDeviceDisconnected");
            // This return exits the whole method, which is fine here because the dispatch loop is
            // the last step.
            if (objects == null)
                return;

            for (Object object : objects) {
                try {
                    Method method = object.getClass().getMethod("onDeviceDisconnected");
                    method.invoke(object);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onDeviceNotSupported() {
        // The base class is told first, then listeners are notified in list order.
        super.onDeviceNotSupported();

        DebugLogger.d("BLEService", "onDeviceNotSupported");

        List<Object> objects = this.callbacksByMethod.get("onDeviceNotSupported");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                Method method = object.getClass().getMethod("onDeviceNotSupported");
                method.invoke(object);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDisplayItemsReceived(List<DisplayItem> displayItems) {
        DebugLogger.d("BLEService", "onDisplayItemsReceived");

        List<Object> objects = this.callbacksByMethod.get("onDisplayItemsReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // Same List.class lookup rule as the other list events; the displayItems list is
                // handed over as the same object.
                Method method = object.getClass().getMethod("onDisplayItemsReceived", List.class);
                method.invoke(object, displayItems);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onError(String message, int code) {
        // The base class receives the message and code before any listener does.
        super.onError(message, code);
        DebugLogger.d("BLEService", "onError");

        List<Object> objects = this.callbacksByMethod.get("onError");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // The listener signature must be (String, int); a listener declaring (String,
                // Integer) is skipped with a printed NoSuchMethodException.
                Method method = object.getClass().getMethod("onError", String.class, int.class);
                method.invoke(object, message, code);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFindPhoneReceived() {
        DebugLogger.d("BLEService", "onFindPhoneReceived");

        List<Object> objects = this.callbacksByMethod.get("onFindPhoneReceived");
        // Unlike the other events, this one uses a guarded block instead of an early return, so
        // the wake lock, vibration and sound below still run when no listener is registered.
        if (objects != null) {
            for (Object object : objects) {
                try {
                    Method method = object.getClass().getMethod("onFindPhoneReceived");
                    method.invoke(object);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

            }
        }
        // The wake lock is held for at most 30000 ms and is then released on its own.
        wakeLock.acquire(30000);
        // For vibrate(long[], int) the pattern alternates wait and vibrate times starting with a
        // wait: 2000 ms off, 1000 ms on, five times, for 15000 ms in all. The repeat index -1
        // plays the pattern once.
        vibrator.vibrate(new long[]{2000, 1000, 2000, 1000, 2000, 1000, 2000, 1000, 2000, 1000}, -1);

        try {
            // Any exception from playing the sound is caught and printed, so an audio failure does
            // not escape the device callback.
            SoundUtil.getUtil(context).playFind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGestureSwitchReceived(SwithMode status, SwithMode display) {
        DebugLogger.d("BLEService", "onGestureSwitchReceived");

        List<Object> objects = this.callbacksByMethod.get("onGestureSwitchReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // Both arguments are SwithMode, so the parameter order status then display is what
                // tells the listener which is which.
                Method method = object.getClass().getMethod("onGestureSwitchReceived", SwithMode.class, SwithMode.class);
                method.invoke(object, status, display);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onHeartrateAlarmReceived(SwithMode status, int heartrate) {
        DebugLogger.d("BLEService", "onHeartrateAlarmReceived");

        List<Object> objects = this.callbacksByMethod.get("onHeartrateAlarmReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // Parameters are matched as (SwithMode, int), the same shape as
                // onAlldayHeartrateReceived but looked up under a different key.
                Method method = object.getClass().getMethod("onHeartrateAlarmReceived", SwithMode.class, int.class);
                method.invoke(object, status, heartrate);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onHeartrateReceived(List<Heartrate> heartrates) {
        DebugLogger.d("BLEService", "onHeartrateReceived");

        List<Object> objects = this.callbacksByMethod.get("onHeartrateReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // Heartrate samples are passed as one List; an empty list is still dispatched to
                // every listener.
                Method method = object.getClass().getMethod("onHeartrateReceived", List.class);
                method.invoke(object, heartrates);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onLinklossOccur() {
        super.onLinklossOccur();
        // Set true here whatever suppressDisconnect holds; that flag only affects
        // onDeviceDisconnected.
        disconnected = true;

        DebugLogger.d("BLEService", "onLinklossOccur");

        List<Object> objects = this.callbacksByMethod.get("onLinklossOccur");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                Method method = object.getClass().getMethod("onLinklossOccur");
                method.invoke(object);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onLongsitReceived(Longsit longsit) {
        DebugLogger.d("BLEService", "onLongsitReceived");

        List<Object> objects = this.callbacksByMethod.get("onLongsitReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // A single Longsit object, not a list, so the parameter type must be exactly
                // Longsit.
                Method method = object.getClass().getMethod("onLongsitReceived", Longsit.class);
                method.invoke(object, longsit);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onMessageSwitchReceived(List<MsgSwith> msgSwiths) {
        DebugLogger.d("BLEService", "onMessageSwitchReceived");

        List<Object> objects = this.callbacksByMethod.get("onMessageSwitchReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // MsgSwith entries arrive as one List and follow the same List.class lookup rule.
                Method method = object.getClass().getMethod("onMessageSwitchReceived", List.class);
                method.invoke(object, msgSwiths);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onNotRemindReceied(NotRemind notRemind) {
        DebugLogger.d("BLEService", "onNotRemindReceied");

        List<Object> objects = this.callbacksByMethod.get("onNotRemindReceied");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // The key and the method name share this exact spelling, so a listener must
                // declare onNotRemindReceied spelled the same way to be found.
                Method method = object.getClass().getMethod("onNotRemindReceied", NotRemind.class);
                method.invoke(object, notRemind);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onNoticeWaysReceived(SwithMode sound, SwithMode vibration) {
        DebugLogger.d("BLEService", "onNoticeWaysReceived");

        List<Object> objects = this.callbacksByMethod.get("onNoticeWaysReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // Parameters are matched as (SwithMode, SwithMode), with sound first and vibration
                // second.
                Method method = object.getClass().getMethod("onNoticeWaysReceived", SwithMode.class, SwithMode.class);
                method.invoke(object, sound, vibration);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onOtaUpdateReceived(OtaMode status, float progress) {
        DebugLogger.d("BLEService", "onOtaUpdateReceived");

        List<Object> objects = this.callbacksByMethod.get("onOtaUpdateReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // The listener must take a primitive float; progress is passed as received, with
                // no scaling or range check here.
                Method method = object.getClass().getMethod("onOtaUpdateReceived", OtaMode.class, float.class);
                method.invoke(object, status, progress);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onPersonReceived(Person person) {
        DebugLogger.d("BLEService", "onPersonReceived");

        List<Object> objects = this.callbacksByMethod.get("onPersonReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // A single Person object is passed; a listener declaring a supertype of Person
                // would not match, because getMethod compares parameter types exactly.
                Method method = object.getClass().getMethod("onPersonReceived", Person.class);
                method.invoke(object, person);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onSleepDataReceived(List<Sleep> sleeps) {
        DebugLogger.d("BLEService", "onSleepDataReceived");

        List<Object> objects = this.callbacksByMethod.get("onSleepDataReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // Sleep records are passed as one List under the same lookup rule as the other
                // list events.
                Method method = object.getClass().getMethod("onSleepDataReceived", List.class);
                method.invoke(object, sleeps);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onSportsDataReceived(List<Sports> sports) {
        DebugLogger.d("BLEService", "onSportsDataReceived");

        List<Object> objects = this.callbacksByMethod.get("onSportsDataReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // Sports records follow the same pattern; the list passed to each listener is the
                // same object, so changes one listener makes are visible to later ones.
                Method method = object.getClass().getMethod("onSportsDataReceived", List.class);
                method.invoke(object, sports);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onSyncStatusReceived(SyncStatusMode status) {
        DebugLogger.d("BLEService", "onSyncStatusReceived");

        List<Object> objects = this.callbacksByMethod.get("onSyncStatusReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // The SyncStatusMode value is dispatched unchanged; this class keeps no sync state
                // of its own.
                Method method = object.getClass().getMethod("onSyncStatusReceived", SyncStatusMode.class);
                method.invoke(object, status);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onTakePhotoReceived() {
        DebugLogger.d("BLEService", "onTakePhotoReceived");

        List<Object> objects = this.callbacksByMethod.get("onTakePhotoReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // No parameters, so the listener needs a public no-argument onTakePhotoReceived.
                Method method = object.getClass().getMethod("onTakePhotoReceived");
                method.invoke(object);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onTargetReceived(int target) {
        DebugLogger.d("BLEService", "onTargetReceived");

        List<Object> objects = this.callbacksByMethod.get("onTargetReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // The target arrives as a primitive int, so the listener parameter must be int,
                // not Integer.
                Method method = object.getClass().getMethod("onTargetReceived", int.class);
                method.invoke(object, target);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onTestDataReceived(boolean status, String response) {
        DebugLogger.d("BLEService", "onTestDataReceived");

        List<Object> objects = this.callbacksByMethod.get("onTestDataReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // Parameters are matched as (boolean, String); the status flag is boxed for invoke
                // and unboxed to match boolean.class.
                Method method = object.getClass().getMethod("onTestDataReceived", boolean.class, String.class);
                method.invoke(object, status, response);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onTimeStyleReceived(List<TimeStyleItem> timeStyleItems) {
        DebugLogger.d("BLEService", "onTimeStyleReceived");

        List<Object> objects = this.callbacksByMethod.get("onTimeStyleReceived");
        if (objects == null)
            return;

        for (Object object : objects) {
            try {
                // Time style items are passed as one List; this is the last event handled, and it
                // follows the same lookup-and-invoke steps as the others.
                Method method = object.getClass().getMethod("onTimeStyleReceived", List.class);
                method.invoke(object, timeStyleItems);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    // endregion
}
