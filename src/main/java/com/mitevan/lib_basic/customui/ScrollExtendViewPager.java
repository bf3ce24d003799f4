/*
 * A ViewPager that can block horizontal swipes in both directions or in one, as set by the forbid
 * methods and stored as one ban mode. Both onInterceptTouchEvent and onTouchEvent ask
 * isScrollForbid first. On a blocked move they notify the optional OnForbidListener and consume
 * the event, so the pager does not scroll and children get no further moves. Every other event
 * goes through normal ViewPager handling, with exceptions caught and the event reported as
 * consumed.
 */
package com.mitevan.lib_basic.customui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 进行扩展的 ViewPager ， 功能包括：禁止左右、禁止左、禁止右、移除禁止（默认状态）
 * 禁止后会提示用户向对应方向截停了
 */
public class ScrollExtendViewPager extends ViewPager {

    private static final int BAN_NONE = 0;
    private static final int BAN_ALL = 1;
    private static final int BAN_LEFT = 2;
    private static final int BAN_RIGHT = 3;
    /**
     * Starts at 0 (BAN_NONE) until a forbid method is called.
     */
    private int mBanScrollDirection;

    /**
     * X of the last accepted touch point. It is reset on ACTION_DOWN and on each allowed move, so
     * every move is compared with the previous accepted one rather than with the gesture start.
     */
    private float mStartX;

    private OnForbidListener mOnForbidListener;

    public ScrollExtendViewPager(Context context) {
        super(context);
    }

    public ScrollExtendViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setBanScrollDirection(int direction) {
        mBanScrollDirection = direction;
    }

    /**
     * 禁止左右滑动
     */
    public void forbidLeftAndRight() {
        setBanScrollDirection(BAN_ALL);
    }

    /**
     * 禁止左滑动
     */
    public void forbidLeft() {
        setBanScrollDirection(BAN_LEFT);
    }

    /**
     * 禁止右滑动
     */
    public void forbidRight() {
        setBanScrollDirection(BAN_RIGHT);
    }

    /**
     * 移除所有禁止（恢复默认状态）
     */
    public void removeForbid() {
        setBanScrollDirection(BAN_NONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes the event, so the base class never sees the blocked move.
        if (isScrollForbid(ev)) {
            sendOnForbidDirection();
            return true;
        }
        try {
            // Exceptions of this type from the base handling are printed, and the event counts as
            // consumed.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 提示用户被截停
     */
    private void sendOnForbidDirection() {
        if (mOnForbidListener == null) {
            return;
        }
        mOnForbidListener.onForbidDirection();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScrollForbid(ev)) {
            sendOnForbidDirection();
            return true;
        }
        // 这里设置为 true 后就接收不到子 View 传上来的 touch 时间，直接用父 View 的 onTouchEvent 来写
        try {
            // Any exception from the base interception is printed, and the method returns true,
            // which intercepts the gesture.
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 判断是否被禁止滑动了
     */
    private boolean isScrollForbid(MotionEvent ev) {
        // The outer cases have no break. Actions other than DOWN and MOVE fall through the later
        // cases, which ignore them too, and end at the final return false.
        switch (mBanScrollDirection) {
            case BAN_NONE:
                return false;
            case BAN_LEFT:
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartX = ev.getX();
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        // A leftward move is blocked: start 200, now 190 gives -10. Blocked moves
                        // leave mStartX unchanged, so later moves are still measured from the last
                        // allowed point.
                        float currentOffset = ev.getX() - mStartX;
                        if (currentOffset < 0) {
                            return true;
                        } else {
                            mStartX = ev.getX();
                            return false;
                        }
                }
            case BAN_RIGHT:
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartX = ev.getX();
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float currentOffset = ev.getX() - mStartX;
                        // Up to 10 pixels of rightward drift per event is allowed. From 100, a
                        // move to 108 gives 8, which passes and sets mStartX to 108; a jump
                        // straight to 112 gives 12 and is blocked.
                        if (currentOffset > 10) {
                            return true;
                        } else {
                            mStartX = ev.getX();
                            return false;
                        }
                }
            case BAN_ALL:
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartX = ev.getX();
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float currentOffset = ev.getX() - mStartX;
                        // Any horizontal change blocks, so only moves with exactly the same X
                        // pass.
                        if (currentOffset != 0) {
                            return true;
                        } else {
                            mStartX = ev.getX();
                            return false;
                        }
                }
        }
        return false;
    }

    /**
     * 设置禁止监听器
     */
    public void setOnForbidListener(OnForbidListener mOnForbidListener) {
        this.mOnForbidListener = mOnForbidListener;
    }

    /**
     * 禁止监听器接口
     */
    public interface OnForbidListener {
        void onForbidDirection();
    }

}
