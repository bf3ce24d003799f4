/*
 * Shows a user's blood glucose readings and takes new ones from a BLE glucose meter. Each
 * measurement from the glucose manager is shown, then the user picks a meal-related type, face
 * recognition runs, and saveData uploads the reading to one account. The pending reading lives in
 * bloodSugarModel from the type dialog until saveData clears it. Day, month and year charts are
 * fetched from the server into space_for_chart; page_number, day_current and month_now track which
 * period is shown. A history list is filled through the Web_OnInquireBSDetail callbacks, and a
 * granted location permission starts the inherited connect action.
 */
package com.dorvolio.medical.health.device;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitevan.lib_basic.ToastManager;
import com.dorvolio.enssilibrary.controller.IPermissionEnum;
import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.ContextUtil;
import com.dorvolio.enssilibrary.util.ToastUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.FaceDetectorActivity;
import com.dorvolio.medical.health.bluetooth_ble.BleNewProfileActivity;
import com.dorvolio.medical.health.bluetooth_ble.gls.GlucoseManager;
import com.dorvolio.medical.health.bluetooth_ble.gls.GlucoseManagerCallbacks;
import com.dorvolio.medical.health.bluetooth_ble.gls.GlucoseRecord;
import com.dorvolio.medical.health.bluetooth_ble.profile.LoggableBleManager;
import com.dorvolio.medical.health.common.checkbody.InputActivity;
import com.dorvolio.medical.health.face.arcfacedemo.activity.RegisterAndRecognizeActivity;
import com.dorvolio.medical.health.face.arcfacedemo.model.FaceModel;
import com.dorvolio.medical.health.helper.HealthDeviceHandler;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.dorvolio.medical.health.model.UploadFaceResponse2;
import com.dorvolio.medical.health.network.NetWorkManager;
import com.dorvolio.medical.health.network.wear.RequestAddBS;
import com.dorvolio.medical.health.patrol.entity.BSDetailList;
import com.dorvolio.medical.health.patrol.web.Web_OnInquireBSDetail;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquireBSDetail;
import com.dorvolio.medical.health.utils.BindFaceUtil;
import com.dorvolio.medical.health.utils.DateUtilsTime;
import com.dorvolio.medical.health.utils.IMUtils;
import com.dorvolio.medical.health.view.CustomerControl_Error;
import com.google.gson.Gson;
import com.vise.utils.assist.StringUtil;
import com.vise.utils.view.DialogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.ble.common.profile.glucose.GlucoseMeasurementCallback;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 血糖的类
 */
public class BSDetail extends BleNewProfileActivity implements GlucoseManagerCallbacks, Interface_OnInquireBSDetail {
    /**
     * Request code matched in dealPermissionsRequest; a grant under this code opens the face photo
     * screen through takeFacePhoto.
     */
    public static final int PERMISSION_REQUEST_CODE_CREATE_CAMERA = 2003;
    /**
     * Request code used for the location permission asked in setUpView and on the title bar; a
     * grant under it starts the device connection.
     */
    public static final int PERMISSION_REQUEST_CODE_LOCATION = 1003;
    private TextView XT_character; //血糖的类型
    private TextView XT_Rnumber; //当前血糖的结果
    private TextView XT_number; //血糖的数字
    private ImageView XT_topl;
    private ImageView XT_topr;
    private ImageView XT_endl;
    private ImageView XT_endr;
    private TextView tvTime;
    private TextView date_change; //显示当前展示的日期或者月
    private TextView day_page; //日
    private TextView month_page;//月
    private TextView year_page;//年
    private LinearLayout ll_title;
    private ImageView iv_point;
    private TextView tv_statue;
    /**
     * 查看之前的记录
     */
    private LinearLayout day_former; //之前
    private LinearLayout day_next;//之后


    private LinearLayout ll_xuetang;
    private LinearLayout linear_watch_data;
    private LinearLayout linear_ment_off;
    private View in_ment_bs;

    private RelativeLayout select_day_detail; //日期选择
    private RelativeLayout space_for_chart; //图表显示空间

    /**
     * Upper bound for day navigation, in milliseconds. It is set to the current time on setup and
     * on each day-tab click, and day_next never moves day_current past it.
     */
    long current_day_max; //当前最大 能查找到的日期
    long current_month_begin; //当前月份最小值
    long current_month_end; //当前月份最大值
    /**
     * Millisecond timestamp of the day shown in day view. It moves by 86,400,000 ms per step and
     * is divided by 1000 before being sent, so the server gets seconds.
     */
    long day_current; //当前日期
    int page_number; //用于判断是切换页面  0 为年view   1 为月view   2 为日view
    /**
     * 1-based month shown in month view. Navigation clamps it to the range 1..month_max inside the
     * single value held in year.
     */
    int month_now;
    /**
     * Month parsed from Time_Stamps.getdate_m() on setup and on month-tab clicks; month view
     * cannot step forward past it.
     */
    int month_max;
    /**
     * Parsed once in setUpView and never changed by navigation, so month and year views always
     * query this one year and use it for the leap-year check.
     */
    int year;
    /**
     * Text shown in tvTime. initData fills it from DateUtilsTime; if parsing throws, the value
     * from the previous call is kept.
     */
    private String time;

    /**
     * Layout resource the base activity inflates for this screen.
     */
    @Override
    protected int getInflateLayout() {
        return R.layout.blood_sugar_detail;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {

    }

    /**
     * Binds the views, sets a default glucose panel, wires the top bar and the day/month/year tabs
     * and arrows, loads today's chart, then asks for location permission and calls initData. The
     * permission result arrives later through dealPermissionsRequest.
     */
    @Override
    protected void setUpView(View view) {

        /*这是设备相关的布局*/
        day_page = (TextView) findViewById(R.id.day_page);
        month_page = (TextView) findViewById(R.id.month_page);
        year_page = (TextView) findViewById(R.id.year_page);
        date_change = (TextView) findViewById(R.id.date_change);
        day_former = (LinearLayout) findViewById(R.id.day_former);
        day_next = (LinearLayout) findViewById(R.id.day_next);
        select_day_detail = (RelativeLayout) findViewById(R.id.select_day_detail);
        space_for_chart = (RelativeLayout) findViewById(R.id.space_for_chart);
        recy_list = (RecyclerView) findViewById(R.id.recy_list);
        linear_watch_data = (LinearLayout) findViewById(R.id.linear_watch_data);

        ll_title = (LinearLayout) $(R.id.ll_title);
        iv_point = (ImageView) $(R.id.iv_point);
        tv_statue = (TextView) $(R.id.tv_statue);
        ll_xuetang = (LinearLayout) $(R.id.ll_xuetang);
        XT_character = (TextView) view.findViewById(R.id.ll_xuetang_character);
        XT_Rnumber = (TextView) view.findViewById(R.id.WXT_rnumber);
        XT_number = (TextView) view.findViewById(R.id.WXT_number);
        XT_topl = (ImageView) view.findViewById(R.id.WXT_topl);
        XT_topr = (ImageView) view.findViewById(R.id.WXT_topr);
        XT_endl = (ImageView) view.findViewById(R.id.WXT_endl);
        XT_endr = (ImageView) view.findViewById(R.id.WXT_endr);
        linear_ment_off = (LinearLayout) $(R.id.linear_ment_offs);
        in_ment_bs = $(R.id.in_ment_bs);
        tvTime = (TextView) $(R.id.text_ment_time);
        // The glucose block, its title row and the measurement panel start visible with zeroed
        // numbers, before any reading has arrived.
        ll_xuetang.setVisibility(View.VISIBLE);
        ll_title.setVisibility(View.VISIBLE);
        in_ment_bs.setVisibility(View.VISIBLE);
        setPressurePoint(iv_point);
        setPressureStatue(tv_statue);
        // "随机" matches no case in get_BSTypeName, so the default branch runs: the label reads
        // 随机时血糖 and all four corner images are visible.
        get_BSTypeName("随机");
        XT_Rnumber.setText("0.0");
        XT_number.setText("0.0");


        topbar = (Topbar) findViewById(R.id.all_topbar);

        topbar.setTitle("血糖详情");
        topbar.showButtonText("手动输入", Topbar.RIGHT_AREA);
        // Button 1 closes the screen. Button 3 opens manual entry with "xt"; a RESULT_OK for
        // CODE_COMM_CODE makes onActivityResult rerun initData to refresh the history.
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
                BSDetail.this.finish();
            }

            @Override
            public void onButton2Click(View v) {

            }

            @Override
            public void onButton3Click(View v) {

                Intent intent = new Intent(context, InputActivity.class);
                intent.putExtra("input", "xt");
                startActivityForResult(intent, CODE_COMM_CODE);
            }
        });


        // The screen opens in day view (2), showing today, with the day tab highlighted.
        page_number = 2;
        current_day_max = System.currentTimeMillis();
        day_current = System.currentTimeMillis();
        date_change.setText(Time_Stamps.stampToDate_no_detail(System.currentTimeMillis()));
        day_page.setTextColor(getResources().getColor(R.color.devicePaint));

        // Both month fields start at the current month, so month view first opens on it and cannot
        // step forward.
        month_max = Integer.parseInt(Time_Stamps.getdate_m());
        month_now = Integer.parseInt(Time_Stamps.getdate_m());
        year = Integer.parseInt(Time_Stamps.getdate_y());
        /*初始化折线图的y轴的值*/
        for (int i = 0; i < 14; i++
        ) {
            // Fills the shared y-axis list once with the 14 values 0, 2, 4 … 26 (i * 2 for i =
            // 0..13). Every chart built later reuses this list unchanged.
            yValue.add(i * 2);
        }
        // First chart: today's readings, timestamp in seconds. The empty value and xValue
        // collections are what the chart shows if the request fails.
        ChartView_for_BS cv = new ChartView_for_BS(this);
        BS_get_for_day(LXApplication.getInstance().getPID(), current_day_max / 1000, cv, value, xValue, yValue);
        // Day tab: switches to day view, resets both day_current and current_day_max to now, and
        // reloads today's chart with fresh empty fallback data.
        day_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                space_for_chart.removeAllViews();
                page_number = 2;
                day_page.setTextColor(getResources().getColor(R.color.devicePaint));
                month_page.setTextColor(getResources().getColor(R.color.black));
                year_page.setTextColor(getResources().getColor(R.color.black));
                select_day_detail.setVisibility(View.VISIBLE);
                date_change.setText(Time_Stamps.stampToDate_no_detail(System.currentTimeMillis()));
                current_day_max = System.currentTimeMillis();
                day_current = System.currentTimeMillis();
                space_for_chart.removeAllViews();

                // Fresh collections are passed as the failure fallback, so a failed request draws
                // an empty chart rather than data from an earlier period.
                value = new HashMap<>();
                xValue = new ArrayList<>();
                ChartView_for_BS cv = new ChartView_for_BS(BSDetail.this);
                BS_get_for_day(LXApplication.getInstance().getPID(), current_day_max / 1000, cv, value, xValue, yValue);

            }
        });

        // Month tab: switches to month view, resets month_now and month_max to the current month,
        // builds one x label per day of that month, and loads the month chart.
        month_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                space_for_chart.removeAllViews();
                page_number = 1;
                day_page.setTextColor(getResources().getColor(R.color.black));
                month_page.setTextColor(getResources().getColor(R.color.devicePaint));
                year_page.setTextColor(getResources().getColor(R.color.black));
                select_day_detail.setVisibility(View.VISIBLE);
                value = new HashMap<>();
                xValue = new ArrayList<>();
                date_change.setText(Integer.parseInt(Time_Stamps.getdate_m()) + "月");
                month_max = Integer.parseInt(Time_Stamps.getdate_m());
                month_now = Integer.parseInt(Time_Stamps.getdate_m());
                // Non-leap test: not divisible by 400, and either not divisible by 4 or divisible
                // by 100. For example 2100 uses DAY (non-leap), while 2000 and 2024 use R_DAY,
                // giving February 29 labels.
                if ((year % 400 != 0) && ((year % 4 != 0) || (year % 100 == 0))) {
                    // Arrays are indexed by month_now - 1; month 2 in a non-leap year gives the 28
                    // labels 1日 … 28日.
                    for (int k = 1; k <= DAY[month_now - 1]; k++) {
                        xValue.add(k + "日");
                    }
                } else {
                    for (int k = 1; k <= R_DAY[month_now - 1]; k++) {
                        xValue.add(k + "日");
                    }
                }

                ChartView_for_BS cv = new ChartView_for_BS(BSDetail.this);
                BS_get_for_month(LXApplication.getInstance().getPID(), year, month_now, cv, value, xValue, yValue);
            }
        });

        // Year tab: hides the date selector because year view has no previous/next control, then
        // labels the x axis 1月 … 12月 and loads the chart for the fixed year.
        year_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                space_for_chart.removeAllViews();
                page_number = 0;
                day_page.setTextColor(getResources().getColor(R.color.black));
                month_page.setTextColor(getResources().getColor(R.color.black));
                year_page.setTextColor(getResources().getColor(R.color.devicePaint));
                select_day_detail.setVisibility(View.INVISIBLE);

                value = new HashMap<>();
                xValue = new ArrayList<>();
                for (int k = 1; k <= 12; k++) {
                    xValue.add(k + "月");
                }

                ChartView_for_BS cv = new ChartView_for_BS(BSDetail.this);

                BS_get_for_year(LXApplication.getInstance().getPID(), year, cv, value, xValue, yValue);
            }
        });

        // Back arrow. In day view it steps one day earlier with no lower bound; in month view it
        // steps one month earlier, stopping at 1. Year view (0) ignores it apart from clearing the
        // chart area.
        day_former.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                space_for_chart.removeAllViews();

                if (page_number == 2) {
                    // 24 * 60 * 60 * 1000 = 86,400,000 fits in an int and is then subtracted from
                    // the long timestamp.
                    day_current = day_current - 24 * 60 * 60 * 1000;
                    date_change.setText(Time_Stamps.stampToDate_no_detail(day_current));

                    value = new HashMap<>();
                    xValue = new ArrayList<>();
                    ChartView_for_BS cv = new ChartView_for_BS(BSDetail.this);
                    BS_get_for_day(LXApplication.getInstance().getPID(), day_current / 1000, cv, value, xValue, yValue);

                } else if (page_number == 1) {

                    // Clamps at January; when month_now is already 1 it stays 1, but the chart is
                    // still cleared and reloaded.
                    if (month_now - 1 == 0) {
                        month_now = 1;
                    } else {
                        month_now = month_now - 1;
                    }
                    date_change.setText(month_now + "月");
                    value = new HashMap<>();
                    xValue = new ArrayList<>();
                    if ((year % 400 != 0) && ((year % 4 != 0) || (year % 100 == 0))) {
                        for (int k = 1; k <= DAY[month_now - 1]; k++) {
                            xValue.add(k + "日");
                        }
                    } else {
                        for (int k = 1; k <= R_DAY[month_now - 1]; k++) {
                            xValue.add(k + "日");
                        }
                    }
                    ChartView_for_BS cv = new ChartView_for_BS(BSDetail.this);
                    BS_get_for_month(LXApplication.getInstance().getPID(), year, month_now, cv, value, xValue, yValue);
                }
            }
        });
        // Forward arrow. In day view it advances one day only while the result stays before
        // current_day_max, otherwise it snaps to current_day_max. In month view it advances up to
        // month_max.
        day_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                space_for_chart.removeAllViews();
                if (page_number == 2) {
                    // Example: if day_current is 2 days before the max, it moves to 1 day before.
                    // On the next click, adding a day gives exactly the max, which is not less
                    // than it, so the else branch sets day_current to the max.
                    if ((day_current + 24 * 60 * 60 * 1000) < current_day_max) {
                        day_current = day_current + 24 * 60 * 60 * 1000;
                        date_change.setText(Time_Stamps.stampToDate_no_detail(day_current));

                        value = new HashMap<>();
                        xValue = new ArrayList<>();
                        ChartView_for_BS cv = new ChartView_for_BS(BSDetail.this);
                        BS_get_for_day(LXApplication.getInstance().getPID(), day_current / 1000, cv, value, xValue, yValue);
                    } else {
                        day_current = current_day_max;
                        date_change.setText(Time_Stamps.stampToDate_no_detail(day_current));
                        value = new HashMap<>();
                        xValue = new ArrayList<>();
                        ChartView_for_BS cv = new ChartView_for_BS(BSDetail.this);
                        BS_get_for_day(LXApplication.getInstance().getPID(), day_current / 1000, cv, value, xValue, yValue);
                    }
                } else if (page_number == 1) {

                    // With month_max 5: month_now 3 becomes 4; month_now 4 gives 5 >= 5, so it is
                    // set to 5 and stays there on later clicks.
                    if (month_now + 1 >= month_max) {
                        month_now = month_max;
                    } else {
                        month_now = month_now + 1;
                    }
                    date_change.setText(month_now + "月");
                    value = new HashMap<>();
                    xValue = new ArrayList<>();
                    if ((year % 400 != 0) && ((year % 4 != 0) || (year % 100 == 0))) {
                        for (int k = 1; k <= DAY[month_now - 1]; k++) {
                            xValue.add(k + "日");
                        }
                    } else {
                        for (int k = 1; k <= R_DAY[month_now - 1]; k++) {
                            xValue.add(k + "日");
                        }
                    }
                    ChartView_for_BS cv = new ChartView_for_BS(BSDetail.this);
                    BS_get_for_month(LXApplication.getInstance().getPID(), year, month_now, cv, value, xValue, yValue);

                }
            }
        });
        // Tapping the title asks for location again; a grant reaches dealPermissionsRequest, which
        // calls the connect action again.
        ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission(PERMISSION_REQUEST_CODE_LOCATION, new IPermissionEnum.PERMISSION[]{IPermissionEnum.PERMISSION.LOCATION});
            }
        });
        // First connection attempt: the device connection starts only after this permission is
        // granted.
        requestPermission(PERMISSION_REQUEST_CODE_LOCATION, new IPermissionEnum.PERMISSION[]{IPermissionEnum.PERMISSION.LOCATION});
        initData();
    }


    /**
     * Sets the measurement time text, starts the history query, and registers the listeners for
     * the "watch data" and "device not found" rows. It runs from setUpView and again after manual
     * entry returns RESULT_OK; each run replaces the listeners.
     */
    private void initData() {
        try {
            String opdate = DateUtilsTime.dateDaStamp();
            time = DateUtilsTime.times(opdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvTime.setText(time);

        // A new query object is created on every call, with this activity as its callback, so
        // results arrive in OnInquireBSDetailSuccess or OnInquireBSDetailFailde.
        web_onInquireBSDetail = new Web_OnInquireBSDetail(context, this);
        web_onInquireBSDetail.OnInquireBSDetail(LXApplication.getInstance().getPID());

        linear_watch_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full history screen; nothing is read back from it.
                Intent intent = new Intent(context, BSDetailWholeActivity.class);
                startActivity(intent);
            }
        });

        // Shows a tips dialog about a device that cannot be found. Its positive-button callback
        // does nothing more.
        linear_ment_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomerControl_Error.Builder builder = new CustomerControl_Error.Builder(context, "没有找到要添加的设备", "1、蓝牙搜索需要一定时间，请稍等一会。", "2、设备需开机，请尽量靠近手机。");
                builder.setPositiveButton(new CustomerControl_Error.Builder.OnPositiveButton() {
                    @Override
                    public void onPositionListener(String String) {
                    }
                });
                builder.create().show();


            }
        });
    }

    /**
     * Routes a full grant by request code: location starts the BLE connection, camera opens the
     * face photo screen. Any denied permission shows a toast instead. It returns true in every
     * case, after the base class has handled the result.
     */
    @Override
    public boolean dealPermissionsRequest(int requestCode, IPermissionEnum.PERMISSION[] permission, boolean[] grantResults) {
        super.dealPermissionsRequest(requestCode, permission, grantResults);
        if (isAllPermissionGranted(grantResults)) {
            if (requestCode == PERMISSION_REQUEST_CODE_LOCATION) {
                onConnectPressClicked();
            } else if (requestCode == PERMISSION_REQUEST_CODE_CREATE_CAMERA) {
                takeFacePhoto();
            }
        } else {
            showToast("缺少权限");
        }
        return true;
    }

    /**
     * Sets the type label and the four corner images from the type string. Pre-meal types hide
     * XT_topr, post-meal types hide XT_endr, 睡前 hides XT_endl, and any unmatched string falls to
     * the random style with all four shown.
     */
    public void get_BSTypeName(String typename) {
        switch (typename) {
            case "早餐前":
                String Type = "早空腹血糖";
                XT_character.setText(Type);
                XT_topl.setVisibility(View.VISIBLE);
                XT_topr.setVisibility(View.INVISIBLE);
                XT_endl.setVisibility(View.VISIBLE);
                XT_endr.setVisibility(View.VISIBLE);
                break;
            case "早餐后":
                String Types = "早餐后血糖";
                XT_character.setText(Types);
                XT_topl.setVisibility(View.VISIBLE);
                XT_topr.setVisibility(View.VISIBLE);
                XT_endl.setVisibility(View.VISIBLE);
                XT_endr.setVisibility(View.INVISIBLE);
                break;
            case "午餐前":
                String Typen = "午空腹血糖";
                XT_character.setText(Typen);
                XT_topl.setVisibility(View.VISIBLE);
                XT_topr.setVisibility(View.INVISIBLE);
                XT_endl.setVisibility(View.VISIBLE);
                XT_endr.setVisibility(View.VISIBLE);
                break;
            case "午餐后":
                XT_topl.setVisibility(View.VISIBLE);
                XT_topr.setVisibility(View.VISIBLE);
                XT_endl.setVisibility(View.VISIBLE);
                XT_endr.setVisibility(View.INVISIBLE);
                break;
            case "晚餐前":
                String Type1 = "晚空腹血糖";
                XT_character.setText(Type1);
                XT_topl.setVisibility(View.VISIBLE);
                XT_topr.setVisibility(View.INVISIBLE);
                XT_endl.setVisibility(View.VISIBLE);
                XT_endr.setVisibility(View.VISIBLE);
                break;
            case "晚餐后":
                String Type2 = "晚餐后血糖";
                XT_character.setText(Type2);
                XT_topl.setVisibility(View.VISIBLE);
                XT_topr.setVisibility(View.VISIBLE);
                XT_endl.setVisibility(View.VISIBLE);
                XT_endr.setVisibility(View.INVISIBLE);
                break;
            case "睡前":
                String Type3 = "临睡前血糖";
                XT_character.setText(Type3);
                XT_topl.setVisibility(View.VISIBLE);
                XT_topr.setVisibility(View.VISIBLE);
                XT_endl.setVisibility(View.INVISIBLE);
                XT_endr.setVisibility(View.VISIBLE);
                break;
            default:
                String Type4 = "随机时血糖";
                XT_character.setText(Type4);
                XT_topl.setVisibility(View.VISIBLE);
                XT_topr.setVisibility(View.VISIBLE);
                XT_endl.setVisibility(View.VISIBLE);
                XT_endr.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Request code for the face recognition screen started after a type is chosen;
     * onActivityResult uses its result to pick the account.
     */
    private static final int REQUEST_XT_CODE = 3;
    /**
     * Request code for the manual entry screen; a RESULT_OK reloads the history through initData.
     */
    private static final int CODE_COMM_CODE = 1001;

    /**
     * Asks for the glucose type of a fresh meter reading. Picking an item builds the pending
     * bloodSugarModel from the record and starts face recognition, which decides the owner. A null
     * device or record shows a toast and does nothing else.
     */
    private void showAlertDialog(final BluetoothDevice device, final GlucoseRecord record) {
        if (device == null || record == null) {
            showToast("参数异常");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择测试血糖类型：");
        // The order of items must match the indexes in selectSugarType, which turns the clicked
        // position back into the same string.
        final String[] items = new String[]{"随机", "早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前"};
        // Item 0 is pre-checked, but nothing happens until an item is clicked. The "否" button only
        // closes the dialog and leaves bloodSugarModel as it was.
        builder.setSingleChoiceItems(items, 0,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        get_BSTypeName(selectSugarType(which));
                        // Each selection builds a new model, replacing any reading still pending
                        // from before.
                        bloodSugarModel = new BloodSugar();
                        // ID and OpID are independent random UUIDs.
                        bloodSugarModel.ID = UUID.randomUUID().toString();
                        bloodSugarModel.PID = LXApplication.getInstance().getPID();
                        bloodSugarModel.TypeName = selectSugarType(which);
                        // The stored value is the concentration times 1000, the same number shown
                        // in XT_number, so a concentration of 0.0056 is stored as about 5.6.
                        bloodSugarModel.Numerical = StringUtil.parseStr(String.valueOf(record.glucoseConcentration * 1000));
                        bloodSugarModel.Remark = "用户血糖仪:" + device.getName();
                        bloodSugarModel.OpID = UUID.randomUUID().toString();
                        bloodSugarModel.OpName = "示例应用录入";
                        try {
                            // The record time is formatted with the bpm_timestamp string resource
                            // and then parsed back into a timestamp; on a ParseException, OpDate
                            // stays unset.
                            bloodSugarModel.OpDate = Time_Stamps.dateToStamp(getString(R.string.bpm_timestamp, record.time));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                        Intent intentTask = new Intent(BSDetail.this, RegisterAndRecognizeActivity.class);
                        startActivityForResult(intentTask, REQUEST_XT_CODE);
                    }
                });
        builder.setNegativeButton("否", null);
        builder.show();
    }

    private static final int CAMERA_REQUEST_CODE_FACE = 10;

    /**
     * Starts the face photo activity. Its result under CAMERA_REQUEST_CODE_FACE is read from the
     * "face/avatar.jpg" output file and passed to findFace.
     */
    private void takeFacePhoto() {
        Intent intent = new Intent();
        intent.setClass(context, FaceDetectorActivity.class);
        startActivityForResult(intent, CAMERA_REQUEST_CODE_FACE);
    }

    /**
     * Handles results from the three screens this activity starts. The RESULT_CANCELED branch runs
     * for any request code and saves a pending reading to the current account.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_COMM_CODE:
                    initData();
                    break;
                case REQUEST_XT_CODE:
                    // The face screen returns the recognized pid as the "pid" extra; the server
                    // looks it up to get the person's display data before the owner is decided.
                    String pid = data.getStringExtra("pid");
                    HttpHandler.getNameByPid(pid, new HttpUrlConnectionUtil.StringCallback() {
                        @Override
                        public void onSuccess(String result) {
                            Gson gson = new Gson();
                            FaceModel faceModel = gson.fromJson(result, FaceModel.class);

                            String pid = faceModel.getPid();
                            // The recognized person is the logged-in user, so the pending reading
                            // is saved under the current PID with face_id 0.
                            if (LXApplication.getInstance().getPID().equals(pid)) {
                                Log.e("debug", "人脸识别成功，数据已存到您的账号下");
                                if (bloodSugarModel != null) {
                                    bloodSugarModel.PID = LXApplication.getInstance().getPID();
                                    saveData(bloodSugarModel, 0);
                                }
                                ToastUtil.show("人脸识别成功，数据已存到您的账号下");
                            } else {
                                // A different person was recognized, so the user is asked which
                                // account gets the reading.
                                Log.e("debug", "人脸识别成功，这是[" + faceModel.getData() + "]的数据，是否要存到ta的账号下？");
                                AlertDialog.Builder builder = new AlertDialog.Builder(BSDetail.this);
                                builder.setTitle("人脸识别成功")
                                        .setMessage("人脸识别成功，但这是 [" + faceModel.getData() + "] 的数据，是否要存到ta的账号下？")
                                        .setCancelable(false)
                                        .setPositiveButton("否", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                if (bloodSugarModel != null) {
                                                    bloodSugarModel.PID = LXApplication.getInstance().getPID();
                                                    saveData(bloodSugarModel, 0);
                                                }
                                            }
                                        })
                                        .setNegativeButton("是", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                if (bloodSugarModel != null) {
                                                    // The recognized pid is stored in lower case.
                                                    // saveData compares PID with the current user's PID
                                                    // to set InPerson, so this reading is marked "0"
                                                    // unless the two strings match exactly.
                                                    bloodSugarModel.PID = pid.toLowerCase();
                                                    saveData(bloodSugarModel, 0);
                                                }
                                            }
                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }
                            LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);
                        }

                        @Override
                        public void onFaileure(int code, Exception e) {
                            LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
                        }
                    });
                    break;
                // Reads the photo file written by the camera screen; any exception while finding
                // or reading it shows a parse-error toast instead of searching for a face.
                case CAMERA_REQUEST_CODE_FACE:
                    try {
                        File faceFile = IMUtils.getOutputFile(this, "face",
                                "avatar.jpg");
                        findFace(faceFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("照片解析异常");
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (bloodSugarModel != null) {
                bloodSugarModel.PID = LXApplication.getInstance().getPID();
                saveData(bloodSugarModel, 0);
                DialogUtil.showTips(BSDetail.this, "示例应用提醒您", "取消了人脸识别，数值已保存您账号下。", "确定", null);
            }
        }
    }

    /**
     * Sends the photo to BindFaceUtil with a progress dialog shown. On success the pending reading
     * is always saved under the current user's PID with the returned person number as face_id; the
     * returned pid only decides which tip is shown. UI work in the callbacks is posted with
     * runOnUiThread.
     */
    private void findFace(File file) {
        showProgressDialog();
        BindFaceUtil.findFacePid(file, new BindFaceUtil.FaceCallback() {
            @Override
            public void onSuccess(UploadFaceResponse2.DataBean dataBean) {
                final String pid = dataBean.getPid();
                int face_id = dataBean.getPerson_no();
                if (bloodSugarModel != null) {
                    bloodSugarModel.PID = LXApplication.getInstance().getPID();
                    saveData(bloodSugarModel, face_id);
                }
                // An empty pid means no match; a pid equal to the current user's means self; any
                // other pid shows the "saved to another account" tip.
                if (TextUtils.isEmpty(pid)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            DialogUtil.showTips(BSDetail.this, "示例应用提醒您", "人脸识别失败，暂时替您保存为本人数据，数据已保存至您的帐号下", "确定", null);
                        }
                    });
                } else if (LXApplication.getInstance().getPID().equals(pid)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            DialogUtil.showTips(BSDetail.this, "示例应用提醒您", "人脸识别成功，数据已保存至您的帐号下", "确定", null);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            DialogUtil.showTips(BSDetail.this, "示例应用提醒您", "人脸识别成功，数据已保存至他人帐号下", "确定", null);
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        ToastManager.showToast(ContextUtil.getContext(), "识别失败~");
                    }
                });
            }
        });
    }

    /**
     * Reading waiting for an owner: set when a type is chosen and cleared by saveData. The null
     * checks before each save keep a single reading from being uploaded twice.
     */
    private BloodSugar bloodSugarModel;
    private RecyclerView recy_list;
    private GridLayoutManager gridLayoutManager;


    /**
     * Uploads one reading twice: as a bean through HttpHandler.addSugar and as a RequestAddBS
     * through addBSData. Clearing bloodSugarModel first means later result paths find nothing
     * pending. A null model is ignored. Numerical must parse as a double.
     */
    private void saveData(BloodSugar model, int face_id) {
        if (model == null) return;
        bloodSugarModel = null;
        // Other screens are told through EventBus that the blood sugar data has changed; the event
        // is posted before either upload finishes.
        EventBus.getDefault().post(new Intent("com.dorvolio.medical.health.update.bloodsugar.data"));
        com.dorvolio.medical.health.bean.BloodSugar mBloodSugar = new com.dorvolio.medical.health.bean.BloodSugar();
        mBloodSugar.setNumerical(Double.parseDouble(model.Numerical));
        mBloodSugar.setID(model.ID);
        mBloodSugar.setPID(model.PID);
        // In the bean, the operator fields come from the logged-in user and Remark is fixed, while
        // the RequestAddBS below copies OpID, OpName and Remark from the model.
        mBloodSugar.setOpID(LXApplication.getInstance().getPID());
        mBloodSugar.setOpName(LXApplication.getInstance().getName());
        mBloodSugar.setRemark("设备录入");
        mBloodSugar.setOpDate(DateUtilsTime.getTimes(model.OpDate));
        mBloodSugar.setTypeName(model.TypeName);

        HttpHandler.addSugar(mBloodSugar, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFaileure(int code, Exception e) {
            }
        });
        RequestAddBS requestAddBS = new RequestAddBS();
        requestAddBS.setPID(model.PID);
        requestAddBS.setOpDate(model.OpDate);
        requestAddBS.setOpName(model.OpName);
        requestAddBS.setOpID(model.OpID);
        requestAddBS.setRemark(model.Remark);
        requestAddBS.setTypeName(model.TypeName);
        requestAddBS.setID(model.ID);
        requestAddBS.setNumerical(model.Numerical);
        // face_id is 0 on the direct-match, dialog and cancel paths, and the person number on the
        // findFace path.
        requestAddBS.setFID(face_id + "");

        // InPerson is "1" only when the reading is saved under the logged-in user's exact PID
        // string, otherwise "0".
        if (LXApplication.getInstance().getPID().equals(model.PID)) {
            requestAddBS.setInPerson("1");
        } else {
            requestAddBS.setInPerson("0");
        }
        addBSData(requestAddBS);
    }

    /**
     * Sends the request on the io scheduler and observes on the main thread. On completion it
     * clicks the day tab to reload today's chart, so the new reading appears; an error only shows
     * a toast.
     */
    private void addBSData(RequestAddBS requestAddBS) {
        NetWorkManager.getInstance().getHealthApiService().addBSData(requestAddBS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("数据上传失败");
                    }

                    @Override
                    public void onComplete() {
                        day_page.performClick();
                    }
                });
    }

    /**
     * Turns a dialog index into the type string used by get_BSTypeName and stored in TypeName.
     * Indexes 0–7 follow the items array in showAlertDialog, and any other index gives 随机.
     */
    private String selectSugarType(int position) {
        String selectType;
        switch (position) {
            case 0:
                selectType = "随机";
                break;
            case 1:
                selectType = "早餐前";
                break;
            case 2:
                selectType = "早餐后";
                break;
            case 3:
                selectType = "午餐前";
                break;
            case 4:
                selectType = "午餐后";
                break;
            case 5:
                selectType = "晚餐前";
                break;
            case 6:
                selectType = "晚餐后";
                break;
            case 7:
                selectType = "睡前";
                break;
            default:
                selectType = "随机";
                break;
        }
        return selectType;
    }

    private Topbar topbar;
    /**
     * x-axis labels for the chart being loaded. The tab and arrow handlers replace it before each
     * request, and it is also the fallback if the request fails.
     */
    private List<String> xValue = new ArrayList<>();
    /**
     * y-axis values filled once in setUpView and shared by every chart.
     */
    private List<Integer> yValue = new ArrayList<>();

    /**
     * Fallback point map: always empty when passed, so a failed request draws an empty chart.
     */
    private Map<String, Float> value = new HashMap<>();

    /**
     * Days per month for leap years, indexed by month - 1; DAY below is the non-leap version.
     */
    int[] R_DAY = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    int[] DAY = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * Gets the shared glucose manager, routes its connection callbacks to this activity, and turns
     * each received measurement into a GlucoseRecord. The reading is shown in both number views
     * and passed to the type dialog.
     */
    @Override
    protected LoggableBleManager<? extends BleManagerCallbacks> initializeManager() {
        final GlucoseManager manager = GlucoseManager.getGlucoseManager(getApplicationContext());
        manager.setGattCallbacks(this);
        manager.setGlucoseListener(new GlucoseManager.GlucoseListener() {
            @Override
            public void onGlucoseMeasurementReceived(BluetoothDevice bluetoothDevice, int sequenceNumber, Calendar timestamp, Float glucoseConcentration, Integer unit, Integer type, Integer sampleLocation, GlucoseMeasurementCallback.GlucoseStatus status, boolean contextInformationFollows) {

                final GlucoseRecord record = new GlucoseRecord();
                record.sequenceNumber = sequenceNumber;
                record.time = timestamp;
                // Missing optional fields default to 0, so the record never holds nulls; a missing
                // concentration shows as 0.0.
                record.glucoseConcentration = glucoseConcentration != null ? glucoseConcentration : 0.0f;
                record.unit = unit != null ? unit : 0;
                record.type = type != null ? type : 0;
                record.sampleLocation = sampleLocation != null ? sampleLocation : 0;
                record.status = status != null ? status.value : 0;
                Log.d("BaseProfileActivity", "血糖： mHbA1cView=" + record.glucoseConcentration * 1000 + " mTypeNameView=" + record.type + " mTimestampView=" + getString(R.string.bpm_timestamp, timestamp));
                // Displayed value is the concentration times 1000, the same conversion used when
                // the model is built in showAlertDialog.
                XT_Rnumber.setText(StringUtil.parseStr(String.valueOf(record.glucoseConcentration * 1000)));
                XT_number.setText(StringUtil.parseStr(String.valueOf(record.glucoseConcentration * 1000)));
                showAlertDialog(bluetoothDevice, record);
            }
        });
        return manager;
    }

    @Override
    protected int getDefaultDeviceName() {
        return R.string.gls_default_name;
    }

    @Override
    protected int getAboutTextId() {
        return R.string.gls_about_text;
    }

    /**
     * Limits the device scan to the glucose service UUID exposed by GlucoseManager.
     */
    @Override
    protected UUID getFilterUUID() {
        return GlucoseManager.GLS_SERVICE_UUID;
    }

    @Override
    protected void setDefaultUI() {

    }

    /**
     * The glucose operation and battery callbacks below do nothing; readings reach this screen
     * only through the listener set in initializeManager.
     */
    @Override
    public void onOperationStarted(BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void onOperationCompleted(BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void onOperationFailed(BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void onOperationAborted(BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void onOperationNotSupported(BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void onDatasetChanged(BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void onNumberOfRecordsRequested(BluetoothDevice bluetoothDevice, int i) {

    }

    @Override
    public void onBatteryLevelChanged(BluetoothDevice bluetoothDevice, int i) {

    }


    /**
     * Loads one day's readings for the given seconds timestamp. On ErrorCode 0 each entry is keyed
     * by its hour-minute label, in server order, and a new chart replaces the old one. A nonzero
     * ErrorCode leaves the area empty; a request failure draws the empty fallback data.
     */
    private void BS_get_for_day(String PID, Long timestamp, final ChartView_for_BS chart, final Map<String, Float> l1, final List<String> x, final List<Integer> y) {
        HealthDeviceHandler.BSGetForday(PID, timestamp, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i("BaseProfileActivity", "发送成功-----get返回" + result);

                Map<String, Float> ll1 = new HashMap<String, Float>();
                List<String> xx = new ArrayList<>();
                try {
                    JSONObject Object = new JSONObject(result);
                    if (Object.optInt("ErrorCode") == 0) {
                        JSONArray json = Object.getJSONArray("Data");
                        for (int i = 0; i < json.length(); i++
                        ) {
                            // If OpDate fails to parse, time stays null and the reading is stored
                            // under a null key and label.
                            String time = null;
                            JSONObject json2 = json.getJSONObject(i);
                            try {
                                time = Time_Stamps.Hourmin(Time_Stamps.dateToStamp(json2.getString("OpDate")));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            float high = Float.parseFloat(json2.getString("Numerical"));
                            // Two readings in the same minute share one key, so the map keeps the
                            // later value while xx holds that label twice.
                            ll1.put(time, high);
                            xx.add(time);
                        }
                        space_for_chart.removeAllViews();
                        space_for_chart.addView(chart);
                        chart.setValue(ll1, xx, y);
                        // The select index is set to the number of distinct points, past the last
                        // index.
                        chart.setSelectIndex(ll1.size());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                Log.i("BaseProfileActivity", "获取失败，使用本地数据进行更新");
                space_for_chart.removeAllViews();
                space_for_chart.addView(chart);
                chart.setValue(l1, x, y);
            }
        });
    }

    /**
     * Loads one month. Points are labeled by their position in the Data array (the third entry
     * becomes 3日), not by a date in the entry, so the server's order decides the day. The x labels
     * come from the caller.
     */
    private void BS_get_for_month(String PID, int year, int month, final ChartView_for_BS chart, final Map<String, Float> l1, final List<String> x, final List<Integer> y) {
        HealthDeviceHandler.BSGetForMonth(PID, year, month, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i("BaseProfileActivity", "发送成功-----get返回" + result);

                Map<String, Float> ll1 = new HashMap<String, Float>();
                try {
                    JSONObject Object = new JSONObject(result);
                    if (Object.optInt("ErrorCode") == 0) {
                        JSONArray json = Object.getJSONArray("Data");
                        for (int i = 0; i < json.length(); i++
                        ) {
                            JSONObject json2 = json.getJSONObject(i);
                            float high = Float.parseFloat(json2.getString("Numerical"));
                            ll1.put(i + 1 + "日", high);
                        }
                        space_for_chart.removeAllViews();
                        space_for_chart.addView(chart);
                        chart.setValue(ll1, x, y);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                Log.i("BaseProfileActivity", "获取失败，使用本地数据进行更新");
                space_for_chart.removeAllViews();
                space_for_chart.addView(chart);
                chart.setValue(l1, x, y);
            }
        });
    }

    /**
     * Loads one year. Each Data entry becomes a month label by position (the first is 1月), and
     * Numerical is read with optString.
     */
    private void BS_get_for_year(String PID, int year, final ChartView_for_BS chart, final Map<String, Float> l1, final List<String> x, final List<Integer> y) {
        HealthDeviceHandler.BSGetForYear(PID, year, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i("BaseProfileActivity", "发送成功-----get返回" + result);

                Map<String, Float> ll1 = new HashMap<String, Float>();
                try {
                    JSONObject Object = new JSONObject(result);
                    if (Object.optInt("ErrorCode") == 0) {
                        JSONArray json = Object.getJSONArray("Data");
                        for (int i = 0; i < json.length(); i++
                                ) {
                            JSONObject json2 = json.getJSONObject(i);
                            float high = Float.parseFloat(json2.optString("Numerical"));
                            ll1.put(i + 1 + "月", high);
                        }
                        space_for_chart.removeAllViews();
                        space_for_chart.addView(chart);
                        chart.setValue(ll1, x, y);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                Log.i("BaseProfileActivity", "获取失败，使用本地数据进行更新");
                space_for_chart.removeAllViews();
                space_for_chart.addView(chart);
                chart.setValue(l1, x, y);
            }
        });
    }
    /*
    * 数据详情，显示血糖历史记录
    * */
    private Web_OnInquireBSDetail web_onInquireBSDetail;
    /**
     * Adapter for the history list, rebuilt on every successful query.
     */
    private WatchBSDetailAdapter watchBSDetailAdapter;

    /**
     * Binds the returned records to recy_list as a one-column grid. Vertical scrolling and nested
     * scrolling are turned off, so the list lays out at full height and moves with the page around
     * it.
     */
    @Override
    public void OnInquireBSDetailSuccess(BSDetailList data) {
        watchBSDetailAdapter = new WatchBSDetailAdapter(this, data.getData());
        recy_list.setAdapter(watchBSDetailAdapter);

        gridLayoutManager = new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;   //To disable vertical scroll
            }
        };
        recy_list.setLayoutManager(gridLayoutManager);
        recy_list.setHasFixedSize(true);
        recy_list.setNestedScrollingEnabled(false);
    }

    @Override
    public void OnInquireBSDetailFailde(String errorMessage) {
        ToastUtil.show(errorMessage);
    }

}
