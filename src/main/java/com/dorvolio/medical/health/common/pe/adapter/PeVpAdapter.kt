/*
 * Pages through a fixed list of fragments handed in at construction. getItem returns the fragment
 * at the pager position and getCount the list size, which is zero if the list is unset.
 */
package com.dorvolio.medical.health.common.pe.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import java.util.ArrayList

class PeVpAdapter(fm: FragmentManager, fragments: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm) {
    private var mFragments: List<Fragment>? = null

    init {
        mFragments = fragments
    }

    override fun getItem(position: Int): Fragment? {
        return mFragments?.get(position)
    }

    override fun getCount(): Int {
        return mFragments?.size ?: 0
    }
}
