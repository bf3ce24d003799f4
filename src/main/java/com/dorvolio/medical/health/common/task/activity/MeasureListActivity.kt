/*
 * Shows the measure list for the current application pid. The screen builds the list and top bar
 * once, then fetches data through HttpHandler on create and on every resume. Gson parses the JSON
 * into MeasureListResp, and its items are copied into mData, the same list the adapter holds, so
 * the rows redraw after notifyDataSetChanged. A loading view is visible until either callback
 * fires.
 */
package com.dorvolio.medical.health.common.task.activity

import android.os.Bundle
import android.support.v7.widget.SimpleItemAnimator
import android.view.View

import com.dorvolio.enssilibrary.http.AbsHttp
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil
import com.dorvolio.enssilibrary.log.LoggerUtil
import com.dorvolio.enssilibrary.util.StatusBarUtil
import com.dorvolio.enssilibrary.widget.application.LXApplication
import com.dorvolio.enssilibrary.widget.view.Topbar
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.activity.BaseActivity
import com.dorvolio.medical.health.common.task.adapter.MeasureListAdapter
import com.dorvolio.medical.health.common.task.bean.MeasureListResp
import com.dorvolio.medical.health.helper.HttpHandler
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_measure_list.*

import java.util.ArrayList

class MeasureListActivity: BaseActivity() {
    /**
     * Shared with the adapter by reference. Refill it in place rather than reassigning it, or the
     * adapter keeps drawing the old list.
     */
    private var mData: ArrayList<MeasureListResp.DataBean> = arrayListOf()
    private var mPeListAdapter: MeasureListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_measure_list)
        initView()
        initData()
    }

    /**
     * Reloads whenever the screen returns to the foreground. On first start, onCreate and this
     * method both send a request.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initData() {
        val instance = LXApplication.getInstance()
        HttpHandler.getMeasureList(instance.pid,object : HttpUrlConnectionUtil.StringCallback{
            override fun onSuccess(result: String) {
                LoggerUtil.e(AbsHttp.TAG, "result: $result")
                val resp = Gson().fromJson(result, MeasureListResp::class.java)
                val data = resp.data
                // Clearing before adding replaces the rows instead of appending, so repeated loads
                // do not duplicate items.
                mData.clear()
                mData.addAll(data)
                lv?.adapter?.notifyDataSetChanged()

                view_load.visibility = View.GONE
                if (mData.size == 0){
                    lv.visibility = View.GONE
                    view_empty.visibility = View.VISIBLE
                }else{
                    lv.visibility = View.VISIBLE
                    view_empty.visibility = View.GONE
                }
            }

            // On failure only the loading and empty views change, and the list keeps whatever rows
            // an earlier load left.
            override fun onFaileure(code: Int, e: java.lang.Exception) {
                view_load.visibility = View.GONE
                view_empty.visibility = View.VISIBLE
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: ${e.message}")

            }

        })
    }

    private fun initView() {
        (lv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // With change animations off above, rows do not animate when notifyDataSetChanged redraws
        // them. The cast and the !! throw if the list has no SimpleItemAnimator.
        lv.itemAnimator!!.changeDuration = 0

        // With pull-to-refresh and load-more off, initData is the only thing that changes the
        // rows.
        lv.setLoadingMoreEnabled(false)
        lv.setPullRefreshEnabled(false)

        mPeListAdapter = MeasureListAdapter(this, mData)
        lv.adapter = mPeListAdapter
        topbar.setTitle("技能测试")

        view_load.visibility = View.VISIBLE

        topbar.setBackgroundImageRes(R.color.topbar_blue)
        topbar.setTitleTextColor(R.color.white)
        topbar.showButtonImage(R.drawable.topbar_goback_selector_white, Topbar.LEFT_AREA);
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue)
    }

}
