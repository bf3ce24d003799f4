/*
 * Works on the first child only. onInterceptTouchEvent takes over the gesture once the child
 * cannot scroll further in the finger's direction; onTouchEvent then shifts the child by a damped
 * share of each move and animates it back over 300 ms on release or cancel. lastY and dragging are
 * shared by both handlers.
 */
package com.dorvolio.enssilibrary.library.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 弹性容器：内容已到顶（或到底）时继续拖动，内容随手指阻尼移动，松手后回弹
 */
public class SpringView extends FrameLayout {

    /**
     * Share of finger travel applied to the child: a 100 px drag moves it 40 px.
     */
    private static final float DAMPING = 0.4f;

    private float lastY;
    private boolean dragging;

    public SpringView(Context context) {
        super(context);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // dy > 0 means the finger moves down, so the child must be unable to scroll up; dy
                // < 0 needs it unable to scroll down.
                if ((dy > 0 && !content.canScrollVertically(-1)) || (dy < 0 && !content.canScrollVertically(1))) {
                    dragging = true;
                    // Resetting lastY here makes the first translated delta start at the point of
                    // interception, not at the down position.
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(content.getTranslationY() + (ev.getY() - lastY) * DAMPING);
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                content.animate().translationY(0).setDuration(300).start();
                return true;
            default:
                return true;
        }
    }
}
