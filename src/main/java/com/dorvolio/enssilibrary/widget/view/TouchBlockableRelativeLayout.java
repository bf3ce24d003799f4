/*
 * A RelativeLayout that, while blocking is on and a listener is set, offers each touch event to
 * the listener before its children. When the listener returns true the event is consumed and the
 * children never see it. With blocking off or no listener, events are dispatched as usual.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 开启遮挡后，触屏事件先交给监听器，监听器返回true则拦截，不再分发给子View
 */
public class TouchBlockableRelativeLayout extends RelativeLayout {

    public interface BlockedTouchEventListener {
        boolean blockedTouchEvent(MotionEvent ev);
    }

    private boolean block;
    private BlockedTouchEventListener blockedTouchEventListener;

    public TouchBlockableRelativeLayout(Context context) {
        super(context);
    }

    public TouchBlockableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableBlock(boolean block) {
        this.block = block;
    }

    public void setBlockedTouchEventListener(BlockedTouchEventListener listener) {
        this.blockedTouchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener is asked again for every event, each MOVE included, so it decides event by
        // event rather than per gesture.
        if (block && blockedTouchEventListener != null && blockedTouchEventListener.blockedTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
