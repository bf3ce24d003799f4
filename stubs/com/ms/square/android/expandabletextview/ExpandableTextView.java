// Stand-in for ExpandableTextView (com.ms.square.android.expandabletextview): a text that shows its first lines while
// collapsed and all of it once tapped; in a list, each position's state is kept in the SparseBooleanArray it is given.
package com.ms.square.android.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 8;

    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        setText(text);
        setMaxLines(collapsedStatus.get(position, true) ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
    }

    @Override
    public void onClick(View v) {
        boolean collapsed = getMaxLines() != MAX_COLLAPSED_LINES;
        setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        if (mCollapsedStatus != null) {
            mCollapsedStatus.put(mPosition, collapsed);
        }
    }
}
