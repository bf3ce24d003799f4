/*
 * Shows a three-page pager of TreatmentPlanDetailFrag pages titled ongoing, completed and expired.
 * setUpView finds the views, sets the title and calls initPager. initPager creates one fragment
 * per title, hands them to MyPagerAdapter and keeps the segment tabs and the pager in step in both
 * directions.
 */
package com.dorvolio.medical.health.common.plan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.adapter.MyPagerAdapter;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.fragment.TreatmentPlanDetailFrag;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class PlanHomeAct extends AbsBaseFragmentActivity {

    private Topbar topbar;
    private SegmentTabLayout tabLayout;
    private ViewPager mViewPager;

    /**
     * This order sets each page's index: 0 ongoing, 1 completed, 2 expired; both the tab data and
     * the fragments follow it.
     */
    private String[] titleList = {"进行中","已完成","已过期"};
    private ArrayList<Fragment> fragmentsList = new ArrayList<>();

    @Override
    protected void getBundle(Bundle bundle) {
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_home_plan;
    }

    @Override
    protected void setUpView(View view) {
        topbar = (Topbar) $(R.id.topbar);
        tabLayout = (SegmentTabLayout) $(R.id.tabLyout);
        mViewPager = (ViewPager) $(R.id.viewPager);

        topbar.setTitle("检查方案");
        initPager();
    }

    private void initPager(){
        // Clearing first stops a repeated call from adding a second set of fragments.
        fragmentsList.clear();
        //添加要显示的tab标题和关联的Fragment
        for(int i= 0;i<titleList.length;i++){
            Fragment fragment = loadFragment(titleList[i],i);
            fragmentsList.add(fragment);
        }
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(),fragmentsList,titleList));

        tabLayout.setTabData(titleList);
        //点击Tab按钮
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });

        //ViewPager滑动监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Each fragment gets its title and its position in titleList under the keys "title" and
     * "index"; for example, "已过期" gets index 2.
     */
    private Fragment loadFragment(String title,int type){
        Fragment fragment = new TreatmentPlanDetailFrag();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putInt("index",type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
