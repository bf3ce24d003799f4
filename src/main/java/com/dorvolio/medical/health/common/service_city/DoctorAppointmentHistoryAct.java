/*
 * Shows the appointment history for the id returned by LXApplication's getPID and lets the user
 * cancel an entry. setUpView binds the views, sets up the top bar and list, shows a spinner and
 * calls getData. The fetch callback parses the reply into the shared myData list, which one
 * adapter renders, and then switches the empty view on or off. Cancelling goes through a
 * confirmation dialog to delDoctorsAppointmentHistory, which fetches again on success. An
 * event-bus Intent carrying the manual-input update action also triggers a fresh fetch.
 */
package com.dorvolio.medical.health.common.service_city;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.util.DateUtil;
import com.dorvolio.enssilibrary.util.ToastUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.AppointmentHistoryAdapter;
import com.dorvolio.medical.health.helper.DoctorAppointmentHandler;
import com.dorvolio.medical.health.model.AppointmentHistory;
import com.dorvolio.medical.health.view.CusAppointmentStatusDialog;
import com.jaeger.library.StatusBarUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Desc:  预约记录
 *
 */

public class DoctorAppointmentHistoryAct extends AbsBaseFragmentActivity {


    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loading_view;


    private AppointmentHistoryAdapter adapter;
    private List<AppointmentHistory> myData = new ArrayList<>();


    /**
     * Gives dark status-bar icons on a coloured bar. The light-status-bar flag exists only from
     * API 23 (M), hence the version check. setSystemUiVisibility replaces the decor view's
     * existing flags rather than adding to them.
     */
    @Override
    protected void setDeepDownStatusBarStyle() {
        //设置状态栏黑色字体
        StatusBarUtil.setLightMode(this);
        //白色背景加黑色字体
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.public_txt_color_31aae5), 0);
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_recycler_appointment_history;
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected void setUpView(View view) {
        // Binding must run before any @BindView field below is touched, or those fields are still
        // null.
        ButterKnife.bind(this);

        topbar.setTitle("预约记录");
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        // Only the first button acts, closing the screen; the other two are no-ops.
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View view) {
                finish();
            }

            @Override
            public void onButton2Click(View view) {

            }

            @Override
            public void onButton3Click(View view) {

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(manager);
        ((SimpleItemAnimator) (recyclerview.getItemAnimator())).setSupportsChangeAnimations(false);
        recyclerview.setLayoutFrozen(true);
        recyclerview.setNestedScrollingEnabled(false);

        // The spinner is hidden in both getData callbacks, so it goes away whether the request
        // succeeds or fails.
        loading_view.smoothToShow();
        getData();
    }

    /**
     * The adapter is created once around myData itself, and later refills change that same list,
     * so a notify is enough on each later call. Both listeners are set again on every call,
     * replacing the earlier ones.
     */
    private void onInitAdapter() {

        if (adapter == null) {
            adapter = new AppointmentHistoryAdapter(context, myData);
            recyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapt, View view, int position) {
                if (position < 0 || position > myData.size()) {
                    return;
                }
                AppointmentHistory data = myData.get(position);
            }
        });

        adapter.setClickListener(new AppointmentHistoryAdapter.ClickListener() {
            @Override
            public void onCancleClick(AppointmentHistory item) {
                // The delete request is sent only after the user confirms. Touches outside the
                // dialog do not dismiss it.
                CusAppointmentStatusDialog cusAppointmentStatusDialog = new CusAppointmentStatusDialog(context, 0, "您确认取消预约吗？");
                cusAppointmentStatusDialog.setClickListener(new CusAppointmentStatusDialog.ClickListener() {
                    @Override
                    public void onOkClick(int status) {
                        delDoctorsAppointmentHistory(item);
                        cusAppointmentStatusDialog.dismiss();
                    }
                });
                cusAppointmentStatusDialog.setCanceledOnTouchOutside(false);
                cusAppointmentStatusDialog.show();

            }
        });
    }

    private void delDoctorsAppointmentHistory(AppointmentHistory item) {

        // Success means an ErrorCode equal to "0"; a missing or different code shows the failure
        // toast. On success the whole list is fetched again rather than the item being removed
        // locally. A reply that will not parse shows reg_info_error, and a transport failure shows
        // the timeout toast.
        DoctorAppointmentHandler.delDoctorsAppointmentHistory(item.getID(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String ErrorCode = jsonObject.optString("ErrorCode");
                    if (ErrorCode.equals("0")) {
                        ToastUtil.show("取消成功");
                        getData();
                    } else {
                        ToastUtil.show("取消失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.reg_info_error);
                }

            }

            @Override
            public void onFaileure(int resultCode, Exception e) {
                showToast(R.string.timeout);
            }
        });
    }


    private void getData() {
        // The end bound adds 366 days in milliseconds. 366 × 24 × 60 × 60 × 1000 = 31,622,400,000,
        // which is beyond int range, so the long literal is needed. The pattern keeps month and
        // day fixed, so only the year of that future moment varies.
        DoctorAppointmentHandler.getDoctorsAppointmentHistory("2", "", "00000000-0000-0000-0000-000000000000", LXApplication.getInstance().getPID(), "2019-12-01", DateUtil.dateFormat(System.currentTimeMillis() + 366L * 24 * 60 * 60 * 1000, "yyyy-12-31"), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                loading_view.hide();

                dealData(result);
                // The empty view is updated after parsing. On failure it reflects whatever was
                // already left in myData.
                setHiteResult();
            }

            @Override
            public void onFaileure(int resultCode, Exception e) {
                dismissProgressDialog();
                loading_view.hide();
                showToast(R.string.timeout);
                setHiteResult();
            }
        });
    }

    /**
     * Entries are parsed into temp first, and myData is cleared only after every entry has parsed.
     * A malformed reply therefore leaves the previous list and the adapter untouched. A missing or
     * empty Data array clears the list.
     */
    private void dealData(String result) {

        try {

            JSONObject jsonObject = new JSONObject(result);

            List<AppointmentHistory> temp = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("Data");
            if (jsonArray == null || jsonArray.length() <= 0) {

            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);

                    AppointmentHistory info = new AppointmentHistory(jobj);
                    temp.add(info);
                }
            }
            myData.clear();
            myData.addAll(temp);
            onInitAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据为空时显示空视图
     */
    private void setHiteResult() {
        if (myData != null && myData.size() > 0) {
            empty_view.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Pairs with unRegisterComponet, so the subscriber below receives events only while this
     * activity is registered.
     */
    @Override
    public void registerComponent() {
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }

    /**
     * Receives Intents posted on the event bus, delivered on the main thread. Only the
     * manual-input update action triggers a new fetch; a null Intent or any other action is
     * ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if ("com.dorvolio.medical.health.action.update.manual.input".equals(action)) {
            getData();
        }

    }
}
