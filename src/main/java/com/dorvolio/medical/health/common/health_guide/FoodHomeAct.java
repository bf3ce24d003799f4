/*
 * Healthy-eating home screen for one disease model. It shows the model's remark, a search entry,
 * and five buttons that open a pagoda screen with fixed numbers. A seven-tab pager holds one
 * FoodListFrag per weekday title. Each fragment receives the title, a 1-based index and the
 * disease model as arguments when it is built. The activity registers with an event bus. An Intent
 * with the disease-click action replaces diseaseModel, which the button handlers read when they
 * are clicked.
 */
package com.dorvolio.medical.health.common.health_guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.enssilibrary.util.PixelUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.adapter.MyPagerAdapter;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.fragment.FoodListFrag;
import com.dorvolio.medical.health.helper.IntentHelper;
import com.dorvolio.medical.health.model.DiseaseModel;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
* description: 健康饮食
 */

public class FoodHomeAct extends AbsBaseFragmentActivity {

    private Topbar topbar;
    private LinearLayout ll_search;
    private TextView tv_guidance;
    private TextView tv_pagoda_1;
    private TextView tv_pagoda_2;
    private TextView tv_pagoda_3;
    private TextView tv_pagoda_4;
    private TextView tv_pagoda_5;
    private SlidingTabLayout tabLayout;
    private ViewPager mViewPager;
    private DiseaseModel diseaseModel;
    /**
     * One tab and fragment per entry; the array position plus one becomes the fragment's index.
     */
    private String[] titleList = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private ArrayList<Fragment> fragmentsList = new ArrayList<>();


    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            diseaseModel = (DiseaseModel) bundle.getSerializable("diseaseModel");
            if (diseaseModel == null) {
                showToast("参数异常");
                return;
            }
        }
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_food_pager_fl;
    }

    @Override
    protected void setUpView(View view) {

        topbar = (Topbar) $(R.id.topbar);
        ll_search = (LinearLayout) $(R.id.ll_search);
        tv_guidance = (TextView) $(R.id.tv_guidance);
        tv_pagoda_1 = (TextView) $(R.id.tv_pagoda_1);
        tv_pagoda_2 = (TextView) $(R.id.tv_pagoda_2);
        tv_pagoda_3 = (TextView) $(R.id.tv_pagoda_3);
        tv_pagoda_4 = (TextView) $(R.id.tv_pagoda_4);
        tv_pagoda_5 = (TextView) $(R.id.tv_pagoda_5);
        tabLayout = (SlidingTabLayout) $(R.id.tabLyout);
        mViewPager = (ViewPager) $(R.id.viewPager);
        topbar.setTitle("健康饮食");

        // The pager is built before the remark and listeners, and its fragments capture the model
        // that diseaseModel holds at this moment.
        initPager();
        getHealthyDisease();
        tv_guidance.setText(diseaseModel.getRemark());
        initClickListener();
    }

    private void initClickListener() {

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.gotoFoodSearchListAct(context);
            }
        });

        // Each pagoda view passes the diseaseModel field as it is at click time, so a model
        // replaced by an event is used; the five views pass 0, 2, 5, 8 and 10.
        tv_pagoda_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.gotoFoodPagodasHomeAct(context,diseaseModel,0);
            }
        });

        tv_pagoda_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.gotoFoodPagodasHomeAct(context,diseaseModel,2);
            }
        });

        tv_pagoda_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.gotoFoodPagodasHomeAct(context,diseaseModel,5);
            }
        });

        tv_pagoda_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.gotoFoodPagodasHomeAct(context,diseaseModel,8);
            }
        });
        tv_pagoda_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.gotoFoodPagodasHomeAct(context,diseaseModel,10);
            }
        });
    }

    private void initPager() {
        fragmentsList.clear();
        // The first title goes with i = 0 and index 1, and the last with i = 6 and index 7.
        for (int i = 0; i < titleList.length; i++) {
            Fragment fragment = loadFragment(titleList[i],i);
            fragmentsList.add(fragment);
        }
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragmentsList, titleList));
        // Tabs are one fifth of the converted screen width, so seven tabs overflow and the strip
        // scrolls. A width of 360 gives tabs of 72 and an indicator of 52.
        tabLayout.setTabWidth(PixelUtil.px2dp(context, PixelUtil.getScreenWidth(context)) / 5);
        tabLayout.setIndicatorWidth(PixelUtil.px2dp(context, PixelUtil.getScreenWidth(context)) / 5-20);
        tabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    private void getHealthyDisease(){

    }


    /**
     * Builds one list fragment with its arguments set before it is attached, so the fragment can
     * read them from getArguments.
     */
    private Fragment loadFragment(String title,int type) {
        Fragment fragment = new FoodListFrag();
        Bundle bundle = new Bundle();//传值
        bundle.putString("title", title);
        bundle.putInt("index",type+1);
        bundle.putSerializable("diseaseModel",diseaseModel);
        fragment.setArguments(bundle);
        return fragment;

    }


    @Override
    public void registerComponent() {
        // Needed for onEventMainThread to receive posts; it is paired with the unregister below.
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }

    /**
     * Events are delivered on the main thread. Only the disease-click action is acted on: it swaps
     * the model for later button clicks, while the remark text and fragments set up earlier are
     * not rebuilt here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Intent intent) {
        if(intent==null)return;
        String action = intent.getAction();
        if("com.dorvolio.medical.health.action.update.click.disease".equals(action)){
            diseaseModel = (DiseaseModel) intent.getSerializableExtra("diseaseModel");
        }
    }


}
