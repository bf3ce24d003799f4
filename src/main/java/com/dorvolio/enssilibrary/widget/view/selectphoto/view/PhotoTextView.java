/*
 * A TextView subclass with no behaviour of its own; both constructors pass straight through, for
 * creation from code and from layout XML.
 */
package com.dorvolio.enssilibrary.widget.view.selectphoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 图片浏览页的页码文字
 */
public class PhotoTextView extends TextView {

    public PhotoTextView(Context context) {
        super(context);
    }

    public PhotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
