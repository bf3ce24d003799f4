// Stand-in for mtloadingmanager's LoadingDialog (com.mt.mtloadingmanager): a non-cancelable dialog with a spinner and
// a line of text, built in code.
package com.mt.mtloadingmanager;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    private final TextView mText;

    public LoadingDialog(Context context) {
        super(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        mText = new TextView(context);
        mText.setPadding(padding / 2, 0, 0, 0);
        layout.addView(mText);
        setContentView(layout);
        setCancelable(false);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public interface OnDialogDismissedListener {
        void onDialogDismissed();
    }
}
