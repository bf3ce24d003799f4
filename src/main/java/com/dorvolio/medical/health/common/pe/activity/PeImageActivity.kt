/*
 * Hosts a single fragment in the home_xindian layout's container under a fixed title, with no data
 * of its own.
 */
package com.dorvolio.medical.health.common.pe.activity

import android.os.Bundle

import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.activity.BaseActivity
import com.dorvolio.medical.health.fragment.XinDianFragment
import kotlinx.android.synthetic.main.home_xindian.*

/**
 * 心电图
 */
class PeImageActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_xindian)
        initView()
    }

    private fun initView(){
        topbar.setTitle("心电图")
        // The lookup avoids adding a second fragment when the activity is recreated and the
        // fragment manager has already restored the first one.
        if (supportFragmentManager.findFragmentById(R.id.framelayout_xindian) == null)
            supportFragmentManager.beginTransaction().add(R.id.framelayout_xindian,XinDianFragment()).commit()
    }
}
