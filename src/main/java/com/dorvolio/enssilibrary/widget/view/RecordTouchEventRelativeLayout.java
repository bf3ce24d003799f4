/*
 * Records the screen position of touch events seen by any instance in static fields, so other code
 * can read the latest position without a reference to the layout.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.dorvolio.enssilibrary.util.AndroidSysUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

public class RecordTouchEventRelativeLayout extends RelativeLayout {

    /**
     * Shared by all instances; whichever layout last intercepts an event overwrites them.
     */
    private static float rawX;
    private static float rawY;

    public RecordTouchEventRelativeLayout(Context context) {
        super(context);
    }

    public RecordTouchEventRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordTouchEventRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static float getRawX() {
        return rawX;
    }

    public static float getRawY() {
        // Subtracts the status bar height, turning the screen y into a y measured from below the
        // status bar.
        return rawY - AndroidSysUtil.getStatusBarHeight(LXApplication.getInstance());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        rawX = ev.getRawX();
        rawY = ev.getRawY();
        return super.onInterceptTouchEvent(ev);
    }
}
