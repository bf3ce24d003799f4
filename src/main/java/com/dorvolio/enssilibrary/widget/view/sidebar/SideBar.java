/*
 * A vertical index of 27 labels, A to Z and "#", drawn in equal slices of the view's height.
 * Touching or dragging works out the slice under the finger and, when it changes, highlights it,
 * scrolls the attached ListView to that letter's first row from the position map, and tells the
 * listener the letter, the position and the slice's centre y in the parent. Lifting or cancelling
 * the touch reports the last letter with touching set to false. setListView and the listener are
 * both optional.
 */
package com.dorvolio.enssilibrary.widget.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;

/**
 * 右侧 A-Z 字母索引条，触摸时回调当前字母及其在列表中的位置
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnQuickSideBarTouchListener listener;
    private ListView listView;
    private HashMap<Character, Integer> positionMap;
    /**
     * Index of the highlighted label, or -1 for none; it keeps its value after the finger lifts,
     * until clearChoose resets it.
     */
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp turned into pixels with the font-scaled density.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnQuickSideBarTouchListener listener) {
        this.listener = listener;
    }

    /**
     * @param map 首字母 -> 该字母第一项在列表中的位置
     */
    public void setListView(ListView listView, HashMap<Character, Integer> map) {
        this.listView = listView;
        this.positionMap = map;
    }

    public void clearChoose() {
        choose = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal slice: 540 px tall gives 20 px per label.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFF31AAE5 : 0xFF555555);
            paint.setFakeBoldText(i == choose);
            // The baseline sits at the slice's bottom, raised by half of the space the text size
            // leaves free in the slice.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - (itemHeight - paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a slice: y 100 on a 540 px bar gives 100 / 540 * 27 = 5, which is "F"; a
        // finger above or below the bar gives an index outside 0..26.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // Reports the last highlighted letter, or null if nothing was chosen; choose
                    // is not reset here.
                    listener.onLetterTouching(choose >= 0 ? LETTERS[choose] : null, false);
                }
                invalidate();
                break;
            default:
                // Fires only when the finger enters a different slice, so moving inside one letter
                // sends nothing, and out-of-range indexes are ignored.
                if (index >= 0 && index < LETTERS.length && index != choose) {
                    choose = index;
                    String letter = LETTERS[index];
                    // Keys are the label's first character, so "#" looks up '#'; a letter missing
                    // from the map gives null and no scroll.
                    Integer position = positionMap == null ? null : positionMap.get(letter.charAt(0));
                    if (listView != null && position != null) {
                        listView.setSelection(position);
                    }
                    if (listener != null) {
                        // The y passed is the slice centre in parent coordinates, so getTop + 5.5
                        // * 20 for "F" on a 540 px bar.
                        listener.onLetterChanged(letter, position == null ? -1 : position,
                                getTop() + (index + 0.5f) * getHeight() / LETTERS.length);
                        listener.onLetterTouching(letter, true);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }
}
