/*
 * Lists outside-hospital history records for the current patient. initView must run first: it
 * builds the adapter over mData and turns off paging, pull-to-refresh and change animations.
 * initData then requests records for the patient id held by LXApplication and parses the JSON with
 * Gson. It sorts the records by descending opDate, appends them to mData and notifies the list.
 * Finally, the loading, empty and list views are switched according to the result.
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
import com.dorvolio.medical.health.common.pe.adapter.OOHHistoryInfoAdapter
import com.dorvolio.medical.health.common.pe.bean.OOHHistoryInfoResp
import com.dorvolio.medical.health.helper.HttpHandler
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_ooh_history.*

class OOHHistoryInfoActivity : BaseActivity() {

    // initView passes this list to the adapter, and onSuccess appends to it before calling
    // notifyDataSetChanged.
    private var mData: ArrayList<OOHHistoryInfoResp.OOHHistoryInfo>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ooh_history)

        initView()

        initData()
    }

    private var mPeListAdapter: OOHHistoryInfoAdapter? = null

    private fun initView() {
        topbar.setTitle("外院历史信息")

        (lv.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        lv.itemAnimator!!.changeDuration = 0
        // All records arrive in one request, so load-more and pull-to-refresh are switched off.
        lv.setLoadingMoreEnabled(false)
        lv.setPullRefreshEnabled(false)

        mPeListAdapter = OOHHistoryInfoAdapter(this, mData!!)
        lv.adapter = mPeListAdapter
    }

    private fun initData() {
        val application = LXApplication.getInstance()
        HttpHandler.getOOHInfo(application.getPID(), object : HttpUrlConnectionUtil.StringCallback {
            override fun onSuccess(result: String) {
                LoggerUtil.e(AbsHttp.TAG, "result: " + result)
                val resp = Gson().fromJson(result, OOHHistoryInfoResp::class.java)

                // Records are ordered largest opDate first before they are appended, so they
                // appear in that order below any rows already present.
                resp.data.sortByDescending { it.opDate }
                mData?.addAll(resp.data)
                lv?.adapter?.notifyDataSetChanged()

                view_load.visibility = View.GONE
                // A successful reply with no records shows the empty view in place of the list.
                if (mData?.size == 0) {
                    lv.visibility = View.GONE
                    view_empty.visibility = View.VISIBLE
                } else {
                    lv.visibility = View.VISIBLE
                    view_empty.visibility = View.GONE
                }
            }

            // On failure the list is left unchanged, the empty view is shown and the error code is
            // ignored; only the exception message is logged.
            override fun onFaileure(code: Int, e: Exception) {
                view_load.visibility = View.GONE
                view_empty.visibility = View.VISIBLE
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.message)
            }
        })
    }
}
