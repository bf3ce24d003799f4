package com.mitevan.lib_basic.base;

import android.widget.RelativeLayout;

import com.mitevan.lib_basic.view.NetworkErrorViewListener;

/**
 * View : 基本 Activity 的接口
 */
public interface IBaseView {

    //Progress Dialog 加载动画
    void showLoading();
    void hideLoading();

    //Progress Dialog 加载动画带参数
    void showLoading(boolean canDismiss);

    //中间页面的加载动画
    void showProgressBarLoading();
    void hideProgressBarLoading();

    // 网络异常视图
    void showNetworkError(NetworkErrorViewListener networkErrorViewListener);
    /**
     * Hides both the dialog and the in-page progress bar.
     */
    void hideAllLoading();

    //分页
    void resetListView();
    void setNoMore(boolean no_more);

    /**
     * May be null when the layout has no progress bar; BaseModel.getData then shows the dialog
     * instead.
     */
    RelativeLayout getRlProgressBar();

}
