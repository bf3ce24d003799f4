package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.util.PixelUtil;

/**
 * 红点控件，显示数量，超过两位数时显示省略号
 */
public class CusRedPointView extends AppCompatTextView {

    private static final int MIN_WIDTH_DP_FOR_OVAL_POINT = 22;    //显示两位数以上时的最小宽度
    private static final int MIN_WIDTH_DP_FOR_CIRCLE_POINT = 16;    //显示个位数时的最小宽度
    private static final int TEXT_SIZE_SP = 10;
    private static final int TEXT_COLOR_RES = R.color.white;

    public static final float HEIGHT_DP_STYLE_NO_COUNT = 15;      //无数字红点高度
    public static final float TEXT_LEFT_PADDING_DP = -0.5f;     //文字左边距控制(用来居中的微调)
    public static final float TEXT_HORIZONTAL_PADDING_DP = 2;   //左右边距控制(用来控制圆点整体宽度)
    public static final int HEIGHT_DP = 16;      //正常尺寸红点高度

    public static final int STYLE_NORMAL = 0;       // 普通样式红点
    public static final int STYLE_NO_COUNT = 1;     // 无数字的样式

    public Context context;

    protected int style = 0;

    // 记录当前显示的红点数字，重新显示时使用
    private int currentCount = 0;

    // 调用hide()后为false，此时设置数量不会让红点显示
    private boolean canShow = true;

    public CusRedPointView(Context context) {
        this(context, null);
    }

    public CusRedPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusRedPointView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        this.context = context;
        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CusRedPointView);
            style = t.getInt(R.styleable.CusRedPointView_crpv_style, STYLE_NORMAL);
            t.recycle();
        }

        //初始化padding和外接圆尺寸
        setMinWidth(getCircleStyleMinWidth());
        setPadding(getTextLeftPadding() + getTextHorizontalPadding(), 0,
                getTextHorizontalPadding(), 0);
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER);
        setTextColor(getTextColorInt());
        setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSizeSp());
        setTypeface(Typeface.DEFAULT);

    }

    /**
     * 设置显示个数，根据不同状态改变背景
     */
    public void setCurrentCount(int currentCount) {
        setCurrentCount(currentCount, style);
    }

    /**
     * 附加红点状态
     * @param currentCount
     * @param style
     */
    public void setCurrentCount(int currentCount, int style) {
        this.style = style;
        setHeight(getWidgetHeight());
        showInternal();
        this.currentCount = currentCount;
        if (currentCount <= 0) {
            hideInternal();
            setText("" + currentCount);
            return;
        }

        String result = "" + currentCount;
        if (style == STYLE_NO_COUNT) {
            setBackgroundResource(getNoCountStyleBgRes());
            setMinWidth(0);
            result = "";
        } else if (currentCount < 10) {
            setBackgroundResource(getCircleStyleBgRes());
            //单位数，尺寸外接圆
            setMinWidth(getCircleStyleMinWidth());
        } else if (currentCount < 100) {
            setBackgroundResource(getOvalStyleBgRes());
            //双位数，尺寸椭圆
            setMinWidth(getOvalStyleMinWidth());
        } else { //大于两位数，显示省略号
            result = "···";
            setBackgroundResource(getOvalStyleBgRes());
            setMinWidth(getOvalStyleMinWidth());
        }
        setText(result);
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    private void showInternal() {
        if (canShow) {
            setVisibility(View.VISIBLE);
        }
    }

    private void hideInternal() {
        setVisibility(View.INVISIBLE);
    }

    /**
     * 设置显示
     */
    public void show() {
        canShow = true;
        // 设置显示其实就是设置当前显示的红点数量
        setCurrentCount(currentCount);
    }

    /**
     * 设置隐藏
      */
    public void hide() {
        canShow = false;
        hideInternal();
    }

    public boolean canDrag() {
        return style == STYLE_NORMAL;
    }

    protected int getCircleStyleMinWidth() {
        return PixelUtil.dp2px(context, MIN_WIDTH_DP_FOR_CIRCLE_POINT);
    }

    protected int getOvalStyleMinWidth() {
        return PixelUtil.dp2px(context, MIN_WIDTH_DP_FOR_OVAL_POINT);
    }

    protected int getNoCountStyleBgRes() {
        return R.drawable.p_no_count_with_offset;
    }

    protected int getCircleStyleBgRes() {
        return R.drawable.p_count;
    }

    protected int getOvalStyleBgRes() {
        return R.drawable.p_count;
    }

    protected int getWidgetHeight() {
        if (style == STYLE_NO_COUNT) {
            return PixelUtil.dp2px(context, HEIGHT_DP_STYLE_NO_COUNT);
        } else {
            return PixelUtil.dp2px(context, HEIGHT_DP);
        }
    }

    protected int getTextLeftPadding() {
        return PixelUtil.dp2px(context, TEXT_LEFT_PADDING_DP);
    }

    protected int getTextHorizontalPadding() {
        return PixelUtil.dp2px(context, TEXT_HORIZONTAL_PADDING_DP);
    }

    protected int getTextSizeSp() {
        return TEXT_SIZE_SP;
    }

    protected int getTextColorInt() {
        return context.getResources().getColor(TEXT_COLOR_RES);
    }
}
