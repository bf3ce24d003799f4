/*
 * Builds a full-screen, transparent PopupWindow that shows a vertical list of titled items near a
 * touch point, zooming in from the corner nearest that point. Callers chain get(anchor), location,
 * items, listener and optionally sendTargetObject, then call showWindow. That creates a
 * CusPopupWindowTarget, which inflates the card, binds the items through MyAdapter, works out the
 * card size, offset and pivot, and shows the window over the top activity's decor view. The static
 * targetHolder keeps the latest target so that dismissWindow can close it from anywhere. Tapping
 * the background or an item plays the zoom-out, and destroy then clears targetHolder and dismisses
 * the window.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.controller.LXActivityManager;
import com.dorvolio.enssilibrary.util.AndroidSysUtil;
import com.dorvolio.enssilibrary.util.PixelUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 重写PopupWindow，一句话创建、显示一个PopWindow
 */
public class CusPopupWindow {

    public static final class CusPopupWindowTarget {

        /**
         * 当PopupStogeWindow不超出屏幕最小宽度的时候
         * 使用此值代替
         */
        private static final int MIN_WIDTH_DP = 89;

        private PopupWindow popupWindow;
        private View animTargetView;

        private YoYo.AnimationComposer animationInComposer;
        private YoYo.AnimationComposer animationOutComposer;

        /**
         * Kept so that dismiss can put the card back at the same position during the zoom-out.
         */
        private WindowComposer windowComposer;

        /**
         * Set in setAnimationAndLocation and added to the touch location to get the card's
         * translation.
         */
        private int offsetX;
        private int offsetY;

        private CusPopupWindowTarget(WindowComposer wind) {
            windowComposer = wind;
            PopupWindow popWind = onCreatePopupWindow(wind);
            // The window fills the screen from (0, 0), so the card is placed by translation and
            // not by the show position; this runs after onCreatePopupWindow has posted the
            // zoom-in.
            popWind.showAtLocation(LXActivityManager.getInstance().findActivityOnTop().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        }

        private PopupWindow onCreatePopupWindow(final WindowComposer wind) {
            //加载视图布局
            Context appContext = LXApplication.getInstance();
            LayoutInflater inflater = LayoutInflater.from(appContext);
            // Inflated with the application context and no parent, so the window's own FILL_PARENT
            // size applies to the root.
            View rootView = inflater.inflate(R.layout.layout_cus_popup_window_like_wechat, null);

            View rootParentView = rootView.findViewById(R.id.root);
            // Taps that reach the full-screen root close the popup with the zoom-out.
            rootParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            View cardView = rootView.findViewById(R.id.card_view);
            // The card is the view that gets translated, scaled and pivoted;
            // setAnimationAndLocation depends on this being set first.
            animTargetView = cardView;

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Freezing stops touch scrolling in the list; the card height is instead computed from
            // the item count.
            recyclerView.setLayoutFrozen(true);
            MyAdapter adapter = new MyAdapter(wind.itemList, new OnPopupWindowInternalListener() {
                @Override
                public void onDismiss() {
                    dismiss();
                }

                @Override
                public void onWindowItemClick(int index, CusPopupWindow.WindowItem item, Object obj) {
                    // The composer's listener is called with no null check, so listener(...) must
                    // be set before showWindow if items can be tapped.
                    wind.onPopupWindowItemClickListener.onWindowItemClick(index, item, obj);
                }
            }, wind.obj);
            recyclerView.setAdapter(adapter);

            // Both dimensions are FILL_PARENT so that the root covers the whole screen and catches
            // outside taps.
            popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);

            // 点击其他地方消失
            ColorDrawable dw = new ColorDrawable(appContext.getResources().getColor(R.color.transparent));
            popupWindow.setBackgroundDrawable(dw);
            setAnimationAndLocation(wind);
            popupWindow.update();
            return popupWindow;
        }

        /**
         * Clears the shared targetHolder, drops this target's views and composer, and dismisses
         * the PopupWindow. It runs when the zoom-out ends or when dismiss throws.
         */
        public void destroy() {
            if (targetHolder != null) {
                synchronized (targetHolder) {
                    targetHolder = null;
                }
            }
            animTargetView = null;
            windowComposer = null;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }

        /**
         * Plays the zoom-out on the card and defers destroy to its end callback; if no out
         * animation or card is set, nothing happens. Any exception falls back to destroying at
         * once.
         */
        public void dismiss() {
            try {
                if (animationOutComposer != null && animTargetView != null) {
                    animationOutComposer.onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            destroy();
                        }
                    }).playOn(animTargetView);
                    // The translation is set again right after playOn, using the same location
                    // plus offsets as the zoom-in.
                    animTargetView.setTranslationX(windowComposer.locationX + offsetX);
                    animTargetView.setTranslationY(windowComposer.locationY + offsetY);
                }
            } catch (Exception e) {
                e.printStackTrace();
                destroy();
            }
        }

        /**
         * Height is 30 dp per item plus 12 dp; width is the larger of 89 dp and each title
         * measured at 15 dp text. Example at density 1: three items give 102 px; a touch at y =
         * 500 leaves 398 ≥ 40, so the card opens upward with offsetY = -30 - 102 = -132, placing
         * its top at 368.
         */
        private void setAnimationAndLocation(final WindowComposer windowComposer) {
            Context appContext = LXApplication.getInstance();
            int windowWidth = AndroidSysUtil.getDeviceWidth(appContext);

            final int SINGLE_ITEM_HEIGHT = PixelUtil.dp2px(appContext, 30);
            final int ALL_PADDING_HEIGHT = PixelUtil.dp2px(appContext, 12);
            int windowHeight = windowComposer.itemList.size() * SINGLE_ITEM_HEIGHT + ALL_PADDING_HEIGHT;
            int windowWidthAdj = PixelUtil.dp2px(appContext, MIN_WIDTH_DP);
            Paint paint = new Paint();
            paint.setTextSize(PixelUtil.dp2px(appContext, 15));
            for (int j = 0; j < windowComposer.itemList.size(); j++) {
                windowWidthAdj = (int) Math.max(windowWidthAdj, paint.measureText(windowComposer.itemList.get(j).title));
            }

            animationInComposer = YoYo.with(new ZoomInAnimator()).duration(150);
            animationOutComposer = YoYo.with(new ZoomOutAnimator()).duration(150);
            // If the card would end within 40 dp of the top, it opens downward, 30 dp below the
            // touch.
            if (windowComposer.locationY - windowHeight < PixelUtil.dp2px(appContext, 40)) {//PopupStogeWindow向下飞出
                offsetY = PixelUtil.dp2px(appContext, 30);
                // On the right half of the screen the card shifts left by its full width and
                // pivots at its right edge, so the zoom grows from the corner nearest the touch.
                if (windowComposer.locationX > (windowWidth / 2)) {//PopupStogeWindow向右飞出
                    offsetX = -windowWidthAdj;
                    animationInComposer.pivot(windowWidthAdj, 0);
                    animationOutComposer.pivot(windowWidthAdj, 0);
                } else {//PopupStogeWindow向左飞出
                    animationInComposer.pivot(0, 0);
                    animationOutComposer.pivot(0, 0);
                }
            } else {//PopupStogeWindow向上飞出
                offsetY = -PixelUtil.dp2px(appContext, 30) - windowHeight;
                if (windowComposer.locationX > (windowWidth / 2)) {//PopupStogeWindow向右飞出
                    offsetX = -windowWidthAdj;
                    animationInComposer.pivot(windowWidthAdj, windowHeight);
                    animationOutComposer.pivot(windowWidthAdj, windowHeight);
                } else {//PopupStogeWindow向左飞出
                    animationInComposer.pivot(0, windowHeight);
                    animationOutComposer.pivot(0, windowHeight);
                }
            }
            // Posting delays the zoom-in and translation until after the constructor has called
            // showAtLocation.
            animTargetView.post(new Runnable() {
                @Override
                public void run() {
                    animationInComposer.playOn(animTargetView);
                    animTargetView.setTranslationX(windowComposer.locationX + offsetX);
                    animTargetView.setTranslationY(windowComposer.locationY + offsetY);
                }
            });
        }
    }

    /**
     * The most recently shown target, replaced by each showWindow without dismissing the previous
     * one; it is also the lock object for clearing it.
     */
    private static CusPopupWindowTarget targetHolder;

    private CusPopupWindow() {
    }

    /**
     * Returns false when nothing is held. Otherwise it starts the zoom-out, clears the holder at
     * once and returns true, before the animation finishes.
     */
    public static boolean dismissWindow() {
        if (targetHolder == null) {
            return false;
        }
        synchronized (targetHolder) {
            targetHolder.dismiss();
            targetHolder = null;
            return true;
        }
    }

    /**
     * The anchor may be null; it is used only to stop its parent from intercepting touches.
     */
    public static WindowComposer get(View anchor) {
        return new WindowComposer(anchor);
    }

    public static final class WindowComposer {
        private View anchor;

        private Object obj; //自定义的点中Item对应的目标对象Object
        private int locationX; // 被点击View的绝对位置X
        private int locationY; // 被点击View的绝对位置Y

        /**
         * Items add up across calls to items, duplicates included, and their order is the order in
         * which the list shows them.
         */
        private ArrayList<WindowItem> itemList = new ArrayList<>();
        private OnPopupWindowItemClickListener onPopupWindowItemClickListener;

        private WindowComposer(View anchor) {
            this.anchor = anchor;
        }

        public WindowComposer location(int downX, int downY) {
            this.locationX = downX;
            this.locationY = downY;
            return this;
        }

        /**
         * The float values are truncated toward zero.
         */
        public WindowComposer location(float downX, float downY) {
            this.locationX = (int) downX;
            this.locationY = (int) downY;
            return this;
        }

        /**
         * @param obj 点中对应的目标对象Object，譬如：某个网络，某个PicBitmap
         */
        public WindowComposer sendTargetObject(Object obj) {
            this.obj = obj;
            return this;
        }

        /**
         * 对Window进行添加标题内容的函数
         * 可添加多个
         */
        public WindowComposer items(WindowItem... items) {
            ArrayList<WindowItem> itemList = new ArrayList<>(Arrays.asList(items));
            return items(itemList);
        }

        public WindowComposer items(List<WindowItem> itemList) {
            this.itemList.addAll(itemList);
            return this;
        }

        /**
         * 需要重写接口OnPopupWindowItemClickListener
         */
        public WindowComposer listener(OnPopupWindowItemClickListener listener) {
            this.onPopupWindowItemClickListener = listener;
            return this;
        }

        public CusPopupWindowTarget showWindow() {
            if (anchor != null && anchor.getParent() != null) {
                // This keeps a scrolling parent from taking over the gesture that opened the
                // popup.
                anchor.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return targetHolder = new CusPopupWindowTarget(this);
        }

    }

    /**
     * Only the title is shown and measured; id is just carried back to the click listener inside
     * the item.
     */
    public static class WindowItem {
        int id;
        String title;

        public WindowItem(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public interface OnPopupWindowItemClickListener {
        void onWindowItemClick(int index, WindowItem item, Object obj);
    }

    /**
     * Adds onDismiss so that the adapter can close the popup after reporting a click.
     */
    private interface OnPopupWindowInternalListener extends OnPopupWindowItemClickListener {
        void onDismiss();
    }

    /**
     * Scales both axes from 0 to 1 together, around the pivot set by setAnimationAndLocation.
     */
    private static class ZoomInAnimator extends BaseViewAnimator {
        @Override
        public void prepare(View target) {
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "scaleX", 0, 1),
                    ObjectAnimator.ofFloat(target, "scaleY", 0, 1));
        }
    }

    private static class ZoomOutAnimator extends BaseViewAnimator {
        @Override
        public void prepare(View target) {
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "scaleX", 1, 0),
                    ObjectAnimator.ofFloat(target, "scaleY", 1, 0));
        }
    }

    private static class MyAdapter extends BaseQuickAdapter<WindowItem, BaseViewHolder> {
        private OnPopupWindowInternalListener listener;
        private Object object;

        /**
         * data is the composer's itemList itself, passed straight to the base adapter.
         */
        public MyAdapter(@Nullable List<WindowItem> data, OnPopupWindowInternalListener listener, Object object) {
            super(R.layout.item_cus_popup_window_like_wechat, data);
            this.listener = listener;
            this.object = object;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final WindowItem item) {
            View view = helper.getView(R.id.item_root);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, and the popup is dismissed only
                    // after the caller's listener returns.
                    listener.onWindowItemClick(
                            helper.getAdapterPosition(),
                            item,
                            object);
                    listener.onDismiss();
                }
            });
            TextView titleView = helper.getView(R.id.title);
            titleView.setText(item.title);
        }
    }

}
