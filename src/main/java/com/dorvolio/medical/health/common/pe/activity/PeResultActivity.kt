/*
 * Shows one examination result by placing a detail fragment for the presid extra into the
 * container, under a fixed title.
 */
package com.dorvolio.medical.health.common.pe.activity

import android.os.Bundle

import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.activity.BaseActivity
import com.dorvolio.medical.health.common.pe.fragment.PeTypeDetailFragment
import kotlinx.android.synthetic.main.home_xindian.*

/**
 * 体检结果
 */
class PeResultActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_xindian)
        initView()
    }

    private fun initView(){
        topbar.setTitle("检查结果")

        // If the extra is absent, getStringExtra returns null and that null is passed on to the
        // fragment unchanged.
        val id=intent.getStringExtra("presid")

        // PeVpActivity fills the position and total arguments with a page number and page count;
        // here both are 0. The null check skips re-adding the fragment after recreation.
        if (supportFragmentManager.findFragmentById(R.id.framelayout_xindian) == null)
            supportFragmentManager.beginTransaction().add(R.id.framelayout_xindian,
                    PeTypeDetailFragment.newInstance(id,0,0)).commit()
    }
}
