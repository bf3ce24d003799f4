/*
 * A list-row holder that inflates a layout once, stores itself in the root view's tag, and caches
 * child lookups by id. It also carries an optional swipe listener for the row.
 */
package com.dorvolio.enssilibrary.widget.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * AbsViewHolderAdapter 的 ViewHolder，挂在 convertView 的 tag 上
 */
public class BaseViewHodler {

    /**
     * Cache of findViewById results keyed by view id.
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;
    private AbsViewHolderAdapter.MySwipeListener listener;

    private BaseViewHodler(ViewGroup parent, int layoutId) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it to the parent.
        convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static BaseViewHodler get(View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new BaseViewHodler(parent, layoutId);
        }
        // A reused convertView must have been created here, because the tag is cast straight to
        // this class.
        return (BaseViewHodler) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // Caches each lookup, so each id is searched in the tree at most once per holder.
            views.put(viewId, view);
        }
        return view;
    }

    public AbsViewHolderAdapter.MySwipeListener getListener() {
        return listener;
    }

    /**
     * The listener stays with the holder, so a recycled row keeps the listener it had until it is
     * replaced.
     */
    public void setListener(AbsViewHolderAdapter.MySwipeListener listener) {
        this.listener = listener;
    }
}
