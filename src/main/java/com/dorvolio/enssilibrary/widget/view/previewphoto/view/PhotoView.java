/*
 * A zoomable ImageView whose matrix and gestures are run by a PhotoViewAttacher created in the
 * constructor. The view itself always stays in MATRIX scale type, and any scale type asked for is
 * kept in the attacher instead. Every new drawable and every change of frame size calls
 * attacher.update(), so the matrix is recomputed against the current image and bounds. For a gif
 * with known real dimensions, onMeasure trims the height to the image's aspect ratio at full
 * width.
 */
package com.dorvolio.enssilibrary.widget.view.previewphoto.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorvolio.enssilibrary.widget.view.previewphoto.tools.PhotoViewAttacher;

/**
 * 可缩放、拖动的ImageView，手势由PhotoViewAttacher处理
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;
    private ScaleType pendingScaleType;
    private String targetImgUrl;
    private int realWidth;
    private int realHeight;
    private boolean isGif;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Goes to the superclass directly, skipping the override below, so the view always draws
        // through its image matrix while the attacher holds the logical scale type.
        super.setScaleType(ScaleType.MATRIX);
        attacher = new PhotoViewAttacher(this);
        // ImageView's constructor can call setScaleType from XML attributes before the attacher
        // exists; that value was parked in pendingScaleType and is applied here.
        if (pendingScaleType != null) {
            attacher.setScaleType(pendingScaleType);
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Null only while the superclass constructor is still running.
        if (attacher == null) {
            pendingScaleType = scaleType;
        } else {
            attacher.setScaleType(scaleType);
        }
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    public void setTargetImgUrl(String targetImgUrl) {
        this.targetImgUrl = targetImgUrl;
    }

    public void setRealWidth(int realWidth) {
        this.realWidth = realWidth;
    }

    public void setRealHeight(int realHeight) {
        this.realHeight = realHeight;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    /**
     * 长图从顶部开始显示
     */
    public void setGotoTopFlag(boolean gotoTop) {
        attacher.setGotoTop(gotoTop);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // gif 按真实宽高比占满宽度
        if (isGif && realWidth > 0 && realHeight > 0) {
            int width = getMeasuredWidth();
            // Height follows the real aspect ratio but never exceeds the measured height: width
            // 1080 with a 400x300 gif gives 1080*300/400 = 810.
            int height = Math.min(getMeasuredHeight(), width * realHeight / realWidth);
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can set a drawable from XML before the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Recomputes only when the bounds actually changed, so the image is refitted after layout.
        if (changed && attacher != null) {
            attacher.update();
        }
        return changed;
    }
}
