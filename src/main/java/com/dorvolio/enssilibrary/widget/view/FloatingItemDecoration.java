/*
 * Draws a group header band above the first item of each group in a RecyclerView and keeps the
 * current group's header pinned at the top. The keys map, filled by setKeys, decides which adapter
 * positions start a group. getItemOffsets reserves mTitleHeight above those items, and onDraw
 * paints the headers into that gap. onDrawOver then paints the pinned header last, so it covers
 * the scrolled content. mTitleHeight starts at zero, so setmTitleHeight must be given a positive
 * height before layout, or no band is reserved or drawn.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvolio.enssilibrary.util.PixelUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组标题（如字母）的ItemDecoration，当前分组标题悬浮在列表顶部
 * keys: 分组首项的adapter位置 -> 标题
 */
public class FloatingItemDecoration extends AbsItemDecoration {

    /**
     * Maps the adapter position of a group's first item to its header text; a position missing
     * from the map gets no header.
     */
    private Map<Integer, String> keys = new HashMap<Integer, String>();
    private int mTitleHeight;
    private Paint bgPaint = new Paint();
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textLeft;

    public FloatingItemDecoration(Context context) {
        bgPaint.setColor(0xFFF2F2F2);
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(PixelUtil.sp2px(context, 14));
        textLeft = PixelUtil.dp2px(context, 15);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setKeys(Object object) {
        // Clears first, so a null argument removes every header and a new map replaces the old one
        // rather than merging with it.
        keys.clear();
        if (object != null) {
            keys.putAll((Map<Integer, String>) object);
        }
    }

    @Override
    public Map<Integer, String> getKeys() {
        return keys;
    }

    @Override
    public void setmTitleHeight(int mTitleHeight) {
        this.mTitleHeight = mTitleHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (keys.containsKey(parent.getChildAdapterPosition(view))) {
            outRect.top = mTitleHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = keys.get(parent.getChildAdapterPosition(child));
            if (title != null) {
                drawTitle(c, parent, child.getTop() - mTitleHeight, title);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String title = null;
        // Walks back from the first visible position to the nearest group start. With keys {0, 5}
        // and position 7 it finds the title at 5; a position before any key leaves title null and
        // nothing is pinned.
        for (int p = position; p >= 0 && title == null; p--) {
            title = keys.get(p);
        }
        if (title == null) {
            return;
        }
        int top = 0;
        // 下一个分组标题顶上来时，把当前悬浮标题推出去
        if (keys.containsKey(position + 1) && first.getBottom() < mTitleHeight) {
            // first.getBottom() is below mTitleHeight here, so top goes negative. A bottom of 30
            // with a height of 40 draws the band from -10 to 30, sliding it up as the next header
            // arrives.
            top = first.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent, top, title);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String title) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // fm.top is negative and fm.bottom positive, so this baseline puts the middle of the
        // font's extent at the middle of the band.
        float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2;
        c.drawText(title, parent.getPaddingLeft() + textLeft, baseline, textPaint);
    }
}
