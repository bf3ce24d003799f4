/*
 * Adds swipe-to-reveal rows to a BaseQuickAdapter by implementing the swipe library's interfaces.
 * Every call goes to one shared item manager, which tracks which rows are open. Each bound row
 * that holds a SwipeLayout under the id from getSwipeLayoutResourceId is registered with that
 * manager.
 */
package com.dorvolio.enssilibrary.widget.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.dorvolio.enssilibrary.R;

import java.util.List;

/**
 * BaseQuickAdapter，item 中的 SwipeLayout(R.id.swipe_layout) 同一时间只打开一个
 */
public abstract class BaseQuickAdapterWithSwipeLayout<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K>
        implements SwipeAdapterInterface, SwipeItemMangerInterface {

    /**
     * Built in the field initializer with this adapter, so it exists before any row is bound.
     */
    protected SwipeItemRecyclerMangerImpl mItemManger = new MySwipeItemRecyclerMangerImpl(this);

    public BaseQuickAdapterWithSwipeLayout(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        super.onBindViewHolder(holder, position);
        // Rows without a SwipeLayout at that id are skipped, so mixed layouts can share the
        // adapter.
        if (holder.itemView.findViewById(getSwipeLayoutResourceId(position)) instanceof SwipeLayout) {
            mItemManger.bindView(holder.itemView, position);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every position uses R.id.swipe_layout. Subclasses override this when their layouts use
        // another id.
        return R.id.swipe_layout;
    }

    // the swipe manager only accepts an adapter that is itself a SwipeItemMangerInterface
    @Override public void openItem(int position) { mItemManger.openItem(position); }
    @Override public void closeItem(int position) { mItemManger.closeItem(position); }
    @Override public void closeAllExcept(SwipeLayout layout) { mItemManger.closeAllExcept(layout); }
    @Override public void closeAllItems() { mItemManger.closeAllItems(); }
    @Override public List<Integer> getOpenItems() { return mItemManger.getOpenItems(); }
    @Override public List<SwipeLayout> getOpenLayouts() { return mItemManger.getOpenLayouts(); }
    @Override public void removeShownLayouts(SwipeLayout layout) { mItemManger.removeShownLayouts(layout); }
    @Override public boolean isOpen(int position) { return mItemManger.isOpen(position); }
    @Override public Attributes.Mode getMode() { return mItemManger.getMode(); }
    @Override public void setMode(Attributes.Mode mode) { mItemManger.setMode(mode); }
}
