/*
 * Diet home screen: a tabbed ViewPager with one FoodListFrag per weekday, Monday to Sunday. Each
 * page gets its title, a one-based day index and the chronic-disease model chosen when the page
 * was built. A label shows the current disease, and tapping it opens the disease selection screen.
 * The choice comes back as an event-bus Intent, which updates the stored model and the label.
 */
package com.dorvolio.medical.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.enssilibrary.util.PixelUtil;
import com.dorvolio.enssilibrary.widget.adapter.MyPagerAdapter;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.IntentHelper;
import com.dorvolio.medical.health.model.DiseaseModel;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：饮食首页
 *
 */
public class FoodHomeFrag extends AbsBaseFragment {
    /**
     * 标题
     */
    private String[] titleList = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /**
     * 当前选择
     */
    private TextView tvCurrent;
    /**
     * tab
     */
    private SlidingTabLayout tabLayout;
    /**
     * viewpaer
     */
    private ViewPager mViewPager;


    /**
     * 所有fragment集合
     */
    private ArrayList<Fragment> fragmentsList = new ArrayList<>();
    /**
     * toolbar
     */
    private Topbar topbar;

    /**
     * Null until a bundle or an event supplies it; loadFragment hands each page the value current
     * when that page is created.
     */
    private DiseaseModel diseaseModel;

    @Override
    protected void getBundle(Bundle bundle) {
        // With no bundle the model silently stays null; a bundle lacking it shows a toast and also
        // leaves it null.
        if (null != bundle) {
            diseaseModel = (DiseaseModel) bundle.getSerializable("diseaseModel");
            if (null == diseaseModel) {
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
    protected void setUpView(View mView) {
        topbar = (Topbar) $(R.id.tb);
        tvCurrent = (TextView) $(R.id.tvCurrent);
        tabLayout = (SlidingTabLayout) $(R.id.tabLyout);
        mViewPager = (ViewPager) $(R.id.viewPager);
        topbar.setTitle("");
        topbar.getLine().setVisibility(View.VISIBLE);
        // The pages are built here, so they receive whatever getBundle stored before this call.
        initPager();
        getHealthyDisease();
        if (null != diseaseModel) {
            tvCurrent.setText("当前选择:" + diseaseModel.getDiseaseName());
        }
        tvCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice made there returns as an Intent handled by onEventMainThread.
                IntentHelper.gotoDiseaseSelectAct(context);
            }
        });
    }

    /**
     * 初始化viewpager
     */
    private void initPager() {
        // Clearing first keeps the list at seven pages if the view is set up again.
        fragmentsList.clear();
        for (int i = 0; i < titleList.length; i++) {
            Fragment fragment = loadFragment(titleList[i], i);
            fragmentsList.add(fragment);
        }
        // A limit equal to the page count keeps all seven day pages alive while swiping.
        mViewPager.setOffscreenPageLimit(titleList.length);
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragmentsList, titleList));
        // Screen width in dp divided by five, so five of the seven tabs fit at once; on a 360 dp
        // screen each tab is 72 and the indicator is 52.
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
    }


    /**
     * 获取慢病
     */
    private void getHealthyDisease() {
    }

    /**
     * index is one-based: Monday gets 1 and Sunday gets 7.
     */
    private Fragment loadFragment(String title, int index) {
        Fragment fragment = new FoodListFrag();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("index", index + 1);
        bundle.putSerializable("diseaseModel", diseaseModel);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void registerComponent() {
        // Registering lets onEventMainThread receive posted Intents, and unRegisterComponet
        // removes this subscription.
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }

    /**
     * Runs on the main thread, so it may update tvCurrent directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Intent intent) {
        if (null == intent) {
            return;
        }
        String action = intent.getAction();
        if ("com.dorvolio.medical.health.action.update.click.disease".equals(action)) {
            //如果刷新了慢病
            diseaseModel = (DiseaseModel) intent.getSerializableExtra("diseaseModel");
            // tvCurrent may be null if the event comes before setUpView. The field is updated
            // either way, but pages already built keep the model they were given when created.
            if (null != tvCurrent && null != diseaseModel) {
                tvCurrent.setText("当前选择:" + diseaseModel.getDiseaseName());
            }
        }
    }
}
