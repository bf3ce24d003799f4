/*
 * Tracks one Bluetooth LE device's address, name, connected and bonded flags, updating them from
 * the DeviceStausCallbacks events it implements. initialize must run first: it stores the context,
 * gets the DeviceControl from the subclass's createDeviceControl, and builds the wake lock and
 * vibrator that subclasses use through protected fields.
 */
package com.android.mltcode.blecorelib;

import android.content.Context;
import android.os.Binder;
import android.os.PowerManager;
import android.os.Vibrator;

import com.android.mltcode.blecorelib.listener.DeviceControl;
import com.android.mltcode.blecorelib.listener.DeviceStausCallbacks;
import com.android.mltcode.blecorelib.manager.ICmdCallback;
import com.android.mltcode.blecorelib.manager.ICmdManager;

public abstract class BlueService implements DeviceStausCallbacks {


    protected Context context;

    protected PowerManager.WakeLock wakeLock;

    protected Vibrator vibrator;
    /**
     * Set only by initialize and cleared by reset; onError calls disconnect on it, so it must be
     * non-null whenever an error arrives.
     */
    private DeviceControl<ICmdCallback> deviceControl;
    private String address = "00:00:00:00";
    private String name = "";
    private boolean connected = false;//是否连接设备
    private boolean bonded = false;//是否绑定设备
    private ICmdManager cmdSender;

    public abstract class LocalBinder extends Binder {
    }

    protected abstract DeviceControl<ICmdCallback> createDeviceControl();

    public void initialize(Context ctx) {
        context = ctx;
        deviceControl = createDeviceControl();
        // The wake lock is only created here, not acquired; because ACQUIRE_CAUSES_WAKEUP is set,
        // acquiring it later also turns the screen on.
        PowerManager powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        // 固定写法，也可换成其他类型的锁
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP, "target");
        vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Unlike resetState, this sets address, name and the device control to null, so initialize
     * must run again before any onError.
     */
    public void reset() {
        this.deviceControl = null;
        this.address = null;
        this.name = null;
        this.connected = false;
        this.bonded = false;
    }

    public void setName(String name) {
        this.name = name;
    }

    void resetState() {
        this.bonded = false;
        this.connected = false;
        this.address = "00:00:00:00";
        this.name = "";
    }


    @Override
    public void onBonded() {
        this.bonded = true;
    }

    @Override
    public void onDeviceConnected() {
        this.connected = true;
    }

    @Override
    public void onDeviceDisconnected() {
        resetState();
    }

    @Override
    public void onDeviceNotSupported() {
        resetState();
    }

    @Override
    public void onError(String error, int error_type) {
        deviceControl.disconnect();
        resetState();
    }

    /**
     * Clears only the two flags; address and name are kept, unlike on disconnect.
     */
    @Override
    public void onLinklossOccur() {
        this.connected = false;
        this.bonded = false;
    }

    @Override
    public void setCmdSender(ICmdManager cmdSender) {
        this.cmdSender = cmdSender;
    }

}
