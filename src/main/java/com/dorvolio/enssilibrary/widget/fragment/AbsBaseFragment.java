/*
 * Base fragment that inflates a layout chosen by the subclass and then runs a fixed setup order:
 * read arguments, create the loading dialog, build views, register components. It shows toasts and
 * a lazily created progress dialog, routing show, hide and dismiss through
 * DialogTrafficController. It also collects RxJava disposables that are cleared on destroy.
 * Permission requests and results go to PermissionManager, and the final handling goes to an
 * optional listener. Hide and show calls record when the page was left, so a page shown again
 * after 10 seconds or more triggers a refresh hook.
 */
package com.dorvolio.enssilibrary.widget.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.enssilibrary.controller.DialogTrafficController;
import com.dorvolio.enssilibrary.controller.IPermissionCallback;
import com.dorvolio.enssilibrary.controller.IPermissionEnum.PERMISSION;
import com.dorvolio.enssilibrary.controller.PermissionManager;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.activity.Icomponent;
import com.dorvolio.enssilibrary.widget.view.CusPopupWindow;
import com.dorvolio.enssilibrary.widget.view.LXProgressDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbsBaseFragment extends Fragment implements Icomponent, IPermissionCallback {
    protected View rootView;
    protected Activity context;
    protected EventBus eventBus;

    // "滑动由透明变渲染"特效 => 需要的顶部栏margin的高度
    protected int marginTopHeightForTranslucentScrollingEffect = 0;

    public int getMarginTopHeightForTranslucentScrollingEffect() {
        return marginTopHeightForTranslucentScrollingEffect;
    }

    public void setMarginTopHeightForTranslucentScrollingEffect(int marginTopHeightForTranslucentScrollingEffect) {
        this.marginTopHeightForTranslucentScrollingEffect = marginTopHeightForTranslucentScrollingEffect;
    }

    // 开启顶部Shadow图（用在 顶部栏渐变特效 页面）
    protected void enableTopbarShadow() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflates without attaching to the container; if that throws anything, including an
            // out-of-memory error, it requests garbage collection and retries with View.inflate.
            rootView = configureLayoutInflater(inflater).inflate(getInflateLayout(), container, false);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            System.gc();
            rootView = View.inflate(getActivity(), getInflateLayout(), container);
        }
        context = getActivity();
        eventBus = EventBus.getDefault();
        // Arguments are read before setUpView so subclasses can use their values while building
        // views; the dialog is created while the activity is attached.
        getBundle(getArguments());
        getProgressDialog();
        setUpView(rootView);
        registerComponent();
        return rootView;
    }

    protected abstract void getBundle(Bundle arguments);

    protected abstract int getInflateLayout();

    protected abstract void setUpView(View mRoot);

    protected LayoutInflater configureLayoutInflater(LayoutInflater inflater) {
        return inflater;
    }

    ;

    protected boolean enableTouchBlockWhenLoadingShowing() {
        return false;
    }

    ;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Intent mIntent) {

    }

    @Override
    public void showToast(String msg) {
        if (StrUtil.isNotEmpty(msg)) {
            LoggerUtil.show(context, msg);
        }
    }

    @Override
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * The cast is unchecked, so a mismatched target type fails with ClassCastException at the
     * caller's assignment; valid only after onCreateView has set rootView.
     */
    protected final <T extends View> T $(int resId) {
        return (T) rootView.findViewById(resId);
    }

    protected void finishActivity() {
        finishActivity(null);
    }

    protected void finishActivity(Intent data) {
        try {
            if (context != null) {
                // RESULT_OK is set only when data is given; with a null context the activity is
                // left open.
                if (data != null) {
                    context.setResult(Activity.RESULT_OK, data);
                }
                context.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected CompositeDisposable composite;

    /**
     * 添加RXjava订阅
     *
     * @param o 订阅的Disposable
     */
    public void composite(Disposable o) {
        // Created lazily on first use; onDestroy calls clear, which disposes every added
        // subscription but leaves the container usable.
        if (composite == null)
            composite = new CompositeDisposable();
        composite.add(o);
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog and unregisters components before clearing subscriptions and
        // handing off to the superclass.
        dismissProgressDialog();
        unRegisterComponet();
        if (null != composite) {
            composite.clear();
        }
        super.onDestroy();
    }

    public void showProgressDialog() {
        showProgressDialog("");
    }

    @Override
    public void showProgressDialog(String msg) {
        getProgressDialog().showMessage(msg);
        DialogTrafficController.showDialog(getProgressDialog());
    }

    @Override
    public void showProgressDialog(int resId) {
        getProgressDialog().showMessage(getString(resId));
        DialogTrafficController.showDialog(getProgressDialog());
    }

    @Override
    public void updateProgressDialogMessage(String msg) {
        getProgressDialog().showMessage(msg);
    }

    @Override
    public void updateProgressDialogMessage(int resId) {
        getProgressDialog().showMessage(getString(resId));
    }

    @Override
    public void hideProgressDialog() {
        DialogTrafficController.hideDialog(getProgressDialog());
    }

    @Override
    public void dismissProgressDialog() {
        // Reads the field directly so that dismissing never creates a dialog that was not shown.
        if (loadingDialog != null && loadingDialog.isShowing())
            DialogTrafficController.dismissDialog(getProgressDialog());
    }

    @Override
    public void onDialogCancelled() {
    }

    private LXProgressDialog loadingDialog;

    @Override
    public LXProgressDialog getProgressDialog() {
        // Created once, and only while attached to an activity, so this returns null before
        // attachment; cancelling the dialog calls onDialogCancelled, and touches outside it do not
        // cancel it.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new LXProgressDialog(getActivity(), null, true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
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

    /**
     * 获取该页面的统计事件id
     */
    public String getStatisticsEventId() {
        return null;
    }

    /**
     * 页面变为"可显示"时调用，检查是否到达刷新间隔
     */
    public void onPageShown() {
        checkUpdateIntervalTime();
    }

    /**
     * 页面变为"不可显示"时调用，记录离开时间
     */
    public void onPageHidden() {
        lastLeaveTime = System.currentTimeMillis();
    }

    // 滑动页面，发现页面的刷新时间 >= "设定的间隔时间"时，开始刷新页面内容所需的逻辑
    private static final long UPDATE_INTERVAL = 10 * 1000; // 设定的间隔时间

    public void needRefreshDataCauseOfReachingUpdateIntervalTime() {

    }

    private long lastLeaveTime = 0;

    private void checkUpdateIntervalTime() {
        // A zero leave time means the page was never hidden, so the first show never triggers a
        // refresh.
        if (lastLeaveTime == 0) return;
        // Example: hidden at 1000 ms and shown at 12000 ms gives 11000, which is at least 10000,
        // so the hook runs and the leave time resets to now; shown at 5000 ms gives 4000, so
        // nothing happens.
        if (System.currentTimeMillis() - lastLeaveTime >= UPDATE_INTERVAL) {
            needRefreshDataCauseOfReachingUpdateIntervalTime();
            lastLeaveTime = System.currentTimeMillis();
        }
    }

    public void scrollStateChange(int state, int yDiff) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LoggerUtil.i("AbsBaseFragment", "AbsBaseFragment---onResume--->" + this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        LoggerUtil.i("AbsBaseFragment", "AbsBaseFragment---onPause--->" + this.getClass().getSimpleName());
    }

    public boolean onBackPressed(){
        // Returns true, consuming the back press, when CusPopupWindow reports that a popup was
        // dismissed.
        return CusPopupWindow.dismissWindow();
    }

    public void requestPermission(PERMISSION... permissions){
        // Uses request code 0 when the caller gives none.
        requestPermission(0,permissions);
    }
    public void requestPermission(int requestCode,PERMISSION... permissions){
        PermissionManager.requestPermission(context,this,requestCode,permissions);
    }
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        PermissionManager.onRequestPermissionsResult(context,this,requestCode,permissions,grantResults);
    }
    protected boolean isAllPermissionGranted(boolean[] results){
        return PermissionManager.isAllPermissionGranted(results);
    }
    @Override
    public boolean dealPermissionsRequest(int requestCode, PERMISSION[] permissions, boolean[] grantResults) {
        // The listener decides whether the result was handled; without one the answer is false.
        if (this.listener != null) {
            return this.listener.onDealPermissionsRequest(requestCode, permissions, grantResults);
        }
        return false;
    }
    public boolean hasPermission(PERMISSION permission){
        return PermissionManager.hasPermission(getActivity(),permission);
    }

    private OnDealPermissionsRequestListener listener;
    public void setListener(OnDealPermissionsRequestListener listener) {
        this.listener = listener;
    }
    public interface OnDealPermissionsRequestListener {
        boolean onDealPermissionsRequest(int requestCode, PERMISSION[] permissions, boolean[] grantResults);
    }
}
