/*
 * Turns one examination record, passed as JSON in the pv_data extra, into a pager of fragments.
 * Each report detail gets one page, chosen by its ResultType, and a final summary fragment covers
 * the whole record. initView must run first so the adapter holds mFragments; initData then fills
 * that same list and notifies the adapter.
 */
package com.dorvolio.medical.health.common.pe.activity

import android.os.Bundle
import android.support.v4.app.Fragment

import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.activity.BaseActivity
import com.dorvolio.medical.health.common.pe.adapter.PeVpAdapter
import com.dorvolio.medical.health.common.pe.bean.PeVpDetailData
import com.dorvolio.medical.health.common.pe.fragment.PeTypeDetailFragment
import com.dorvolio.medical.health.common.pe.fragment.PeTypeImageFragment
import com.dorvolio.medical.health.common.pe.fragment.PeTypePdfFragment
import com.dorvolio.medical.health.common.pe.fragment.PeTypeReportFragment
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_pe_vp.*

/**
 * 体检查看
 */
class PeVpActivity: BaseActivity(){

    // Owned here and read by PeVpAdapter through the same reference, so adding to it and notifying
    // is how pages appear.
    private val mFragments=ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pe_vp)

        val json=intent.getStringExtra("pv_data")
        val vpData=Gson().fromJson(json, PeVpDetailData::class.java)

        initView()
        initData(vpData)
    }

    private fun initData(vpData: PeVpDetailData?){
        // pages are shown in print order
        val sortedDetails = vpData?.ExaminationReportDetail?.sortedBy { exam -> exam.PrintIndex }
        // If vpData is null, nothing is added at all, not even the summary page.
        vpData?.also {
            // index counts every detail, including those whose ResultType matches no branch, so
            // page numbers can skip. For example, types 1, 4, 2 produce pages numbered 1 and 3,
            // each with a total of 3.
            var index=0
            val cMaxPage=it.ExaminationReportDetail.size
            sortedDetails?.forEach { detail->
                index++
                when(detail.ResultType){
                    1->{
                        mFragments?.add(PeTypePdfFragment.newInstance(detail.ResultID, index, cMaxPage))
                    }
                    2->{
                        mFragments?.add(PeTypeImageFragment.newInstance(detail.ResultID, index, cMaxPage))
                    }
                    3->{
                        mFragments?.add(PeTypeDetailFragment.newInstance(detail.ResultID, index, cMaxPage))
                    }
                }
            }
            // Added after the loop, so the summary always follows the detail pages.
            mFragments?.add(PeTypeReportFragment.newInstance(it))
            vp?.adapter?.notifyDataSetChanged()
        }
    }

    private fun initView(){
        topbar.setTitle("检查报告")
        mFragments.clear()
        vp.adapter= PeVpAdapter(supportFragmentManager,mFragments)
    }
}
