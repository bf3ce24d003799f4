/*
 * Feeds a ViewPager from a fragment list supplied by the caller; the page count and each page come
 * straight from that list.
 */
package com.dorvolio.medical.health.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 视频/测评分类页的 ViewPager Adapter
 */
public class VideoCategoryAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied, so later changes to the caller's list change what getCount
     * and getItem return.
     */
    private List<Fragment> fragments;

    public VideoCategoryAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
