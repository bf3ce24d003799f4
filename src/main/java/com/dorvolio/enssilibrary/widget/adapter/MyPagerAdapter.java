/*
 * Shows a fixed list of fragments in a ViewPager, with page titles from a parallel array.
 */
package com.dorvolio.enssilibrary.widget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment 页面 + 标题的 ViewPager Adapter
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    /**
     * Indexed like fragments. It needs at least as many entries as there are fragments, or
     * getPageTitle throws.
     */
    private String[] titles;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter only asks for a fragment when the FragmentManager has none for that
        // position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
