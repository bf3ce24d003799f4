/*
 * Fills a checkup report screen in two stages. The report header comes synchronously from a
 * Parcelable PeVpDetailData stored in the arguments. Body measurements arrive later from
 * HttpHandler.getPersonInfo for the application's current pid. The network callback reaches the
 * views with safe calls because it may run after the view has been destroyed.
 */
package com.dorvolio.medical.health.common.pe.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dorvolio.enssilibrary.http.AbsHttp
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil
import com.dorvolio.enssilibrary.log.LoggerUtil
import com.dorvolio.enssilibrary.widget.application.LXApplication
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.common.pe.bean.PeVpDetailData
import com.dorvolio.medical.health.common.pe.bean.PersonInfoResp
import com.dorvolio.medical.health.helper.HttpHandler
import com.google.gson.Gson

class PeTypeReportFragment : Fragment() {

    companion object {
        /**
         * The detail must be Parcelable to go into the arguments bundle, and the key is read back
         * in onViewCreated.
         */
        fun newInstance(peVpDetail: PeVpDetailData): PeTypeReportFragment {
            val bundle = Bundle()
            bundle.putParcelable("pe_report_detail", peVpDetail)
            val peTypeReportFragment = PeTypeReportFragment()
            peTypeReportFragment.arguments = bundle
            return peTypeReportFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return View.inflate(activity, R.layout.fragment_pe_type_report, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null when there are no arguments or the key is absent. In that case only the
        // network fields get filled.
        val detail = arguments?.getParcelable<PeVpDetailData>("pe_report_detail")


        if (detail != null) {
            view!!.findViewById<TextView>(R.id.tv_report_reporter)?.text = "报告:" + detail.OpName
            view!!.findViewById<TextView>(R.id.tv_report_check)?.text = "审核:" + detail.CheckName
            view!!.findViewById<TextView>(R.id.tv_report_info)?.text = detail.InfoStr
            // Only the text before the first "T" is kept, so "aaaTbbb" shows "aaa". A null
            // CheckDate shows "日期:null".
            view!!.findViewById<TextView>(R.id.tv_report_date)?.text =
                "日期:" + detail.CheckDate?.split("T")?.get(0)
            // Levels 1 to 5 map to labels in rising severity. Any other value leaves the level
            // TextView with its layout text.
            when (detail.ExLevel) {
                1 -> {
                    view!!.findViewById<TextView>(R.id.tv_report_weight_level)?.text = "级别:正常"
                }
                2 -> {
                    view!!.findViewById<TextView>(R.id.tv_report_weight_level)?.text = "级别:临界"
                }
                3 -> {
                    view!!.findViewById<TextView>(R.id.tv_report_weight_level)?.text = "级别:轻微"
                }
                4 -> {
                    view!!.findViewById<TextView>(R.id.tv_report_weight_level)?.text = "级别:较重"
                }
                5 -> {
                    view!!.findViewById<TextView>(R.id.tv_report_weight_level)?.text = "级别:严重"
                }
            }
        }

        // The person-info request runs whether or not a report detail was found.
        initData()
    }

    private fun initData() {
        HttpHandler.getPersonInfo(LXApplication.getInstance().pid, object : HttpUrlConnectionUtil.StringCallback {
            override fun onSuccess(result: String) {
                LoggerUtil.e(AbsHttp.TAG, "result: $result")

                // Each field is appended by string concatenation, so a weights value of 60 shows
                // "体重:60kg" and a null one shows "体重:nullkg".
                val resp = Gson().fromJson(result, PersonInfoResp::class.java)
                val detail = resp.data
                if (detail != null) {
                    view?.findViewById<TextView>(R.id.tv_report_weight)?.text =
                        "体重:" + detail.weights + "kg"
                    view?.findViewById<TextView>(R.id.tv_report_height)?.text =
                        "身高:" + detail.height + "cm"
                    view?.findViewById<TextView>(R.id.tv_report_bmi)?.text =
                        "BMI:" + detail.bmi

                }
            }

            override fun onFaileure(code: Int, e: Exception) {
                // A failure is only logged, and the weight, height and BMI views keep their layout
                // text.
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.message)
            }
        })
    }
}
