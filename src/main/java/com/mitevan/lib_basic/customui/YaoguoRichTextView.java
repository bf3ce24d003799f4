/*
 * A TextView that pushes one image-clickable setting onto every YaoguoImageSpan in its text.
 * setImgClickable stores the flag and updates the text already shown. setText updates incoming
 * text before the base class takes it, so spans added later also receive the stored flag, which
 * starts as true.
 */
package com.mitevan.lib_basic.customui;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 图文混排 TextView：其中的图片（YaoguoImageSpan）是否可点击由 setImgClickable 决定
 */
public class YaoguoRichTextView extends TextView {

    private boolean mImgClickable = true;

    public YaoguoRichTextView(Context context) {
        super(context);
    }

    public YaoguoRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YaoguoRichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImgClickable(boolean clickable) {
        mImgClickable = clickable;
        applyImgClickable(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        applyImgClickable(text);
        super.setText(text, type);
    }

    private void applyImgClickable(CharSequence text) {
        // Plain strings carry no spans, so there is nothing to update.
        if (!(text instanceof Spanned)) {
            return;
        }
        Spanned spanned = (Spanned) text;
        for (YaoguoImageSpan span : spanned.getSpans(0, spanned.length(), YaoguoImageSpan.class)) {
            span.clickable = mImgClickable;
        }
    }
}
