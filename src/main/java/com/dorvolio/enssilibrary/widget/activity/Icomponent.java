/*
 * Contract for screens that own a progress dialog and toasts: show or update the dialog by
 * resource id or text, dismiss or hide it, and react to its cancellation, plus a
 * register/unregister pair for component setup.
 */
package com.dorvolio.enssilibrary.widget.activity;

import android.support.annotation.NonNull;

import com.dorvolio.enssilibrary.widget.view.LXProgressDialog;

public interface Icomponent {
    LXProgressDialog getProgressDialog();//获得一个dialog对象

    void showProgressDialog(int msgResID);//根据资源Id显示dialog

    void showProgressDialog(@NonNull String msg);//根据msg显示dialog

    void updateProgressDialogMessage(int msgResID);//根据资源Id更新Dialog

    void updateProgressDialogMessage(@NonNull String msg);//根据msg更新Dialog

    void dismissProgressDialog();//隐藏Dialog

    void hideProgressDialog();//隐藏dialog

    void registerComponent();

    void unRegisterComponet();

    void showToast(int msgResId);

    void showToast(String toastText);

    void onDialogCancelled();
}
