/*
 * Fetches the oral image list for the current pid and shows it in a list, switching between a
 * loading view, the list and an empty view. onCreate runs initView before initData, so the adapter
 * is bound to mData and the loading view is visible before the request starts. The success
 * callback then appends the parsed items to that same list and notifies the adapter, while the
 * failure callback hides loading and shows the empty view.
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
import com.dorvolio.medical.health.common.pe.adapter.OralImageAdapter
import com.dorvolio.medical.health.common.pe.bean.OralImageResp
import com.dorvolio.medical.health.helper.HttpHandler
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_oral_image.*

class OralImageListActivity: BaseActivity() {
    // Shared with the adapter by reference: items are added to this list rather than handed over
    // as a new one, so notifyDataSetChanged is what makes them appear.
    private var mData:ArrayList<OralImageResp.OralImageBean>? =ArrayList()
    private var mPeListAdapter: OralImageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oral_image)
        initView()
        initData()
    }

    private fun initData(){
        val lxApplication=LXApplication.getInstance()
        //获取口腔影像列表
        HttpHandler.getOralImageList(lxApplication.pid,object : HttpUrlConnectionUtil.StringCallback{
            override fun onSuccess(result: String) {
                LoggerUtil.e(AbsHttp.TAG,"result: $result")
                val peList=Gson().fromJson(result,OralImageResp::class.java)
                // Appends rather than replaces; since initData runs once from onCreate, the list
                // starts empty and ends holding exactly this response's items.
                mData?.addAll(peList.data)
                //更新adapter
                mPeListAdapter?.notifyDataSetChanged()
                view_load.visibility=View.GONE

                //显示空
                if(mData?.size==0){
                    lv.visibility=View.GONE
                    view_empty.visibility=View.VISIBLE
                }else{
                    lv.visibility=View.VISIBLE
                    view_empty.visibility=View.GONE
                }
            }
            override fun onFaileure(code: Int, e: Exception) {
                view_load.visibility=View.GONE
                view_empty.visibility=View.VISIBLE
                LoggerUtil.e(AbsHttp.TAG,"onFaileure: ${e.message}")
            }
        })
    }

    // Must run before initData, because the adapter has to hold mData before the callback adds to
    // it and notifies.
    private fun initView(){
        (lv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        lv.itemAnimator!!.changeDuration = 0
        // Pull-to-refresh and load-more are both off, so the single request in initData is the
        // only source of items.
        lv.setLoadingMoreEnabled(false)
        lv.setPullRefreshEnabled(false)
        mPeListAdapter= OralImageAdapter(this,mData!!)
        lv.setAdapter(mPeListAdapter)
        topbar.setTitle("口腔影像")
        view_load.visibility=View.VISIBLE
    }
}
