/*
 * Paints a filled highlight behind the characters from mStart to mEnd of laid-out text, one line
 * at a time. For each line that overlaps the range, it works out the start x and the width by
 * adding up per-character widths. Plain characters are measured with the text paint, and
 * characters under an ImageSpan use their drawable's bounds. It can also draw a bar with a small
 * circle at each end of the range, coloured from mHasCursor. The constructor and setters set the
 * fields that each drawBackground call reads.
 */
package com.mitevan;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.text.style.LineBackgroundSpan;

import com.dorvolio.enssilibrary.util.ContextUtil;
import com.dorvolio.medical.health.R;

/**
 * 下划线 样式的 Spanned
 */
public class CustomUnderlineSpan implements LineBackgroundSpan {

    Paint mBackgroundPaint;
    int mStart;
    int mEnd;
    int mColor;

    public void setStart(int start) {
        this.mStart = start;
    }

    public void setEnd(int end) {
        this.mEnd = end;
    }

    /**
     * The paint colour is resolved from this resource id only once, in the constructor, so calling
     * this later changes mColor but not what is painted.
     */
    public void setColor(int color) {
        this.mColor = color;
    }

    public boolean isHasCursor() {
        return mHasCursor;
    }

    public void setHasCursor(boolean hasCursor) {
        this.mHasCursor = hasCursor;
    }

    boolean mHasCursor;

    public CustomUnderlineSpan(int color, int start, int end, boolean hasCursor) {
        mColor = color;
        mStart = start;
        mEnd = end;
        mHasCursor = hasCursor;
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(ContextCompat.getColor(ContextUtil.getContext(), mColor));
        mBackgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
        //end是屏幕上开始时，开始的下标一直增大，当增大到超过我们设置的范围时，我们应当结束操作，因为end最大是text的大小
        if (mEnd < start) {
            return;
        }
        //当start到达我们设置的最后一位字符时，也要结束操作
        if (mStart > end) {
            return;
        }

        SpannableString spannableString = new SpannableString(text);
        //确定矩形框开始位置x坐标和宽度
        int x = 0;
        // x is the width of the characters from the line start up to mStart, measured from 0
        // rather than from left. For example, a line starting at 10 with mStart 13 sums the widths
        // of characters 10, 11 and 12.
        if (mStart > start) {
            for (int i = start; i < mStart; i++) {
                //判断是否有ImageSpan选中
                ImageSpan[] imageSpans = spannableString.getSpans(i, i + 1, ImageSpan.class);
                if (imageSpans.length > 0) {
                    Drawable drawable = imageSpans[imageSpans.length - 1].getDrawable();
                    //获取当前点选中ImageSpan的宽度,在累加
                    int imageWidth = drawable.getBounds().right - drawable.getBounds().left;
                    x += imageWidth;//只获取公式宽度
                } else {
                    x += (int) p.measureText(text.subSequence(i, i + 1).toString());
                }
            }
        }
        // The range is clipped to this line. For a line from 10 to 30 and a range from 13 to 50,
        // this gives realStart 13 and realEnd 30, so 17 characters are measured.
        int realStart = Math.max(start, mStart);//当前起始位置
        int realEnd = Math.min(end, mEnd);//当前结束位置
        int width = 0;
        //循环找出选中文本的宽度
        for (int i = 0; i < realEnd - realStart; i++) {
            //获取当前选中点起始字符位置 realStart+i
            ImageSpan[] imageSpans = spannableString.getSpans(realStart + i, realStart + i + 1, ImageSpan.class);
            // When several image spans cover one character, the widest drawable counts.
            if (imageSpans.length > 0) {
                int maxWidth = 0;
                for (int j = 0; j < imageSpans.length; j++) {
                    Drawable drawable = imageSpans[j].getDrawable();
                    int imageWidth = drawable.getBounds().right - drawable.getBounds().left;
                    if (maxWidth < imageWidth) {
                        maxWidth = imageWidth;
                    }
                }
                width += maxWidth;

            } else {
                width += (int) p.measureText(text.subSequence(realStart + i, realStart + i + 1).toString());

            }

        }

        //确定底部高度
        int imageSpanMaxHeight = 0;
        //查询开始与结束段落的所有ImageSpans。
        ImageSpan[] imageSpans = spannableString.getSpans(start, end, ImageSpan.class);
        if (imageSpans.length > 0) {
            //遍历ImageSpan 找出图片的最大高度
            for (int i = 0; i < imageSpans.length; i++) {
                Drawable drawable = imageSpans[i].getDrawable();
                //图片高度
                int imageHeight = drawable.getBounds().bottom - drawable.getBounds().top;
                if (imageSpanMaxHeight < imageHeight) {
                    imageSpanMaxHeight = drawable.getBounds().bottom;
                }
            }
        }

        p.getTextSize();
        int left_ = x;
        int right_ = x + width;
        // Without images, the rectangle reaches from the line top to just below the text's
        // descenders.
        int bottom_ = (int) (baseline + p.descent());
        // When the line holds any ImageSpan, the bottom is set from the drawable bounds instead of
        // the descent.
        if (imageSpanMaxHeight != 0) {
            bottom_ = top + imageSpanMaxHeight;
        }
        Rect rect = new Rect();
        rect.left = left_;
        // The rectangle is widened by 4 pixels on a side only when the range begins or ends
        // exactly at this line's boundary.
        if (mStart == start) {
            rect.left -= 4;
        }
        rect.right = right_;
        if (mEnd == end) {
            rect.right += 4;
        }
        rect.top = top;
        rect.bottom = bottom_;
        c.drawRect(rect, mBackgroundPaint);
        Paint cursorPaint = new Paint();
        cursorPaint.setColor(Color.WHITE);
        // The handle colour comes from one of two colour resources, depending on mHasCursor.
        if (mHasCursor) {
            cursorPaint.setColor(ContextCompat.getColor(ContextUtil.getContext(), R.color.cursor_color));
        } else {
            cursorPaint.setColor(ContextCompat.getColor(ContextUtil.getContext(), R.color.transparency));
        }
        // The start handle is drawn only on the line that contains mStart: an 8-pixel bar centred
        // on left_, plus a circle of radius 12 centred 12 pixels above the line top.
        if (mStart >= start && mStart < end) {
            //绘制开始端点的竖线
            Rect rectangle1 = new Rect(left_ - 4, top, left_ + 4, bottom_);
            c.drawRect(rectangle1, cursorPaint);
            //绘制开始端点上方小圆圈
            c.drawCircle(left_, top - 12, 12, cursorPaint);

        }
        // The end handle is drawn on the line where mEnd falls in (start, end], with its circle 12
        // pixels below the rectangle.
        if (mEnd <= end && mEnd > start) {
            //绘制结束端点的竖线
            Rect rectangle2 = new Rect(right_ - 4, top, right_ + 4, bottom_);
            c.drawRect(rectangle2, cursorPaint);
            //绘制结束端点小圆圈
            c.drawCircle(right_, bottom_ + 12, 12, cursorPaint);
        }
    }
}
