/*
 * Hosts a dietary pagoda browser: a ViewPager of twelve FoodPagodasListFrag pages, one per food
 * category, under a sliding tab strip. titleList and TypeCodeList are parallel arrays matched by
 * index. Each page receives its category title, its type code and the current DiseaseModel in its
 * arguments. The first page shown comes from "selectItem" in the launch bundle. While registered
 * on the event bus, the activity swaps its DiseaseModel when a disease-click intent arrives.
 */
package com.dorvolio.medical.health.common.health_guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvolio.enssilibrary.util.PixelUtil;
import com.dorvolio.enssilibrary.util.StatusBarUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.adapter.MyPagerAdapter;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.fragment.FoodPagodasListFrag;
import com.dorvolio.medical.health.model.DiseaseModel;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoodPagodasHomeAct extends AbsBaseFragmentActivity {

    private Topbar topbar;

    private ViewPager mViewPager;

    private SlidingTabLayout tabLayout;

    private int selectItem;

    private DiseaseModel diseaseModel;

    private String[] titleList = new String[]{"盐类", "烹调油", "大豆类", "坚果类", "奶类", "畜禽肉类", "蛋类", "水产类", "蔬菜类", "水果类", "谷类", "薯类"};

    /**
     * Must keep the same length and order as titleList, because loadFragment indexes this array by
     * the title's position; for example, "蛋类" at index 6 gets code "32".
     */
    private String[] TypeCodeList = new String[]{"11", "12", "21", "22", "23", "31", "32", "33", "41", "42", "51", "52"};

    private ArrayList<Fragment> fragmentsList = new ArrayList<>();

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            diseaseModel = (DiseaseModel) bundle.getSerializable("diseaseModel");
            // Defaults to the first tab when the key is absent.
            selectItem = bundle.getInt("selectItem", 0);
            // A missing model only triggers a toast; setup continues and the null model is put
            // into every page's arguments.
            if (diseaseModel == null) {
                showToast("参数异常");
                return;
            }
        }
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_food_pagodas_pager_fl;
    }

    @Override
    protected void setUpView(View view) {
        topbar = (Topbar) $(R.id.topbar);
        tabLayout = (SlidingTabLayout) $(R.id.tabLyout);
        mViewPager = (ViewPager) $(R.id.viewPager);
        topbar.setTitle("膳食宝塔");

        initPager();
        getHealthyDisease();
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue);
    }


    /**
     * 初始化viewPager
     */
    private void initPager() {

        // Clearing first means the pages are rebuilt without duplicates if initPager runs again.
        fragmentsList.clear();
        for (int i = 0; i < titleList.length; i++) {
            Fragment fragment = loadFragment(titleList[i], i);
            fragmentsList.add(fragment);
        }
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragmentsList, titleList));
        // Tab width is a fifth of the screen width in dp, so five tabs fit across. For example, a
        // 1080-pixel screen at density 3 is 360dp wide, giving 72dp tabs and 52dp indicators.
        tabLayout.setTabWidth(PixelUtil.px2dp(context, PixelUtil.getScreenWidth(context)) / 5);
        tabLayout.setIndicatorWidth(PixelUtil.px2dp(context, PixelUtil.getScreenWidth(context)) / 5 - 20);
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
        // Called after the adapter and the tab strip are attached, so the strip also moves to the
        // requested page.
        mViewPager.setCurrentItem(selectItem);
    }


    private void getHealthyDisease() {

    }


    /**
     * Each page gets the disease model held at creation time. A later event-bus update reassigns
     * only this activity's field, not arguments already handed out.
     */
    private Fragment loadFragment(String title, int type) {
        Fragment fragment = new FoodPagodasListFrag();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("TypeCode", TypeCodeList[type]);
        bundle.putSerializable("diseaseModel", diseaseModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void registerComponent() {
        // Registration lets onEventMainThread receive posted intents until unRegisterComponet
        // removes it.
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // Only this action is handled; intents with any other action are ignored.
        if ("com.dorvolio.medical.health.action.update.click.disease".equals(action)) {
            diseaseModel = (DiseaseModel) intent.getSerializableExtra("diseaseModel");
        }
    }

}
