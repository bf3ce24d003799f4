/*
 * Hosts two appointment-list pages, by doctor and by time, in a ViewPager under a sliding tab
 * strip. A bottom menu opens either department selection or the appointment history. The
 * department chosen before entry arrives through getBundle, and initPager hands it to both page
 * fragments as an argument when setUpView builds them. A later department-select event only
 * replaces the field here; fragments already built keep the value they were given.
 */
package com.dorvolio.medical.health.common.service_city;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;

import com.dorvolio.enssilibrary.util.PixelUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.adapter.MyPagerAdapter;
import com.dorvolio.enssilibrary.widget.view.CusListMenuDialog;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.common.task.activity.DoctorAppointmentListAllFrag;
import com.dorvolio.medical.health.common.task.activity.DoctorAppointmentListTimeFrag;
import com.dorvolio.medical.health.model.AppointmentDepartments;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc:  预约首页（分类列表切换）
 *
 */

public class DoctorAppointmentHomeAct extends AbsBaseFragmentActivity {

    private Topbar topbar;
    private SlidingTabLayout tabLayout;
    private ViewPager mViewPager;

    /**
     * Tab titles. Their order must match the order in which initPager adds fragments, and their
     * count sets the offscreen page limit.
     */
    private String[] titleList = {"按医生预约", "按时间预约"};
    private ArrayList<Fragment> fragmentsList = new ArrayList<>();

    private AppointmentDepartments appointmentDepartments;//选择的科室
    /**
     * menuDialogClick reads positions in this order: 0 opens department selection and 1 opens the
     * history.
     */
    private static String[] MENU_LIST_STR = new String[]{"选择科室", "查看历史"};

    private CusListMenuDialog menuDialog;

    @Override
    protected void getBundle(Bundle bundle) {
        // With no bundle the field stays null. A bundle without the department only shows a toast,
        // since this method does not stop the activity. In both cases the fragments then receive
        // null.
        if (null != bundle) {
            appointmentDepartments = (AppointmentDepartments) bundle.getSerializable("appointmentDepartments");
            if (null == appointmentDepartments){
                showToast("参数异常");
                return;
            }
        }
    }

    @Override
    protected void setDeepDownStatusBarStyle() {
        //设置状态栏黑色字体
        StatusBarUtil.setLightMode(this);
        //白色背景加黑色字体
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.public_txt_color_31aae5), 0);
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_doctor_appointment_pager;
    }

    @Override
    protected void setUpView(View view) {
        topbar = (Topbar) $(2131297611);
        tabLayout = (SlidingTabLayout) $(R.id.tabLyout);
        mViewPager = (ViewPager) $(R.id.viewPager);

        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        topbar.setTitle("预约类型");
        topbar.showButtonImage(R.mipmap.topbar_menu_line, Topbar.RIGHT_AREA);
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View view) {
                context.finish();
            }

            @Override
            public void onButton2Click(View view) {

            }

            @Override
            public void onButton3Click(View view) {
                showMenuDialog();
            }
        });

        initPager();
    }

    /**
     * 弹出 列表 选择 框
     */
    private void showMenuDialog() {
        // A new dialog is built on every menu tap, and the field keeps only the latest one.
        menuDialog = new CusListMenuDialog(context, MENU_LIST_STR);
        menuDialog.setPositionClickListener(new CusListMenuDialog.onDialogItemClickListener() {
            @Override
            public void onDialogClick(BaseAdapter popAdapter, int position) {
                menuDialogClick(position);
            }
        });
        menuDialog.showBottomDialog();
    }

    /**
     * 处理 选择
     *
     * @param position
     */
    private void menuDialogClick(int position) {
        //选择科室
        if (position == 0){
            // Positions other than 0 and 1 fall through both branches and do nothing.
            Intent intent = new Intent(context, DoctorAppointmentDepartmentsAct.class);
            startActivity(intent);

          //预约记录
        }else if (position == 1 ){
            Intent intent = new Intent(context, DoctorAppointmentHistoryAct.class);
            startActivity(intent);

        }
    }

    private void initPager() {

        // Clearing first keeps the list at exactly two fragments even if initPager runs again.
        fragmentsList.clear();
        fragmentsList.add(loadFragAll());
        fragmentsList.add(loadFragTime());

        // A limit equal to the title count (2) keeps both pages alive rather than recreating one
        // after swiping away from it.
        mViewPager.setOffscreenPageLimit(titleList.length);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(),
                fragmentsList, titleList));

        // Each tab and the indicator get half the screen width in dp. For example, a screen that
        // converts to 360 dp gives 180 per tab, and integer division drops an odd remainder.
        int tabWith = PixelUtil.px2dp(context,
                PixelUtil.getScreenWidth(context)) / 2;
        tabLayout.setTabWidth(tabWith);
        int indicatorWith = PixelUtil.px2dp(context,
                PixelUtil.getScreenWidth(context)) / 2;
        tabLayout.setIndicatorWidth(indicatorWith);
        // The ViewPager must be attached after setAdapter above, because the tab strip reads its
        // pages and titles from the adapter.
        tabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private Fragment loadFragAll() {
        Fragment frag = new DoctorAppointmentListAllFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("appointmentDepartments",appointmentDepartments);
        frag.setArguments(bundle);
        return frag;
    }

    private Fragment loadFragTime() {
        Fragment frag = new DoctorAppointmentListTimeFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("appointmentDepartments",appointmentDepartments);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void registerComponent() {
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        // Other actions are ignored. A missing extra here sets the department back to null.
        if ("com.dorvolio.medical.health.action.departments.select".equals(action)) {
            appointmentDepartments = (AppointmentDepartments) intent.getSerializableExtra("appointmentDepartments");
        }
    }
}
