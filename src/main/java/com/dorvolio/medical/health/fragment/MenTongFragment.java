/*
 * Shows a service period and three amounts for the current PID in a retained fragment. getData
 * sends the PID and 1 to HttpHandler.getMenTongList. On success, dealData parses the response's
 * "Data" object into static fields, and the callback then copies those fields into five TextViews.
 * Because the fields are static, every instance shares them, and they keep the last parsed values.
 * The views are bound in onCreateView and nulled in onDestroyView, so the callback has to check
 * them before writing.
 */
package com.dorvolio.medical.health.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.HttpHandler;

import org.json.JSONObject;

public class MenTongFragment extends AbsBaseFragment {

    Unbinder unbinder;

    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.tv_overtime)
    TextView tvOvertime;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.tv_available)
    TextView tvAvailable;
    /**
     * Static, so these values outlive any single fragment instance. Only dealData writes them, and
     * a failed parse leaves the previous values in place.
     */
    public static String sServiceStartDate;
    public static String sServiceEndDate;
    public static int sAmount;
    public static String sUseAmount;
    public static String sAvailableAmount;

    @Override
    protected int getInflateLayout() {
        return R.layout.mentong;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(context);
        setRetainInstance(true);
        getData();
    }

    @Override
    protected void getBundle(Bundle bundle) {
    }

    private void getData() {
        HttpHandler.getMenTongList(LXApplication.getInstance().getPID(), 1,
                new HttpUrlConnectionUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        dealData(result);
                        // Skips the UI update when the views were unbound before the response
                        // arrived, or when neither the current nor an earlier parse has set the
                        // dates.
                        if (tvStarttime == null || sServiceStartDate == null || sServiceEndDate == null) {
                            return;
                        }
                        // Keeps the first ten characters, so a value shaped like
                        // "YYYY-MM-DDThh:mm:ss" becomes "YYYY-MM-DD". A shorter string throws
                        // StringIndexOutOfBoundsException.
                        tvStarttime.setText(sServiceStartDate.substring(0, 10));
                        tvOvertime.setText(sServiceEndDate.substring(0, 10));
                        // The int is concatenated into a String because setText(int) would treat
                        // the number as a resource id.
                        tvAccount.setText(sAmount + "");
                        tvUse.setText(sUseAmount);
                        tvAvailable.setText(sAvailableAmount);
                    }

                    @Override
                    public void onFaileure(int code, Exception e) {
                        // Any failure code gets the same handling: the progress dialog is hidden
                        // and the timeout toast is shown.
                        dismissProgressDialog();
                        showToast(R.string.timeout);
                    }
                });
    }

    private void dealData(String response) {
        try {
            // Keys are read one by one, so a missing key or a non-JSON body stops parsing at that
            // point. Fields already assigned keep their new values and the rest keep their old
            // ones.
            JSONObject data = new JSONObject(response);
            JSONObject jsonObject = data.getJSONObject("Data");
            sServiceStartDate = jsonObject.getString("ServiceStartDate");
            sServiceEndDate = jsonObject.getString("ServiceEndDate");
            sAmount = jsonObject.getInt("Amount");
            sUseAmount = jsonObject.getString("UseAmount");
            sAvailableAmount = jsonObject.getString("AvailableAmount");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("balala", e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // This bind returns the Unbinder that onDestroyView later releases.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. A second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
