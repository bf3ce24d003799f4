/*
 * Shows text in a single TextView, taken from the static sData. setUpView starts
 * HttpHandler.getJujiaList for the current person ID and sets the text from sData straight away.
 * The request's success callback parses the response and stores its "Data" string in sData, which
 * the next setUpView call displays.
 */
package com.dorvolio.medical.health.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.HttpHandler;

import org.json.JSONObject;

public class JuJiaFragment extends AbsBaseFragment {

    TextView tvJujia;
    Unbinder unbinder;
    /**
     * Static, so it is shared by all instances and outlives the fragment; null until a response
     * has been parsed.
     */
    public static String sData;

    @Override
    protected int getInflateLayout() {
        return R.layout.jujia_exist;
    }

    @Override
    protected void setUpView(View v) {
        ButterKnife.bind(this, v);
        setRetainInstance(true);

        getData();
        // Reads whatever sData holds at this point; the request started above changes it only from
        // its callback.
        tvJujia.setText(sData);
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /*
    * 获取居家列表
    * */
    private void getData() {
        HttpHandler.getJujiaList(LXApplication.getInstance().getPID(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                // Both callbacks dismiss the progress dialog before handling the result.
                dismissProgressDialog();
                LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + response);
                dealData(response);
            }

            @Override
            public void onFaileure(int errorNo, Exception e) {
                dismissProgressDialog();
                // On failure sData is left unchanged and a timeout message is shown.
                showToast(R.string.timeout);
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
            }
        });
    }

    private void dealData(String response) {
        try {
            JSONObject jso = new JSONObject(response);
            // getString throws when "Data" is missing or the response is not JSON; the catch keeps
            // the previous sData.
            sData = jso.getString("Data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
