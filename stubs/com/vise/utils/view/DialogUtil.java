// Stand-in for ViseUtils' DialogUtil (com.vise.utils.view): shows a titled message with one button.
package com.vise.utils.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {
    public static void showTips(Context context, String title, String message, String positiveText,
            DialogInterface.OnClickListener onPositive) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, onPositive)
                .show();
    }
}
