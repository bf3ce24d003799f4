/*
 * LinearLayout wrapping one NumberPicker whose indexes map onto a string array. setValueData loads
 * the array and selects the default entry. Each wheel change looks up the chosen string by index
 * and reports it through the listener, with middle and right values always null.
 */
package com.dorvolio.medical.health.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * 滚动选值控件：从一组字符串中选一个，选中变化时回调（只有左列）
 */
public class PickValueView extends LinearLayout {
    private final NumberPicker leftPicker;
    /**
     * Picker value i always refers to values[i], so this array and the picker range must be
     * replaced together.
     */
    private String[] values = new String[0];
    private onSelectedChangeListener listener;

    public interface onSelectedChangeListener {
        void onSelected(PickValueView pickValueView, Object leftValue, Object middleValue, Object rightValue);
    }

    public PickValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        leftPicker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's text field from taking focus, so values
        // change by scrolling.
        leftPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // No wrapping: scrolling stops at the first and last entries.
        leftPicker.setWrapSelectorWheel(false);
        leftPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) {
                    listener.onSelected(PickValueView.this, values[newVal], null, null);
                }
            }
        });
        addView(leftPicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setValueData(String[] values, String defaultValue) {
        this.values = values;
        // The old displayed array is cleared before min and max change, so it is never indexed
        // against the new range.
        leftPicker.setDisplayedValues(null);
        leftPicker.setMinValue(0);
        // Math.max keeps the range at 0..0 for an empty array instead of a max below the min.
        leftPicker.setMaxValue(Math.max(0, values.length - 1));
        leftPicker.setDisplayedValues(values.length > 0 ? values : null);
        for (int i = 0; i < values.length; i++) {
            // If the default occurs more than once, the last match wins; if it is absent, the
            // selection stays as it was. A null entry would throw here.
            if (values[i].equals(defaultValue)) {
                leftPicker.setValue(i);
            }
        }
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        this.listener = listener;
    }
}
