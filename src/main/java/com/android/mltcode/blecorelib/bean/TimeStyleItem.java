/*
 * Pairs a TimeStyleMode with a SwithMode in a Serializable item. Both setters return the same
 * instance, so an item can be built in one chained expression such as new
 * TimeStyleItem().setMode(m).setStyleMode(s).
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;
import com.android.mltcode.blecorelib.mode.TimeStyleMode;

import java.io.Serializable;

public class TimeStyleItem implements Serializable {

    private TimeStyleMode styleMode;
    private SwithMode mode;

    public TimeStyleMode getStyleMode() {
        return styleMode;
    }

    public SwithMode getMode() {
        return mode;
    }

    public TimeStyleItem setMode(SwithMode mode) {
        this.mode = mode;
        return this;
    }

    public TimeStyleItem setStyleMode(TimeStyleMode styleMode) {
        this.styleMode = styleMode;
        return this;
    }

    @Override
    public String toString() {
        return "TimeStyleItem{" +
                "styleMode=" + styleMode +
                ", mode=" + mode +
                '}';
    }
}
