/*
 * Rounded image view that lays a translucent dark mask and an upload percentage over itself while
 * the upload tracked by uid is in progress. onDraw calls drawUploadPercent on every frame. While
 * that returns true, another redraw is posted about 16 ms later, so the view keeps asking
 * UploadEntityManager until the percent reaches 100. One top corner of the mask stays square;
 * typeCorner chooses which one.
 */
package com.dorvolio.enssilibrary.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.controller.UploadEntityManager;
import com.dorvolio.enssilibrary.util.PixelUtil;

public class RoundRectImage extends RoundedImageView {
    /**
     * 帧延迟时间，约 60 fps
     */
    protected static final long FRAME_DELAY = 1000 / 60;

    public static final int TYPE_ROUND_CORNER_LEFT_TOP = 0;
    public static final int TYPE_ROUND_CORNER_RIGHT_TOP = 1;
    protected long uid;

    protected int typeCorner = TYPE_ROUND_CORNER_RIGHT_TOP;

    protected Paint coverPaint = new Paint();
    /**
     * Alpha out of 255 for the black mask, about 63 percent opaque.
     */
    public static final int COVER_ALPHA = 160;
    private float xRadius = 10;
    private float yRadius = 10;
    private Paint percentPaint = new Paint();
    private Paint paint ;

    public RoundRectImage(Context context) {
        super(context);
        init(context, null);
    }

    public RoundRectImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundRectImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRectImage);
            xRadius = typedArray.getFloat(R.styleable.RoundRectImage_xRadius, xRadius);
            yRadius = typedArray.getFloat(R.styleable.RoundRectImage_yRadius, yRadius);
            cornerRadius = xRadius;
            typedArray.recycle();
        }
        coverPaint.setARGB(COVER_ALPHA, 0, 0, 0);

        percentPaint.setARGB(255, 255, 255, 255);
        percentPaint.setTextSize(PixelUtil.sp2px(context, 13));
        percentPaint.setTextAlign(Paint.Align.CENTER);
        percentPaint.setAntiAlias(true);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The red never shows: it only marks the mask shape, whose colour SRC_IN replaces with
        // coverPaint's.
        paint.setColor(Color.RED);
    }

    public void setUseRoundRect(boolean isUseRoundRect) {
    }

    public void setxRadius(int xRadius) {
        this.xRadius = xRadius;
        cornerRadius = this.xRadius;
        invalidate();
    }

    public void setUid(final long uid) {
        this.uid = uid;
    }

    protected boolean drawUploadPercent(Canvas canvas, final boolean forceDrawBg) {
        // A uid of 0 means there is no upload. forceDrawBg draws the mask and percentage anyway,
        // and the true it then returns keeps the redraw loop running.
        if (uid == 0 && !forceDrawBg) {
            return false;
        }

        int uploadPercent = UploadEntityManager.getInstance().getUploadingPercent(uid);
        if (uploadPercent >= 100 && !forceDrawBg) {
            return false;
        }

        drawXferModeBg(canvas);

        // Half the text's ascent-to-descent height; for a 16 px line this is 8, so the baseline
        // sits 4 px below the centre.
        final float TEXT_HEIGHT = (percentPaint.descent() - percentPaint.ascent()) / 2;
        canvas.drawText(uploadPercent + "%", getWidth() / 2, getHeight() / 2 + TEXT_HEIGHT / 2, percentPaint);


        return true;
    }

    protected void drawXferModeBg(Canvas canvas) {

        //开启离屏绘制
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        //绘制一个圆角矩形(当SRC和DST有交集时才显示，SRC图层的内容才会展示出来)
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), 20, 20, paint);

        // A 50 px square drawn over the chosen corner fills in its rounding, so that corner stays
        // square while the others keep a radius of 20.
        if (typeCorner == TYPE_ROUND_CORNER_LEFT_TOP) {
            canvas.drawRect(new RectF(0, 0, 50, 50), paint);
        } else {
            canvas.drawRect(new RectF(getWidth()-50, 0, getWidth(), 50), paint);
        }

        //当SRC和DST有交集且交集部分上下层颜色重叠的区域显示为SRC图层的内容
        coverPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //将矩形覆盖第一张图片
        canvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), coverPaint);
        //清除上一次模式
        coverPaint.setXfermode(null);
        // Restoring the layer draws the masked shape over the image.
        canvas.restoreToCount(saveCount);
    }

    /**
     * Does not invalidate, so the new corner shows on the next draw.
     */
    public void setTypeCorner(int typeCorner) {
        this.typeCorner = typeCorner;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // True means the overlay was drawn and needs another frame.
        boolean needRefresh = drawUploadPercent(canvas, false);
        if (needRefresh) {
            postInvalidateDelayed(FRAME_DELAY);
        }
    }
}
