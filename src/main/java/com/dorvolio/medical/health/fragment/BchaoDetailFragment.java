/*
 * Shows one ultrasound report as a PDF. setUpView calls getData, which asks the server for the
 * report by pid, prescription id and id. dealData parses the "Data" array into the list held by
 * BchaoDetailList. The first entry's URL is then downloaded by an AsyncTask whose stream feeds
 * pdfView. The loading indicator is hidden when the PDF finishes loading, or when the request, the
 * parse or the download fails.
 */
package com.dorvolio.medical.health.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.BchaoDetail;
import com.dorvolio.medical.health.bean.BchaoDetailList;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * B超报告详情：取报告的 PDF 地址并显示
 */
public class BchaoDetailFragment extends AbsBaseFragment {
    private static final String ARG_BCHAO_ID = "bchao_id";
    private static final String ARG_BCHAO_PID = "bchao_pid";
    private static final String ARG_BCHAO_PresID = "bchao_presid";

    private Topbar topbar;
    private PDFView pdfView;
    private AVLoadingIndicatorView viewLoad;

    private String mId;
    private String mPid;
    private String mPresId;

    /**
     * Packs the three ids into the fragment arguments, where getBundle reads them back. A fragment
     * created without these arguments keeps all three ids null.
     */
    public static BchaoDetailFragment newInstance(String bchaoID, String bchaoPID, String bchaoPresID) {
        Bundle args = new Bundle();
        args.putString(ARG_BCHAO_ID, bchaoID);
        args.putString(ARG_BCHAO_PID, bchaoPID);
        args.putString(ARG_BCHAO_PresID, bchaoPresID);
        BchaoDetailFragment fragment = new BchaoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            mId = bundle.getString(ARG_BCHAO_ID);
            mPid = bundle.getString(ARG_BCHAO_PID);
            mPresId = bundle.getString(ARG_BCHAO_PresID);
        }
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.fragment_bchao_detail;
    }

    @Override
    protected void setUpView(View view) {
        topbar = $(R.id.topbar);
        pdfView = $(R.id.pdf_view);
        viewLoad = $(R.id.view_load);
        topbar.setTitle("B超详情");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
                context.finish();
            }

            @Override
            public void onButton2Click(View v) {
            }

            @Override
            public void onButton3Click(View v) {
            }
        });
        // getData runs only after the views are bound, because its callbacks use viewLoad and
        // pdfView.
        getData();
    }

    private void getData() {
        viewLoad.smoothToShow();
        // The argument order here is pid, prescription id, report id, as HttpHandler expects. This
        // differs from the order newInstance takes.
        HttpHandler.getBChaoDetail(mPid, mPresId, mId, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);
                dealData(result);
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // Every error code is handled the same way: the spinner is hidden and the timeout
                // text is shown.
                viewLoad.hide();
                showToast(R.string.timeout);
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
            }
        });
    }

    private void dealData(String response) {
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("Data");
            // The list from BchaoDetailList is cleared and refilled in place. Only entry 0 is ever
            // displayed.
            List<BchaoDetail> details = BchaoDetailList.get(getActivity()).getBchaoDetails();
            details.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                details.add(new BchaoDetail(jsonArray.getJSONObject(i)));
            }
            // An empty Data array makes get(0) throw. The catch below then hides the spinner
            // without showing a toast.
            new RetrievePdfStream().execute(details.get(0).getUrlNew());
        } catch (Exception e) {
            e.printStackTrace();
            viewLoad.hide();
        }
    }

    /**
     * Downloads the PDF off the main thread. A null result covers both a non-200 status and an I/O
     * error.
     */
    private class RetrievePdfStream extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... strings) {
            try {
                HttpURLConnection urlConnection = (HttpURLConnection) new URL(strings[0]).openConnection();
                // Only status 200 yields a stream. The connection stays open because pdfView reads
                // from this stream later.
                if (urlConnection.getResponseCode() == 200) {
                    return new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // The download can finish after the fragment is detached. In that case its views are
            // left untouched.
            if (!isAdded()) {
                return;
            }
            if (inputStream == null) {
                viewLoad.hide();
                showToast(R.string.timeout);
                return;
            }
            pdfView.fromStream(inputStream).onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int nbPages) {
                    viewLoad.hide();
                }
            }).load();
        }
    }
}
