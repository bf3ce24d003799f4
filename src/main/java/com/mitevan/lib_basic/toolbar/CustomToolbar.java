/*
 * Toolbar that hosts one caller-supplied layout. The first create inflates it and adds it to the
 * toolbar, and later calls swap the new layout in at the same position. Item ids within that
 * layout are wired with setItemOnClick, which sends clicks through onClick to the registered
 * ICustomToolbarOnClick with the clicked id. The item helpers look views up in the current layout
 * and do nothing before create has run.
 */
package com.mitevan.lib_basic.toolbar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.medical.health.R;

/**
 * you can custom your toolbar layout,if you do so ,you'd beter to know the id you have set when find the item view;
 */
public class CustomToolbar extends Toolbar implements View.OnClickListener {

    /**
     * The currently inflated layout, null until the first create.
     */
    private View mView;
    private ICustomToolbarOnClick mICustomToolbarOnClick;

    public CustomToolbar(Context context) {
        super(context);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void showToolbar(int resouce) {
        if (mView == null) {
            // Inflating with a null parent drops the root's layout attributes, so match-parent
            // params are supplied when it is added.
            mView = LayoutInflater.from(getContext()).inflate(resouce, null);
            if (mView == null) {
                return;
            }

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(mView, lp);
        } else {
            // On later calls the old layout is replaced at its own child index, keeping sibling
            // order.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent == null) {
                // If the old layout has been detached, nothing is replaced and mView keeps the old
                // view.
                return;
            }

            int index = parent.indexOfChild(mView);
            parent.removeView(mView);

            // Inflating against the parent without attaching gives the new root proper layout
            // params; it is then inserted at the saved index.
            mView = LayoutInflater.from(getContext()).inflate(resouce, parent, false);
            if (mView == null) {
                return;
            }

            parent.addView(mView, index);
        }
    }

    public CustomToolbar create(int resouce) {
        showToolbar(resouce);
        return this;
    }

    public void setItemOnClickListener(ICustomToolbarOnClick onClickListener) {
        mICustomToolbarOnClick = onClickListener;
    }

    public CustomToolbar create(int resouce, ICustomToolbarOnClick toolbarOnClick) {
        // The listener is read only at click time, so setting it before inflation works. Each item
        // still needs setItemOnClick.
        mICustomToolbarOnClick = toolbarOnClick;
        showToolbar(resouce);
        return this;
    }

    /**
     * Must follow create and be repeated after each later create, since views in a newly inflated
     * layout carry no listener.
     */
    public void setItemOnClick(int itemId) {
        if (mView == null) {
            return;
        }

        View view = mView.findViewById(itemId);
        if (view == null) {
            return;
        }

        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v != null && mICustomToolbarOnClick != null) {
            // Only the id is forwarded, so callers tell items apart by id.
            mICustomToolbarOnClick.customToolbarOnClick(v.getId());
        }
    }

    public void setItemVisible(int id, boolean isShow) {
        if (mView == null) {
            return;
        }

        View view = mView.findViewById(id);
        if (view == null) {
            return;
        }

        // GONE removes hidden items from the layout as well, so they take no space.
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public View getItem(int id) {
        return mView == null ? null : mView.findViewById(id);
    }

    public void showDevMode() {
        if (mView == null) {
            return;
        }
        mView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_dev));
    }
}
