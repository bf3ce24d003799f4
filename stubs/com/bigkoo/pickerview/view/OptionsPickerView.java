// Stand-in for Android-PickerView's OptionsPickerView: a dialog with a wheel (NumberPicker) of the options; on confirm
// it hands the chosen index to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        options = optionsItems;
    }

    public void show() {
        final NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        if (!options.isEmpty()) {
            String[] labels = new String[options.size()];
            for (int i = 0; i < labels.length; i++) {
                // Labels are each item's toString here, whereas Android-PickerView shows
                // getPickerViewText() for items that implement IPickerViewData.
                labels[i] = String.valueOf(options.get(i));
            }
            picker.setMinValue(0);
            picker.setMaxValue(labels.length - 1);
            picker.setDisplayedValues(labels);
        }
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null && !options.isEmpty()) {
                            listener.onOptionsSelect(picker.getValue(), 0, 0,
                                    dialog[0].getButton(DialogInterface.BUTTON_POSITIVE));
                        }
                    }
                })
                .show();
    }
}
