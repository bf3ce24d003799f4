/*
 * A RecyclerView that swaps visibility with a separate empty view based on the adapter's item
 * count. An observer on the current adapter re-checks on every change, insert and remove.
 * setEmptyView can also attach the empty view to an ancestor with a given id.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 数据为空时显示空View的RecyclerView，空View加在指定id的父布局中
 */
public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Range-changed events are not observed because they don't change the item count.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyView(int parentId, View emptyView) {
        View parent = this;
        // The search starts at this view itself and stops at the first ancestor whose id matches.
        while (parent != null && parent.getId() != parentId) {
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        // The view is added only if it has no parent yet. When no ancestor matches, it is not
        // added anywhere but its visibility is still toggled.
        if (parent instanceof ViewGroup && emptyView.getParent() == null) {
            ((ViewGroup) parent).addView(emptyView);
        }
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // Unregistering the old adapter stops it from toggling this view after it has been
            // replaced.
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView == null) {
            return;
        }
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        // The list hides while the empty view shows, so exactly one of the two is visible.
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
