/*
 * Screen and layout measurements: screen width, status bar height, and sizing an empty-state view
 * to fill its RecyclerView.
 */
package com.dorvolio.enssilibrary.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible frame's top equals the status bar height once the window is laid out. Before
        // that it is 0, and the system dimen resource is used instead.
        if (frame.top > 0) {
            return frame.top;
        }
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no status_bar_height resource.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 空布局撑满所在 RecyclerView 的可见高度
     */
    public static void reCalculateEmptyViewSize(final View emptyView) {
        // Posting defers the work until after layout, when the RecyclerView's height is known.
        emptyView.post(new Runnable() {
            @Override
            public void run() {
                ViewParent parent = emptyView.getParent();
                // Walks up through any wrappers to the nearest RecyclerView ancestor. If there is
                // none, nothing changes.
                while (parent != null && !(parent instanceof RecyclerView)) {
                    parent = parent.getParent();
                }
                if (parent == null) {
                    return;
                }
                RecyclerView recyclerView = (RecyclerView) parent;
                int height = recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
                ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
                // Applying layout params only when the height changes avoids an extra layout pass
                // on every call.
                if (height > 0 && lp != null && lp.height != height) {
                    lp.height = height;
                    emptyView.setLayoutParams(lp);
                }
            }
        });
    }
}
