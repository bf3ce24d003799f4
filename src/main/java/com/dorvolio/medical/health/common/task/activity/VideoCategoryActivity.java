/*
 * Builds a tabbed audio or video category screen. onCreate binds the views, picks the title from
 * the "type" extra and calls initData. initData parses an embedded JSON category list with Gson,
 * creates one VideosFragment per child entry (Pid not 0) and hands them to a ViewPager adapter. A
 * MagicIndicator CommonNavigator draws one title per fragment, and ViewPagerHelper keeps the
 * selected tab and the pager position in step.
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

import com.dorvolio.enssilibrary.util.StatusBarUtil;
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

public class VideoCategoryActivity extends FragmentActivity {
    MagicIndicator magicIndicator;
    ViewPager mViewPager;
    Topbar topbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_video_category);

        ButterKnife.bind(this);
        // A missing extra defaults to 0. Types 0 and 1 set a title; any other value leaves the
        // title from the layout.
        int type = getIntent().getIntExtra("type",0);
        if(type == 0){
            topbar.setTitle("音频学习");
        }else if(type == 1){
            topbar.setTitle("视频学习");
        }
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        // Colours the status bar with the same blue as the top bar.
        StatusBarUtil.setDeepDownStatusBarStyle(this,R.color.topbar_blue);
        initData();
    }

    private void initData() {
        //拿到json
        String json = "{\n" +
                "  \"ErrorCode\": 0,\n" +
                "  \"Message\": null,\n" +
                "  \"Data\": [\n" +
                "    {\n" +
                "      \"ID\": 3689,\n" +
                "      \"Pid\": 0,\n" +
                "      \"Code\": \"150\",\n" +
                "      \"ParameterName\": \"视频分类\",\n" +
                "      \"Remark\": \"\",\n" +
                "      \"GroupIndex\": 150,\n" +
                "      \"IsDeleted\": 0,\n" +
                "      \"OpID\": \"f0b225f4-bf75-4867-86de-b90b09920c4a\",\n" +
                "      \"OpName\": \"运维人员\",\n" +
                "      \"OpDate\": \"2019-10-22T09:29:59.697\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"ID\": 3690,\n" +
                "      \"Pid\": 3689,\n" +
                "      \"Code\": \"1\",\n" +
                "      \"ParameterName\": \"慢性病\",\n" +
                "      \"Remark\": \"\",\n" +
                "      \"GroupIndex\": 150,\n" +
                "      \"IsDeleted\": 0,\n" +
                "      \"OpID\": \"f0b225f4-bf75-4867-86de-b90b09920c4a\",\n" +
                "      \"OpName\": \"运维人员\",\n" +
                "      \"OpDate\": \"2019-10-22T09:30:19.11\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"ID\": 3691,\n" +
                "      \"Pid\": 3689,\n" +
                "      \"Code\": \"2\",\n" +
                "      \"ParameterName\": \"儿童\",\n" +
                "      \"Remark\": \"\",\n" +
                "      \"GroupIndex\": 150,\n" +
                "      \"IsDeleted\": 0,\n" +
                "      \"OpID\": \"f0b225f4-bf75-4867-86de-b90b09920c4a\",\n" +
                "      \"OpName\": \"运维人员\",\n" +
                "      \"OpDate\": \"2019-10-22T09:30:29.18\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        // The embedded JSON holds one root entry with Pid 0 first, followed by two children whose
        // Pid points to that root.
        Gson gson = new Gson();
        final VideoCategoryResponse articlesCategoryModel = gson.fromJson(json, VideoCategoryResponse.class);
        final List<Fragment> fragments = new ArrayList<>();
        fragments.clear();
        // Root entries (Pid 0) are skipped. With the embedded data this yields two fragments, one
        // per child category name, in array order.
        for (VideoCategoryResponse.DataBean datum : articlesCategoryModel.getData()) {
            if (datum.getPid() == 0) continue;
            String parameterName = datum.getParameterName();
            fragments.add(VideosFragment.newInstance(parameterName));

        }
        //设置其适配器
        VideoCategoryAdapter mHomeAdapter = new VideoCategoryAdapter(getSupportFragmentManager(),fragments);
        mViewPager.setAdapter(mHomeAdapter);
        //设置magicindcator
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the fragment list so each tab has a page.
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#51d5fb"));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                // Titles read data index+1 because the root entry sits at index 0. Tab 0 shows the
                // entry at 1 and tab 1 the entry at 2. This relies on the single root being first
                // in the array.
                simplePagerTitleView.setText(articlesCategoryModel.getData().get(index + 1).getParameterName());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setMinScale(0.85f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a tab moves the pager, and the ViewPagerHelper binding then
                        // updates the indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#51d5fb"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator so the underline follows
        // swipes. It is bound after the navigator is set.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
