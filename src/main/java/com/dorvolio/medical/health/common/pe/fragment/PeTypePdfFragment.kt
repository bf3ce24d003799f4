/*
 * Shows one page of a paged PDF set. newInstance stores a URL and page counters in the arguments.
 * onViewCreated shows the page label and the loading indicator, then passes the URL to
 * HttpHandler.getBChaoXDTDetail. When that response parses to a non-null data.urlNew,
 * RetrivePdfStream downloads the file off the main thread and hands the stream to the PDFView. The
 * indicator is hidden when the first request fails or when the PDF reports at least one page, and
 * every callback checks the view first because it can arrive after the view is gone.
 */
package com.dorvolio.medical.health.common.pe.fragment

import android.app.Activity
import android.os.AsyncTask
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvolio.enssilibrary.http.AbsHttp
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil
import com.dorvolio.enssilibrary.log.LoggerUtil
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.common.pe.bean.PeImageResp
import com.dorvolio.medical.health.helper.HttpHandler
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.google.gson.Gson
import com.wang.avi.AVLoadingIndicatorView

import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class PeTypePdfFragment : Fragment(){

    companion object {
        /**
         * The keys written here must match the ones read in onViewCreated. Keeping the values in
         * the arguments bundle lets them survive when the fragment is recreated.
         */
        fun newInstance(imageUrl: String, cPage: Int, cMaxPage: Int): PeTypePdfFragment {
            val bundle = Bundle()
            bundle.putString("image_url", imageUrl)
            bundle.putInt("cPage", cPage)
            bundle.putInt("cMaxPage", cMaxPage)
            val peTypePdfFragment = PeTypePdfFragment()
            peTypePdfFragment.arguments = bundle
            return peTypePdfFragment
        }
    }

    private var mActivity: Activity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated with no parent, and the FragmentManager attaches the returned view
        // to the container itself.
        return View.inflate(activity, R.layout.fragment_pe_type_pdf, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageUrl = arguments?.getString("image_url")
        // With no arguments both counters are null and the label reads "null/null".
        // newInstance(url, 2, 5) gives "2/5".
        val cPage = arguments?.getInt("cPage")
        val cMaxPage= arguments?.getInt("cMaxPage")
        view!!.findViewById<TextView>(R.id.tv_page).text = "$cPage/$cMaxPage"
            view!!.findViewById<LinearLayout>(R.id.ll_pdf).visibility = View.VISIBLE
            // The indicator stays visible until onFaileure or loadComplete hides it.
            view!!.findViewById<AVLoadingIndicatorView>(R.id.view_load).visibility = View.VISIBLE
        initData(imageUrl)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity
    }

    private fun initData(imageUrl : String?) {
        HttpHandler.getBChaoXDTDetail(imageUrl, object : HttpUrlConnectionUtil.StringCallback {
            override fun onSuccess(result: String) {
                LoggerUtil.e(AbsHttp.TAG, "result: $result")
                // A response that arrives after the view is destroyed finds getView() null and is
                // dropped.
                if (view == null) return
                val resp = Gson().fromJson(result, PeImageResp::class.java)
                if(resp != null){
                    if(resp.data != null){
                        if(resp.data.urlNew != null){
                            // The download starts only if the layout actually contains the PDF
                            // view.
                            if(view!!.findViewById<PDFView>(R.id.pdf_view) != null){
                                val retrivepdfstream = RetrivePdfStream()
                                // doInBackground runs on a worker thread, and onPostExecute later
                                // runs on the main thread.
                                retrivepdfstream.execute(resp.data?.urlNew)
                            }
                        }
                    }
                }
            }

            override fun onFaileure(code: Int, e: Exception) {
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.message)
                // Only the indicator is hidden here, so the page label and the PDF container stay
                // as they are.
                view?.findViewById<AVLoadingIndicatorView>(R.id.view_load)?.visibility = View.GONE
            }
        })
    }

    /**
     * The class is declared inner so its callbacks can reach the fragment's view.
     */
    inner class RetrivePdfStream : AsyncTask<String, Void, InputStream?>() {

        /**
         * Only the first URL is used. The connection is returned open because PDFView reads the
         * body later in onPostExecute.
         */
        override fun doInBackground(vararg strings: String?): InputStream? {
            var inputStream: InputStream? = null
            try {
                val url = URL(strings[0])
                val urlConnection = url.openConnection() as HttpURLConnection

                // Only status 200 counts. Any other status, such as 206 or 304, returns null.
                if (urlConnection.responseCode == 200) {
                    inputStream = BufferedInputStream(urlConnection.inputStream)
                }

                return inputStream
            } catch (e: IOException) {
                // This also covers a malformed or null URL, because MalformedURLException is an
                // IOException.
                return null
            }

        }

        override fun onPostExecute(inputStream: InputStream?) {
            super.onPostExecute(inputStream)
            // download failed or the server did not answer 200
            if (inputStream == null || view == null) return
            view!!.findViewById<PDFView>(R.id.pdf_view).fromStream(inputStream).onLoad(object : OnLoadCompleteListener{
                override fun loadComplete(it: Int) {
                    // The listener receives the page count. A zero-page document leaves the
                    // indicator spinning.
                    if(it >= 1){
                        view?.findViewById<AVLoadingIndicatorView>(R.id.view_load)?.visibility = View.GONE
                    }
                }
            }). load()
        }
    }
}
