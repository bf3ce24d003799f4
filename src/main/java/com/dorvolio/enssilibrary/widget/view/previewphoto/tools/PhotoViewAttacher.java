/*
 * Gives an ImageView pinch zoom, one-finger drag, fling, double-tap zoom and a tap callback by
 * driving its image matrix. The shown matrix is baseMatrix, which fits the drawable to the view
 * for the scale type and is rebuilt by update(), followed by suppMatrix, which collects every
 * gesture. onTouch feeds each event to ScaleDragDetector, which calls back onScale, onDrag and
 * onFling, and to a platform GestureDetector for taps. Every change to suppMatrix goes through
 * checkAndDisplayMatrix, which centres or clamps the image and applies it. update() needs a
 * laid-out view and a drawable; otherwise it only sets an identity matrix.
 */
package com.dorvolio.enssilibrary.widget.view.previewphoto.tools;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.dorvolio.enssilibrary.widget.view.previewphoto.gestures.GestureDetector;
import com.dorvolio.enssilibrary.widget.view.previewphoto.gestures.OnGestureListener;

/**
 * 给ImageView加上双指缩放、拖动、惯性滑动、双击缩放和单击回调；图片用Matrix显示
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * Zoom is measured on suppMatrix alone, so 1 is the fitted size, a double tap toggles to 2,
     * and pinching cannot grow past 4.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 4.0f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    /**
     * Reset by update(), so a new scale type or size discards the current zoom and pan.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch product of base and supp, rebuilt before each use.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused by getDisplayRect; each call overwrites it.
     */
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    private final GestureDetector scaleDragDetector;
    private final android.view.GestureDetector tapDetector;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * Only affects CENTER_CROP, where it aligns the image to the top instead of centring it
     * vertically.
     */
    private boolean gotoTop;
    private OnViewTapListener onViewTapListener;
    /**
     * The running fling, if any; a FlingRunnable stops once this field no longer points to it.
     */
    private FlingRunnable flingRunnable;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // Replaces any touch listener the ImageView already had.
        imageView.setOnTouchListener(this);
        scaleDragDetector = new ScaleDragDetector(imageView);
        scaleDragDetector.setOnGestureListener(this);
        tapDetector = new android.view.GestureDetector(imageView.getContext(),
                new android.view.GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (onViewTapListener != null) {
                            onViewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                        }
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        float scale = getScale();
                        // Below 2 it zooms to 2 about the tap point, otherwise back to 1: at scale
                        // 1.5 the factor is 2/1.5 ≈ 1.33, at 3 it is 1/3.
                        float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
                        suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                        checkAndDisplayMatrix();
                        return true;
                    }
                });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        update();
    }

    public void setGotoTop(boolean gotoTop) {
        this.gotoTop = gotoTop;
        update();
    }

    /**
     * 图片或View尺寸变化后重新计算显示
     */
    public void update() {
        Drawable d = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        suppMatrix.reset();
        baseMatrix.reset();
        // Both matrices are reset first, so without a drawable, a size or an intrinsic size, the
        // view gets an identity matrix.
        if (d == null || viewWidth <= 0 || viewHeight <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            imageView.setImageMatrix(baseMatrix);
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        float widthScale = viewWidth / dw;
        float heightScale = viewHeight / dh;
        if (scaleType == ImageView.ScaleType.CENTER) {
            // A 200x100 drawable in a 400x400 view is moved by (100,150).
            baseMatrix.postTranslate((viewWidth - dw) / 2, (viewHeight - dh) / 2);
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // Scales by the larger ratio so the image covers the view: 1000x500 in 400x400 gives
            // 0.8, an 800x400 image shifted left by 200.
            float scale = Math.max(widthScale, heightScale);
            baseMatrix.postScale(scale, scale);
            // 长图从顶部开始显示
            baseMatrix.postTranslate((viewWidth - dw * scale) / 2, gotoTop ? 0 : (viewHeight - dh * scale) / 2);
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            // Like fit-centre, but the factor is capped at 1, so the image is never enlarged.
            float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - dw * scale) / 2, (viewHeight - dh * scale) / 2);
        } else {
            // FIT_CENTER and any type not matched above, MATRIX included, map through
            // ScaleToFit.CENTER.
            RectF src = new RectF(0, 0, dw, dh);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            Matrix.ScaleToFit fit = scaleType == ImageView.ScaleType.FIT_START ? Matrix.ScaleToFit.START
                    : scaleType == ImageView.ScaleType.FIT_END ? Matrix.ScaleToFit.END
                    : scaleType == ImageView.ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER;
            baseMatrix.setRectToRect(src, dst, fit);
        }
        checkAndDisplayMatrix();
    }

    public float getScale() {
        // Length of the matrix's first column, which equals the zoom factor for the uniform scales
        // applied here, whatever the translation.
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    /**
     * Maps the drawable's bounds through base and then supp to find where the image lies in view
     * coordinates.
     */
    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * 限制图片不留出多余空白后显示
     */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float dx = 0;
        float dy = 0;
        // On each axis an image smaller than the view is centred, and a larger one is pushed back
        // so no gap shows at an edge. With a view width of 400 and an image spanning 50 to 850, dx
        // is -50, giving 0 to 800.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        // The correction goes into suppMatrix, so later gestures start from the clamped position.
        suppMatrix.postTranslate(dx, dy);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    // Keeps a parent such as a ViewPager from taking over the gesture; onDrag
                    // hands control back once the image reaches an edge.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // A new touch halts a running fling; clearing the field also makes the pending
                // runnable exit.
                if (flingRunnable != null) {
                    flingRunnable.scroller.forceFinished(true);
                    flingRunnable = null;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pinch can end below 1; on release the zoom snaps back to 1 about the view
                // centre.
                float scale = getScale();
                if (scale < MIN_SCALE) {
                    suppMatrix.postScale(MIN_SCALE / scale, MIN_SCALE / scale, v.getWidth() / 2f, v.getHeight() / 2f);
                    checkAndDisplayMatrix();
                }
                break;
            default:
                break;
        }
        // Both detectors see every event, and the touch is always consumed while a drawable is
        // set.
        scaleDragDetector.onTouchEvent(ev);
        tapDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Deltas are ignored while a pinch is in progress, so two-finger movement only scales.
        if (scaleDragDetector.isScaling()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
        // 已拖到左右边缘时，交还给父布局（如ViewPager）翻页
        RectF rect = getDisplayRect();
        ViewParent parent = imageView.getParent();
        if (rect != null && parent != null && Math.abs(dx) > Math.abs(dy)) {
            // Allows one pixel of slack for float rounding. The parent regains control only on a
            // mostly horizontal drag towards an edge already in view.
            boolean atLeft = rect.left >= -1;
            boolean atRight = rect.right <= imageView.getWidth() + 1;
            if ((atLeft && dx > 0) || (atRight && dx < 0)) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        flingRunnable = new FlingRunnable();
        // Scroller offsets measure how far the image sits left of or above the view, from 0 up to
        // its overflow. A 1000-wide image in a 400 view at left -200 starts at 200 with maxX 600.
        int startLeft = Math.round(-rect.left);
        int startTop = Math.round(-rect.top);
        int maxX = Math.max(0, Math.round(rect.width() - imageView.getWidth()));
        int maxY = Math.max(0, Math.round(rect.height() - imageView.getHeight()));
        flingRunnable.currentX = startLeft;
        flingRunnable.currentY = startTop;
        flingRunnable.scroller.fling(startLeft, startTop, Math.round(velocityX), Math.round(velocityY), 0, maxX, 0, maxY);
        imageView.post(flingRunnable);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Zooming in stops where it would pass MAX_SCALE, while zooming out is always allowed: at
        // 3.5 a factor of 1.2 would give 4.2, so it is dropped.
        if (scale * scaleFactor <= MAX_SCALE || scaleFactor < 1f) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkAndDisplayMatrix();
        }
    }

    private class FlingRunnable implements Runnable {
        final OverScroller scroller = new OverScroller(imageView.getContext());
        /**
         * The offsets last applied, so each frame translates only by the difference.
         */
        int currentX;
        int currentY;

        @Override
        public void run() {
            // Ends when a touch or a newer fling has replaced this runnable, or when the scroller
            // has finished.
            if (flingRunnable != this || !scroller.computeScrollOffset()) {
                return;
            }
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // Offsets grow as the image moves left or up, so a move from 200 to 260 translates by
            // -60.
            suppMatrix.postTranslate(currentX - newX, currentY - newY);
            checkAndDisplayMatrix();
            currentX = newX;
            currentY = newY;
            imageView.postOnAnimation(this);
        }
    }

    /**
     * 缩放和单指拖动的手势探测器
     */
    private static class ScaleDragDetector implements GestureDetector {

        private final ScaleGestureDetector scaleDetector;
        private final float touchSlop;
        private final float minVelocity;
        private OnGestureListener listener;
        private VelocityTracker velocityTracker;
        private float lastX;
        private float lastY;
        private boolean dragging;
        /**
         * -1 means no pointer is tracked.
         */
        private int activePointerId = -1;

        ScaleDragDetector(View view) {
            ViewConfiguration configuration = ViewConfiguration.get(view.getContext());
            touchSlop = configuration.getScaledTouchSlop();
            minVelocity = configuration.getScaledMinimumFlingVelocity();
            scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float factor = detector.getScaleFactor();
                    // A NaN or infinite factor is never passed to onScale, which keeps suppMatrix
                    // finite.
                    if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                        return false;
                    }
                    listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isScaling() {
            return scaleDetector.isInProgress();
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The scale detector sees each event first, so isScaling() is current when onDrag
            // runs.
            scaleDetector.onTouchEvent(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = ev.getPointerId(0);
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                    lastX = ev.getX();
                    lastY = ev.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // 抬起的是当前手指时换成另一根手指
                    int upIndex = ev.getActionIndex();
                    if (ev.getPointerId(upIndex) == activePointerId) {
                        // The other pointer becomes the tracked one, and resetting lastX/lastY
                        // keeps the next MOVE from jumping by the distance between the two
                        // fingers.
                        int newIndex = upIndex == 0 ? 1 : 0;
                        activePointerId = ev.getPointerId(newIndex);
                        lastX = ev.getX(newIndex);
                        lastY = ev.getY(newIndex);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A missing pointer gives -1, and index 0 is used instead.
                    int index = Math.max(0, ev.findPointerIndex(activePointerId));
                    float x = ev.getX(index);
                    float y = ev.getY(index);
                    float dx = x - lastX;
                    float dy = y - lastY;
                    if (!dragging) {
                        // lastX/lastY stay at the down point until the slop is passed, so with a
                        // slop of 8, a move of (6,6) (about 8.5) starts the drag and that whole
                        // delta goes to onDrag.
                        dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                    }
                    if (dragging) {
                        listener.onDrag(dx, dy);
                        lastX = x;
                        lastY = y;
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(ev);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (dragging && velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                        // Velocity is in pixels per second, and a fling starts only if one axis
                        // reaches the system minimum.
                        velocityTracker.computeCurrentVelocity(1000);
                        float vx = velocityTracker.getXVelocity();
                        float vy = velocityTracker.getYVelocity();
                        if (Math.max(Math.abs(vx), Math.abs(vy)) >= minVelocity) {
                            listener.onFling(lastX, lastY, -vx, -vy);
                        }
                    }
                    // fall through
                case MotionEvent.ACTION_CANCEL:
                    // ACTION_UP falls through to here, so the tracker is recycled at the end of
                    // either kind of gesture.
                    activePointerId = -1;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
