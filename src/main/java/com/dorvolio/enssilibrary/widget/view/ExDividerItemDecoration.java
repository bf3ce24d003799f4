/*
 * A vertical or horizontal DividerItemDecoration whose divider can be set from a drawable resource
 * id.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 可用drawable资源id设置分割线的DividerItemDecoration
 */
public class ExDividerItemDecoration extends DividerItemDecoration {

    /**
     * Kept because a Context is needed to load the drawable later.
     */
    private Context context;

    public ExDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
        this.context = context;
    }

    public void setDivider(int drawableRes) {
        // setDrawable rejects null, so drawableRes must resolve to a drawable.
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
