/*
 * Exposes the exact list backing an ArrayAdapter, so callers can read it or change it in place.
 */
package com.dorvolio.enssilibrary.widget.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ArrayAdapter，开放其数据列表
 */
public class AndroidArrayAdapter<T> extends ArrayAdapter<T> {

    private List<T> mObjects;

    public AndroidArrayAdapter(Context context, int resource) {
        // Passing one list to both super and the field makes getmObjects return the list
        // ArrayAdapter itself holds.
        this(context, resource, new ArrayList<T>());
    }

    private AndroidArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
        mObjects = objects;
    }

    /**
     * Changing this list directly bypasses ArrayAdapter's add/remove, so callers call
     * notifyDataSetChanged themselves.
     */
    public List<T> getmObjects() {
        return mObjects;
    }
}
