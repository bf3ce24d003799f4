package com.dorvolio.medical.health.patrol.dialog;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * On/off switch of the device settings screen (raise-to-light).
 */
public class CustomerControl_SwitchButton extends SwitchCompat {

    public CustomerControl_SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
