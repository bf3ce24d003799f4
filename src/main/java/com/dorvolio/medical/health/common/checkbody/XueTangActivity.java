/*
 * Shows one calendar month of blood-sugar history. setUpView starts at the current year and month,
 * and onViewClicked steps the month forward or back, rolling over the year. Each step calls
 * getData, which downloads the whole history for the current PID. dealData keeps only the records
 * whose OpDate falls in year+mmonth, puts them into myData and refreshes the adapter.
 * setHiteResult then shows either the empty view or the title row.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.BloodSugarAdapter;
import com.dorvolio.medical.health.bean.BloodSugar;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 历史记录  根据时间展示
 */
public class XueTangActivity extends AbsBaseFragmentActivity {

    /**
     * Backing list for the adapter; dealData clears and refills it in place rather than
     * reassigning it.
     */
    private List<BloodSugar> myData = new ArrayList<BloodSugar>();
    private BloodSugarAdapter adapter;
    Topbar topbar;
    LinearLayout ll_title;
    View empty_view;
    RecyclerView recyclerview;
    AVLoadingIndicatorView loading_view;
    RelativeLayout ivSub;
    TextView tvMonth;
    RelativeLayout ivAdd;
    RelativeLayout selectMonth;
    Unbinder unbinder;
    /**
     * Read by setHiteResult. dealData sets it true whenever the response holds any records, before
     * the month filter; only the failure callback sets it false.
     */
    private boolean isHaveData = false;
    private String str;
    /**
     * month and year hold the shown month as numbers. mmonth is the same month as a zero-padded
     * string, for example 3 becomes "03"; it is used for tvMonth and for matching record dates.
     */
    private int month;
    private int year;
    private String mmonth;

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_xue_tang;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this);
        topbar.setTitle("历史记录");
        topbar.showButtonText("手动输入", Topbar.RIGHT_AREA);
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
                Intent intent = new Intent(context, InputActivity.class);
                intent.putExtra("input", "xt");
                startActivity(intent);
            }
        });
        // Formats now as "yyyyMM" and splits it: characters 0-3 give year and 4-5 give month and
        // mmonth, so month 7 arrives already padded as "07".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
        Date curDate = new Date(System.currentTimeMillis());
        str = formatter.format(curDate);
        year = Integer.parseInt(str.substring(0, 4));
        if (!str.substring(4, 5).equals("0")) {
            month = Integer.parseInt(str.substring(4, 5));
        }
        month = Integer.parseInt(str.substring(4, 6));
        mmonth = str.substring(4, 6);
        tvMonth.setText(year + "年" + mmonth + "月");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(manager);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerview.setLayoutFrozen(true);
        recyclerview.setNestedScrollingEnabled(false);

        loading_view.smoothToShow();
        getData();
    }

    /**
     * Click target for both arrow views, wired in the view binding; the view id picks the
     * direction. Each branch updates year, month, mmonth and tvMonth together and then refetches,
     * because filtering by month happens only in dealData.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Forward step: month 8 becomes 9 with mmonth "09", and month 9 becomes 10 with
                // mmonth "10". From 12 it wraps to month 1 of the next year.
                if (month < 12) {
                    month++;
                    if (month < 10) {
                        mmonth = "0" + String.valueOf(month);

                        tvMonth.setText(year + "年" + mmonth + "月");
                    } else {
                        mmonth = String.valueOf(month);

                        tvMonth.setText(year + "年" + mmonth + "月");
                    }
                } else if (month == 12) {
                    year++;
                    month = 01;
                    mmonth = "01";
                    tvMonth.setText(year + "年" + "01月");
                }

                getData();
                break;
            case R.id.iv_sub:
                // Mirrors the forward step: month 10 becomes 9 with mmonth "09", and month 1 wraps
                // to 12 of the previous year.
                if (month > 1) {
                    month--;
                    if (month < 10) {
                        mmonth = "0" + String.valueOf(month);
                        tvMonth.setText(year + "年" + mmonth + "月");
                    } else {
                        mmonth = String.valueOf(month);
                        tvMonth.setText(year + "年" + mmonth + "月");
                    }
                } else if (month == 1) {
                    year--;
                    month = 12;
                    mmonth = "12";
                    tvMonth.setText(year + "年" + month + "月");
                }
                getData();
                break;
        }
    }

    /**
     * Creates the adapter and attaches it only on the first call; later calls just notify it,
     * since myData was refilled in place.
     */
    private void onInitAdapter() {
        if (adapter == null) {
            adapter = new BloodSugarAdapter(context, myData);
            recyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= 0 && position <= myData.size()) {
                    BloodSugar data = myData.get(position);

                }
            }
        });
    }

    /**
     * The request carries no month, so every month change downloads the full history again. Both
     * callbacks hide the loading indicators and end with setHiteResult.
     */
    private void getData() {
        HttpHandler.getSugarHistoryList(LXApplication.getInstance().getPID(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onFaileure(int code, Exception e) {
                dismissProgressDialog();
                loading_view.hide();
                showToast(R.string.timeout);
                // myData keeps its previous contents here, but the flag forces the empty view.
                isHaveData = false;
                setHiteResult();
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                loading_view.hide();
                dealData(response);
                setHiteResult();
            }
        });
    }

    /**
     * Any exception, including an OpDate shorter than seven characters, is caught and printed, and
     * myData is then left as it was.
     */
    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            List<BloodSugar> newList = new ArrayList<BloodSugar>();
            newList.clear();
            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                isHaveData = true;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    BloodSugar info = new BloodSugar(temp);
                    // Takes the first seven characters of OpDate and drops the dashes, so
                    // "yyyy-MM" becomes "yyyyMM". That is compared with year followed by mmonth,
                    // which only matches because mmonth is zero-padded.
                    if (info.getOpDate().substring(0, 7).replace("-", "").equals(String.valueOf(year) + String.valueOf(mmonth))) {
                        newList.add(info);
                    }
                }
            }
            // The new list is built fully before myData changes, so an error midway leaves the
            // previous month on screen.
            myData.clear();
            myData.addAll(newList);
            onInitAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHiteResult() {
        if (isHaveData) {
            empty_view.setVisibility(View.GONE);
            ll_title.setVisibility(View.VISIBLE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.GONE);
        }
    }

    @Override
    public void registerComponent() {
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }

    /**
     * Delivered on the main thread, so getData can touch views directly. A null intent or any
     * other action is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Intent intent) {
        if (null == intent) {
            return;
        }
        String action = intent.getAction();
        if ("com.dorvolio.medical.health.action.update.manual.input".equals(action)) {
            getData();
        }
    }

}
