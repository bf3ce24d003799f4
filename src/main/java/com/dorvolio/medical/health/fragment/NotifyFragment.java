/*
 * Shows the current PID's notifications under a styled top bar, with an empty view when the list
 * has no items. setUpView binds the views, attaches the adapter to mNotifys, starts getData and
 * styles the status bar. It also starts MessageService unless the "service" flag in the "user"
 * preferences is false. Tapping an item marks an unread one (status "0") through getNData, then
 * opens NotifyDetailActivity for a result. A RESULT_NOTIFY_OK result that carries data reloads the
 * list.
 */
package com.dorvolio.medical.health.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.MessageService;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.NotifyDetailActivity;
import com.dorvolio.medical.health.adapter.NotifyAdapter;
import com.dorvolio.medical.health.bean.Notify;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotifyFragment extends AbsBaseFragment {

    private NotifyAdapter mAdapter;
    /**
     * Shared with NotifyAdapter. dealData changes it in place so the adapter sees new items after
     * a notify.
     */
    private List<Notify> mNotifys = new ArrayList<>();
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.notify_recyclerview)
    RecyclerView notifyRecyclerview;
    @BindView(R.id.empty_view)
    View empty_view;

    Unbinder unbinder;
    /**
     * Request code for the detail screen, checked in onActivityResult.
     */
    private final int CHECK_NOTIFY_CODE = 0;

    @Override
    protected int getInflateLayout() {
        return R.layout.recycler_tab_notify;
    }

    @Override
    protected void setUpView(View view) {
        unbinder = ButterKnife.bind(this, view);
        topbar.setTitle("消息推送");
        topbar.setBackground(getResources().getDrawable(R.drawable.top_notify));
        topbar.showButtonImage(R.color.transparent, Topbar.LEFT_AREA);
        topbar.setTitleTextColor(R.color.white);
        // All three top bar buttons are handled as no-ops.
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View owner) {
            }

            @Override
            public void onButton2Click(View owner) {

            }

            @Override
            public void onButton3Click(View owner) {
            }
        });
        setRetainInstance(true);
        notifyRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        onInitAdapter();
        getData();
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, topbar);
        StatusBarUtil.setLightMode(context);
        // No response has arrived yet, so mNotifys is empty and the empty view starts out visible.
        setEmptyData();

        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Defaults to true, so the service starts unless the flag was explicitly stored as false.
        boolean flag = sp.getBoolean("service", true);
        if (flag){
            Intent intent = new Intent(context, MessageService.class);
            context.startService(intent);
        }
    }

    @Override
    protected void getBundle(Bundle bundle) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void setEmptyData() {
        // A late callback may run after onDestroyView has nulled this view. The call is then
        // skipped.
        if (empty_view == null) {
            return;
        }
        if (mNotifys != null && mNotifys.size() > 0) {
            empty_view.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    private void onInitAdapter() {
        // The first call creates the adapter over mNotifys. Later calls from dealData only notify
        // it, and the click listener is set again each time, replacing the old one.
        if (mAdapter == null) {
            mAdapter = new NotifyAdapter(context, mNotifys);
            notifyRecyclerview.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapt, View view, int position) {

                if (position < 0 || position > mNotifys.size()) return;
                Notify itemData = mNotifys.get(position);
                // Only unread items trigger the status request. Its result is parsed but does not
                // change the local list.
                if (itemData != null && itemData.getStatus().equals("0")) {
                    getNData(itemData.getID());
                }
                Intent intent = new Intent(context, NotifyDetailActivity.class);
                // The whole Notify is passed as an extra, which the detail screen reads back under
                // the key "Notify".
                intent.putExtra("Notify", itemData);
                startActivityForResult(intent, CHECK_NOTIFY_CODE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getData() {
        HttpHandler.getNotifyList(
                2,
                9,
                LXApplication.getInstance().getPID(),
                0,
                new HttpUrlConnectionUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);
                        dealData(result);
                        // The empty view is refreshed after both success and failure, so it always
                        // matches the current list.
                        setEmptyData();
                    }

                    @Override
                    public void onFaileure(int code, Exception e) {
                        dismissProgressDialog();
                        LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
                        setEmptyData();
                    }
                });
    }

    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            ArrayList<Notify> newList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("Data");

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);

                    Notify info = new Notify(temp);
                    newList.add(info);
                }
            }

            // As in the list above, the old items are replaced only after the whole array has
            // parsed.
            mNotifys.clear();
            mNotifys.addAll(newList);

            onInitAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code is ignored, whatever the request code.
        if (resultCode != NotifyDetailActivity.RESULT_NOTIFY_OK) {
            return;
        }
        if (requestCode == CHECK_NOTIFY_CODE) {
            // A reload requires both the matching request code and a non-null result intent.
            if (data == null) {
                return;
            }
            getData();
        }
    }


    private void getNData(String ID) {
        HttpHandler.getNotifyStatus(
                1,
                ID,
                new HttpUrlConnectionUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);
                        dealNData(result);
                    }

                    @Override
                    public void onFaileure(int code, Exception e) {
                        // Unlike getData, this failure only logs and shows no toast.
                        LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
                    }
                });
    }

    private void dealNData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            if (data.getString("ErrorCode").equals("0")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
