/*
 * Holds a context and an optional IBaseView for loading feedback. getData only shows a loading
 * indicator: the progress bar when the view has one, otherwise the dialog. onDetach drops the
 * view, after which hideLoading falls back to the context if that context is a BaseActivity.
 */
package com.mitevan.lib_basic.base;

import android.content.Context;

/**
 * Model : 处理逻辑
 */
public class BaseModel {
    private IBaseView mIBaseView;
    public Context mContext;

    public BaseModel(Context context) {
        mContext = context;
    }

    public BaseModel(Context context, IBaseView iBaseView) {
        mContext = context;
        mIBaseView = iBaseView;
    }

    public void getData() {
        if (mIBaseView != null) {
            if (mIBaseView.getRlProgressBar() != null) {
                mIBaseView.showProgressBarLoading();
            } else {
                mIBaseView.showLoading();
            }
        }
    }

    public void onDetach() {
        if (mIBaseView != null) {
            mIBaseView = null;
        }
    }

    public void hideLoading(){
        if (mIBaseView != null){
            mIBaseView.hideAllLoading();
        }else if (mContext != null && mContext instanceof BaseActivity){
            ((BaseActivity)mContext).hideAllLoading();
        }
    }

}
