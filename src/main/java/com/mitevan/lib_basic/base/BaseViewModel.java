/*
 * Owns one ProgressDialog that is reused across shows, plus the progress-bar and network-error
 * layouts passed in by the caller. Showing the progress bar hides the error view, and showing the
 * error view hides the progress bar. Tapping the error view hides it and then calls onRefresh.
 * hideLoading is overridden here to dismiss only the dialog.
 */
package com.mitevan.lib_basic.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitevan.lib_basic.view.NetworkErrorViewListener;

/**
 * ViewModel : 数据展示，主要处理控件隐藏与显示
 */
public class BaseViewModel extends BaseModel {

    private ProgressDialog mProgressDialog;
    private RelativeLayout mRlProgressBar;
    private LinearLayout mNetworkErrorView;

    public BaseViewModel(Context context) {
        super(context);
    }

    public BaseViewModel(Context context, IBaseView iBaseView) {
        super(context, iBaseView);
    }


    /**
     * 加载对话框
     */
    public void showLoading(Activity context) {
        if (context == null || context.isFinishing()) {
            return;
        }
        // The dialog is created once, for the first Activity passed in. Later calls only check the
        // new Activity for null or finishing, then re-show that same dialog.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(context, null, "加载中，请稍候......");
        } else {
            mProgressDialog.show();
        }

    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The cancel settings are set on the shared dialog, so they stay in effect for later
     * showLoading(context) calls as well.
     */
    public void showLoading(Activity context, boolean canDismiss) {
        showLoading(context);
        if (canDismiss) {
            if (mProgressDialog == null) return;
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mProgressDialog.dismiss();
                }
            });
        }
    }


    /**
     * 加载视图
     */
    public void showProgressBarLoading(RelativeLayout rlProgressBar) {
        if (rlProgressBar == null) {
            return;
        }
        hideNetworkErrorView();
        // The layout is remembered so that hideProgressBarLoading can hide it later.
        mRlProgressBar = rlProgressBar;
        mRlProgressBar.setVisibility(View.VISIBLE);
        mRlProgressBar.setEnabled(false);
    }

    public void hideProgressBarLoading() {
        if (mRlProgressBar == null) {
            return;
        }
        // Does nothing until a progress bar has been shown once.
        mRlProgressBar.setVisibility(View.GONE);
    }

    /**
     * 显示网络断开时的视图
     */
    public void showNetworkError(LinearLayout networkErrorView, final NetworkErrorViewListener networkErrorViewListener) {
        if (networkErrorView == null) {
            return;
        }
        mNetworkErrorView = networkErrorView;
        hideProgressBarLoading();
        networkErrorView.setVisibility(View.VISIBLE);
        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error view is hidden before onRefresh runs, so the refresh can show the
                // progress bar again. The listener must be non-null, or the tap throws
                // NullPointerException.
                hideNetworkErrorView();
                networkErrorViewListener.onRefresh();
            }
        });
    }

    /**
     * 隐藏网络断开时的视图
     */
    private void hideNetworkErrorView() {
        if (mNetworkErrorView == null) {
            return;
        }
        mNetworkErrorView.setVisibility(View.GONE);
    }

}
