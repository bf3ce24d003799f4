/*
 * Shows one image-type report page. newInstance stores an id and page position, and onViewCreated
 * shows the page label, enables the PhotoView and requests the report by that id. On success the
 * loader is hidden, the JSON is parsed with Gson, and if it carries urlNew, Glide loads that image
 * into the PhotoView. On failure only the loader is hidden, so the page shows neither an image nor
 * an empty state.
 */
package com.dorvolio.medical.health.common.pe.fragment

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bm.library.PhotoView
import com.bumptech.glide.Glide
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.common.pe.bean.PeImageResp
import com.dorvolio.medical.health.helper.HttpHandler
import com.google.gson.Gson
import com.wang.avi.AVLoadingIndicatorView

class PeTypeImageFragment : Fragment(){

    private var mActivity: Activity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.fragment_pe_type_image, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val id = arguments?.getString("id")
        // No default is given, but Bundle.getInt returns 0 for a missing key, so the label is
        // shown only for a nonzero cPage.
        val cPage = arguments?.getInt("cPage")
        val cMaxPage = arguments?.getInt("cMaxPage")
        if (cPage !=0) {
            this.view!!.findViewById<TextView>(R.id.tv_page)
                    .text = "$cPage/$cMaxPage"
        }
        this.view!!.findViewById<PhotoView>(R.id.iv).enable()
        initData(id)
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        mActivity = activity
    }

    private fun initData(id: String?) {
        HttpHandler.getBChaoXDTDetail(id, object : HttpUrlConnectionUtil.StringCallback {
            override fun onSuccess(result: String) {
                // Guards against a reply that arrives after the fragment's view is destroyed.
                if (view == null) return
                // The loader is hidden before parsing, so it disappears even when the reply holds
                // no image.
                view!!.findViewById<AVLoadingIndicatorView>(R.id.view_load)
                        ?.setVisibility(View.GONE)

                val peImageResp = Gson().fromJson(result, PeImageResp::class.java)

                // The image is loaded only when urlNew is present; otherwise the PhotoView stays
                // blank.
                peImageResp?.data?.urlNew?.let {
                    view!!.findViewById<PhotoView>(R.id.iv)?.let {
                        Glide.with(it.context)
                                .load(peImageResp.data!!.urlNew)
                                .into(view!!.findViewById<PhotoView>(R.id.iv))
                    }
                }

            }

            override fun onFaileure(code: Int, e: Exception) {
                if (view == null) return
                view!!.findViewById<AVLoadingIndicatorView>(R.id.view_load)
                        ?.setVisibility(View.GONE)
            }
        })
    }
    
    companion object {
        /**
         * Keys must match those read in onViewCreated; note that the id is stored under "id", not
         * "pres_id".
         */
        fun newInstance(id: String,cPage: Int,cMaxPage: Int): PeTypeImageFragment {
            val args = Bundle()
            args.putString("id", id)
            args.putInt("cPage", cPage)
            args.putInt("cMaxPage", cMaxPage)
            val fragment = PeTypeImageFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
