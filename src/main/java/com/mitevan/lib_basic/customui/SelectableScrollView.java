/*
 * Extends ScrollView to tell registered listeners when the scroll position changes and when
 * scrolling settles after the finger lifts. onScrollChanged forwards each position change to the
 * change listeners. On up or cancel, onTouchEvent records the current Y and schedules
 * mFinishCheck. The check compares the saved Y with the current one every 100 ms: if they match it
 * reports finish to each finish listener, otherwise it saves the new Y and polls again, so a fling
 * is reported only once it stops moving.
 */
package com.mitevan.lib_basic.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可划线文字的 ScrollView：通知滚动中与滚动结束
 */
public class SelectableScrollView extends ScrollView {

    private static final int FINISH_CHECK_DELAY = 100;

    private final List<OnScrollChangedListener> mScrollChangedListeners = new ArrayList<>();
    private final List<OnScrollFinishListener> mScrollFinishListeners = new ArrayList<>();
    private int mLastScrollY;

    private final Runnable mFinishCheck = new Runnable() {
        @Override
        public void run() {
            // Equal Y across one 100 ms interval counts as stopped; for example, Y 400 then 400
            // fires the listeners, while 400 then 520 saves 520 and reschedules.
            if (mLastScrollY == getScrollY()) {
                for (OnScrollFinishListener listener : mScrollFinishListeners) {
                    listener.onScrollFinish(true);
                }
            } else {
                mLastScrollY = getScrollY();
                postDelayed(this, FINISH_CHECK_DELAY);
            }
        }
    };

    public SelectableScrollView(Context context) {
        super(context);
    }

    public SelectableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        mScrollChangedListeners.add(listener);
    }

    public void addOnScrollFinishListener(OnScrollFinishListener listener) {
        mScrollFinishListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangedListener listener : mScrollChangedListeners) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mLastScrollY = getScrollY();
            // Removing any pending check first keeps a single polling chain running when touches
            // end in quick succession.
            removeCallbacks(mFinishCheck);
            postDelayed(mFinishCheck, FINISH_CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    public interface OnScrollChangedListener extends com.mitevan.lib_basic.customui.OnScrollChangedListener {
    }

    public interface OnScrollFinishListener {
        void onScrollFinish(boolean isFinish);
    }
}
