/*
 * Holds a list for a swipe-capable list adapter and answers count, item and id from it. Subclasses
 * supply the views.
 */
package com.dorvolio.enssilibrary.widget.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;

/**
 * 持有数据列表的滑动控件Adapter，子类实现generateView/fillValues
 */
public abstract class AbsBaseAdapter<ItemDataType> extends MyBaseSwipeAdapter {

    protected Context context;
    /**
     * Starts as an empty list, but setData may replace it with null, which the getters tolerate.
     */
    private ArrayList<ItemDataType> data = new ArrayList<ItemDataType>();

    public AbsBaseAdapter(@NonNull Context context) {
        this.context = context;
    }

    public ArrayList<ItemDataType> getData() {
        return data;
    }

    public void setData(ArrayList<ItemDataType> data) {
        // Keeps the caller's list reference without copying it or refreshing the view, so the
        // caller triggers the redraw.
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ItemDataType getItem(int position) {
        if (data == null || position < 0 || position >= data.size()) {
            // Out-of-range positions and a null list give null instead of throwing.
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when items are inserted or removed.
        return position;
    }
}
