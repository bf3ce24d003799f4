/*
 * Array adapter with a null-tolerant bulk add and a getData that never returns null.
 */
package com.dorvolio.enssilibrary.widget.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BaseArrayAdapter<T> extends AndroidArrayAdapter<T> {

    public BaseArrayAdapter(Context context, int listItemViewId) {
        super(context, listItemViewId);
    }


    @SuppressLint("NewApi")
    public void addAllData(Collection<? extends T> collection) {
        if (collection == null) {
            notifyDataSetChanged();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.addAll(collection);
        } else {
            for (T object : collection) {
                if (object != null) {
                    add(object);
                }
            }
        }
    }

    /**
     * 获取数据
     */
    public List<T> getData() {
        // With no backing list a new empty list is returned, so edits to it do not reach the
        // adapter.
        List<T> result = this.getmObjects();
        if (result != null) {
            return result;
        }
        return new ArrayList<T>();
    }
}
