/*
 * An ImageSpan that also carries its image address and a public clickable flag, which
 * YaoguoRichTextView overwrites; the url is also passed to the base class as the span's source.
 */
package com.mitevan.lib_basic.customui;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 富文本中的图片：url 为图片地址，clickable 表示可点击查看
 */
public class YaoguoImageSpan extends ImageSpan {

    public boolean clickable;
    public String url;

    public YaoguoImageSpan(Drawable drawable, String url, boolean clickable) {
        super(drawable, url);
        this.url = url;
        this.clickable = clickable;
    }
}
