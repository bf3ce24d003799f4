/*
 * Image view that crops its picture to a circle or to small rounded corners, and can add a gray
 * placeholder, a two-colour arc ring and a caption band along the bottom. Setters only store
 * state, and onDraw draws the extras in order: placeholder, parent drawing, arcs, then a cover
 * band built in a separate bitmap. setArcData turns on the default stroke before it stores the two
 * fractions. The band height and text size are worked out on the first draw after
 * setCoverColorAndText or clearCover.
 */
package com.dorvolio.enssilibrary.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorvolio.enssilibrary.R;

public class CircularImage extends RoundedImageView {
    /**
     * 正常圆角半径
     */
    public static final int CIRCLE_RADIUS = 10;
    public static final int DEFAULT_STROKE_WIDTH = 2;
    public static final int DEFAULT_STROKE_COLOR_RES = R.color.gray;
    /**
     * Colour of the left arc, which grows with power; COLOR_RANGE colours the right arc, which
     * grows with range.
     */
    private static final int COLOR_POWER = 0xFF1BB7C2;
    private static final int COLOR_RANGE = 0xFFEC344D;

    /**
     * Share of the view height given to the caption band, so a 200 px tall view gets an 80 px
     * band.
     */
    private static final float COVER_BG_HEIGHT_PERCENT = 0.4f;

    private RectF twoPowerDisplayRectF;
    private Paint twoPowerDisplayPaint;


    private Context context;
    private boolean isGoodCircle = true;
    private Paint paint;
    private int coverColor;
    /**
     * Zero means the band size has not been worked out yet; onDraw fills it in, and clearCover
     * sets it back to zero.
     */
    private int coverBgHeight = 0;
    private float fontHeight = 0;
    private float textSizePx = 0;
    private String text = "";
    private boolean isShowCover = false;

    private int textColor;

    /**
     * Set by enableStroke and cleared by disableStroke; while it is true, onDraw paints the two
     * arcs.
     */
    private boolean enableTwoPowerDisplay = false;

    private double power, range;

    private boolean needPlaceHolder = false;

    public CircularImage(Context context) {
        super(context);
        init(context, null);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void init(final Context context, AttributeSet attrs) {
        this.context = context;
        // Without XML attributes, the styled attributes and the scale type are skipped, so
        // isGoodCircle keeps its initial true.
        if (attrs == null) {
            cornerRadius = getDefaultRadius();
            paint = new Paint();
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImage);

        isGoodCircle = a.getBoolean(R.styleable.CircularImage_isGoodCircle, true);

        // Must come after isGoodCircle is read, because getDefaultRadius depends on it.
        cornerRadius = getDefaultRadius();

        setScaleType(ImageView.ScaleType.CENTER_CROP);

        a.recycle();

        paint = new Paint();
    }

    public void setNeedPlaceHolder(boolean needPlaceHolder) {
        this.needPlaceHolder = needPlaceHolder;
        postInvalidate();
    }


    public void enableStroke() {
        enableStroke(DEFAULT_STROKE_WIDTH, DEFAULT_STROKE_COLOR_RES);
    }

    public void enableStroke(final float strokeWidth, final int strokeColorRes) {
        enableTwoPowerDisplay = true;
        setBorderWidth(strokeWidth);
        // strokeColorRes is a color resource id, not a color value; it is resolved through the
        // context that init stored.
        setBorderColor(context.getResources().getColor(strokeColorRes));
    }

    public void disableStroke() {
        setBorderWidth(0);
        enableTwoPowerDisplay = false;
    }

    public void setGoodCircle(final boolean isGoodCircle) {
        this.isGoodCircle = isGoodCircle;
        cornerRadius = getDefaultRadius();
    }

    public void setCoverColorAndText(int coverColor, String text, int textColor) {
        this.coverColor = coverColor;
        this.textColor = textColor;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        this.text = text;
        // Only state is stored and nothing is invalidated, so the band appears on the next draw.
        isShowCover = true;
    }

    public void clearCover() {
        isShowCover = false;
        // Resetting the height makes onDraw work out the band and text size again when a cover is
        // shown next.
        coverBgHeight = 0;
    }

    private void showTwoPowerDisplay(Canvas canvas) {
        if (twoPowerDisplayRectF == null) {
            // Built once, on the first arc draw, from the size and border width at that moment; it
            // is inset by half the border so the stroke stays inside the view.
            twoPowerDisplayRectF = new RectF(0 + getBorderWidth() / 2, 0 + getBorderWidth() / 2, getWidth() - getBorderWidth() / 2, getHeight() - getBorderWidth() / 2);
        }
        if (twoPowerDisplayPaint == null) {
            twoPowerDisplayPaint = new Paint();
            twoPowerDisplayPaint.setStyle(Paint.Style.STROKE);
            twoPowerDisplayPaint.setAntiAlias(true);
        }
        twoPowerDisplayPaint.setStrokeWidth(getBorderWidth());
        twoPowerDisplayPaint.setColor(COLOR_POWER);
        // Angles run clockwise from three o'clock, so 270 is the top; power 0.5 gives a 90 degree
        // sweep that starts at 180 and ends at the top, filling the upper left quarter.
        float leftSweepAngle = (float) (power * 180);

        float leftStartAngle = 270 - leftSweepAngle;
        canvas.drawArc(twoPowerDisplayRectF, leftStartAngle, leftSweepAngle, false, twoPowerDisplayPaint);

        twoPowerDisplayPaint.setColor(COLOR_RANGE);
        // The range arc starts at the top and runs clockwise down the right side; range 1.0 sweeps
        // the whole right half down to the bottom.
        float rightSweepAngle = (float) (range * 180);
        float rightStartAngle = 270;
        canvas.drawArc(twoPowerDisplayRectF, rightStartAngle, rightSweepAngle, false, twoPowerDisplayPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (needPlaceHolder) {
            // Drawn before the parent, so any image is painted over it.
            canvas.drawColor(0xFFD9D9D9);
        }

        super.onDraw(canvas);

        if (enableTwoPowerDisplay) {
            showTwoPowerDisplay(canvas);
        }

        if (!isShowCover) {
            return;
        }

        if (coverBgHeight == 0) {
            // Example: a height of 200 gives an 80 px band and 48 px text, which is 60 percent of
            // the band.
            coverBgHeight = (int) (getHeight() * COVER_BG_HEIGHT_PERCENT);
            textSizePx = coverBgHeight * 0.6f;
            paint.setTextSize(textSizePx);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        paint.setColor(coverColor);

        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        paint.setStyle(Paint.Style.FILL);
        RectF oval = new RectF(0, 0, getWidth(), getHeight());
        // Each radius is the view size times getDefaultRadius divided by 100. At 10000 it is far
        // more than half the size, so the shape is the full oval. At 10, a 200 px wide view gets
        // 20 px corners.
        c.drawRoundRect(oval, getWidth() * getDefaultRadius() / 100, getHeight() * getDefaultRadius() / 100, paint);

        // 设置绘制颜色的混合模式：dst_out && 透明绘制区域
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // DST_OUT erases everything above the band, leaving only the bottom strip of the shape in
        // coverColor.
        RectF ovalDst = new RectF(0, 0, getWidth(), getHeight() - coverBgHeight);
        c.drawRect(ovalDst, paint);

        // The xfermode has to be cleared before the text is drawn; otherwise the text would erase
        // pixels instead of painting them.
        paint.setXfermode(null);
        paint.setColor(textColor);

        int tarTop = getHeight() - coverBgHeight;
        int tarBottom = getHeight();

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Centres the text's full top-to-bottom height inside the band; fontMetrics.top is
        // negative, so subtracting it moves the baseline down from the top of the text box.
        float baseline = tarTop + (tarBottom - tarTop - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        c.drawText(text, getWidth() / 2, baseline, paint);

        c.drawBitmap(bitmap, 0, 0, paint);

        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    protected float getDefaultRadius() {
        if (isGoodCircle) {
            return 10000.0f;
        }
        return CIRCLE_RADIUS;
    }

    public void setArcData(double power, double range) {
        // Applies the default stroke width and color, replacing any set by an earlier enableStroke
        // call; the fractions are used on the next draw.
        enableStroke();
        this.power = power;
        this.range = range;
    }

}
