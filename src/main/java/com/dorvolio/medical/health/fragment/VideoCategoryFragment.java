/*
 * Builds a video-category screen with a tab strip over a pager of video lists. onCreateView binds
 * views with ButterKnife, sets a fixed title, starts the category request and styles the status
 * bar. When the response arrives, the code parses it with Gson and creates one VideosFragment for
 * each entry whose pid is non-zero. Those pages go to the ViewPager through VideoCategoryAdapter,
 * and a MagicIndicator tab strip is bound to the same pager. The activity saved in onAttach is
 * used for inflation and for the navigator, so onAttach must run before onCreateView. Any
 * exception thrown while building the pages is caught, and nothing further happens.
 */
package com.dorvolio.medical.health.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.VideoCategoryAdapter;
import com.dorvolio.medical.health.bean.VideoCategoryResponse;
import com.dorvolio.medical.health.common.task.activity.VideosFragment;
import com.dorvolio.medical.health.customui.ScaleTransitionPagerTitleView;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Top-level fragment that shows the categories as pager pages with a tab strip above them.
 */
public class VideoCategoryFragment extends Fragment {
    /**
     * Holds the binding returned by ButterKnife.bind; onDestroyView releases it.
     */
    Unbinder unbinder;
    /**
     * These view fields are package-private so VideoCategoryFragment_ViewBinding can assign them;
     * they are null again after unbind.
     */
    ViewPager vpEcos;
    MagicIndicator magic;
    Topbar topbar;
    /**
     * Set in onAttach; used as the inflation context and as the navigator context.
     */
    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the container's layout params are not applied to the root
        // view.
        View v = View.inflate(mActivity, R.layout.fragment_video_category, null);
        // Must run before topbar is used on the next line, otherwise topbar is still null.
        unbinder = ButterKnife.bind(this, v);
        topbar.setTitle("\u5065\u5eb7\u5ba3\u6559");
        // Starts the asynchronous request; the pager and indicator fields it later touches were
        // already bound above.
        initData();
        // Makes the status bar translucent with the topbar offset below it, then sets its colour
        // at alpha 0 and switches to dark status-bar icons.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, topbar);
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.status_bar_color), 0);
        StatusBarUtil.setLightMode(getActivity());
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    private void initData() {
        HttpHandler.getVideoTypeList(new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                final String json = result;
                try {
                    Gson gson = new Gson();
                    // If Gson returns null or getData() is null, the loop below throws and the
                    // catch block swallows it.
                    final VideoCategoryResponse articlesCategoryModel = gson.fromJson(json, VideoCategoryResponse.class);

                    final List<Fragment> fragments = new ArrayList<>();
                    // The list is final so the navigator adapter below can read its size.
                    fragments.clear();

                    for (VideoCategoryResponse.DataBean dataBean : articlesCategoryModel.getData()) {
                        // Entries with pid 0 get no page. For example, data [pid 0 "A", pid 5 "B",
                        // pid 5 "C"] yields two pages, for "B" and "C".
                        if (dataBean.getPid() != 0) {
                            String name = dataBean.getParameterName();
                            fragments.add(VideosFragment.newInstance(name));
                        }
                    }
                    // Uses the child fragment manager because the pages are nested inside this
                    // fragment.
                    VideoCategoryAdapter mHomeAdapter = new VideoCategoryAdapter(getChildFragmentManager(), fragments);
                    vpEcos.setAdapter(mHomeAdapter);
                    magic.setBackgroundColor(Color.WHITE);
                    CommonNavigator commonNavigator = new CommonNavigator(mActivity);
                    // Adjust mode spreads the tabs evenly across the strip's width.
                    commonNavigator.setAdjustMode(true);
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            // One tab per page, so tab indices match pager positions.
                            return fragments.size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int index) {
                            ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                            simplePagerTitleView.setNormalColor(Color.GRAY);
                            simplePagerTitleView.setSelectedColor(Color.parseColor("#51d5fb"));
                            // This second setNormalColor call replaces the grey set two lines
                            // earlier.
                            simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                            // The title for tab i comes from data entry i+1. With the example
                            // above, tab 0 shows "B" and tab 1 shows "C".
                            simplePagerTitleView.setText(articlesCategoryModel.getData().get(index + 1).getParameterName());
                            simplePagerTitleView.setTextSize(18);
                            // Unselected tabs shrink to 85% of full size.
                            simplePagerTitleView.setMinScale(0.85f);
                            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping a tab moves the pager to the same index.
                                    vpEcos.setCurrentItem(index);
                                }
                            });
                            return simplePagerTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                            // Wrap-content mode makes the underline as wide as the tab text.
                            linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                            linePagerIndicator.setColors(Color.parseColor("#51d5fb"));
                            return linePagerIndicator;
                        }
                    });
                    magic.setNavigator(commonNavigator);
                    // Forwards the pager's scroll and selection events to the indicator so the
                    // tabs follow swipes.
                    ViewPagerHelper.bind(magic, vpEcos);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {

            }
        });
    }
}
