/*
 * Lets the user select text in a rich text view by touch, then highlight or copy it from a popup,
 * and keeps a list of saved highlight ranges. Touch events drive it: a press held at least 300 ms
 * before moving or lifting starts a default three-character pre-selection, dragging near either
 * end moves that end, and a short tap on a saved range opens the popup in remove mode. Both the
 * pre-selection and the saved highlights are drawn by copying the text, attaching a
 * CustomUnderlineSpan over the whole text and calling setText, so every change re-sets the text.
 * mStart/mEnd hold the range being edited, mPreSelectedStart/End show whether a pre-selection is
 * drawn, and mSelectedList holds saved ranges that a listener receives after each add or removal.
 * The popup sits one line above the selection start and is hidden and re-shown as an enclosing
 * SelectableScrollView scrolls and stops.
 */
package com.mitevan.lib_basic.customui;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LineBackgroundSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mitevan.CustomUnderlineSpan;
import com.dorvolio.enssilibrary.util.ContextUtil;
import com.dorvolio.medical.health.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets itself as its own touch listener in init, and onTouch returns true for every action, so the
 * whole gesture is consumed by onTouch instead of going on to the view's own onTouchEvent.
 */
public class CustomSelectableTextView extends YaoguoRichTextView implements View.OnTouchListener,View.OnLongClickListener{

    /**
     * Touch-down point with padding subtracted; judgeDownPosition and judgeCursorPosition reset it
     * to the latest move point, so each drag step is measured from the previous one.
     */
    int mDownX = 0;
    int mDownY = 0;

    /**
     * Latest touch point, content-relative like mDownX; the offset under it drives taps, the
     * default selection and cursor drags.
     */
    private int mTouchX;
    private int mTouchY;

    /**
     * Time of ACTION_DOWN; a move or up event 300 ms or more later counts as a long press.
     */
    private long mTouchDownTime;

    /**
     * Range being edited, end exclusive as the copy handler's subSequence shows; preSelectedText
     * overwrites both and a cursor drag moves one of them.
     */
    private int mStart;
    private int mEnd;
    /**
     * showSelectionCursors picks offset-1 up to offset+2, e.g. touching offset 5 selects 4..7.
     */
    private final int DEFAULT_SELECTION_LEN = 3;//默认3个字符长度
    /**
     * With value 1, each "distance < DEFAULT_MOVE_OFFSET_LEN" test in judgeCursorPosition only
     * passes at distance 0, i.e. when the finger is exactly on the other cursor.
     */
    private final int DEFAULT_MOVE_OFFSET_LEN = 1;//默认1个字符长度

    /**
     * Null until the view is laid out; cached by the first global layout and refreshed on every
     * touch event.
     */
    private Layout mLayout;//layout对应关系

    /**
     * Both -1 means no pre-selection is drawn; preSelectedText sets them and removePreSelection
     * clears them, and onTouch uses this to decide whether a long press starts a new selection.
     */
    private int mPreSelectedStart = -1;//预选中区域的起止下标
    private int mPreSelectedEnd = -1;

    /**
     * Saved ranges in the order they were added; removeSelected and selected match them by index
     * against the LineBackgroundSpans found in the text.
     */
    private List<SelectedBean> mSelectedList = new ArrayList<>();
    /**
     * Scratch list reused by selected and removeSelected to gather the ranges that survive a
     * change.
     */
    private List<SelectedBean> mSelectedTempList = new ArrayList<>();

    //多选弹窗
    public TextView mHighlightTv, mCopyTextTv;
    /**
     * The label of mHighlightTv decides what its click does: "取消高亮" (cancel highlight) removes
     * entry mRemoveIndex, any other label saves mStart..mEnd.
     */
    public PopupWindow mSelectedPop;

    //改变颜色弹窗
    public PopupWindow mChangeColorPop;

    /**
     * Filled by getLocationOnScreen and then shifted to the popup position in showSelectedPop.
     */
    private final int[] mTempCoords = new int[2];

    private OnSelectedChangedListener mOnSelectedChangedListener;

    /**
     * Index in mSelectedList of the highlight the popup would remove, or -1 when the popup would
     * create a new highlight.
     */
    public int mRemoveIndex = -1;

    public CustomSelectableTextView(Context context) {
        super(context);
        init();
    }

    public CustomSelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSelectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * TextView初始化
     */
    private void init() {
        setOnTouchListener(this);
        ViewTreeObserver vto = this.getViewTreeObserver();
        // getLayout() returns null before measuring, so the layout is cached on the first global
        // layout; the listener then unregisters itself, using the older method name below
        // JELLY_BEAN.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLayout = getLayout();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        initPops();
        //设置透明阴影及内边距
        setIncludeFontPadding(true);
        setShadowLayer(12, 0, 0, 0x00000000);
        // Padding of 12 on each side matches the shadow radius of 12; touch handlers subtract this
        // padding before mapping points to offsets.
        setPadding(SHADOW_PADDING, SHADOW_PADDING, SHADOW_PADDING, SHADOW_PADDING);

        setImgClickable(false);
    }

    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
    }

    /**
     * 绑定监听
     * @param onSelectedChangedListener
     */
    public void setOnSelectedChangedListener(OnSelectedChangedListener onSelectedChangedListener) {
        this.mOnSelectedChangedListener = onSelectedChangedListener;
    }

    /**
     * Keeps the caller's list object itself, so later adds and removals here also change the
     * caller's list; setSelectedList copies instead.
     */
    public void setmSelectedArray(List<SelectedBean> selectedBeanListefList){
        mSelectedList = selectedBeanListefList;
        drawSelectedStatus();
    }

    /**
     * Copies the entries into the existing list, so the caller's list is not shared, then redraws.
     */
    public void setSelectedList(List<SelectedBean> selectedBeanList){
        mSelectedList.clear();
        mSelectedList.addAll(selectedBeanList);
        drawSelectedStatus();
    }

    //工具栏下边界，弹窗不显示在其上方
    private int mToolbarY = 90;

    public void setmToolbarY(int height){
        mToolbarY = height;
    }

    /**
     * 绘制选中状态
     */
    private void drawSelectedStatus() {
        // Strips every LineBackgroundSpan, redraws the pre-selection and its popup if one exists,
        // then adds one span per saved range.
        Spannable raw = new SpannableString(this.getText());
        LineBackgroundSpan[] fssa = raw.getSpans(0, this.getText().length(), LineBackgroundSpan.class);
        for (int i = 0; i < fssa.length; i++) {
            raw.removeSpan(fssa[i]);
        }
        this.setText(raw);
        if (mPreSelectedStart != -1 && mPreSelectedEnd != -1) {
            preSelectedText(mPreSelectedStart, mPreSelectedEnd, true);
            showPopWindow();
        }
        // Null or empty list leaves only the pre-selection, if any, drawn.
        if (mSelectedList == null || mSelectedList.size() == 0)
            return;
        for (int i = 0; i < mSelectedList.size(); i++) {
            SelectedBean selectedBean = mSelectedList.get(i);
            updateSelected(selectedBean.start, selectedBean.end);
        }
    }

    /**
     * 根据选中的始末下标绘制选中状态
     * @param start
     * @param end
     */
    private void updateSelected(int start, int end) {
        // Ranges outside 0..length are skipped silently; each call copies the text and calls
        // setText, so n saved ranges cause n re-sets.
        if (start < 0 || start > getText().length())
            return;
        if (end < 0 || end > getText().length())
            return;
        SpannableStringBuilder ssb = new SpannableStringBuilder(getText());
        CustomUnderlineSpan preSelectSpan = new CustomUnderlineSpan(R.color.selected_color, start, end, false);
        // The span covers the entire text; the range to underline travels inside the span through
        // its start and end arguments.
        ssb.setSpan(preSelectSpan, 0, getText().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.setText(ssb);
    }

    /**
     * 弹窗初始化
     */
    private void initPops() {
        mSelectedPop = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_text_selectable, null);
        mSelectedPop.setContentView(contentView);
        // On older Android versions a PopupWindow only dismisses on outside touches when it has a
        // background, so an empty drawable is set.
        mSelectedPop.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击屏幕其他地方使弹出框消失
        mSelectedPop.setOutsideTouchable(true);
        mHighlightTv = (TextView) contentView.findViewById(R.id.highlight);
        mCopyTextTv = (TextView) contentView.findViewById(R.id.copy_text);
        mHighlightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss and clear the pre-selection first; selected(mStart, mEnd) still works
                // afterwards because removePreSelection resets only the mPreSelected markers.
                mSelectedPop.dismiss();
                removePreSelection();
                if ("取消高亮".equals(mHighlightTv.getText().toString())) {
                    if (mRemoveIndex != -1) {
                        removeSelected(mRemoveIndex);
                        mRemoveIndex = -1;
                    }
                } else {
                    selected(mStart, mEnd);
                }
            }
        });

        //复制原文
        mCopyTextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectedPop.dismiss();
                removePreSelection();
                if (mStart < 0 || mStart > getText().length())
                    return;
                if (mEnd < 0 || mEnd > getText().length())
                    return;
                // Copies plain characters mStart inclusive to mEnd exclusive, e.g. 4..7 copies
                // three characters, then shows "复制成功" (copy succeeded).
                String copyText = (String)getText().toString().subSequence(mStart, mEnd);
                ClipboardManager cmb = (ClipboardManager) ContextUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(copyText);
                Toast.makeText(ContextUtil.getContext(), "复制成功", Toast.LENGTH_LONG).show();
            }
        });
        mSelectedPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        if (mChangeColorPop == null) {
            mChangeColorPop = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Re-read each event because setText in the selection code can replace the layout.
        mLayout = getLayout();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下事件
                // Down: store the point without padding, reset the drag flag and start the
                // long-press timer.
                mDownX = (int) event.getX();
                mDownY = (int) event.getY();
                mDownX = mDownX - getPaddingLeft();
                mDownY = mDownY - getPaddingTop();
                mTouchX = mDownX;
                mTouchY = mDownY;
                mIsMoveCursor = false;
                mTouchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE://移动事件
                mTouchX = (int) event.getX();
                mTouchY = (int) event.getY();
                mTouchX = mTouchX - getPaddingLeft();
                mTouchY = mTouchY - getPaddingTop();
                // Held 300 ms with no pre-selection counts as a long press: start a selection and
                // stop ancestors from intercepting so a scroll view cannot steal the drag.
                // Otherwise a drag is handled only if it began near a cursor; a short swipe with
                // no selection falls to judgeDownPosition, which returns false, so the parent may
                // scroll.
                if (mPreSelectedStart == -1
                        && (System.currentTimeMillis() - mTouchDownTime) >= 300) {//防止与onClick事件冲突
                    showSelectionCursors();
                    dealParentViewsFocus(true);
                } else  {
                    if(judgeDownPosition()) {
                        if (judgeCursorPosition()) {//拖动游标
                            dealParentViewsFocus(true);
                            mIsMoveCursor = true;
                        } else {
                            dealParentViewsFocus(false);
                        }
                    } else {
                        dealParentViewsFocus(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Up: no cursor is being dragged any more and the parent may intercept again.
                mCurrentMoveCursor = "";
                dealParentViewsFocus(false);
                int currentX = (int) event.getX();
                int currentY = (int) event.getY();
                int moveDiffX = Math.abs(mDownX - currentX);
                int moveDiffY = Math.abs(mDownY - currentY);
                // Held 300 ms with no pre-selection still starts a selection on release. Otherwise
                // a move of at least one text size horizontally or one line height vertically, or
                // a long hold, is a slide and does nothing; e.g. with text size 40 a 10 px move
                // within 200 ms is a tap.
                if (mPreSelectedStart == -1 && mPreSelectedEnd == -1
                        && (System.currentTimeMillis() - mTouchDownTime) >= 300) {//长按事件
                    showSelectionCursors();
                    dealParentViewsFocus(true);
                } else if (moveDiffX >= getTextSize() || moveDiffY >= getLineHeight()
                        || (System.currentTimeMillis() - mTouchDownTime) >= 300) {//滑动事件

                } else {//点击事件
                    onClickEffect();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onLongClick(View view) {
        // Starts a selection at the last touch point, the same as a 300 ms hold in onTouch.
        showSelectionCursors();
        return true;
    }

    /**
     * 点击触发，判断是否点击到已划线区域
     */
    public void onClickEffect() {
        // Offset under the last touch point; for a tap this is the down point, since no move
        // updated it.
        int offset = getPreciseOffset(mTouchX, mTouchY);
        if (offset < 0 || offset > getText().length())
            return;
        // A pre-selection with its popup hidden is cleared before looking at the tap.
        if (mPreSelectedStart == -1 || mPreSelectedEnd == -1
            || mSelectedPop == null || mSelectedPop.isShowing()) {

        } else {
            removePreSelection();
        }
        // While the popup shows, a tap only closes it and clears the pre-selection.
        if (mSelectedPop != null && mSelectedPop.isShowing()) {
            mSelectedPop.dismiss();
            removePreSelection();
            return;
        }
        // The first saved range containing the offset, both ends inclusive, is pre-selected whole
        // and the popup opens in remove mode.
        for (int i = 0; i < mSelectedList.size(); i++) {
            SelectedBean selectedBean = mSelectedList.get(i);
            if (offset >= selectedBean.start && offset <= selectedBean.end) {
                mHighlightTv.setText("取消高亮");
                preSelectedText(selectedBean.start, selectedBean.end, true);
                showSelectedPop();
                mRemoveIndex = i;
                return;
            }
        }

        Spannable spannable = new SpannableString(getText());
        YaoguoImageSpan[] imgs = spannable.getSpans(offset, offset, YaoguoImageSpan.class);
        for (int i = 0; i < imgs.length; i++) {
            YaoguoImageSpan span = imgs[i];
            boolean clickable = span.clickable;
            if (clickable) {
                String url = span.url;
                if (url == null || "".equals(url)) {

                } else {
                    return;
                }
            }
        }
    }

    /**
     * "" when no cursor is being dragged, "left" for the start cursor, "right" for the end cursor;
     * cleared on ACTION_UP.
     */
    private String mCurrentMoveCursor = "";

    /**
     * Set once a drag moves a cursor and reset on down, so judgeDownPosition keeps accepting moves
     * after the finger leaves the cursor area.
     */
    private boolean mIsMoveCursor = false;

    /**
     * 处理屏蔽父滑动视图
     *
     * @param disable 是否禁用屏幕滑动事件
     */
    public void dealParentViewsFocus(boolean disable) {
        // Passing true stops ancestors from intercepting the gesture; the request is passed up the
        // parent chain.
        getParent().requestDisallowInterceptTouchEvent(disable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a SelectableScrollView grandparent is supported: the popup hides on each scroll
        // change and re-appears when scrolling ends, if a pre-selection exists. The listeners are
        // added on every attach.
        if (getParent().getParent() instanceof SelectableScrollView) {
            ((SelectableScrollView) getParent().getParent()).addOnScrollChangedListener(
                    new SelectableScrollView.OnScrollChangedListener() {
                @Override
                public void onScrollChanged(SelectableScrollView observableScrollView, int l, int t, int oldl, int oldt) {
                    hidePopWindow();
                }
            });
            ((SelectableScrollView) getParent().getParent()).addOnScrollFinishListener(
                    new SelectableScrollView.OnScrollFinishListener() {
                @Override
                public void onScrollFinish(boolean isFinish) {
                    showPopWindow();
                }
            });
        }
    }


    /**
     * Whether the drag started near the start or end cursor. Near means vertical distance to the
     * cursor line's top below lineHeight + textSize/2 and horizontal distance below textSize; e.g.
     * with text size 40 and line height 50, within 70 px vertically and 40 px horizontally.
     */
    public boolean judgeDownPosition() {
        if (mPreSelectedStart == -1
                || mPreSelectedEnd == -1) {
            return false;
        }

        int offset = getPreciseOffset(mDownX, mDownY);
        int endX = (int) mLayout.getPrimaryHorizontal(mEnd);
        int startX = (int) mLayout.getPrimaryHorizontal(mStart);

        if (mLayout == null)
            return false;

        if (offset < 0 || offset > getText().length()) {
            return false;
        }
        if (mStart < 0 || mStart > getText().length()) {
            return false;
        }
        if (mEnd < 0 || mEnd > getText().length()) {
            return false;
        }

        int startLine = mLayout.getLineForOffset(mStart);
        int endLine = mLayout.getLineForOffset(mEnd);

        int startTopY = mLayout.getLineTop(startLine);
        int endTopY = mLayout.getLineTop(endLine);

        // A touch at or above the start line's top compares against both line tops moved down one
        // line height.
        if (mDownY <= startTopY) {
            startTopY += getLineHeight();
            endTopY += getLineHeight();
        }

        boolean downPositionNearStart = false;
        boolean downPositionNearEnd = false;
        if (Math.abs(mDownY - startTopY) < getLineHeight() + getTextSize() / 2
                && Math.abs(mDownX - startX) < getTextSize()) {
            downPositionNearStart = true;
        }

        if (Math.abs(mDownY - endTopY) < getLineHeight() + getTextSize() / 2
            && Math.abs(endX - mDownX) < getTextSize()) {
            downPositionNearEnd = true;
        }

        // On success the reference point moves to the current touch, so the next move is measured
        // from here.
        if(mIsMoveCursor || downPositionNearStart || downPositionNearEnd){
            mDownX = mTouchX;
            mDownY = mTouchY;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 游标位置判断
     * @return
     */
    private boolean judgeCursorPosition () {
        // Dragging builds a new selection, so the popup returns to highlight mode and no removal
        // is pending.
        mHighlightTv.setText("高亮");
        mRemoveIndex = -1;

        int offset = getPreciseOffset(mTouchX, mTouchY);
        if (offset < 0 || offset > getText().length()) {
            return false;
        }
        if (mLayout == null)
            return false;
        if (mStart < 0 || mStart > getText().length()) {
            return false;
        }
        if (mEnd < 0 || mEnd > getText().length()) {
            return false;
        }

        int startLine = mLayout.getLineForOffset(mStart);
        int endLine = mLayout.getLineForOffset(mEnd);
        int curLine =  mLayout.getLineForOffset(offset);

        if (curLine > getLineCount())
            return false;

        float endLineEndX = mLayout.getPrimaryHorizontal(mEnd);

        // Finger right of the end cursor while the offset is one before its line's end: snap to
        // the line end so the line's last character can be included, e.g. line ending at 20 turns
        // offset 19 into 20.
        if (mTouchX > endLineEndX) {
            int lineEnd = mLayout.getLineEnd(curLine);
            if (lineEnd - offset == DEFAULT_MOVE_OFFSET_LEN) {//游标处于行尾，补充offset
                offset = mLayout.getLineEnd(curLine);
            }
        }
        if(offset > getText().length()) {
            offset = getText().length();
        }
        // Distances from the finger offset to each cursor choose which cursor follows the finger.
        int startTexOffset = Math.abs(mStart - offset);
        int endTexOffset = Math.abs(mEnd - offset);

        // No cursor chosen yet: the nearer cursor moves, ties go to the end. E.g. mStart 4, mEnd
        // 7, offset 9: distances 5 and 2, so mEnd becomes 9 and "right" is remembered.
        if ("".equals(mCurrentMoveCursor)) {
            if (startTexOffset < endTexOffset)  {
                if (endTexOffset < DEFAULT_MOVE_OFFSET_LEN) {//游标移动距离短
                    mCurrentMoveCursor = "";
                } else {
                    mStart = offset;
                    mCurrentMoveCursor = "left";
                }
            } else {
                if (startTexOffset < DEFAULT_MOVE_OFFSET_LEN) {
                    mCurrentMoveCursor = "";
                } else {
                    mEnd = offset;
                    mCurrentMoveCursor = "right";
                }
            }
        } else if("right".equals(mCurrentMoveCursor)) {
            if (curLine >= endLine && curLine >= startLine) {//游标在右边范围内
                if (startTexOffset < DEFAULT_MOVE_OFFSET_LEN) {
                    mCurrentMoveCursor = "";
                } else {
                    mEnd = offset;
                    mCurrentMoveCursor = "right";
                }
            } else if (curLine <= endLine && curLine < startLine) {//游标在左边范围内
                if (startTexOffset < endTexOffset) {
                    mStart = offset;
                    mCurrentMoveCursor = "left";
                } else {
                    mEnd = offset;
                    mCurrentMoveCursor = "right";
                }
            } else if (curLine < endLine && curLine >= startLine) {//游标在两游标中间
                if (startTexOffset < DEFAULT_MOVE_OFFSET_LEN) {//最后一个字符
                    mStart = offset;
                    mCurrentMoveCursor = "left";
                } else {
                    if (offset > mStart) {
                        mEnd = offset;
                        mCurrentMoveCursor = "right";
                    } else {
                        mStart = offset;
                        mCurrentMoveCursor = "left";
                    }
                }
            }
        } else if ("left".equals(mCurrentMoveCursor)) {
            if (startLine >= curLine && endLine >= curLine) {//游标在左边
                if (endTexOffset < DEFAULT_MOVE_OFFSET_LEN) {
                    mCurrentMoveCursor = "";
                } else {
                    mStart = offset;
                    mCurrentMoveCursor = "left";
                }
            } else if (startLine < curLine && curLine <= endLine) {//游标在两游标中间
                if (endTexOffset < DEFAULT_MOVE_OFFSET_LEN) {//最后一个字符
                    mEnd = offset;
                    mCurrentMoveCursor = "right";
                } else {
                    if (offset > mEnd) {
                        mEnd = offset;
                        mCurrentMoveCursor = "right";
                    } else{
                        mStart = offset;
                        mCurrentMoveCursor = "left";
                    }
                }
            } else if (startLine < curLine && endLine <= curLine) {//游标在右边
                if (endTexOffset < startTexOffset) {
                    mEnd = offset;
                    mCurrentMoveCursor = "right";
                }
            }
        }
        //在已选择区域
        for (int i = 0; i < mSelectedList.size(); i++) {
            SelectedBean selectedBean = mSelectedList.get(i);
            if (mStart >= selectedBean.start && mEnd <= selectedBean.end) {
                mHighlightTv.setText("取消高亮");
                preSelectedText(selectedBean.start, selectedBean.end, true);
                showSelectedPop();
                mRemoveIndex = i;
                return false;
            }
        }
        mDownX = mTouchX;
        mDownY = mTouchY;
        // The popup moves before preSelected runs: the mPreSelected markers still hold the old
        // range, so showSelectedPop does not skip and updates the position.
        showSelectedPop();
        preSelected();
        return true;
    }

    /**
     * 显示游标
     */
    public void showSelectionCursors() {
        // Does nothing while the popup shows, so repeated moves after a long press do not restart
        // the selection.
        if (mSelectedPop.isShowing()) {
            return;
        }
        int x = mTouchX;
        int y = mTouchY;
        int start = getPreciseOffset(x, y);
        if (start < 0 || start > getText().length()) {
            return;
        }
        // A touch inside a saved highlight selects that whole highlight in remove mode, both ends
        // inclusive.
        for (int i = 0; i < mSelectedList.size(); i++) {
            SelectedBean selectedBean = mSelectedList.get(i);
            int sStart = selectedBean.start;
            int sEnd = selectedBean.end;
            if (start >= sStart && start <= sEnd) {
                mHighlightTv.setText("取消高亮");
                preSelectedText(sStart, sEnd, true);
                showSelectedPop();
                mRemoveIndex = i;
                return;
            }
        }

        // An offset equal to the text length has no character after it, so no default range is
        // made.
        if (start > -1 && start < getText().length()) {
            if (mLayout == null)//根据触摸位置确定默认选中区域
                return;
            // E.g. length 10: touch 5 gives 4..7; touch 0 gives -1, clamped to 0..3; touch 9, the
            // last character, gives 7..10. A final clamp keeps mEnd within the text.
            mStart = start - 1;
            mEnd = mStart + DEFAULT_SELECTION_LEN;
            if (mStart < 0) {
                mStart = 0;
                mEnd = mStart + DEFAULT_SELECTION_LEN;
            }
            if (start == getText().length() - 1) {
                mStart = getText().length() - DEFAULT_SELECTION_LEN;
                mEnd = getText().length();
            }
            if (mEnd > getText().length()) {
                mEnd = getText().length();
            }
            mHighlightTv.setText("高亮");
            preSelected();
            showSelectedPop();
        }

    }

    /**
     * 绘制预选中状态
     */
    public void preSelected() {
        // Out-of-range offsets leave the current drawing unchanged.
        if (mStart < 0 || mStart > getText().length()) {;
            return;
        }
        if (mEnd < 0 || mEnd > getText().length()) {
            return;
        }
        preSelectedText(mStart, mEnd, true);
    }

    /**
     * 根据首末下标绘制预选中状态
     * @param start
     * @param end
     * @param navest
     */
    public void preSelectedText(int start, int end, boolean navest) {
        // One span object is reused for every pre-selection; setSpan on a span already in the text
        // moves it instead of adding another, so only one pre-selection span exists. navest
        // becomes the span's cursor flag.
        SpannableStringBuilder ssb = new SpannableStringBuilder(getText());
        if (mPreCustomUnderlineSpan == null) {
            mPreCustomUnderlineSpan = new CustomUnderlineSpan(R.color.pre_selection_color, start, end, navest);
        } else {
            mPreCustomUnderlineSpan.setColor(R.color.pre_selection_color);
            mPreCustomUnderlineSpan.setStart(start);
            mPreCustomUnderlineSpan.setEnd(end);
            mPreCustomUnderlineSpan.setHasCursor(navest);
        }
        ssb.setSpan(mPreCustomUnderlineSpan, 0, getText().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.setText(ssb);
        // The range becomes both the edit range and the pre-selection marker that showPopWindow
        // and onTouch check.
        mStart = start;
        mEnd  = end;
        mPreSelectedStart = start;
        mPreSelectedEnd = end;
    }

    /**
     * 隐藏弹窗
     */
    public void hidePopWindow() {
        if (mSelectedPop.isShowing()) {
            mSelectedPop.dismiss();
        }
    }

    /**
     * 显示弹窗
     */
    public void showPopWindow() {
        // No popup without a pre-selection, e.g. after scrolling stops with nothing selected.
        if (mPreSelectedStart == -1 || mPreSelectedEnd == -1)
            return;
        showSelectedPop();
    }

    /**
     * 显示游标选择弹窗
     */
    public void showSelectedPop() {
        // Screen position = view location + start cursor x, and line top − one line height −
        // parent LinearLayout top padding; e.g. view at y 500, line top 100, line height 50, no
        // padding gives y 550.
        CustomSelectableTextView.this.getLocationOnScreen(mTempCoords);

        if (null == mLayout)
            return;
        if (mStart < 0 || mStart > getText().length())
            return;
        if (mEnd < 0 || mEnd > getText().length())
            return;
        int line = mLayout.getLineForOffset(mStart);
        int top = mLayout.getLineTop(line);
        int decentLine = getLineHeight();

        int startX = (int) mLayout.getPrimaryHorizontal(mStart);

        mTempCoords[0] += startX;
        int paddingTop = 0;
        if (this.getParent() instanceof LinearLayout) {
            LinearLayout parentView = (LinearLayout) this.getParent();
            paddingTop = parentView.getPaddingTop();
        }

        mTempCoords[1] += top - decentLine - paddingTop;

        if (null == mSelectedPop)
            return;

        // Already showing for the same pre-selection: leave it where it is.
        if (mPreSelectedStart == mStart && mPreSelectedEnd == mEnd) {//预选中状态
            if (mSelectedPop.isShowing()) {
                return;
            }
        }

        //防止问题view视图移动导致弹窗覆盖
        if (this.getParent().getParent() instanceof SelectableScrollView) {
            SelectableScrollView selectableScrollView = (SelectableScrollView) this.getParent().getParent();
            int encryMultiViewTop = selectableScrollView.getTop();
            if (mTempCoords[1] < encryMultiViewTop) {
                return;
            }
        }

        // A popup whose bottom would sit above mToolbarY, 90 unless set, is not shown, so it never
        // covers the toolbar.
        if ((mTempCoords[1] + mSelectedPop.getHeight()) < mToolbarY) {
            return;
        }

        // First display uses showAtLocation; afterwards update moves it, with -1 keeping the
        // current width and height.
        if (!mSelectedPop.isShowing()) {
            mSelectedPop.showAtLocation(CustomSelectableTextView.this, Gravity.NO_GRAVITY, mTempCoords[0], mTempCoords[1]);
        } else {
            mSelectedPop.update(mTempCoords[0], mTempCoords[1], -1, -1);
        }
    }

    /**
     * 移除对应的划线
     *
     * @param index
     */
    public void removeSelected(int index) {
        // The list is rebuilt only when the span count equals the list size, which needs the
        // pre-selection span already removed (the click handler does this first) and spans
        // returned in list order. The text is re-set and the listener notified even when counts
        // differ.
        if (index < 0)
            return;
        Spannable raw = new SpannableString(this.getText());
        LineBackgroundSpan[] fssa = raw.getSpans(0, this.getText().length(), LineBackgroundSpan.class);
        if (mSelectedList.size() != 0 && fssa.length == mSelectedList.size()) {
            mSelectedTempList.clear();
            for (int i = 0; i < mSelectedList.size(); i++) {
                boolean isChange = false;
                if (i == index) {
                    raw.removeSpan(fssa[index]);
                    isChange = true;
                }
                if (!isChange) {
                    SelectedBean selectedBean = mSelectedList.get(i);
                    SelectedBean finalBean = new SelectedBean();
                    finalBean.start = selectedBean.start;
                    finalBean.end = selectedBean.end;
                    mSelectedTempList.add(finalBean);
                }
            }
            if (mSelectedTempList.size() != mSelectedList.size()) {
                mSelectedList.clear();
                mSelectedList.addAll(mSelectedTempList);
            }
        }
        this.setText(raw);
        if (null != mOnSelectedChangedListener) {
            mOnSelectedChangedListener.selectedChanged(mSelectedList);
        }
    }


    /**
     * 划线
     *
     * @param start
     * @param end
     */
    public void selected(int start, int end) {
        // Merges the new range with overlapping saved ranges, and start and end grow as the loop
        // goes. E.g. saved [5..10, 12..20] and new 8..14: the first makes start 5, the second
        // makes end 20, both are removed, and 5..20 is saved.
        if (start < 0 || start > getText().length())
            return;
        if (end < 0 || end > getText().length())
            return;
        Spannable raw = new SpannableString(this.getText());
        LineBackgroundSpan[] fssa = raw.getSpans(0, this.getText().length(), LineBackgroundSpan.class);
        if (mSelectedList.size() != 0 && fssa.length == mSelectedList.size()) {
            mSelectedTempList.clear();
            for (int i = 0; i < mSelectedList.size(); i++) {
                boolean isChange = false;
                SelectedBean selectedBean = mSelectedList.get(i);
                int bStart = selectedBean.start;
                int bEnd = selectedBean.end;
                // A saved range fully covered by the new range is dropped.
                if (start <= bStart && end >= bEnd) {
                    raw.removeSpan(fssa[i]);
                    isChange = true;
                } else if (start <= bEnd && start >= bStart && end > bEnd) {//开始下标在选中区域内，结束下标不在
                    start = bStart;
                    raw.removeSpan(fssa[i]);
                    isChange = true;
                } else if (end >= bStart && end <= bEnd && start < bStart) {//结束下标在选中区域内，开始下标不在
                    end = bEnd;
                    raw.removeSpan(fssa[i]);
                    isChange = true;
                }
                if (!isChange) {
                    SelectedBean finalBean = new SelectedBean();
                    finalBean.start = bStart;
                    finalBean.end = bEnd;
                    mSelectedTempList.add(finalBean);
                }
            }
            if(mSelectedTempList.size() != mSelectedList.size()) {
                mSelectedList.clear();
                mSelectedList.addAll(mSelectedTempList);
            }
        }
        // Old spans are removed before the merged span is added; the listener gets the live list,
        // not a copy.
        this.setText(raw);
        SpannableStringBuilder ssb = new SpannableStringBuilder(getText());
        CustomUnderlineSpan customUnderlineSpan = new CustomUnderlineSpan(R.color.selected_color, start, end, false);
        ssb.setSpan(customUnderlineSpan, 0, getText().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.setText(ssb);
        SelectedBean selectedBean = new SelectedBean();
        selectedBean.start = start;
        selectedBean.end = end;
        mSelectedList.add(selectedBean);

        if (null != mOnSelectedChangedListener) {
            mOnSelectedChangedListener.selectedChanged(mSelectedList);
        }
    }

    /**
     * 移除预划线标记
     */
    public void removePreSelection() {
        // With more than one LineBackgroundSpan, the last one returned is removed as the
        // pre-selection; with no saved highlights every span goes. One span plus saved ranges
        // removes nothing, but the markers are still reset.
        if (mPreSelectedStart == -1 && mPreSelectedEnd == -1)
            return;
        Spannable raw = new SpannableString(this.getText());
        LineBackgroundSpan[] fssa = raw.getSpans(0, this.getText().length(), LineBackgroundSpan.class);
        if(fssa.length > 1) {
            raw.removeSpan(fssa[fssa.length - 1]);
        }
        if (mSelectedList.size() == 0) {
            for (LineBackgroundSpan fss : fssa) {
                raw.removeSpan(fss);
            }
        }
        this.setText(raw);
        mPreSelectedStart = -1;
        mPreSelectedEnd = -1;
    }

    /**
     * Used for all four paddings in init.
     */
    private static final int SHADOW_PADDING = 12;

    /**
     * Single span shared by every pre-selection; created on first use by preSelectedText.
     */
    private CustomUnderlineSpan mPreCustomUnderlineSpan;

    /**
     * 获取准确的offset值
     *
     * @param x line中的x轴坐标
     * @param y
     * @return offset 通过layout求出
     */
    public int getPreciseOffset(int x, int y) {
        // Finds the line at y, then the nearest offset for x; if that offset's cursor lies right
        // of x, it steps one left. E.g. 20 px characters and x = 35: nearest offset 2 sits at 40,
        // so 1 is returned, the character under the finger. Without a cached layout it falls back
        // to getOffset.
        if (mLayout != null) {
            int topVisibleLine = mLayout.getLineForVertical(y);
            int offset = mLayout.getOffsetForHorizontal(topVisibleLine, x);
            int offset_x = (int) mLayout.getPrimaryHorizontal(offset);
            if (offset_x > x)
                return mLayout.getOffsetToLeftOf(offset);
        }
        return getOffset(x, y);
    }

    /**
     * 直接获取offset值，这个方法不够准确
     * @param x
     * @param y
     * @return
     */
    public int getOffset(int x, int y) {
        // Reads getLayout() directly and returns -1 without one; callers treat negative offsets as
        // out of range.
        Layout layout = getLayout();
        if (layout != null) {
            int topVisibleLine = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(topVisibleLine, x);
            return offset;
        }
        return -1;
    }


    /**
     * 选中区域数据模型
     */
    public class SelectedBean {
        /**
         * Non-static inner class, so creating one needs an instance of the view; start and end are
         * plain offsets, end exclusive as copying shows.
         */
        int start;
        int end;
    }

    public interface OnSelectedChangedListener {
        /**
         * Receives mSelectedList itself after each add or removal.
         */
        void selectedChanged(List<SelectedBean> selectedBeanList);
    }
}
