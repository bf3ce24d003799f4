/*
 * Shows a modal loading dialog with an animated indicator and a message, built from the
 * lx_progressdialog layout in the constructor. The context passed in must be an Activity, because
 * it is cast and kept so that show, dismiss and hide can check whether that Activity is finishing.
 * If it is finishing, each of those calls does nothing, so neither the indicator nor the window
 * changes.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvolio.enssilibrary.R;
import com.wang.avi.AVLoadingIndicatorView;

/*
 * 自定义进度提示框
 */
public class LXProgressDialog extends Dialog {

    private ProgressBar progressbar;
    private TextView message;
    private AVLoadingIndicatorView loading_view;
    private ImageView result_info;
    private Activity mContext;

    public LXProgressDialog(Context context, String message) {
        this(context, message, true);
    }

    /**
     * isCanBack is passed to setCancelable, so false keeps the back key from closing the dialog.
     */
    public LXProgressDialog(Context context, String messageStr, boolean isCanBack) {
        super(context, R.style.dialog);
        mContext = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.lx_progressdialog, null);
        loading_view = (AVLoadingIndicatorView) view.findViewById(R.id.loading_view);
        message = (TextView) view.findViewById(R.id.dialog_text);

        if (message != null) {
            message.setText(messageStr);
        }
        setContentView(view);
        setCancelable(isCanBack);
    }

    @Override
    public void show() {

        if (mContext != null && !mContext.isFinishing()) {
            loading_view.show();
            super.show();
        }

    }

    @Override
    public void dismiss() {

        if (mContext != null && !mContext.isFinishing()) {
            loading_view.hide();
            super.dismiss();
        }

    }

    @Override
    public void hide() {
        if (mContext != null && !mContext.isFinishing()) {
            loading_view.hide();
            super.hide();
        }
    }


    /**
     * Replaces the message text after construction, including while the dialog is showing.
     */
    public void showMessage(String str) {
        message.setText(str);
    }

    private static final int DISSMIS_FLAG = 10;
    public static final int DISSMIS_HOLDING = 1000;

}
