/*
 * A vertical RecyclerView that adds pull-to-refresh and load-more through an
 * XRecyclerView.LoadingListener. setAdapter wraps the given adapter in WrapAdapter, which appends
 * a single footer row when load-more is enabled. Reaching the end while scroll is idle sets
 * loadingData and calls onLoadMore. A downward drag that starts at the top and ends far enough
 * down calls onRefresh. The caller must end each load with setNoMore or reset, the only code that
 * clears loadingData and hides the loading text.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 竖直列表：到顶下拉刷新、滑到底部加载更多，底部显示加载中/没有更多的文字
 */
public class ExListView extends RecyclerView {

    /**
     * Must differ from every view type the wrapped adapter returns, or real rows would be built as
     * the footer.
     */
    private static final int TYPE_FOOTER = 10001;

    private XRecyclerView.LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean noMore;
    /**
     * Set when a load-more starts and cleared only by setNoMore. While it is true, both load-more
     * and pull-refresh are blocked.
     */
    private boolean loadingData;
    private String loadingText = "正在加载...";
    private String noMoreText = "没有更多了";
    private TextView footView;
    /**
     * Raw Y of a press that began at the top of the list, or -1 when the press began elsewhere.
     */
    private float downY = -1;

    public ExListView(Context context) {
        this(context, null);
    }

    public ExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout manager is fixed here, and the end-of-list check in onScrollStateChanged
        // depends on it being linear.
        setLayoutManager(new LinearLayoutManager(context));
        footView = new TextView(context);
        footView.setGravity(Gravity.CENTER);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        footView.setPadding(0, padding, 0, padding);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        updateFootView();
    }

    public void setLoadingListener(XRecyclerView.LoadingListener listener) {
        loadingListener = listener;
    }

    public void setFootViewText(String loading, String noMore) {
        loadingText = loading;
        noMoreText = noMore;
        updateFootView();
    }

    public void setNoMore(boolean noMore) {
        // Ends any load in progress as well as setting the flag, so it doubles as the "load
        // finished" signal.
        loadingData = false;
        this.noMore = noMore;
        updateFootView();
    }

    public void reset() {
        setNoMore(false);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (getAdapter() != null) {
            // The footer row count depends on this flag, so the adapter is refreshed to add or
            // drop it.
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setDivider(int drawableRes) {
        ExDividerItemDecoration decoration = new ExDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        decoration.setDivider(drawableRes);
        addItemDecoration(decoration);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // getAdapter returns the wrapper, not the adapter passed in, so callers should keep their
        // own reference.
        super.setAdapter(adapter == null ? null : new WrapAdapter(adapter));
    }

    private void updateFootView() {
        footView.setText(noMore ? noMoreText : loadingText);
        // The footer shows while loading or after the end is reached, and is hidden otherwise.
        footView.setVisibility(noMore || loadingData ? VISIBLE : GONE);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checks only once scrolling has stopped, and never while a load is running, after the end
        // is reached, or with load-more disabled.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingData || noMore || !loadingMoreEnabled) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // The count includes the footer, so more than 1 means at least one real row. Example: 20
        // rows plus the footer gives 21, and load-more fires once position 20 is visible.
        if (layoutManager instanceof LinearLayoutManager && layoutManager.getItemCount() > 1
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            loadingData = true;
            updateFootView();
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts for refresh only when the list can't scroll further up, i.e. it
                // is already at the top.
                downY = canScrollVertically(-1) ? -1 : e.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // 在顶部下拉超过列表高度的1/6时刷新
                if (pullRefreshEnabled && loadingListener != null && !loadingData && downY >= 0
                        && e.getRawY() - downY > getHeight() / 6f) {
                    // Example: on a 1200 px tall list the finger must travel more than 200 px.
                    // onRefresh does not set loadingData.
                    loadingListener.onRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * 在原Adapter之后加上底部View
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Forwards the wrapped adapter's changes unchanged. The footer sits after every real
            // row, so their positions need no offset.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The footer is counted whenever load-more is enabled, even while it is hidden with
            // GONE.
            return adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Positions past the wrapped adapter's rows are the footer.
            return position < adapter.getItemCount() ? adapter.getItemViewType(position) : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // One footer view is shared, so it is detached from any earlier holder's parent
                // before a new holder takes it.
                if (footView.getParent() != null) {
                    ((ViewGroup) footView.getParent()).removeView(footView);
                }
                return new ViewHolder(footView) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The footer needs no binding, because updateFootView sets its text and visibility
            // directly.
            if (position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position);
            }
        }
    }
}
