/*
 * A ViewPager whose touch interception catches IllegalArgumentException and reports the gesture as
 * not intercepted.
 */
package com.dorvolio.enssilibrary.widget.view.selectphoto.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 装载可缩放图片的ViewPager：多指缩放时 ViewPager 的拦截可能抛出 pointerIndex 越界，此处忽略
 */
public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child view, so a failed interception only
            // gives up paging for that event.
            return false;
        }
    }
}
