/*
 * Shows one examination report as a page among several. newInstance stores a report id and page
 * position as arguments. Once the view exists, initView sets up the list and loading indicator,
 * and initData requests the report by that id. The JSON reply is parsed with Gson: detail rows are
 * appended to mData, which the list adapter was built over, and header fields fill text views
 * after their label prefixes are stripped. A reply without data, or a failed request, hides the
 * loader and shows the empty view.
 */
package com.dorvolio.medical.health.common.pe.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvolio.enssilibrary.http.AbsHttp
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil
import com.dorvolio.enssilibrary.log.LoggerUtil
import com.dorvolio.enssilibrary.widget.view.ExListView
import com.dorvolio.enssilibrary.widget.view.ExScrollView
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.common.pe.adapter.PEDetailAdapter
import com.dorvolio.medical.health.common.pe.bean.PeDetailResp
import com.dorvolio.medical.health.helper.HttpHandler
import com.google.gson.Gson
import com.wang.avi.AVLoadingIndicatorView

class PeTypeDetailFragment : Fragment() {

    /**
     * Created in initView over mData and attached to the list there, so it exists before any reply
     * arrives.
     */
    private var mPEDetailAdapter: PEDetailAdapter? = null
    /**
     * Starts empty and is only appended to, in onSuccess, after which the list's adapter is told
     * to redraw.
     */
    private var mData: ArrayList<PeDetailResp.DataBean.PeDetail> = ArrayList()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.fragment_pe_type_detail, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presID = arguments?.getString("pres_id")
        // Missing arguments read as 0, and a cPage of 0 skips the page label below; for example,
        // cPage 3 and cMaxPage 7 show "3/7".
        val cPage = arguments?.getInt("cPage", 0)
        val cMaxPage = arguments?.getInt("cMaxPage", 0)
        if (cPage!=0) {
            this.view!!.findViewById<TextView>(R.id.tv_page)
                    .text = "$cPage/$cMaxPage"
        }
        // initView runs first because the success path refreshes the adapter it attaches, and the
        // loader it shows is what the callbacks hide.
        initView()
        initData(presID)
    }

    //初始化我的PE_D
    private fun initData(presID: String?) {
        HttpHandler.getPeDetail(presID, object : HttpUrlConnectionUtil.StringCallback {
            override fun onSuccess(result: String) {
                LoggerUtil.e(AbsHttp.TAG, "result: $result")
                // The reply may arrive after the fragment's view is gone; returning here keeps the
                // code below from reaching through a null view.
                if (view == null) return
                val peDetailResp = Gson().fromJson(result, PeDetailResp::class.java)
                // A reply with no data block counts as empty: the loader and the scroll content
                // are hidden and the empty view is shown instead.
                if (peDetailResp.data == null) {
                    view!!.findViewById<AVLoadingIndicatorView>(R.id.view_load)
                            ?.setVisibility(View.GONE)
                    view!!.findViewById<ExScrollView>(R.id.sv)
                            ?.setVisibility(View.GONE)
                    view!!.findViewById<View>(R.id.empty_view)
                            ?.setVisibility(View.VISIBLE)
                    return
                }

                view!!.findViewById<AVLoadingIndicatorView>(R.id.view_load)
                        ?.setVisibility(View.GONE)
                view!!.findViewById<ExScrollView>(R.id.sv)
                        ?.setVisibility(View.VISIBLE)

                if (peDetailResp.data?.details != null) {
                    // Rows are added to the same list object that was passed to the adapter, then
                    // the list is refreshed.
                    mData.addAll(peDetailResp.data!!.details!!)
                    view!!.findViewById<ExListView>(R.id.lv)
                            ?.adapter?.notifyDataSetChanged()
                }

                if (peDetailResp.data?.main != null) {
                    val main = peDetailResp.data?.main
                    with(view!!){
                        findViewById<TextView>(R.id.tv_detail_type).text = main?.sampleType
                        // Each value has its label prefix removed, so "报告时间：X" becomes "X". A
                        // value without the prefix is shown unchanged, and a null field leaves its
                        // text view empty.
                        findViewById<TextView>(R.id.tv_detail_name).text = main?.realName?.replace("姓名：", "")
                        findViewById<TextView>(R.id.tv_detail_check_time).text = main?.excuteDate?.replace("检验时间：", "")
                        findViewById<TextView>(R.id.tv_diagnosis_name).text = main?.diagnosisName?.replace("临床诊断：", "")
                        findViewById<TextView>(R.id.tv_detail_report_time).text = main?.printDate?.replace("报告时间：", "")
                        findViewById<TextView>(R.id.tv_detail_excute_name).text = main?.excuteName?.replace("检验：", "")
                        findViewById<TextView>(R.id.tv_detail_from_date).text = main?.fromDate?.replace("送检时间：", "")
                    }

                }

            }

            // Hides the loader and shows the empty view, but leaves the scroll view's visibility
            // as the layout set it.
            override fun onFaileure(code: Int, e: Exception) {
                if (view == null) return
                view!!.findViewById<AVLoadingIndicatorView>(R.id.view_load)
                        ?.setVisibility(View.GONE)

                view!!.findViewById<View>(R.id.empty_view)
                        ?.setVisibility(View.VISIBLE)

                LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.message)
            }

        })
    }


    /**
     * Reads the fragment's view with view!!, so it must only be called from onViewCreated or
     * later.
     */
    private fun initView() {
        with(view!!.findViewById<ExListView>(R.id.lv)) {
            isNestedScrollingEnabled = false
        }
        with(view!!.findViewById<ExListView>(R.id.lv)) {
            setHasFixedSize(true)
        }
        with(view!!.findViewById<ExListView>(R.id.lv)) {
            isFocusable = false
        }
        with(view!!.findViewById<ExListView>(R.id.lv)) {
            setDivider(R.drawable.custom_divider_thin)
        }
        // The cast assumes the list's animator is a SimpleItemAnimator. With change animations off
        // and a zero change duration, notifyDataSetChanged redraws rows without animating them.
        with(view!!.findViewById<ExListView>(R.id.lv)) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        with(view!!.findViewById<ExListView>(R.id.lv)) {
            itemAnimator!!.changeDuration = 0
        }
        // The fragment makes a single request and has no handler for paging or pull-to-refresh, so
        // both gestures are switched off.
        with(view!!.findViewById<ExListView>(R.id.lv)) {
            setLoadingMoreEnabled(false)
        }
        with(view!!.findViewById<ExListView>(R.id.lv)) {
            setPullRefreshEnabled(false)
        }

        mPEDetailAdapter = PEDetailAdapter(activity, mData)

        view!!.findViewById<ExListView>(R.id.lv).adapter = mPEDetailAdapter

        // Posting defers the scroll until after layout, so the report opens at the top instead of
        // wherever the list's layout scrolled it.
        view!!.findViewById<ExScrollView>(R.id.sv).post { view!!.findViewById<ExScrollView>(R.id.sv).scrollTo(0, 0) }

        // Stays visible until one of the request callbacks hides it.
        view!!.findViewById<AVLoadingIndicatorView>(R.id.view_load)
                .visibility = View.VISIBLE
    }

    companion object {
        /**
         * The keys written here must match those read in onViewCreated.
         */
        fun newInstance(presID: String, cPage: Int, cMaxPage: Int): PeTypeDetailFragment {
            val args = Bundle()
            args.putString("pres_id", presID)
            args.putInt("cPage", cPage)
            args.putInt("cMaxPage", cMaxPage)
            val fragment = PeTypeDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
