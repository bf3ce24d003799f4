/*
 * Draws two concentric gauge arcs with a white disc in the middle: an outer arc for a value from 0
 * to 200 and an inner arc for a value from 0 to 300. Each arc has a background track, a
 * sweep-gradient progress stroke and a dot at its starting end. Sizes and colours are read once
 * from XML attributes, and initPaint turns them into paints. setPercentData animates firstNumber
 * and secondNumber and invalidates on every frame, and onDraw converts those two numbers into
 * sweep angles.
 */
package com.dorvolio.medical.health.device;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dorvolio.medical.health.R;

/**
 * @说明 血糖血压表
 */

public class DBCirclePercentBar extends View {
    /**
     * The F paints and sizes draw the outer ring and the S ones the inner ring. BP paints the
     * track, CP the gradient stroke and CS the start dot, and myCentC fills the centre disc.
     */
    private Paint myFBP,myFCP,mySBP,mySCP,myCentC,mySCS,myFCS;
    private Context myContext;
    private RectF myFRect,mySRect;
    private int myFwidth, mySwidth;
    private int myFBcolor, mySBcolor;
    private int myFEndColor, mySEndColor;
    private int myFStartColor, mySStartColor;
    private int myFRadius, mySRadius;
    /**
     * Outer value currently shown. Only the animator in setPercentData writes it, and it keeps it
     * at 200 or below.
     */
    private float firstNumber=0;
    private float secondNumber=0;
    public DBCirclePercentBar(Context context) {
        this(context,null,0);
    }
    public DBCirclePercentBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Sizes are read in pixels. Where an attribute is missing, the outer ring defaults to radius
     * 100 dp and width 10 dp, and the inner ring to radius 70 dp and width 10 dp, converted by
     * DisplayUtil.dp2px.
     */
    public DBCirclePercentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        myContext=context;
        TypedArray mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.DBCirclePercentBar);
        myFBcolor = mTypeArray.getColor(R.styleable.DBCirclePercentBar_fbackcolor, 0xFF0000);
        myFRadius = mTypeArray.getDimensionPixelSize(R.styleable.DBCirclePercentBar_fRadius, DisplayUtil.dp2px(context, 100));
        myFwidth =mTypeArray.getDimensionPixelSize(R.styleable.DBCirclePercentBar_fwidth, DisplayUtil.dp2px(context, 10));
        myFStartColor = mTypeArray.getColor(R.styleable.DBCirclePercentBar_fcolorStart, ContextCompat.getColor(myContext,R.color.fcolorStart));
        myFEndColor = mTypeArray.getColor(R.styleable.DBCirclePercentBar_fcolorEnd, ContextCompat.getColor(myContext,R.color.fcolorEnd));

        mySBcolor = mTypeArray.getColor(R.styleable.DBCirclePercentBar_sbackcolor, 0xFF0000);
        mySRadius =  mTypeArray.getDimensionPixelSize(R.styleable.DBCirclePercentBar_sRadius, DisplayUtil.dp2px(context, 70));
        mySwidth = mTypeArray.getDimensionPixelSize(R.styleable.DBCirclePercentBar_swidth, DisplayUtil.dp2px(context, 10));
        mySStartColor = mTypeArray.getColor(R.styleable.DBCirclePercentBar_scolorStart, ContextCompat.getColor(myContext,R.color.scolorStart));
        mySEndColor = mTypeArray.getColor(R.styleable.DBCirclePercentBar_scolorEnd, ContextCompat.getColor(myContext,R.color.scolorEnd));
        mTypeArray.recycle();
        initPaint();
    }
    /**
     * Creates the paints once so that onDraw allocates no Paint objects. The stroke paints use
     * ROUND caps, and each dot takes its ring's start colour so it matches the first colour of
     * that ring's gradient.
     */
    private void initPaint(){
        myFBP = new Paint(Paint.ANTI_ALIAS_FLAG);
        myFBP.setStyle(Paint.Style.STROKE);
        myFBP.setStrokeWidth(myFwidth);
        myFBP.setColor(ContextCompat.getColor(myContext,R.color.fbackcolor));
        myFBP.setStrokeCap(Paint.Cap.ROUND);

        myFCP= new Paint(Paint.ANTI_ALIAS_FLAG);
        myFCP.setStyle(Paint.Style.STROKE);
        myFCP.setStrokeWidth(myFwidth);
        myFCP.setStrokeCap(Paint.Cap.ROUND);

        myFCS= new Paint(Paint.ANTI_ALIAS_FLAG);
        myFCS.setStyle(Paint.Style.FILL);
        myFCS.setColor(myFStartColor);

        mySBP= new Paint(Paint.ANTI_ALIAS_FLAG);
        mySBP.setStyle(Paint.Style.STROKE);
        mySBP.setStrokeWidth(mySwidth);
        mySBP.setColor(ContextCompat.getColor(myContext,R.color.sbackcolor));
        mySBP.setStrokeCap(Paint.Cap.ROUND);

        mySCP= new Paint(Paint.ANTI_ALIAS_FLAG);
        mySCP.setStyle(Paint.Style.STROKE);
        mySCP.setStrokeWidth(mySwidth);
        mySCP.setStrokeCap(Paint.Cap.ROUND);

        mySCS= new Paint(Paint.ANTI_ALIAS_FLAG);
        mySCS.setStyle(Paint.Style.FILL);
        mySCS.setColor(mySStartColor);

        myCentC= new Paint(Paint.ANTI_ALIAS_FLAG);
        myCentC.setStyle(Paint.Style.FILL);
        myCentC.setColor(ContextCompat.getColor(myContext,R.color.white));
        myFRect=new RectF();
        mySRect=new RectF();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureDimension(widthMeasureSpec);
        int height = measureDimension(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
    /**
     * EXACTLY uses the given size. Otherwise the wanted size is the outer diameter plus one stroke
     * width, capped by the spec under AT_MOST. For example, radius 200 px and width 20 px want 420
     * px, so an AT_MOST limit of 300 gives 300.
     */
    private int measureDimension(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = myFRadius * 2 + myFwidth;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating by -250 degrees moves drawArc's zero angle from three o'clock to 110 degrees
        // clockwise. A 320-degree sweep then ends at 70 degrees, leaving a 40-degree gap centred
        // at the bottom.
        canvas.rotate(-250, getWidth() / 2, getHeight() / 2);
        // Inset by the full stroke width left and right but only half of it top and bottom, so the
        // rect is 2R - 2w wide and 2R - w high.
        myFRect.set(getWidth()/2-myFRadius+myFwidth , getHeight()/2 -myFRadius+myFwidth/2,
                getWidth()/2+myFRadius-myFwidth , getHeight()/2 +myFRadius-myFwidth/2);
        canvas.drawArc(myFRect, 0, 320, false,myFBP);
        myFCP.setShader(new SweepGradient(getWidth()/2, getHeight()/2, myFStartColor, myFEndColor));
        // Maps 0..200 onto 0..320 degrees; 120 gives 120 * 320 / 200 = 192 degrees.
        canvas.drawArc(myFRect, 0, firstNumber*320/200, false, myFCP);
        mySRect.set(getWidth()/2-mySRadius+mySwidth , getHeight()/2 -mySRadius+mySwidth/2,
                getWidth()/2+mySRadius-mySwidth , getHeight()/2 +mySRadius-mySwidth/2);
        canvas.drawArc(mySRect, 0, 320, false,mySBP);
        SweepGradient SGradient = new SweepGradient(getWidth() / 2, getHeight() / 2,
                mySStartColor, mySEndColor);
        mySCP.setShader(SGradient);
        // Maps 0..300 onto 0..320 degrees; 150 gives 160 degrees.
        canvas.drawArc(mySRect, 0,secondNumber*320/300, false,mySCP);

        // The extra 90 degrees brings the total to 200 degrees clockwise. That carries the point
        // straight above the centre onto the starting end of both arcs, where the dots are drawn.
        canvas.rotate(90,getWidth() / 2, getHeight() / 2);
        // Centred R - w above the centre, which equals the rect's horizontal half-width, so the
        // dot lands on the outer arc's start. Its diameter equals the stroke width.
        canvas.drawCircle(getWidth()/2, getHeight()/2 -myFRadius+myFwidth,myFwidth/2, myFCS);
        canvas.drawCircle(getWidth()/2, getHeight()/2 -mySRadius+mySwidth,mySwidth/2, mySCS);
        canvas.drawCircle(getWidth()/2, getHeight()/2,myFRadius/2, myCentC);
    }
    public void setPercentData(final float data1, final float data2, TimeInterpolator interpolator) {
        //属性动画（需要API大于等于11）
        ValueAnimator valueAnimator_f = ValueAnimator.ofFloat(firstNumber, data1);
        // Three milliseconds per unit of change, so 0 to 120 takes 360 ms, and an unchanged value
        // gets a zero-length animation.
        valueAnimator_f.setDuration((long) (Math.abs(firstNumber - data1) * 3));
        valueAnimator_f.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value=(float)valueAnimator.getAnimatedValue();
                if (value>200) {
                    value=200;
                }
                // Rounds to one decimal place: 123.46 becomes Math.round(1234.6) / 10 = 123.5.
                // Values above 200 are capped first, so the arc never sweeps past 320 degrees.
                firstNumber=Math.round(value*10)/10.0f;
                invalidate();
            }
        });
        valueAnimator_f.setInterpolator(interpolator);
        valueAnimator_f.start();
        ValueAnimator valueAnimator_s = ValueAnimator.ofFloat(secondNumber, data2);
        valueAnimator_s.setDuration((long) (Math.abs(secondNumber - data2) * 3));
        valueAnimator_s.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value=(float)valueAnimator.getAnimatedValue();
                if (value>300) {
                    value=300;
                }
                // Same rounding as the outer value, with the cap at 300.
                secondNumber=Math.round(value*10)/10.0f;
                invalidate();
            }
        });
        valueAnimator_s.setInterpolator(interpolator);
        valueAnimator_s.start();
    }
}
