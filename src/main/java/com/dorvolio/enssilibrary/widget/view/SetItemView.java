/*
 * A settings-style row view that inflates a fixed layout into itself and lets callers choose which
 * optional parts show: a left image, a right arrow or checkbox, a second right image, bottom text
 * and a divider line. The attribute constructor reads integer modes from XML and applies them
 * through the same public setters code can call later. The one-argument constructor only inflates,
 * so every part keeps the visibility set in the layout. Listener setters forward to the checkbox
 * and to the main row, and keep a copy for their getters.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.enssilibrary.R;

public class SetItemView extends LinearLayout {

    /**
     * Mode values overlap between groups (0 is both LEFT_HIDEIMAGE and RIGHT_HIDEALL), so each
     * constant only means something to its own setter; any value a setter does not test lands in
     * that setter's else branch.
     */
    public static final int LEFT_HIDEIMAGE = 0;
    public static final int LEFT_SHOWIMAGE = 1;
    public static final int RIGHT_HIDEALL = 0;
    public static final int RIGHT_SHOWCHECK = 1;
    public static final int RIGHT_SHOWARRAW = 2;
    public static final int SENDCONDRIGHT_HIDEIMAGE = 0;
    public static final int SENDCONDRIGHT_SHOWIMAGE = 1;
    public static final int BOTTOM_HIDETEXT = 0;
    public static final int BOTTOM_SHOWTEXT = 1;
    /**
     * Background choice by the row's position in a group: 1, 2 and 3 pick the first, middle and
     * last drawables, and anything else picks the single-row drawable.
     */
    public static final int MAINBACKGROUND_ONLYONE = 0;
    public static final int MAINBACKGROUND_FIRST = 1;
    public static final int MAINBACKGROUND_MIDDLE = 2;
    public static final int MAINBACKGROUND_LAST = 3;

    //main
    private LinearLayout rl_funitem_main;
    //left
    private ImageView iv_funitem_left;
    //center
    private TextView tv_funitem_center;
    //right
    private TextView tv_funitem_right;

    //cond
    private ImageView iv_funitem_sencondright;
    //third
    private FrameLayout fl_funitem_right;
    /**
     * The arrow image and the checkbox both sit inside fl_funitem_right, so hiding that frame
     * hides both at once.
     */
    private ImageView iv_funitem_right;
    private CheckBox cb_funitem_right;

    //bottom
    private TextView tv_funitem_bottom;

    //line
    private View view_line;


    /**
     * Kept only for the inflater in init, which is why both constructors assign it before calling
     * init.
     */
    private Context context;
    /**
     * Stored alongside the checkbox registration so the getter returns what was last passed in.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private SetItemView.OnMainClickListner onMainClickListner;

    public SetItemView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        // Attributes are read only after init, because the setters below act on the inflated child
        // views.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FunItemView);
        int leftConfig = typedArray.getInteger(R.styleable.FunItemView_leftConfig, LEFT_HIDEIMAGE);
        int rightConfig = typedArray.getInteger(R.styleable.FunItemView_rightConfig, RIGHT_HIDEALL);
        int sencodeRightConfig = typedArray.getInteger(R.styleable.FunItemView_sendcondRightConfig, SENDCONDRIGHT_HIDEIMAGE);
        int bottomConfig = typedArray.getInteger(R.styleable.FunItemView_bottomConfig, BOTTOM_HIDETEXT);
        // The background is only touched when the attribute is present; otherwise the drawable
        // from the layout stays.
        if (typedArray.hasValue(R.styleable.FunItemView_mainBackgroud)) {
            setMainBackground(typedArray.getInteger(R.styleable.FunItemView_mainBackgroud, MAINBACKGROUND_ONLYONE));
        }

        setLeftConfig(leftConfig);
        setRightConfig(rightConfig);
        setSencondRightConfig(sencodeRightConfig);
        setBottomConfig(bottomConfig);

        // The divider always ends hidden after XML construction; callers show it with
        // setLineConfig(true).
        setLineConfig(false);

    }

    /**
     * Inflates with this view as root, so the layout's children are attached here and the finds
     * below search them; every setter needs init to have run, or its field is still null.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_item_set, this);
        rl_funitem_main = (LinearLayout) findViewById(R.id.rl_funitem_main);
        iv_funitem_left = (ImageView) findViewById(R.id.iv_funitem_left);
        tv_funitem_center = (TextView) findViewById(R.id.tv_funitem_center);
        tv_funitem_right = (TextView) findViewById(R.id.tv_funitem_right);
        iv_funitem_sencondright = (ImageView) findViewById(R.id.iv_funitem_sencondright);
        fl_funitem_right = (FrameLayout) findViewById(R.id.fl_funitem_right);
        iv_funitem_right = (ImageView) findViewById(R.id.iv_funitem_right);
        cb_funitem_right = (CheckBox) findViewById(R.id.cb_funitem_right);
        tv_funitem_bottom = (TextView) findViewById(R.id.tv_funitem_bottom);

        view_line = findViewById(R.id.view_line);
    }


    /**
     * Example: 2 gives ic_preference_middle, while 0 or 7 both give ic_preference_one.
     */
    public void setMainBackground(int mainBackground) {
        if (mainBackground == MAINBACKGROUND_FIRST) {
            rl_funitem_main.setBackgroundResource(R.drawable.ic_preference_first);
        } else if (mainBackground == MAINBACKGROUND_MIDDLE) {
            rl_funitem_main.setBackgroundResource(R.drawable.ic_preference_middle);
        } else if (mainBackground == MAINBACKGROUND_LAST) {
            rl_funitem_main.setBackgroundResource(R.drawable.ic_preference_last);
        } else {
            rl_funitem_main.setBackgroundResource(R.drawable.ic_preference_one);
        }

    }

    /**
     * Only BOTTOM_SHOWTEXT (1) shows the bottom text; every other value hides it with GONE, so it
     * takes no space.
     */
    public void setBottomConfig(int bottomConfig) {
        if (bottomConfig == BOTTOM_SHOWTEXT) {
            tv_funitem_bottom.setVisibility(View.VISIBLE);
        } else {
            tv_funitem_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Only SENDCONDRIGHT_SHOWIMAGE (1) shows the second right image; every other value removes it
     * with GONE.
     */
    public void setSencondRightConfig(int sencodeRightConfig) {

        if (sencodeRightConfig == SENDCONDRIGHT_SHOWIMAGE) {
            iv_funitem_sencondright.setVisibility(View.VISIBLE);
        } else {
            iv_funitem_sencondright.setVisibility(View.GONE);
        }

    }

    /**
     * Example: RIGHT_SHOWCHECK shows the frame and checkbox and hides the arrow; RIGHT_HIDEALL
     * hides only the frame and leaves its children as they were, which is harmless because both
     * showing branches set each child explicitly.
     */
    public void setRightConfig(int rightConfig) {

        if (rightConfig == RIGHT_SHOWARRAW) {
            fl_funitem_right.setVisibility(View.VISIBLE);
            iv_funitem_right.setVisibility(View.VISIBLE);
            cb_funitem_right.setVisibility(View.GONE);
        } else if (rightConfig == RIGHT_SHOWCHECK) {
            fl_funitem_right.setVisibility(View.VISIBLE);
            cb_funitem_right.setVisibility(View.VISIBLE);
            iv_funitem_right.setVisibility(View.GONE);
        } else {
            fl_funitem_right.setVisibility(View.GONE);
        }

    }

    /**
     * Only LEFT_SHOWIMAGE (1) shows the left image; every other value hides it with GONE.
     */
    public void setLeftConfig(int leftConfig) {

        if (leftConfig == LEFT_SHOWIMAGE) {
            iv_funitem_left.setVisibility(View.VISIBLE);
        } else {
            iv_funitem_left.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the divider and false removes it with GONE.
     */
    public void setLineConfig(boolean isDivide) {
        if (isDivide) {
            view_line.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
        }
    }

    /**
     * Each call forces the center text visible, even if the layout started it hidden.
     */
    public void setCenterText(String text) {
        tv_funitem_center.setVisibility(View.VISIBLE);
        tv_funitem_center.setText(text);
    }

    /**
     * Like setCenterText, this makes the right text visible whenever text is set.
     */
    public void setRightText(String text) {
        tv_funitem_right.setVisibility(View.VISIBLE);
        tv_funitem_right.setText(text);
    }

    /**
     * Unlike the other text setters this leaves visibility alone, so the text appears only after
     * setBottomConfig(BOTTOM_SHOWTEXT).
     */
    public void setBottomText(String text) {
        tv_funitem_bottom.setText(text);
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    /**
     * A null listener passes straight through to the checkbox, which clears its callback.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
        cb_funitem_right.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public SetItemView.OnMainClickListner getOnMainClickListner() {
        return onMainClickListner;
    }

    public void setOnMainClickListner(SetItemView.OnMainClickListner onMainClickListner) {
        this.onMainClickListner = onMainClickListner;
        // Null clears the row's click listener instead of installing a wrapper; the wrapper calls
        // the argument it captured, not the field, so later changes reach the row only through
        // another call to this setter.
        rl_funitem_main.setOnClickListener(onMainClickListner == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMainClickListner.onClick(v);
            }
        });
    }

    /**
     * Callback for taps on the main row; it receives the clicked row view.
     */
    public interface OnMainClickListner {
        public void onClick(View v);
    }

    public LinearLayout getRl_funitem_main() {
        return rl_funitem_main;
    }

    /**
     * This and the other view setters below only swap the stored reference; the inflated hierarchy
     * is unchanged, and later calls such as setMainBackground then act on the new object.
     */
    public void setRl_funitem_main(LinearLayout rl_funitem_main) {
        this.rl_funitem_main = rl_funitem_main;
    }

    public ImageView getIv_funitem_left() {
        return iv_funitem_left;
    }

    public void setIv_funitem_left(ImageView iv_funitem_left) {
        this.iv_funitem_left = iv_funitem_left;
    }

    public TextView getTv_funitem_center() {
        return tv_funitem_center;
    }

    public void setTv_funitem_center(TextView tv_funitem_center) {
        this.tv_funitem_center = tv_funitem_center;
    }

    public TextView getTv_funitem_right() {
        return tv_funitem_right;
    }

    public void setTv_funitem_right(TextView tv_funitem_right) {
        this.tv_funitem_right = tv_funitem_right;
    }

    public ImageView getIv_funitem_sencondright() {
        return iv_funitem_sencondright;
    }

    public void setIv_funitem_sencondright(ImageView iv_funitem_sencondright) {
        this.iv_funitem_sencondright = iv_funitem_sencondright;
    }

    public FrameLayout getFl_funitem_right() {
        return fl_funitem_right;
    }

    public void setFl_funitem_right(FrameLayout fl_funitem_right) {
        this.fl_funitem_right = fl_funitem_right;
    }

    public ImageView getIv_funitem_right() {
        return iv_funitem_right;
    }

    public void setIv_funitem_right(ImageView iv_funitem_right) {
        this.iv_funitem_right = iv_funitem_right;
    }

    public CheckBox getCb_funitem_right() {
        return cb_funitem_right;
    }

    public void setCb_funitem_right(CheckBox cb_funitem_right) {
        this.cb_funitem_right = cb_funitem_right;
    }

    public TextView getTv_funitem_bottom() {
        return tv_funitem_bottom;
    }

    public void setTv_funitem_bottom(TextView tv_funitem_bottom) {
        this.tv_funitem_bottom = tv_funitem_bottom;
    }
}
