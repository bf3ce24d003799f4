/*
 * Builds a tabbed screen from a category list embedded as JSON. Gson parses the list, and one
 * MeasuresFragment is created for each entry that has a parent (Pid not 0), named by its
 * ParameterName. A ViewPager holds these fragments, while a MagicIndicator tab strip draws one
 * scaling title per page with a line under the current one. ViewPagerHelper keeps the tabs and the
 * pager in step.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.VideoCategoryAdapter;
import com.dorvolio.medical.health.bean.VideoCategoryResponse;
import com.dorvolio.medical.health.customui.ScaleTransitionPagerTitleView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MeasureCategoryActivity extends FragmentActivity {
    MagicIndicator magicIndicator;
    ViewPager mViewPager;
    Topbar topbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_video_category);
        // Must run before topbar is used, since binding is what fills the view fields.
        ButterKnife.bind(this);
        topbar.setTitle("考试答题");
        initData();
    }

    private void initData() {
        // One top-level entry with Pid 0 and two children whose Pid points to it.
        String json = "{ \"ErrorCode\": 0, \"Message\": null, \"Data\": [ { \"ID\": 3689, \"Pid\": 0, \"Code\": \"150\", \"ParameterName\": \"视频分类\", \"Remark\": \"\", \"GroupIndex\": 150, \"IsDeleted\": 0, \"OpID\": \"f0b225f4-bf75-4867-86de-b90b09920c4a\", \"OpName\": \"运维人员\", \"OpDate\": \"2019-10-22T09:29:59.697\" }, { \"ID\": 3690, \"Pid\": 3689, \"Code\": \"1\", \"ParameterName\": \"慢性病\", \"Remark\": \"\", \"GroupIndex\": 150, \"IsDeleted\": 0, \"OpID\": \"f0b225f4-bf75-4867-86de-b90b09920c4a\", \"OpName\": \"运维人员\", \"OpDate\": \"2019-10-22T09:30:19.11\" }, { \"ID\": 3691, \"Pid\": 3689, \"Code\": \"2\", \"ParameterName\": \"儿童\", \"Remark\": \"\", \"GroupIndex\": 150, \"IsDeleted\": 0, \"OpID\": \"f0b225f4-bf75-4867-86de-b90b09920c4a\", \"OpName\": \"运维人员\", \"OpDate\": \"2019-10-22T09:30:29.18\" } ] }";
        VideoCategoryResponse articlesCategoryModel = new Gson().fromJson(json, VideoCategoryResponse.class);
        final List<Fragment> fragments = new ArrayList<>();
        fragments.clear();
        for (VideoCategoryResponse.DataBean datum : articlesCategoryModel.getData()) {
            // Entries with Pid 0 are top-level and get no page. Here that leaves two pages.
            if (datum.getPid() != 0) {
                String parameterName = datum.getParameterName();
                fragments.add(MeasuresFragment.newInstance(parameterName));
            }
        }

        VideoCategoryAdapter mHomeAdapter = new VideoCategoryAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mHomeAdapter);

        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the strip instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts pages, not JSON entries, so the top-level entry gets no tab.
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#51d5fb"));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                // Reads entry index + 1, skipping the first entry. This lines up with the pages
                // only while the single Pid 0 entry comes first and every later entry has a
                // parent.
                simplePagerTitleView.setText(articlesCategoryModel.getData().get(index + 1).getParameterName());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setMinScale(0.85f); // 缩放，原来18sp，现在同时15sp视觉
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline is as wide as the title text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#51d5fb"));
                return linePagerIndicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // Lets pager swipes move the indicator and tab selection.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
