/*
 * Stacks a top bar over a list layout, sliding the bar in on a downward drag while the list is at
 * its top and out on an upward drag of the same length. buildViews must run before any touch,
 * since dispatchTouchEvent reads topView's height. The scroll listener keeps isOnTop current,
 * dispatchTouchEvent measures movement against a moving reference y, and the show and hide methods
 * animate translationY while onAnimationUpdate scrolls the list container by the same amount.
 * isAnim blocks a second animation until the first ends.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorvolio.enssilibrary.controller.RedPointCleanerManager;

public class CusHideTopView extends RelativeLayout
        implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    private ListView listView;
    private View topView;
    private Context context;
    private LinearLayout listParent;
    /**
     * Only while true can a downward drag reveal the bar.
     */
    private boolean isOnTop = true;
    /**
     * Set when a show starts and cleared when a hide starts; it decides which drag direction
     * counts.
     */
    private boolean isShowingTopFlag = false;
    private boolean isAnim = false;
    /**
     * Set when a show or hide starts; the rest of that gesture is then swallowed until the next
     * ACTION_DOWN clears it.
     */
    private boolean isInterceptListViewTouchEvent = false;
    /**
     * Reference y that drags are measured from; -1 after ACTION_UP means no reference.
     */
    private int onTopDownY = 0;
    private static final int ANIM_TIME = 200;
    private static final int FLIP_DOWN_GESTURE_TRIGGER_LENGTH = 20;
    /**
     * When true, dispatchTouchEvent passes every event to the children without tracking drags.
     */
    private boolean stateLock = false;

    public CusHideTopView(Context context) {
        super(context);
        init(context);
    }

    public CusHideTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CusHideTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Being clickable makes this layout report ACTION_DOWN as handled, so it keeps getting the
        // gesture even where no child takes it.
        setClickable(true);
    }

    public void enableTopStateChange(boolean enable) {
        stateLock = !enable;
    }

    /**
     * topView is added after the container so it draws above the list, and it stays invisible
     * until a show animation starts.
     */
    public void buildViews(View topView, View layoutResID, ListView lv
    ) {
        listView = lv;
        this.topView = topView;
        this.topView.setVisibility(View.INVISIBLE);
        listParent = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        listParent.setLayoutParams(params);
        listParent.addView(layoutResID);
        addView(listParent);
        addView(this.topView);

        listView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                 return false;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // At the top only when the first item is the first visible one and its top equals
                // listView.getTop(); with no child laid out the state is kept.
                if (firstVisibleItem == 0) {
                    View lastItemView = listView.getChildAt(0);
                    if (lastItemView == null) {
                        return;
                    }
                    if (listView.getTop() == lastItemView.getTop()) {
                        isOnTop = true;
                    } else {
                        isOnTop = false;
                    }
                } else {
                    isOnTop = false;
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            isInterceptListViewTouchEvent = false;
            onTopDownY = y;
        }

        // Events are consumed here so the drag that moved the bar does not also scroll the list.
        if (isInterceptListViewTouchEvent) {
            return true;
        }

        // Touches in the bar's band, or any touch while locked, just move the reference and go to
        // the children.
        if (y < topView.getHeight() || stateLock) {
            onTopDownY = y;
            return super.dispatchTouchEvent(ev);
        }

        // With the reference at 300, a move to 320 covers FLIP_DOWN_GESTURE_TRIGGER_LENGTH and
        // shows the bar.
        if (isOnTop) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                if (onTopDownY == -1) {
                    onTopDownY = y;
                }
                if (y - onTopDownY>=FLIP_DOWN_GESTURE_TRIGGER_LENGTH) { // ~~~~~向下滑动 ~~~~
                    if (!isShowingTopFlag) {
                        showTopBar();
                        onTopDownY = y;
                    }
                }
            }
        }

        // The reference follows the finger in the direction that triggers nothing, so a reversal
        // is measured from the furthest point: with the bar shown, dragging to 350 moves it to
        // 350, and returning to 330 then hides the bar.
        if((isShowingTopFlag && y > onTopDownY) || (!isShowingTopFlag && y < onTopDownY)) {
            onTopDownY = y;
        }

        // Unlike the show check, this one hides the bar wherever the list is scrolled.
        if (onTopDownY-y>=FLIP_DOWN_GESTURE_TRIGGER_LENGTH) {// ~~~~~向上滑动 ~~~~
            if (isShowingTopFlag) {
                hideTopBar();
                onTopDownY = y;
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            onTopDownY = -1;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Skipped while animating or while
     * RedPointCleanerManager.redPointCleanerViewForMainSubFragment.isDragging() is true. Flags are
     * set before start so onAnimationStart already sees the bar as showing.
     */
    private void showTopBar() {
        if (!isAnim && !RedPointCleanerManager.redPointCleanerViewForMainSubFragment.isDragging()) {
            isAnim = true;
            isShowingTopFlag = true;
            isInterceptListViewTouchEvent = true;
            float[] f = {-topView.getHeight(), 0};
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(topView, "translationY", f);
            animator1.setDuration(ANIM_TIME);
            animator1.setInterpolator(new AccelerateDecelerateInterpolator());
            animator1.addListener(this);
            animator1.addUpdateListener(this);
            animator1.start();
        }
    }

    /**
     * Mirror of showTopBar; the bar turns invisible only in onAnimationEnd.
     */
    private void hideTopBar() {
        if (!isAnim && !RedPointCleanerManager.redPointCleanerViewForMainSubFragment.isDragging()) {
            isAnim = true;
            isShowingTopFlag = false;
            isInterceptListViewTouchEvent = true;
            float[] f = {0, -topView.getHeight()};
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(topView, "translationY", f);
            animator1.setDuration(ANIM_TIME);
            animator1.setInterpolator(new AccelerateDecelerateInterpolator());
            animator1.addListener(this);
            animator1.addUpdateListener(this);
            animator1.start();
        }
    }

    /**
     * With a bar height of 100, a value of -100 gives scroll 0 and 0 gives -100, shifting the
     * content down by the bar's full height.
     */
    private void setMarginTop(int page) {
        listParent.scrollTo(0, -page - topView.getHeight());
    }

    @Override
    public void onAnimationCancel(Animator arg0) {

    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        if (!isShowingTopFlag) {
            topView.setVisibility(View.INVISIBLE);
        }
        isAnim = false;
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {

    }

    @Override
    public void onAnimationStart(Animator arg0) {
        if (isShowingTopFlag) {
            topView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each animated translationY goes to setMarginTop so the list moves in step with the bar.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = (Float) animation.getAnimatedValue();
        setMarginTop((int) f);
    }

}
