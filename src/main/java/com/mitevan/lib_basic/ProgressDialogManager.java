/*
 * Keeps a single static ProgressDialog shared by all callers. Each show method first dismisses any
 * showing dialog, so at most one is tracked at a time. It then shows a new dialog only for a
 * non-null Activity that is not finishing. In the cancelable variant, the back key dismisses the
 * dialog and finishes the Activity, while touches outside the dialog do nothing.
 */
package com.mitevan.lib_basic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * ProgressDialog 管理类
 *
 */
public class ProgressDialogManager {
    private static ProgressDialog progressDialog;

    /**
     * 显示 ProgressDialog
     *
     * @param context         调用者上下文
     * @param isCancelable    加载框是否可以取消
     */
    public static void showProgressDialog(final Context context, boolean isCancelable) {

        // 防止多次加载
        closeProgressDialog();

        // The context must be an Activity, or the cast throws ClassCastException.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        progressDialog = ProgressDialog.show(context, null,
                "加载中，请稍候......");

        // 可取消时，返回键关闭加载框并结束页面
        if (isCancelable) {
            progressDialog.setCancelable(true);
            // Back-key cancel is allowed, but a touch outside the dialog does not cancel it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling also finishes the calling Activity, not just the dialog.
                    progressDialog.dismiss();
                    ((Activity) context).finish();
                }
            });
        }

    }

    /**
     * 显示 ProgressDialog
     *
     * @param context         调用者上下文
     */
    public static void showProgressDialog(final Context context) {

        // 防止多次加载
        closeProgressDialog();

        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        progressDialog = ProgressDialog.show(context, null,
                "加载中，请稍候......");

    }

    public static void showProgressDialog(final Context context, String text) {
        // 防止多次加载
        closeProgressDialog();

        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        progressDialog = ProgressDialog.show(context, null, text);



    }

    /**
     * 关闭 ProgressDialog
     */
    public static void closeProgressDialog() {
        // The field is cleared only when the dialog is showing. A dialog that was already
        // cancelled stays referenced until the next show replaces it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
