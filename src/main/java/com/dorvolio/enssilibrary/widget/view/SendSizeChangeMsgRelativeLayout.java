/*
 * Posts an Intent through the default EventBus when the layout's height grows or shrinks by more
 * than 100 pixels. Subscribers tell the two cases apart by the action, INTENT_CHANGE_HIGHER or
 * INTENT_CHANGE_LOWER.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;

public class SendSizeChangeMsgRelativeLayout extends RelativeLayout {
    public static final String INTENT_CHANGE_LOWER = "INTENT_CHANGE_LOWER";
    public static final String INTENT_CHANGE_HIGHER = "INTENT_CHANGE_HIGHER";

    public SendSizeChangeMsgRelativeLayout(Context context) {
        super(context);
    }


    public SendSizeChangeMsgRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendSizeChangeMsgRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change of 100 or less posts nothing. A drop from 1800 to 1000 gives oldh - h = 800 and
        // posts LOWER. On the first layout oldh is 0, so any height above 100 posts HIGHER.
        if (h - oldh > 100) {
            Intent statusIntent = new Intent(INTENT_CHANGE_HIGHER);
            EventBus.getDefault().post(statusIntent);
        } else if (oldh - h > 100) {
            Intent statusIntent = new Intent(INTENT_CHANGE_LOWER);
            EventBus.getDefault().post(statusIntent);
        }
    }
}
