/*
 * Records the raw screen position of each touch, and reports long clicks with that position and
 * plain clicks through a single callback. onTouchEvent saves the coordinates before the base class
 * handles the event, so the long-click listener gets the latest point. The long-click Y is moved
 * up by the status bar height, and the long click is consumed. Touch interception by parents is
 * turned off, so the gesture stays with this view.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorvolio.enssilibrary.util.ScreenUtil;

public class CusPopupWindowRootRelativeLayout extends RelativeLayout {
    // 记录点击坐标
    private float pX;
    private float pY;
    private OnClickEventCallback callback;

    public CusPopupWindowRootRelativeLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public CusPopupWindowRootRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CusPopupWindowRootRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Setting these listeners also makes the layout clickable and long-clickable, so it
        // receives touches.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 防止父布局拦截触摸事件
                requestDisallowInterceptTouchEvent(true);
                if (callback != null) {
                    // The context must be an Activity for the status bar lookup. Example: raw Y
                    // 500 with a 72 px status bar is reported as 428.
                    callback.onLongClick((int) pX, (int) pY - ScreenUtil.getStatusBarHeight((Activity) getContext()));
                }
                // Returning true consumes the long press, so no click callback follows it.
                return true;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick();
                }
            }
        });
    }

    public void setCallback(OnClickEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pX = event.getRawX();
        pY = event.getRawY();
        // Coordinates are stored first; the base class then handles click and long-click
        // detection.
        return super.onTouchEvent(event);
    }
}
