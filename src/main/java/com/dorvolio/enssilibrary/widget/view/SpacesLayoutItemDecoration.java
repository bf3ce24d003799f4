/*
 * Gives every item of a vertical list the same left and right offsets, and puts space above every
 * item except position 0.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表间距：左右边距 + item之间的间距
 */
public class SpacesLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int right;
    private int space;

    public SpacesLayoutItemDecoration(int left, int right, int space) {
        this.left = left;
        this.right = right;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.right = right;
        // No bottom offset is set, so nothing is added after the last item.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
    }
}
