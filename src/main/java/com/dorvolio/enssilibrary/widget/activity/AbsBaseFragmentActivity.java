/*
 * Base FragmentActivity that runs a fixed setup in onCreate: app-status check, registration with
 * LXActivityManager, extras, layout inflation and setUpView, registerComponent, the first data
 * request, then status-bar styling. If the app status is 0 it starts the launcher class in a fresh
 * task and sets a flag that makes onCreate return early. One LXProgressDialog is built lazily,
 * shown and hidden through DialogTrafficController, and dismissed in finish and onDestroy.
 * Permission requests go through PermissionManager, and a one-shot listener receives the next
 * dealPermissionsRequest result.
 */
package com.dorvolio.enssilibrary.widget.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.controller.DialogTrafficController;
import com.dorvolio.enssilibrary.controller.IPermissionCallback;
import com.dorvolio.enssilibrary.controller.IPermissionEnum;
import com.dorvolio.enssilibrary.controller.LXActivityManager;
import com.dorvolio.enssilibrary.controller.PermissionManager;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.AppStatusManager;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.LXProgressDialog;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity的父类
 */
public abstract class AbsBaseFragmentActivity extends FragmentActivity implements Icomponent, IPermissionCallback {

    /**
     * Set by interruptInitialAndFinish. onCreate checks it after each stage, so once finish has
     * been requested no later setup, registration or data request runs.
     */
    private boolean interruptInitialAndFinish = false; //是否中断启动

    /**
     * 整个应用的 统一的 LoadingDialog
     */
    private LXProgressDialog loadingDialog;
    /**
     * Self reference set in onCreate; getProgressDialog builds nothing while it is null.
     */
    protected AbsBaseFragmentActivity context;
    protected EventBus eventBus;
    private OnDealPermissionsRequestListener listener;//回调一次后置空

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the subclass window hook before super.onCreate so it acts before the framework's
        // own creation steps.
        setWindowExit();
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate because it may call startActivity and finish.
        checkAppStatus(); //检查下应用状态
        context = this;
        eventBus = EventBus.getDefault();
        // Registration happens before the interrupt check, so an interrupted instance is also
        // registered; onDestroy removes it.
        LXActivityManager.getInstance().addActivity(this);
        if (interruptInitialAndFinish) return;
        getBundle(getIntent().getExtras());
        // A layout id of 0 or less skips inflation and setUpView, while registerComponent and
        // requestDataFromServer still run.
        if (getInflateLayout() > 0) {
            View view = LayoutInflater.from(this).inflate(getInflateLayout(), null);
            // getBundle or getInflateLayout may call interruptInitialAndFinish, so the flag is
            // checked again before the view is attached.
            if (interruptInitialAndFinish) return;
            setContentView(view);
            initLoadingView();
            // Checked again before setUpView, for the same reason.
            if (interruptInitialAndFinish) return;
            setUpView(view);
        }
        registerComponent();
        requestDataFromServer(true);

        StatusBarUtil.setLightMode(context); //需要设置这个才能双端兼容状态栏字体颜色

        enableDeepDownStatusBarEffect();
    }

    private void checkAppStatus() {
        // Any other status value leaves onCreate to continue normally.
        if (AppStatusManager.getInstance().getAppStatus() == 0) {
            //启动初始化化Activity
            Class launcherClass = LXApplication.getInstance().findLauncherClass(); //获取启动类
            // Without a launcher class the activity is neither restarted nor finished and setup
            // goes on.
            if (launcherClass == null) {
                LoggerUtil.e("test", "启动Act未找到");
                return;
            }
            Intent intent = new Intent(this, launcherClass);
            // CLEAR_TASK with NEW_TASK removes the current task's activities, so the launcher
            // starts on an empty stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            interruptInitialAndFinish();
        }
    }

    protected void interruptInitialAndFinish() {
        interruptInitialAndFinish = true;
        finish();
    }

    protected void setWindowExit() {

    }

    protected void enableDeepDownStatusBarEffect() {
        setDeepDownStatusBarStyle();
    }

    protected void setDeepDownStatusBarStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set with just the light-status-bar
            // flag, which asks for dark status-bar icons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //改变顶部状态栏的字体颜色 字体颜色为深色
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar_color), 0);
    }

    protected void enableTopbarShadow() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public boolean canShowGlobalInfoWindow() {
        return true;
    }



    /*
	 * 主线程执行 接受EventBus发送的消息
	 * 
	 * @param event
	 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Intent event) {

    }

    /**
     * 可替代findViewById
     *
     * @param id
     * @return
     */
    protected final <T extends View> T $(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LXActivityManager.getInstance().removeActivity(this);
        // The dialog is dismissed and the components unregistered after the activity leaves
        // LXActivityManager.
        dismissProgressDialog();
        unRegisterComponet();
    }

    /**
     * 从Intent的extra中拿数据
     *
     * @param arge
     */
    protected void getBundle(Bundle arge) {
        // overwrite by subclass
    }

    /**
     * 从服务器请求数据初始化view 要在setUp后才能调用
     *
     * @param firstLoad 是否是第一次加载
     */
    protected void requestDataFromServer(boolean firstLoad) {
        // overwrite by subclass
    }

    /**
     * 在onCreate方法中被调用
     */
    private void initLoadingView() {

    }

    /**
     * loading界面展示的时候是否禁止点击下层view
     *
     * @return
     */
    protected boolean enableTouchBlockWhenLoadingShowing() {
        return false;
    }

    /**
     * 显示默认的loading界面
     */
    public void showLoading() {
        showLoading(false);
    }

    /**
     * 显示默认的loading界面
     *
     * @param continueLastFrame 第一次加载之后显示重新加载时是否继续使用上一界面
     */
    public void showLoading(boolean continueLastFrame) {

    }

    /**
     * 隐藏默认loading界面
     */
    public void hideLoading() {

    }



    /**
     * 获取文本字符串
     *
     * @param strId
     * @return
     */
    public String getResStr(int strId) {
        return this.getResources().getString(strId);
    }

    /**
     * 封装对等待框的控制
     */
    public void showProgressDialog() {
        showProgressDialog("");
    }

    @Override
    public void showProgressDialog(String text) {
        // Sets the message before the controller shows the dialog; both use the same lazily built
        // instance.
        getProgressDialog().showMessage(text);
        DialogTrafficController.showDialog(getProgressDialog());
    }

    @Override
    public void showProgressDialog(int messageId) {
        getProgressDialog().showMessage(getString(messageId));
        DialogTrafficController.showDialog(getProgressDialog());
    }

    @Override
    public void updateProgressDialogMessage(String string) {// 立即生效
        // Skips DialogTrafficController, so only the shown text changes.
        getProgressDialog().showMessage(string);
    }

    @Override
    public void updateProgressDialogMessage(int messageId) {
        getProgressDialog().showMessage(getString(messageId));
    }

    /**
     * 隐藏loadingDialog
     */
    @Override
    public void hideProgressDialog() {
        // Hiding keeps the instance for reuse; dismissProgressDialog drops it.
        DialogTrafficController.hideDialog(getProgressDialog());
    }

    @Override
    public void dismissProgressDialog() {
        // Only a dialog that is showing is dismissed and released; one that was hidden stays
        // referenced.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            DialogTrafficController.dismissDialog(getProgressDialog());
            loadingDialog = null;
        }
    }

    /**
     * 取消请求时会回调此方法
     */
    @Override
    public void onDialogCancelled() {
    }

    @Override
    public LXProgressDialog getProgressDialog() {
        // Built at most once and returns null before onCreate has set context.
        if (loadingDialog == null && context != null) {
            loadingDialog = new LXProgressDialog(context, null, true);
            loadingDialog.setCanceledOnTouchOutside(false); //设置是否可以通过点击Dialog外部来取消Dialog
            // Cancelling by back press goes to the onDialogCancelled hook; touches outside do not
            // cancel.
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onDialogCancelled();
                }
            });
        }
        return loadingDialog;
    }

    @Override
    public void registerComponent() {
    }

    @Override
    public void unRegisterComponet() {
    }

    @Override
    public void showToast(String str) {
        // Empty messages are not shown.
        if (StrUtil.isNotEmpty(str)) {
            LoggerUtil.show(context, str);
        }
    }

    @Override
    public void showToast(int strRes) {
        showToast(getString(strRes));
    }

    public void doInBackground(Runnable runOnBackgound) {
        // Starts a new thread per call, so the runnable runs off the main thread and must not
        // touch views directly.
        new Thread(runOnBackgound).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoggerUtil.i("AbsBaseFragmentActivity", "AbsBaseFragmentActivity---onResume--->" + getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoggerUtil.i("AbsBaseFragmentActivity", "AbsBaseFragmentActivity---onPause--->" + getClass().getSimpleName());
    }

    /**
     * @return 每个activity的特定的统计事件id
     */
    public String getStatisticsEventId() {
        return null;
    }

    @Override
    public void finish() {
        // Dismissed before finishing so the dialog is not left attached to a closing window.
        dismissProgressDialog();
        super.finish();
    }

    /**
     * 请求相应权限
     *
     * @param permission
     */
    public void requestPermission(IPermissionEnum.PERMISSION... permission) {
        // Uses request code 0 when none is given.
        requestPermission(0, permission);
    }

    public void requestPermission(int requestCode, IPermissionEnum.PERMISSION... permission) {
        PermissionManager.requestPermission(this, null, requestCode, permission);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissionsPs[], int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissionsPs, grantResult);
        // Hands the raw results to PermissionManager with this activity as the callback target.
        PermissionManager.onRequestPermissionsResult(this, null, requestCode, permissionsPs, grantResult);

    }

    protected boolean isAllPermissionGranted(boolean[] results) {
        return PermissionManager.isAllPermissionGranted(results);
    }

    /**
     * 处理请求权限的回调
     *
     * @param requestCode
     * @param results
     */
    @CallSuper
    @Override
    public boolean dealPermissionsRequest(int requestCode, IPermissionEnum.PERMISSION[] permission, boolean[] results) {
        // The listener is used for one result only and cleared; true means it handled the result.
        // Overrides must call super to keep that.
        if (listener != null) {
            listener.onDealPermissionsRequest(requestCode, permission, results);
            listener = null;
            return true;
        }
        return false;
    }

    public boolean hasPermission(IPermissionEnum.PERMISSION permission) {
        return PermissionManager.hasPermission(this,permission);
    }

    public void setListener(OnDealPermissionsRequestListener listener) {
        // Replaces any listener that has not been called yet.
        this.listener = listener;
    }


    /**
     * 获得视图的布局ID
     *
     * @return
     */
    protected abstract int getInflateLayout();

    /**
     * 在oncreate方法中被调用，子类在这里findviewbyid
     *
     * @param nullableRootView 子类可以不用
     */
    protected abstract void setUpView(View nullableRootView);

    /**
     * Receives the requested permissions together with one grant result per permission for a
     * request code.
     */
    public interface OnDealPermissionsRequestListener {
        boolean onDealPermissionsRequest(int requestCode, IPermissionEnum.PERMISSION[] permissions, boolean[] results);
    }
}
