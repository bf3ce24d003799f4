/*
 * Shows a list of history records fetched over HTTP, with an empty-state view when there are none.
 * setUpView configures the top bar and calls getData. The request callback hides the loading
 * indicators, then dealData parses the JSON "Data" array into LivingTreatmentHistory objects in
 * myData, and setHiteResult picks empty-view visibility from that list. getData runs again after a
 * successful delete and when an event bus Intent with the manual-input update action arrives. The
 * event bus subscription lives between registerComponent and unRegisterComponet.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.util.DateUtil;
import com.dorvolio.enssilibrary.util.ToastUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.LivingTreatmentHistoryAdapter;
import com.dorvolio.medical.health.helper.DoctorAppointmentHandler;
import com.dorvolio.medical.health.model.AppointmentHistory;
import com.dorvolio.medical.health.model.LivingTreatmentHistory;
import com.jaeger.library.StatusBarUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class SendMedicationPlanHistoryDetailAct extends AbsBaseFragmentActivity {

    Topbar topbar;
    /**
     * Holds the current result set; it is only replaced in bulk by dealData and read by
     * setHiteResult to decide the empty state.
     */
    private List<LivingTreatmentHistory> myData = new ArrayList<>();
    private LivingTreatmentHistoryAdapter adapter;
    View empty_view;
    AVLoadingIndicatorView loading_view;

    @Override
    protected void setDeepDownStatusBarStyle() {
        StatusBarUtil.setLightMode(this);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置白底黑字状态栏
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.public_txt_color_31aae5), 0);
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_living_treatment_history_detail;
    }

    @Override
    protected void setUpView(View contextView) {
        ButterKnife.bind(this);
        // The back button (button 1) closes the screen; the other two buttons do nothing.
        topbar.setTitle("单次历史");
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
                finish();
            }

            @Override
            public void onButton2Click(View v) {

            }

            @Override
            public void onButton3Click(View v) {

            }
        });
        getData();
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    private void onInitAdapter() {
    }


    private void delDoctorsAppointmentHistory(AppointmentHistory item) {
        DoctorAppointmentHandler.delDoctorsAppointmentHistory(item.getID(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String ErrorCode = json.optString("ErrorCode");
                    // optString returns an empty string rather than null when ErrorCode is absent,
                    // so this comparison cannot throw; only "0" counts as success and triggers a
                    // reload.
                    if (ErrorCode.equals("0")) {
                        ToastUtil.show("取消成功");
                        getData();
                    } else {
                        ToastUtil.show("取消失败");
                    }
                } catch (Exception e) {
                    // A response that is not valid JSON lands here and shows the generic error
                    // toast instead of either result message.
                    e.printStackTrace();
                    showToast(R.string.reg_info_error);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                showToast(R.string.timeout);
            }
        });
    }

    private void getData() {
        // The query window runs from a fixed start date to a date formatted from now plus 366
        // days; 366L makes the product a long, 31,622,400,000 ms, which would overflow int
        // arithmetic (max about 2,147,483,647).
        DoctorAppointmentHandler.getDoctorsAppointmentHistory("2", "", "00000000-0000-0000-0000-000000000000", LXApplication.getInstance().getPID(),
                "2019-12-01", DateUtil.dateFormat(System.currentTimeMillis() + 366L * 24 * 60 * 60 * 1000, "yyyy-12-31"), new HttpUrlConnectionUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        loading_view.hide();
                        // Parsing must happen before setHiteResult so the empty view reflects the
                        // freshly loaded list rather than the previous one.
                        dealData(result);
                        setHiteResult();
                    }

                    @Override
                    public void onFaileure(int code, Exception e) {
                        dismissProgressDialog();
                        loading_view.hide();
                        showToast(R.string.timeout);
                        // On failure myData keeps its earlier contents, so the empty view still
                        // matches whatever was last shown.
                        setHiteResult();
                    }
                });
    }

    private void dealData(String content) {
        try {
            JSONObject json = new JSONObject(content);
            // Records are collected into a separate list and swapped in only after the whole array
            // parses; if any element throws, the exception skips the clear and myData stays as it
            // was.
            List<LivingTreatmentHistory> newList = new ArrayList<>();
            JSONArray jsonbody = json.optJSONArray("Data");
            if (jsonbody != null && jsonbody.length() > 0) {
                for (int i = 0; i < jsonbody.length(); i++) {
                    JSONObject temp = jsonbody.getJSONObject(i);
                    LivingTreatmentHistory info = new LivingTreatmentHistory(temp);
                    newList.add(info);
                }
            }
            // A missing or empty "Data" array reaches here with newList empty, so myData is
            // cleared and the empty view will show.
            myData.clear();
            myData.addAll(newList);
            onInitAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHiteResult() {
        // Visible empty view only when the list has zero items, e.g. size 0 shows it, size 3 hides
        // it.
        if (myData != null && myData.size() > 0) {
            empty_view.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void registerComponent() {
        // Must be balanced by unRegisterComponet so this activity stops receiving events once it
        // is torn down.
        this.eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        this.eventBus.unregister(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Intent intent) {
        if (intent == null)
            return;
        String action = intent.getAction();
        // Any other action is ignored; constant-first equals also tolerates a null action.
        if ("com.dorvolio.medical.health.action.update.manual.input".equals(action)) {
            getData();
        }
    }
}
