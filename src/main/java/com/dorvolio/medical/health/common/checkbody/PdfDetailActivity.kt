/*
 * Shows a PDF downloaded from the URL in the launching intent's "url" extra. initView makes the
 * PDF container and loading view visible and starts an AsyncTask that opens the HTTP connection
 * off the main thread. onPostExecute then either shows the empty view or passes the stream to
 * pdf_view. The loading view stays up until one of those two paths hides it.
 */
package com.dorvolio.medical.health.common.checkbody

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.os.Bundle
import android.view.View

import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.activity.BaseActivity
import kotlinx.android.synthetic.main.detail_xindian.*

import java.io.BufferedInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class PdfDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.detail_xindian)
        initView()
    }

    private fun initView() {
        topbar.setTitle("心电图")
        if(pdf_view != null)
            // The download starts only when the synthetic lookup finds pdf_view in the layout;
            // otherwise the loader stays visible.
            RetrivePdfStream().execute(intent.getStringExtra("url"))

        ll_pdf.visibility = View.VISIBLE
        view_load.visibility = View.VISIBLE
    }

    @SuppressLint("StaticFieldLeak")
    inner class RetrivePdfStream : AsyncTask<String, Void, InputStream>() {
        override fun doInBackground(vararg strings: String): InputStream? {
            var inputStream: InputStream? = null
            try {
                val urlx = URL(strings[0])
                val urlConnection = urlx.openConnection() as HttpURLConnection
                // Only a 200 status yields a stream; any other status returns null, which
                // onPostExecute treats as a failed load.
                if (urlConnection.responseCode == 200) {
                    inputStream = BufferedInputStream(urlConnection.inputStream)
                }
                return inputStream
            } catch (e: Exception) {
                return null
            }
        }

        @SuppressLint("CheckResult")
        override fun onPostExecute(result: InputStream?) {
            super.onPostExecute(result)
            if (result == null) {
                empty_view.visibility = View.VISIBLE
                view_load.visibility = View.GONE
                return
            }
            pdf_view.fromStream(result).onLoad {
                // The loader is hidden only for a callback value of 1, so a value of 3, for
                // example, leaves view_load showing.
                if (it == 1) {
                    view_load.visibility = View.GONE
                }
            }.load()
        }
    }
}
