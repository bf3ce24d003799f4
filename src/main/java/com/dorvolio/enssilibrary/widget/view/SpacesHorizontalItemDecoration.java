/*
 * Sets horizontal offsets for a horizontal RecyclerView: firstLeft before the first item, space
 * before every other item, and lastRight after the last one.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表间距：首项左边距、末项右边距、item之间的间距
 */
public class SpacesHorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private int firstLeft;
    private int lastRight;
    private int space;

    public SpacesHorizontalItemDecoration(int firstLeft, int lastRight, int space) {
        this.firstLeft = firstLeft;
        this.lastRight = lastRight;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? firstLeft : space;
        // The last item is found through state.getItemCount(), so a lone item gets both firstLeft
        // and lastRight.
        outRect.right = position == state.getItemCount() - 1 ? lastRight : 0;
    }
}
