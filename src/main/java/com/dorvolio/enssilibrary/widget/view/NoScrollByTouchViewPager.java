/*
 * A ViewPager whose touch interception can be switched off at runtime.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollByTouchViewPager extends ViewPager {

    public NoScrollByTouchViewPager(Context context) {
        super(context);
    }

    public NoScrollByTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean blockTouchScroll = false;

    public void setBlockTouchScroll(boolean blockTouchScroll) {
        this.blockTouchScroll = blockTouchScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every event with the child views, so the pager never takes over a
        // gesture from them to start a swipe; onTouchEvent is still inherited unchanged.
        if (blockTouchScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);

    }
}
