/*
 * A NestedScrollView subclass with no behaviour of its own: both constructors just pass their
 * arguments to the parent class.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 可嵌套列表的ScrollView
 */
public class ExScrollView extends NestedScrollView {

    public ExScrollView(Context context) {
        super(context);
    }

    public ExScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
