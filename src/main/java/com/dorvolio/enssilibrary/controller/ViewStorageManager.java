/*
 * Keeps views in a map keyed by int id so they can be fetched later with a cast to the wanted
 * type, and lets one click listener be set on many views at once.
 */
package com.dorvolio.enssilibrary.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

public class ViewStorageManager {

    private HashMap<Integer, View> map = new HashMap<>();
    /**
     * A second view added under the same key replaces the first.
     */
    public void addView(View v,int login_ll) {
        map.put(login_ll, v);
    }

    public <T extends View> T getView(int id){
        return (T) findView(id);
    }

    public ImageView getImageView(int id){
        return (ImageView)findView(id);
    }

    public TextView getTextView(int id) {
        return (TextView)findView(id);
    }

    public ViewGroup getViewGroup(int ll) {
        return (ViewGroup)findView(ll);
    }

    public <T extends View> T getView(int id, Class<T> type) {
        // The type argument is not used; the cast is unchecked, so only the caller's assignment
        // checks it.
        return (T)findView(id);
    }
    public void setViewOnClickListener(View.OnClickListener listener, View... views) {
        for(int i = 0;i<views.length;i++){
            views[i].setOnClickListener(listener);
        }
    }

    public void setViewOnClickListener(View.OnClickListener listener, int... ids) {
        for(int i = 0;i<ids.length;i++){
            View view = getView(ids[i]);
            if(view!=null){
                view.setOnClickListener(listener);
            }
        }
    }
    private View findView(int id) {
        return map.get(id);
    }
}
