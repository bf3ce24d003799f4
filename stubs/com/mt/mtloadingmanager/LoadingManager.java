// Stand-in for mtloadingmanager's LoadingManager (com.mt.mtloadingmanager): shows, relabels and hides one LoadingDialog.
package com.mt.mtloadingmanager;

import android.content.Context;
import android.content.DialogInterface;

public class LoadingManager {
    private final LoadingDialog mDialog;

    public LoadingManager(Context context) {
        mDialog = new LoadingDialog(context);
    }

    public void show(String text) {
        mDialog.setText(text);
        mDialog.show();
    }

    public void changeText(String text) {
        mDialog.setText(text);
    }

    public void hide(final LoadingDialog.OnDialogDismissedListener listener) {
        if (!mDialog.isShowing()) {
            listener.onDialogDismissed();
            return;
        }
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDialog.setOnDismissListener(null);
                listener.onDialogDismissed();
            }
        });
        mDialog.dismiss();
    }
}
