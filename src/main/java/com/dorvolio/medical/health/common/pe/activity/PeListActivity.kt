/*
 * Loads the examination records for the current pid and lists them, toggling a loading view, the
 * list container and an empty view. initView must run first: it creates mData, hands it to the
 * adapter and leaves only the loading view visible. initData's callbacks then either fill that
 * list or show the empty view. The activity implements the recycler's loading listener, but both
 * pull-refresh and load-more are switched off in initView, so a single request supplies all the
 * items.
 */
package com.dorvolio.medical.health.common.pe.activity

import android.os.Bundle
import android.support.v7.widget.SimpleItemAnimator
import android.view.View

import com.dorvolio.enssilibrary.http.AbsHttp
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil
import com.dorvolio.enssilibrary.log.LoggerUtil
import com.dorvolio.enssilibrary.widget.application.LXApplication
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.activity.BaseActivity
import com.dorvolio.medical.health.common.pe.adapter.PeListAdapter
import com.dorvolio.medical.health.common.pe.bean.PeVpDetailData
import com.dorvolio.medical.health.common.pe.bean.resp.PeVpDetailResp
import com.dorvolio.medical.health.helper.HttpHandler
import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import kotlinx.android.synthetic.main.activity_pe_list.*

/**
 * 体检查看
 */
class PeListActivity: BaseActivity(),XRecyclerView.LoadingListener{

    private var mPage:Int=1
    // Created in initView and passed to the adapter by reference, so items added in the success
    // callback appear after notifyDataSetChanged.
    private var mData: ArrayList<PeVpDetailData>? = null
    private var mPeListAdapter: PeListAdapter? = null
    private var mTagId:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pe_list)
        initView()
        initData()
    }

    private fun initData(){
        val lxApplication=LXApplication.getInstance()
        //获取体检列表
        HttpHandler.getPeVp(lxApplication.pid,object : HttpUrlConnectionUtil.StringCallback{
            override fun onSuccess(result: String) {
                LoggerUtil.e(AbsHttp.TAG,"result: $result")
                val gson=Gson()
                val vpDetail=gson.fromJson(result,PeVpDetailResp::class.java)
                // Appends the response's Data to the list the adapter already holds.
                mData?.addAll(vpDetail.Data)
                mPeListAdapter?.notifyDataSetChanged()

                // Both branches hide the loading view; a zero-item response ends in the same state
                // as a failure, with the empty view shown and the list hidden.
                if(mData?.size==0){
                    view_load.visibility=View.GONE
                    ll_lv.visibility=View.GONE
                    view_empty.visibility=View.VISIBLE
                }else{
                    view_load.visibility=View.GONE
                    ll_lv.visibility=View.VISIBLE
                    view_empty.visibility=View.GONE
                }
            }
            // No retry is made here, so the empty view remains the final state after a failed
            // request.
            override fun onFaileure(code: Int, e: Exception) {
                LoggerUtil.e(AbsHttp.TAG,"onFaileure: ${e.message}")
                view_load.visibility=View.GONE
                ll_lv.visibility=View.GONE
                view_empty.visibility=View.VISIBLE
            }
        })
    }

    private fun initView(){
        (lv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        lv.itemAnimator!!.changeDuration = 0
        lv.setLoadingMoreEnabled(false)
        lv.setPullRefreshEnabled(false)
        mData = ArrayList<PeVpDetailData>()

        // Starting state: only the loading view is visible until one of the callbacks switches the
        // views.
        ll_lv.visibility=View.GONE
        view_empty.visibility=View.GONE
        view_load.visibility=View.VISIBLE

        mPeListAdapter=PeListAdapter(this,mData!!)
        lv.setAdapter(mPeListAdapter)
        topbar.setTitle("检查报告")
    }

    override fun onRefresh() {
        TODO("not implemented")
    }

    override fun onLoadMore() {
        TODO("not implemented")
    }
}
