/*
 * A RelativeLayout top bar that inflates a title, an optional subtitle, a side icon and three
 * button areas: left, second right and right. Each button area stays a ViewStub until getArea or
 * initArea first needs it, and is then tagged with a TopBarHolder that caches its child views.
 * Most public methods fetch an area through getArea, read that holder and change its children.
 * Lifting a finger on an area calls onLayoutClicked, which forwards to the TopBarListener, or
 * finishes the host Activity for the left area when no listener is set. Message badges and the
 * progress bar share child index 2 of an area, so those methods affect each other.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.util.PixelUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Topbar extends RelativeLayout {
    public static final int IMAGE_SIZE = 30;

    /**
     * Styles read by setTopBarStyle. STYLE_NORMAL and STYLE_SPECIAL have no branch there, so
     * choosing either one changes nothing on screen.
     */
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_BLACK = 1; // 黑底 + 白色返回
    public static final int STYLE_SPECIAL = 2;
    public static final int STYLE_RED = 3; // 红底 + 白色返回
    public static final int STYLE_WHITE = 4; // 透明 + 白色返回
    public static final int STYLE_BLUE = 5; // 透明变蓝 + 白色返回
    public static final String TOPBARBACKGROUND="top_bar_background";
    /**
     * Area ids accepted by getArea and the show/hide methods. onLayoutClicked maps LEFT_AREA to
     * onButton1Click, RIGHT_AREA2 to onButton2Click and RIGHT_AREA to onButton3Click.
     */
    public static final int LEFT_AREA = 1;
    public static final int RIGHT_AREA2 = 3;
    public static final int MIDDLE_AREA = 2;
    public static final int RIGHT_AREA = 4;

    /**
     * Button text sizes in sp. The large size is the normal one; the small size is used only while
     * showMessageCount shows its label in place of the button text.
     */
    private static final float TEXT_SIZE_LARGE = 16; // 较大文字
    private static final float TEXT_SIZE_SMALL = 10; // 较小文字
    /**
     * Length of one fade pass in showMessageAnim. With 5 reversed repeats there are 6 passes, so 6
     * × 500 = 3000 ms in total.
     */
    private static final int ANIMATION_DURATION = 500; // 呼吸动画时长

    /**
     * Divider view, hidden by init. setLine only swaps this reference and does not add the view to
     * the layout.
     */
    private View line;
    /**
     * 中间标题部分
     */
    protected TextView titleView;
    private ImageView titleSide;
    private RelativeLayout titleSideLay;
    private RelativeLayout rootLayout;
    private RelativeLayout middleLayout;

    /**
     * Each area starts as a ViewStub, and its layout field stays null until initArea inflates it.
     * Code throughout checks that null to decide whether the area exists yet.
     */
    private ViewStub leftStub;
    private RelativeLayout leftLayout;
    private ViewStub rightStub;
    private RelativeLayout rightLayout;
    private ViewStub rightStub2;
    private RelativeLayout rightLayout2;
    private int style = STYLE_NORMAL;

    /**
     * Read by init from inside the constructor. A value assigned in a subclass field initializer
     * is not yet set at that point, so init still inflates this default.
     */
    protected int layoutResId = R.layout.topbar_layout;

    private LayoutInflater inflater;
    private TopBarListener mListener;
    private TopBarTitleListener mTListener;
    private Context context;
    /**
     * Gates only the onButton3Click callback. Touches on the right area are still consumed when
     * this is false.
     */
    private boolean rightBtnClickable = true;
    /**
     * showMessageCount saves the button's text and background here, and hideMessageCount restores
     * and clears them. One pair is shared by all areas, so the restore uses whatever the latest
     * showMessageCount call stored.
     */
    private String buttonTextCache;
    private Drawable buttonImgCache;
    /**
     * Child slot inside an area layout where new-message badges and the progress bar are inserted.
     * attachNewMessageViewToTopbar, hideNewMessage and showProgressBar all read this same
     * position.
     */
    private static final int TEMP_VIEW_INDEX = 2;
    private static final int TEMP_VIEW_FOR_SHOW_NUMBER_INDEX = 3;
    /**
     * Last count passed to showNewMessage. It starts at -1, so the first call with a count of 0 or
     * more always counts as a change.
     */
    private int preCount = -1;
    /**
     * The context is kept because init and the later methods resolve colors, drawables, the
     * inflater and the host Activity through it.
     */
    public Topbar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public Topbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Returns at once in the layout editor, so no inflation happens there. Order matters: views
     * must be found before showButtonImage inflates the left stub and reads its holder.
     * setTopBarStyle runs last, and style is still STYLE_NORMAL at this point, so here it only
     * records the value.
     */
    protected void init() {
        if (isInEditMode())
            return;
        // This colors the Topbar itself. setBackgroundImageRes paints rootLayout, a separate layer
        // drawn on top of it.
        setBackgroundColor(context.getResources().getColor(R.color.topbar_background));
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutResId, this);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        middleLayout = (RelativeLayout) findViewById(R.id.middle_layout);
        titleView = (TextView) findViewById(R.id.topbar_title);
        titleSide = (ImageView) findViewById(R.id.topbar_side_icon);
        titleSideLay = (RelativeLayout) findViewById(R.id.topbar_side_icon_lay);

        leftStub = (ViewStub) findViewById(R.id.left_layout);
        rightStub = (ViewStub) findViewById(R.id.right_layout);
        rightStub2 = (ViewStub) findViewById(R.id.right_layout2);

        line = findViewById(R.id.line);
        line.setVisibility(View.GONE);

        // getArea inflates the left stub here, so outside edit mode the left area and its holder
        // exist once construction finishes.
        showButtonImage(R.drawable.topbar_goback_selector, LEFT_AREA);

        setTopBarStyle(style);

    }

    /**
     * Sets the title, then delegates visibility to the three-flag showConfig.
     */
    @Deprecated
    public void showConfig(String title, boolean isLeftShow, boolean isRight2Show, boolean isRightShow) {
        setTitle(title);
        showConfig(isLeftShow, isRight2Show, isRightShow);
    }

    /**
     * Shows the title with only the left area.
     */
    public void showConfig(String title) {
        showConfig(title, 0);
    }
    
    public void showConfig(String title,int rsid) {
        showConfig(title, rsid, null);
    }
    
    /**
     * A non-positive rsid shows only the left area. Otherwise the right area is shown, and the
     * resource type decides its content. For example, a string id becomes right-aligned text and a
     * drawable id becomes an image; any other type leaves the area's content unchanged. An id that
     * is not found is printed and ignored. A null listener keeps any listener set earlier.
     */
    public void showConfig(String title,int rsid,TopBarListener listener) {
        setTitle(title);
        if(rsid<=0){
            showConfig(true, false, false);
        }else{
            showConfig(true, false, true);
            try {
                String name = getResources().getResourceTypeName(rsid);
                if(name.equalsIgnoreCase("drawable")){
                    showButtonImage(rsid, RIGHT_AREA);
                }else if(name.equalsIgnoreCase("string")){
                    showButtonText(getResources().getString(rsid), RIGHT_AREA);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            if(listener!=null){
                setmListener(listener);
            }
        }
    }

    /**
     * Only BLACK, RED, WHITE and BLUE apply changes. Switching back to STYLE_NORMAL does not undo
     * colors applied earlier. BLACK leaves title and button text colors as they were. getButton1,
     * getButton2 and getButton3 inflate any area not yet inflated as a side effect.
     */
    public void setTopBarStyle(int style) {
        this.style = style;
        if (style != STYLE_NORMAL) {
            if (style == STYLE_BLACK) {
                // 黑底白箭头
                setBackgroundImageRes(R.color.black);
                showButtonImage(R.drawable.topbar_back_white, LEFT_AREA);
            } else if (style == STYLE_RED) {
                setBackgroundImageRes(R.color.public_txt_color_f54b5b);
                showButtonImage(R.drawable.topbar_back_white, LEFT_AREA);
                setTitleTextColor(R.color.white);
                getButton1().setTextColor(getResources().getColor(R.color.white));
                getButton2().setTextColor(getResources().getColor(R.color.white));
                getButton3().setTextColor(getResources().getColor(R.color.white));
            } else if (style == STYLE_WHITE) {

                // WHITE clears both the Topbar and root backgrounds, so whatever lies behind the
                // bar shows through.
                setBackgroundColor(context.getResources().getColor(R.color.transparent));
                setBackgroundImageRes(R.color.transparent);
                showButtonImage(R.drawable.topbar_back_white, LEFT_AREA);
                setTitleTextColor(R.color.white);
                getButton1().setTextColor(getResources().getColor(R.color.white));
                getButton2().setTextColor(getResources().getColor(R.color.white));
                getButton3().setTextColor(getResources().getColor(R.color.white));
            } else if (style == STYLE_BLUE) {
                // BLUE colors the Topbar and clears rootLayout, so the blue shows through the root
                // layer.
                setBackgroundColor(context.getResources().getColor(R.color.public_txt_color_31aae5));
                setBackgroundImageRes(R.color.transparent);
                showButtonImage(R.drawable.topbar_back_white, LEFT_AREA);
                setTitleTextColor(R.color.white);
                getButton1().setTextColor(getResources().getColor(R.color.white));
                getButton2().setTextColor(getResources().getColor(R.color.white));
                getButton3().setTextColor(getResources().getColor(R.color.white));
            }

        }
    }

    /**
     * The subtitle view is looked up on each call rather than cached, so it must exist in the
     * inflated layout.
     */
    public void showSubTitle(String subTitleText) {
        TextView subTitle = (TextView) findViewById(R.id.topbar_subtitle);
        subTitle.setVisibility(View.VISIBLE);
        subTitle.setText(subTitleText);
    }

    public void hideSubTitle() {
        TextView subTitle = (TextView) findViewById(R.id.topbar_subtitle);
        subTitle.setVisibility(View.GONE);
    }

    /**
     * initProgressBar adds the bar at slot 2 of the right area first, so showProgressBar finds
     * that slot filled and only toggles visibility.
     */
    @Deprecated
    public void showConfig(String title, boolean isLeftShow, boolean isRight2Show, boolean isRightShow, boolean isProgressShow) {
        showConfig(title, isLeftShow, isRight2Show, isRightShow);
        if (isProgressShow) {
            initProgressBar();
            showProgressBar(true);
        }
    }

    /**
     * 主要功能就是通过isLeftShow，isRightShow来控制顶部的左控件和右控件的显示隐藏
     * 当左右不显示时，同时会把左右的按钮也隐藏掉. 注：当左按钮隐藏时不会影响左控件 如果顶部只有标题时，只要全部传入false即可
     * 如果在左按钮或者右按钮已经显示的情况下，再次显示，需要使用方法showButtonxxxx来显示按钮
     * @param isLeftShow 左侧是否显示
     * @param isRight2Show 第二个右侧是否显示
     * @param isRightShow 右侧是否显示
     */
    public void showConfig(boolean isLeftShow, boolean isRight2Show, boolean isRightShow) {
        // The second right area is forced hidden whenever the right area is hidden, so it never
        // shows on its own.
        if (isRightShow == false) {
            isRight2Show = false;
        }

        // Showing calls initArea, which inflates the stub or makes the area visible. Hiding only
        // touches areas already inflated, so hiding never inflates a stub.
        if (isLeftShow)
            initArea(LEFT_AREA);
        else
            if (leftLayout != null)
                leftLayout.setVisibility(View.GONE);

        if (isRightShow)
            initArea(RIGHT_AREA);
        else
            if (rightLayout != null)
                rightLayout.setVisibility(View.GONE);

        if (isRight2Show)
            initArea(RIGHT_AREA2);
        else
            if (rightLayout2 != null)
                rightLayout2.setVisibility(View.GONE);

    }

    /**
     * Has no effect until the area has been inflated.
     */
    public void setRightLayout2Gone() {
        if (rightLayout2 != null) {
            rightLayout2.setVisibility(View.GONE);
        }

    }

    public void setRightLayoutGone() {
        if (rightLayout != null) {
            rightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the id to its field and stub. A ViewStub can be inflated only once, so the result is
     * stored back into the field, and later calls just make the area visible again. A first
     * inflation builds the holder, resets the button to visible at the large size, hides the count
     * label and installs the touch handler.
     */
    private void initArea(final int layoutId) {
        RelativeLayout layout = null;
        ViewStub stub = null;
        switch (layoutId) {
            case LEFT_AREA:
                layout = leftLayout;
                stub = leftStub;
                break;
            case RIGHT_AREA:
                layout = rightLayout;
                stub = rightStub;
                break;
            case RIGHT_AREA2:
                layout = rightLayout2;
                stub = rightStub2;
                break;

        }
        if (layout == null) {
            layout = (RelativeLayout) stub.inflate();
            switch (layoutId) {
                case LEFT_AREA:
                    leftLayout = layout;
                    break;
                case RIGHT_AREA:
                    rightLayout = layout;
                    break;
                case RIGHT_AREA2:
                    rightLayout2 = layout;
                    break;
            }

            TopBarHolder holder = new TopBarHolder();
            layout.setTag(holder);
            holder.button = (TextView) layout.findViewById(R.id.topbar_button);
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_LARGE);
            holder.textView = (TextView) layout.findViewById(R.id.topbar_message_count);
            holder.textView.setVisibility(View.GONE);
            // The button and count label are non-clickable so they do not consume touches, and the
            // area's own touch listener receives them.
            holder.button.setClickable(false);
            holder.imgButton = (ImageView) layout.findViewById(R.id.topbar_img);
            holder.textView.setClickable(false);
            holder.ivPoint = (TextView) layout.findViewById(R.id.iv_msg_point);

            // DOWN and all other actions except UP return true, so the area keeps getting the
            // gesture. UP triggers onLayoutClicked wherever the finger is lifted and then returns
            // false.
            layout.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int event_action = event.getAction();
                    switch (event_action) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_UP:
                            onLayoutClicked(layoutId);
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("", "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return false;
                    }
                    return true;
                }
            });
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the requested area on first use. MIDDLE_AREA instead hides the title and side icon
     * and returns the middle layout found in init. An unknown id returns null.
     */
    public RelativeLayout getArea(int area) {
        RelativeLayout tempLayout = null;
        switch (area) {
            case LEFT_AREA:
                if (leftLayout == null) {
                    initArea(LEFT_AREA);
                }
                tempLayout = leftLayout;
                break;
            case RIGHT_AREA:
                if (rightLayout == null) {
                    initArea(RIGHT_AREA);
                }
                tempLayout = rightLayout;
                break;
            case RIGHT_AREA2:
                if (rightLayout2 == null) {
                    initArea(RIGHT_AREA2);
                }
                tempLayout = rightLayout2;

                break;
            case MIDDLE_AREA:
                titleView.setVisibility(View.GONE);
                titleSide.setVisibility(View.GONE);
                if (middleLayout == null) {
                    initArea(MIDDLE_AREA);
                }
                tempLayout = middleLayout;
                break;
        }
        return tempLayout;
    }

    /**
     * @param area 表示自定制，可在返回布局上显示自己自定制的数据
     */
    public RelativeLayout customizeArea(int area) {
        // Hides the text button and count label but leaves the image, caption and point label as
        // they are. The returned layout is for caller-added views. The middle layout carries no
        // holder, so for MIDDLE_AREA nothing is hidden.
        RelativeLayout tempLayout = getArea(area);
        TopBarHolder tempHolder = (TopBarHolder) tempLayout.getTag();
        if (tempHolder != null) {
            tempHolder.button.setVisibility(View.GONE);
            tempHolder.textView.setVisibility(View.GONE);
        }
        return tempLayout;
    }

    /**
     * getArea inflates the area even when the call hides it.
     */
    public void showArea(int areaId, boolean enable) {
        RelativeLayout tempLayout = getArea(areaId);
        if (enable) {
            tempLayout.setVisibility(View.VISIBLE);
        } else {
            tempLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * 显示红点
     */
    public void showMessagePoint(int layoutId, int messageCount) {
            // Makes the area visible and puts the count in the point label as plain text. A count
            // of 0 is shown as "0" and is not hidden.
            RelativeLayout layout = getArea(layoutId);
            layout.setVisibility(View.VISIBLE);
            layout.setBackgroundResource(R.color.transparent);
            TopBarHolder tempHolder = (TopBarHolder) layout.getTag();
            tempHolder.ivPoint.setText(""+messageCount);
            tempHolder.ivPoint.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏红点
     */
    public void hideMessagePoint(int layoutId) {
            // Hides only the point label and leaves the area visible.
            RelativeLayout layout = getArea(layoutId);
            layout.setVisibility(View.VISIBLE);
            layout.setBackgroundResource(R.color.transparent);
            TopBarHolder tempHolder = (TopBarHolder) layout.getTag();
            tempHolder.ivPoint.setVisibility(View.GONE);
    }

    /**
     * 当接口获取到消息提示数量时，可调当此方法显示在右侧或左侧
     * 
     * @param layoutId 显示消息的区域
     * @param messageCount 消息数量，小于等于0时隐藏
     * @param buttonText 按钮文本
     */
    public void showMessageCount(int layoutId, int messageCount, String buttonText) {
        // A count of 0 or less delegates to hideMessageCount. Otherwise the button's current text
        // and background are saved, and the button shows buttonText at 10 sp. The count label
        // shows the number, for example "3", and both views pulse. Each call saves whatever the
        // button shows at that moment, so a second call without a hide in between saves the label
        // itself.
        if (messageCount <= 0) {
            hideMessageCount(layoutId);
        } else {
            RelativeLayout layout = getArea(layoutId);
            layout.setVisibility(View.VISIBLE);
            layout.setBackgroundResource(R.color.transparent);
            TopBarHolder tempHolder = (TopBarHolder) layout.getTag();
            if (tempHolder == null) {
                return;
            }
            // The one-argument setTextSize takes sp, the same unit initArea uses for the large
            // size.
            tempHolder.button.setTextSize(TEXT_SIZE_SMALL);
            buttonTextCache = tempHolder.button.getText().toString();
            tempHolder.button.setText(buttonText);
            buttonImgCache = tempHolder.button.getBackground();
            tempHolder.button.setBackgroundResource(android.R.color.transparent);
            
            tempHolder.textView.setText(messageCount + "");
            tempHolder.textView.setVisibility(View.VISIBLE);

            // 显示新消息数量时需要动画
             showMessageAnim(layoutId);
        }
    }

    /**
     * Uses the default label string as buttonText.
     */
    public void showMessageCount(int layoutId, int messageCount) {
        showMessageCount(layoutId, messageCount, "新消息");
    }

    /**
     * 隐藏当前的消息提示和提示的数量
     * 
     * @param layoutId 要隐藏消息的区域
     */
    public void hideMessageCount(int layoutId) {
        // Restores the large size, then the cached text. If a background was cached too, that
        // background is restored and the text is cleared, so a button that had both ends with its
        // background and empty text. Each cache is reset after use.
        RelativeLayout layout = getArea(layoutId);
        layout.setBackgroundResource(R.color.transparent);
        TopBarHolder tempHolder = (TopBarHolder) layout.getTag();
        if (tempHolder == null) {
            return;
        }
        tempHolder.button.setTextSize(TEXT_SIZE_LARGE);
        if (!TextUtils.isEmpty(buttonTextCache)) {
            tempHolder.button.setText(buttonTextCache);
            tempHolder.button.setBackgroundResource(R.color.transparent);
            buttonTextCache = "";
        } 
        
        if (buttonImgCache != null) {
            tempHolder.button.setBackgroundDrawable(buttonImgCache);
            tempHolder.button.setText("");
            buttonImgCache = null;
        }
        
        tempHolder.textView.setText("");
        tempHolder.textView.setVisibility(View.GONE);
    }

    @Deprecated
    public void showMessageCountLeft(int visible, int messageCount) {
        // Only View.VISIBLE shows the count; INVISIBLE, GONE or any other value hides it.
        if (visible == View.VISIBLE) {
            showMessageCount(LEFT_AREA, messageCount);
        } else {
            hideMessageCount(LEFT_AREA);
        }

    }

    public void showMessageCountLeft(int messageCount, String buttonText) {
        showMessageCount(LEFT_AREA, messageCount, buttonText);

    }

    @Deprecated
    public void showMessageCountRight2(int visible, int messageCount) {
        if (visible == View.VISIBLE) {
            showMessageCount(RIGHT_AREA2, messageCount);
        } else {
            hideMessageCount(RIGHT_AREA2);
        }
    }

    public void showMessageCountRight2(int messageCount, String buttonText) {
        showMessageCount(RIGHT_AREA2, messageCount, buttonText);
    }

    @Deprecated
    public void showMessageCountRight(int visible, int messageCount) {
        if (visible == View.VISIBLE) {
            showMessageCount(RIGHT_AREA, messageCount);
        } else {
            hideMessageCount(RIGHT_AREA);
        }

    }

    public void showMessageCountRight(int messageCount, String buttonText) {
        showMessageCount(RIGHT_AREA, messageCount, buttonText);
    }

    /**
     * @param visible 是否显示
     * @deprecated
     */
    @Deprecated
    public void showLeftNewMessage(int visible) {
        // Any value other than View.VISIBLE hides the indicator.
        if (visible == View.VISIBLE) {
            showNewMessage(LEFT_AREA);
        } else {
            hideNewMessage(LEFT_AREA);
        }

    }

    /**
     * @param visible
     * @deprecated
     */
    @Deprecated
    public void showRightNewMessage(int visible) {
        if (visible == View.VISIBLE) {
            showNewMessage(RIGHT_AREA);
        } else {
            hideNewMessage(RIGHT_AREA);
        }
    }

    /**
     * @param visible
     * @deprecated
     */
    @Deprecated
    public void showRightNewMessage2(int visible) {
        if (visible == View.VISIBLE) {
            showNewMessage(RIGHT_AREA2);
        } else {
            hideNewMessage(RIGHT_AREA2);
        }

    }

    /**
     * Boolean form of the same toggle for the left area.
     */
    public void isLeftNewMessageShow(boolean isShow) {
        if (isShow) {
            showNewMessage(LEFT_AREA);
        } else {
            hideNewMessage(LEFT_AREA);
        }

    }

    public void isRightNewMessageShow(boolean isShow) {
        if (isShow) {
            showNewMessage(RIGHT_AREA);
        } else {
            hideNewMessage(RIGHT_AREA);
        }
    }

    public void isRightNewMessage2Show(boolean isShow) {
        if (isShow) {
            showNewMessage(RIGHT_AREA2);
        } else {
            hideNewMessage(RIGHT_AREA2);
        }

    }

    public void showNewMessage(final int layoutId) {
        // Type 0 and count 0 give the plain dot indicator.
        showNewMessage(layoutId, 0);
    }

    public void showNewMessage(final int layoutId, final int type) {
        showNewMessage(layoutId, type, 0);
    }
    
    public void showNewMessage(final int layoutId, final int type,int count) {
        // Also inflates the area if needed.
        final RelativeLayout layout = getArea(layoutId);
        boolean isRemoveFirst=false;
        if(preCount!=count){
            isRemoveFirst=true;
        }
        preCount=count;
        // A count of 0 or less gives a 20×20 px dot. A positive count gives a 17 dp circle with
        // the number at 7 sp. Both branches place the view left of and above topbar_button, and
        // the negative right and bottom margins pull it back over the button. For the dot, margins
        // of -20 px place its 20×20 box inside the button's top-left corner. For a count, margins
        // of -12 dp leave 12 dp overlapping and 5 dp outside.
        if(count<=0){
            ImageView newMessage = new ImageView(context);
            newMessage.setBackgroundResource(R.drawable.point);
            LayoutParams newMessageParam = new LayoutParams(20, 20);
            if (type == LEFT_AREA) {
                newMessageParam.addRule(RelativeLayout.LEFT_OF, R.id.topbar_button);
                newMessageParam.addRule(RelativeLayout.ABOVE, R.id.topbar_button);
                newMessageParam.setMargins(0, 0, -20, -20);
            } else {
                newMessageParam.addRule(RelativeLayout.LEFT_OF, R.id.topbar_button);
                newMessageParam.addRule(RelativeLayout.ABOVE, R.id.topbar_button);
                newMessageParam.setMargins(0, 0, -20, -20);
            }
            newMessage.setLayoutParams(newMessageParam);
            attachNewMessageViewToTopbar(layout, newMessage,isRemoveFirst);
        }else{
            TextView newMessage = new TextView(context);
            newMessage.setTextSize(7);
            newMessage.setTextColor(Color.WHITE);
            newMessage.setGravity(Gravity.CENTER);
            newMessage.setText(""+count);
            newMessage.setBackgroundResource(R.drawable.p_count);
            LayoutParams newMessageParam = new LayoutParams(PixelUtil.dp2px(context, 17), PixelUtil.dp2px(context, 17));
            if (type == LEFT_AREA) {
                newMessageParam.addRule(RelativeLayout.LEFT_OF, R.id.topbar_button);
                newMessageParam.addRule(RelativeLayout.ABOVE, R.id.topbar_button);
                newMessageParam.setMargins(0, 0, -PixelUtil.dp2px(context, 12), -PixelUtil.dp2px(context, 12));
            } else {
                newMessageParam.addRule(RelativeLayout.LEFT_OF, R.id.topbar_button);
                newMessageParam.addRule(RelativeLayout.ABOVE, R.id.topbar_button);
                newMessageParam.setMargins(0, 0, -PixelUtil.dp2px(context, 12), -PixelUtil.dp2px(context, 12));
            }
            newMessage.setLayoutParams(newMessageParam);
            attachNewMessageViewToTopbar(layout, newMessage,isRemoveFirst);
        }
    }

    /**
     * Whatever sits at slot 2 is removed first, including a progress bar from initProgressBar. If
     * another child then occupies slot 2, that child is made visible and newMessage is not added.
     * newMessage is added only when fewer than three children remain.
     */
    private void attachNewMessageViewToTopbar(ViewGroup layout, View newMessage,boolean isRemoveFirst) {
        // the view at the indicator slot is always removed before attaching
        try {
            layout.removeViewAt(TEMP_VIEW_INDEX);
        } catch (Exception e) {
            // no view at that index yet
        }

        if (layout.getChildAt(TEMP_VIEW_INDEX) != null) {
            layout.getChildAt(TEMP_VIEW_INDEX).setVisibility(View.VISIBLE);
        } else {
            layout.addView(newMessage, TEMP_VIEW_INDEX);
        }
    }

    /**
     * Hides the view at slot 2 without removing it. In the right area that may be the progress
     * bar.
     */
    public void hideNewMessage(int layoutId) {
        RelativeLayout layout = getArea(layoutId);
        if (layout.getChildAt(TEMP_VIEW_INDEX) != null) {
            layout.getChildAt(TEMP_VIEW_INDEX).setVisibility(View.GONE);
        }
    }

    /**
     * withBtnBg is not read; the call goes to the three-id version.
     */
    @Deprecated
    public void showButtonImage(int img1Id, int img2Id, int img3Id, boolean withBtnBg) {
        showButtonImage(img1Id, img2Id, img3Id);
    }

    /**
     * One AlphaAnimation fades from 1 to 0.2 and back. It is shared by the button and the count
     * label so they pulse in step. After 6 passes it ends on a reverse pass, back at full opacity.
     */
    private void showMessageAnim(int layoutId) {
        RelativeLayout layout = getArea(layoutId);
        TopBarHolder tempHolder = (TopBarHolder) layout.getTag();
        Animation animation = new AlphaAnimation(1, 0.2f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(5);
        animation.setDuration(ANIMATION_DURATION);
        tempHolder.button.setAnimation(animation);
        tempHolder.textView.setAnimation(animation);
        animation.start();
    }

    /**
     * A non-positive first id restores the default back image. The later call with that same id
     * then only clears the area's background, as the two-argument version does for any id of 0 or
     * less. All three areas get inflated.
     */
    public void showButtonImage(int img1Id, int img2Id, int img3Id) {
        if (img1Id <= 0)
            showButtonImage(R.drawable.topbar_goback_selector, LEFT_AREA);
        showButtonImage(img1Id, LEFT_AREA);
        showButtonImage(img2Id, RIGHT_AREA2);
        showButtonImage(img3Id, RIGHT_AREA);
    }

    /**
     * Every call inflates the area and clears its background. Only a positive id switches it to
     * image mode: the text button is hidden and emptied, and the count label is hidden.
     */
    public void showButtonImage(int red, int layoutId) {
        RelativeLayout tempLayout = getArea(layoutId);
        tempLayout.setBackgroundResource(R.color.transparent);
        TopBarHolder holder = (TopBarHolder) tempLayout.getTag();
        if (red > 0) {
            tempLayout.setVisibility(View.VISIBLE);
            holder.button.setVisibility(View.GONE);
            holder.button.setText("");
            holder.imgButton.setVisibility(View.VISIBLE);
            holder.imgButton.setImageResource(red);
            holder.textView.setVisibility(View.GONE);
            // 图片按钮的文字：与图片同名的字符串，写在图片上
            int word = getResources().getIdentifier(getResources().getResourceEntryName(red), "string", context.getPackageName());
            ((TextView) tempLayout.findViewById(R.id.topbar_img_word)).setText(word > 0 ? getResources().getString(word) : "");
        }
    }

    /**
     * Non-empty text switches the area to text mode and hides the image and caption. Null or empty
     * text only blanks the button text, leaving visibility and the image unchanged.
     */
    public void showButtonText(String res, final int layoutId) {
        RelativeLayout tempLayout = getArea(layoutId);
        tempLayout.setBackgroundResource(R.color.transparent);
        TopBarHolder holder = (TopBarHolder) tempLayout.getTag();
        if (!TextUtils.isEmpty(res)) {
            holder.button.setBackgroundResource(android.R.color.transparent);
            holder.button.setText(res);
            holder.button.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            holder.button.setTextSize(TEXT_SIZE_LARGE);
            Paint paint = holder.button.getPaint();
            // The width is the measured text width plus 5 px, truncated. For example, a text
            // measuring 48.6 px gives 53 px.
            int width = (int) paint.measureText(res) + 5;
            holder.button.getLayoutParams().width = width;
            holder.button.requestLayout();
            holder.button.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.GONE);
            holder.imgButton.setVisibility(View.GONE);
            ((TextView) tempLayout.findViewById(R.id.topbar_img_word)).setText("");
        } else {
            holder.button.setText("");
        }
    }

    /**
     * txtColor is a color value passed straight to setTextColor, not a resource id;
     * setRightTextColor takes a resource id instead. A positive imgRes sets the button background
     * and replaces the measured width with a 20 dp square. Empty text clears both the text and the
     * background.
     */
    public void showButtonText(String res, final int layoutId, int imgRes, int txtColor) {
        RelativeLayout tempLayout = getArea(layoutId);
        tempLayout.setBackgroundResource(R.color.transparent);
        TopBarHolder holder = (TopBarHolder) tempLayout.getTag();
        if (!TextUtils.isEmpty(res)) {
            holder.button.setText(res);
            holder.button.setTextColor(txtColor);
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setGravity(Gravity.CENTER);
            holder.button.setTextSize(TEXT_SIZE_LARGE);
            Paint paint = holder.button.getPaint();
            int width = (int) paint.measureText(res) + 5;
            holder.button.getLayoutParams().width = width;
            if (imgRes > 0) {
                holder.button.setBackgroundResource(imgRes);
                holder.button.getLayoutParams().width = holder.button.getLayoutParams().height = PixelUtil.dp2px(context, 20);
            } else {
                holder.button.setBackgroundResource(android.R.color.transparent);
            }
            holder.button.requestLayout();
            holder.textView.setVisibility(View.GONE);
            holder.imgButton.setVisibility(View.GONE);
            ((TextView) tempLayout.findViewById(R.id.topbar_img_word)).setText("");
        } else {
            holder.button.setText("");
            holder.button.setBackgroundResource(android.R.color.transparent);
        }
    }
    /**
     * Takes a color resource id and resolves it. Ids of 0 or less are ignored.
     */
    public void setRightTextColor(int colorRes) {
        if (colorRes > 0) {
            RelativeLayout tempLayout = getArea(RIGHT_AREA);
            tempLayout.setBackgroundResource(R.color.transparent);
            TopBarHolder holder = (TopBarHolder) tempLayout.getTag();
            holder.button.setTextColor(context.getResources().getColor(colorRes));
        }
    }

    /**
     * Unlike showButtonText, this does not make the button visible or hide the image. After
     * showButtonImage, the spannable text stays hidden. Null or empty input changes nothing beyond
     * the background.
     */
    public void showButtonSpannableText(SpannableString sa, final int layoutId) {
        RelativeLayout tempLayout = getArea(layoutId);
        tempLayout.setBackgroundResource(R.color.transparent);
        TopBarHolder holder = (TopBarHolder) tempLayout.getTag();
        if (!TextUtils.isEmpty(sa)) {
            holder.button.setBackgroundResource(android.R.color.transparent);
            holder.button.setText(sa);
            holder.button.setTextSize(TEXT_SIZE_LARGE);
            holder.textView.setVisibility(View.GONE);
        }
    }

    @Deprecated
    public void imageConfig(int img1Id, int img2Id, int img3Id) {
        showButtonImage(img1Id, img2Id, img3Id);
    }

    @Deprecated
    public void imageConfig(String info1, String info2, String info3) {
        showButtonText(info1, info2, info3);
    }

    /**
     * Null or empty entries blank that area's text, as the two-argument version does.
     */
    public void showButtonText(String info1, String info2, String info3) {
        showButtonText(info1, LEFT_AREA);
        showButtonText(info2, RIGHT_AREA2);
        showButtonText(info3, RIGHT_AREA);
    }

    /**
     * Inflates the left area if needed. getImage1 returns this same TextView, not the ImageView.
     */
    @Deprecated
    public TextView getButton1() {
        if (leftLayout == null)
            initArea(LEFT_AREA);
        return ((TopBarHolder) leftLayout.getTag()).button;
    }

    @Deprecated
    public TextView getImage1() {
        if (leftLayout == null)
            initArea(LEFT_AREA);
        return ((TopBarHolder) leftLayout.getTag()).button;
    }

    @Deprecated
    public TextView getButton2() {
        if (rightLayout2 == null)
            initArea(RIGHT_AREA2);
        return ((TopBarHolder) rightLayout2.getTag()).button;
    }

    @Deprecated
    public TextView getImage2() {
        if (rightLayout2 == null)
            initArea(RIGHT_AREA2);
        return ((TopBarHolder) rightLayout2.getTag()).button;
    }

    @Deprecated
    public TextView getButton3() {
        if (rightLayout == null)
            initArea(RIGHT_AREA);
        return ((TopBarHolder) rightLayout.getTag()).button;
    }

    @Deprecated
    public TextView getImage3() {
        if (rightLayout == null)
            initArea(RIGHT_AREA);
        return ((TopBarHolder) rightLayout.getTag()).button;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(context.getResources().getColor(color));
    }

    /**
     * Clearing the compound drawables removes any drawable set by setTitleRightDrawable.
     */
    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setCompoundDrawables(null, null, null, null);
    }

    public void setTitleRightDrawable(Drawable drawable) {
        // setCompoundDrawables draws using the drawable's existing bounds, so callers must set
        // bounds before passing it. The padding is 20 px.
        titleView.setCompoundDrawables(null, null, drawable, null);
        titleView.setCompoundDrawablePadding(20);
    }

    /**
     * isShowPop is not read. Only the title text is wired, and the side icon stays as it is.
     */
    public void setTitleCanClick(boolean isShowPop) {
        titleView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                performTitleClick(arg0);
            }
        });
    }

    public void setTitleCanClick() {
        titleView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                performTitleClick(arg0);
            }
        });
        // The side icon area forwards to the same title handler, and the arrow is shown.
        titleSideLay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                performTitleClick(arg0);
            }
        });
        showTitleSide(true);

    }

    /**
     * getDrawable also accepts color resource ids, returning a color drawable, which the style
     * code relies on. View.setBackground exists from API 16; the annotation only silences lint for
     * older targets.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setBackgroundImageRes(int resId) {
        rootLayout.setBackground(context.getResources().getDrawable(resId));
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Only replaces the reference used by getRootLayout and setBackgroundImageRes. It does not add
     * the view to the bar.
     */
    public void setRootLayout(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Deprecated
    public void showButton1(boolean b) {
        showArea(LEFT_AREA, b);
    }

    @Deprecated
    public void showButton2(boolean b) {
        showArea(RIGHT_AREA2, b);
    }

    @Deprecated
    public void showButton3(boolean b) {
        showArea(RIGHT_AREA, b);
    }

    /**
     * 显示标题右边小箭头
     */
    public void showTitleSide(boolean b) {
        if (b) {
            titleSide.setVisibility(View.VISIBLE);
        } else {
            titleSide.setVisibility(View.GONE);
        }
    }

    /**
     * 设置显示标题右边小图标
     */
    public void setTitleSideImg(int resid) {
        // Ids of 0 or less are ignored rather than hiding the icon.
        if (resid > 0) {
            titleSide.setVisibility(View.VISIBLE);
            titleSide.setImageResource(resid);
        }
    }

    @Deprecated
    public void showProgressBar(boolean b) {
        // Uses rightLayout directly, so the right area must already be inflated. An empty slot 2
        // gets a new progress bar. Showing also calls customizeArea on RIGHT_AREA2, hiding that
        // area's button and count label. Hiding brings back the right area's own button.
        if (rightLayout.getChildAt(TEMP_VIEW_INDEX) == null) {
            initProgressBar();
        }

        if (b) {
            rightLayout.getChildAt(TEMP_VIEW_INDEX).setVisibility(View.VISIBLE);
            customizeArea(RIGHT_AREA2);
        } else {
            rightLayout.getChildAt(TEMP_VIEW_INDEX).setVisibility(View.GONE);
            ((TopBarHolder) rightLayout.getTag()).button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化进度条
     */
    private void initProgressBar() {
        // Margins of 24 px on every side. getArea inflates the right area before the bar is
        // inserted at slot 2.
        ProgressBar progressBar = new ProgressBar(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(24, 24, 24, 24);
        progressBar.setLayoutParams(params);
        getArea(RIGHT_AREA).addView(progressBar, TEMP_VIEW_INDEX);
    }

    public TopBarTitleListener getmTListener() {
        return mTListener;
    }

    /**
     * topbar标题监听接口
     * 
     * @param mTListener
     */
    public void setmTListener(TopBarTitleListener mTListener) {
        this.mTListener = mTListener;
    }

    /**
     * topbar按钮监听接口
     * 
     * @param mListener 必须包含onButton1Click，onButton2Click，onButton3Click三个方法
     */
    public void setmListener(TopBarListener mListener) {
        this.mListener = mListener;
    }

    public TopBarListener getmListener() {
        return mListener;
    }

    /**
     * @param layoutId 处理Topbar中的按钮点击事件
     */
    private void onLayoutClicked(int layoutId) {
        // With no listener and an Activity context, a left-area click finishes the Activity; with
        // no listener and another context, nothing happens. Callbacks receive the area layout, not
        // the inner button.
        switch (layoutId) {
            case LEFT_AREA:
                if (this.mListener == null && this.context instanceof Activity) {
                    ((Activity)this.context).finish();
                    return;
                }
                if (this.mListener != null) {
                    this.mListener.onButton1Click(leftLayout);
                }
                break;
            case RIGHT_AREA:
                if (rightBtnClickable && mListener != null) {
                    mListener.onButton3Click(rightLayout);
                }
                break;
            case RIGHT_AREA2:
                if (mListener != null) {
                    mListener.onButton2Click(rightLayout2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the right area if needed. Enabled uses the black color resource; disabled uses a
     * fixed color value set directly. Touches are still consumed while disabled; only the callback
     * is skipped.
     */
    public void setRightAreaTextBtnClickable(boolean editable) {
        rightBtnClickable = editable;
        RelativeLayout rightRoot = getArea(RIGHT_AREA);
        TopBarHolder tempHolder = (TopBarHolder) rightRoot.getTag();
        if (editable) {
            tempHolder.button.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            tempHolder.button.setTextColor(0x0a000000);
        }
    }

    /**
     * One holder per inflated area, stored as its tag, with views found by id in initArea.
     */
    public class TopBarHolder {
        public TextView button;
        public TextView textView;
        public ImageView imgButton;
        public TextView ivPoint;
    }

    /**
     * 处理Topbar中的按钮点击事件,使用Demo如下：
     * 
     * Topbar bar=(Topbar)findViewById(R.id.id_topbar_setting);
     * bar.setmListener(new TopBarListener() {
     * @Override public void onButton3Click(View view) {
     * 
     *           }
     * @Override public void onButton2Click(View view) {
     * 
     *           }
     * @Override public void onButton1Click(View view) {
     * 
     *           } });
     * 
     */
    public interface TopBarListener {
        /**
         * onButton1Click fires for LEFT_AREA, onButton2Click for RIGHT_AREA2 and onButton3Click
         * for RIGHT_AREA.
         */
        public void onButton3Click(View view);

        public void onButton2Click(View view);

        public void onButton1Click(View view);
    }

    /**
     * 处理标题点击事件
     */
    public interface TopBarTitleListener {
        public void onTitleClick(View view);
    }

    /**
     * 手动执行标题点击事件
     * 
     * @param view
     */
    public void performTitleClick(View view) {
        // Nothing happens when no title listener is set. Taps reach this only after
        // setTitleCanClick has wired the views.
        if (mTListener != null) {
            mTListener.onTitleClick(view);
        }
    }

    /**
     * 手动执行按钮1点击事件
     * 
     * @param view
     */
    public void performButton1Click(View view) {
        // Unlike a real tap, this does not finish the Activity when no listener is set.
        if (mListener != null) {
            mListener.onButton1Click(view);
        }
    }

    /**
     * 手动执行按钮2点击事件
     * 
     * @param view
     */
    public void performButton2Click(View view) {
        if (mListener != null) {
            mListener.onButton2Click(view);
        }
    }

    /**
     * 手动执行按钮3点击事件
     * 
     * @param view
     */
    public void performButton3Click(View view) {
        if (mListener != null) {
            // Unlike a real tap on the right area, this ignores rightBtnClickable.
            mListener.onButton3Click(view);
        }
    }

    public View getLine() {
        return line;
    }

    public void setLine(View line) {
        this.line = line;
    }

}
