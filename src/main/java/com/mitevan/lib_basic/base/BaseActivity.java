/*
 * A base Activity that implements IBaseView by passing its loading dialog, centre progress bar and
 * network-error view calls to a BaseViewModel built in onCreate. That view model gets this
 * Activity as both its context and its view. The Activity also installs the layout's R.id.toolbar
 * CustomToolbar as the support action bar. onResume calls setToolbar(), so the layout must already
 * be set by then.
 */
package com.mitevan.lib_basic.base;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitevan.lib_basic.ProgressDialogManager;
import com.mitevan.lib_basic.toolbar.CustomToolbar;
import com.mitevan.lib_basic.toolbar.ICustomToolbarOnClick;
import com.mitevan.lib_basic.view.NetworkErrorViewListener;
import com.dorvolio.enssilibrary.R;

/**
 * Activity基类
 * 具备加载动画,基本 Toolbar 功能。
 */
public class BaseActivity extends AppCompatActivity implements IBaseView {
    public CustomToolbar mCustomToolbar;
    private BaseViewModel mBaseViewModel;
    private RelativeLayout mRlProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model exists only after onCreate, so the IBaseView methods must not be called
        // before it.
        mBaseViewModel = new BaseViewModel(this, this);
    }

    private void changeStateColor() {
    }

    /**
     * 获取支持Toolbar
     */
    public ActionBar getSupportActionbar() {
        // Tries to install the toolbar on demand if onResume has not done so yet.
        if (mCustomToolbar == null) {
            setToolbar();
        }
        return getSupportActionBar();
    }

    /**
     * 设置 CustomToolbar
     * 请确保在 setContentView 之后执行
     */
    public void setToolbar() {
        // The method is idempotent. When the toolbar id is missing, the field stays null and every
        // onResume tries again.
        if (mCustomToolbar != null)
            return;

        // Xml 文件中添加 id 为 toolbar 的组件（类型为 CustomToolbar）
        CustomToolbar toolbar = findViewByid(R.id.toolbar);
        if (toolbar == null)
            return;

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null)
            return;

        // The back arrow is on by default. Pressing it reaches onOptionsItemSelected as
        // android.R.id.home, which finishes the Activity.
        actionBar.setDisplayHomeAsUpEnabled(true);

        mCustomToolbar = toolbar;

    }

    /**
     * 普通页面 设置 CustomToolbar，自定义 Menu
     *
     * @param menuId 布局文件中 Menu 的 id
     */
    public void setToolbar(int menuId) {

        // This sets mCustomToolbar without calling setSupportActionBar. A later setToolbar() then
        // returns early, so the toolbar is not installed as the action bar.
        if (mCustomToolbar == null) {
            mCustomToolbar = findViewByid(R.id.toolbar);
            if (mCustomToolbar == null)
                return;
        }

        mCustomToolbar.setContentInsetsAbsolute(0, 0); // 去除 Toolbar 左侧空白区域
        mCustomToolbar.create(menuId);
    }

    /**
     * 普通页面添加中间标题栏
     *
     * @param menuId   布局文件中 Menu 的 id
     * @param listener 标题栏点击事件
     */
    public void setToolbar(int menuId, ICustomToolbarOnClick listener) {

        // A null listener makes the whole call a no-op, and the menu is not created either.
        if (listener == null)
            return;

        if (mCustomToolbar == null) {
            mCustomToolbar = findViewByid(R.id.toolbar);
            if (mCustomToolbar == null)
                return;
        }

        mCustomToolbar.setContentInsetsAbsolute(0, 0); // 去除 Toolbar 左侧空白区域
        mCustomToolbar.create(menuId, listener);
    }

    /**
     * 设置 Home 点击时的状态
     *
     * @param display true：出现返回键 false：不出现返回键
     */
    public void setDisplayHomeAsUpEnabled(boolean display) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null)
            return;

        actionBar.setDisplayHomeAsUpEnabled(display);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setToolbar();
        changeStateColor();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both the shared ProgressDialogManager dialog and the view model's own dialog are
        // dismissed before the window goes away. Only after that is the view detached.
        ProgressDialogManager.closeProgressDialog();
        hideLoading();
        super.onDestroy();
        mBaseViewModel.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Home finishes the Activity, and the event still goes on to super.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 设置 ActionBar 标题字体颜色
     */
    public void setToolBarTitleColor(int color) {
        Toolbar toolbar = findViewByid(R.id.toolbar);
        if (toolbar == null)
            return;

        // One colour span is applied over the whole current title. A later setTitle replaces the
        // title and loses the colour.
        Spannable text = new SpannableString(toolbar.getTitle());
        text.setSpan(new ForegroundColorSpan(color),
                0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        toolbar.setTitle(text);
    }

    public void setTitleWithSubtitle(String title, String subtitle) {
        // If either string is null, neither the title nor the subtitle is changed.
        if (title == null || subtitle == null)
            return;

        Toolbar toolbar = findViewByid(R.id.toolbar);
        if (toolbar == null)
            return;

        toolbar.setTitle(title);
        toolbar.setSubtitle(subtitle);
    }

    /**
     * 按 Id 查找视图
     */
    protected <T extends View> T findViewByid(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the result is
        // assigned.
        return (T) findViewById(id);
    }

    @Override
    public void showLoading() {
        mBaseViewModel.showLoading(this);
    }

    @Override
    public void hideLoading() {
        mBaseViewModel.hideLoading();
    }

    @Override
    public void showLoading(boolean isCancelable) {
        mBaseViewModel.showLoading(this, isCancelable);
    }

    @Override
    public void showProgressBarLoading() {
        mBaseViewModel.showProgressBarLoading(getRlProgressBar());
    }

    @Override
    public void hideProgressBarLoading() {
        mBaseViewModel.hideProgressBarLoading();
    }

    @Override
    public void showNetworkError(final NetworkErrorViewListener networkErrorViewListener) {
        // 第一次加载时，网络异常视图是不可见的，当出现网络异常调用该方法时才可见
        ViewStub networkErrorVs = findViewById(com.dorvolio.medical.health.R.id.network_error_vs);
        // Inflating removes the ViewStub from the hierarchy, so later calls find null and reuse
        // the views that were already inflated.
        if (networkErrorVs != null) {
            networkErrorVs.inflate();
        }

        LinearLayout networkErrorLl = findViewById(com.dorvolio.medical.health.R.id.network_error_bg);
        TextView netWorkText = findViewById(com.dorvolio.medical.health.R.id.network_error_tv);
        // setFlags replaces every paint flag with underline only, so anti-aliasing has to be
        // turned back on in the next step.
        netWorkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        netWorkText.getPaint().setAntiAlias(true);//抗锯齿
        mBaseViewModel.showNetworkError(networkErrorLl, networkErrorViewListener);
    }

    @Override
    public void hideAllLoading() {
        // Hides the dialog and the progress bar, but leaves any network-error view visible.
        mBaseViewModel.hideLoading();
        mBaseViewModel.hideProgressBarLoading();
    }

    @Override
    public void setNoMore(boolean hasNoMore) {

    }

    @Override
    public RelativeLayout getRlProgressBar() {
        // The lookup result is cached. It is null when the layout lacks the id, and
        // BaseModel.getData then falls back to the dialog.
        if (mRlProgressBar == null) {
            mRlProgressBar = findViewById(com.dorvolio.medical.health.R.id.progressbar);
        }
        return mRlProgressBar;
    }

    @Override
    public void resetListView() {

    }
}
