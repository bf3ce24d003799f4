/*
 * Shows sleep data in three views (one day, one month or one year), each loaded from the wear API
 * service and drawn into space_for_chart. page_number holds the active view (2 day, 1 month, 0
 * year). The tab click handlers switch it, rebuild the axis lists and start a request, and the
 * previous and next handlers step day_current by one day or month_now by one month inside that
 * view. Each request runs on the io scheduler and is observed on the main thread. There onNext
 * fills the summary text views, builds fresh chart data from the response and only then puts the
 * chart into the container. The screen opens on the day view for the day before now.
 */
package com.dorvolio.medical.health.device;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;
import com.dorvolio.medical.health.network.NetWorkManager;
import com.dorvolio.medical.health.network.wear.ResponseGetSleepData;
import com.dorvolio.medical.health.network.wear.ResponseSleepDate;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in the fields below. It is changed in onCreate, in the click handlers and in
 * the network callbacks, all of which run on the main thread because each request is observed on
 * AndroidSchedulers.mainThread.
 */
public class WatchSleepDetail extends BaseActivity {

    private static final String TAG = WatchSleepDetail.class.getSimpleName();
    private Topbar topbar;
    private TextView day_page;
    private TextView month_page;
    private TextView year_page;
    private TextView date_change;
    private LinearLayout day_former;
    private LinearLayout day_next;
    private RelativeLayout select_day_detail;
    /**
     * Active view: 2 for day, 1 for month, 0 for year. The previous and next handlers branch on it
     * and do nothing when it is 0.
     */
    int page_number;
    private RelativeLayout space_for_chart;
    private RelativeLayout space_for_detail;
    long current_day_max;
    long current_month_begin;
    long current_month_end;
    /**
     * Epoch milliseconds of the day shown in day view. Each click moves it by 24 * 3600 * 1000 =
     * 86,400,000, which still fits in an int before it is widened to long.
     */
    long day_current;
    /**
     * Upper bound for month stepping, read from Time_Stamps.getdate_m in onCreate and again when
     * the month tab is picked. The next handler never moves month_now past it.
     */
    int month_max;
    /**
     * Month shown in month view. The previous and next handlers keep it between 1 and month_max,
     * so month_now - 1 can index DAY and R_DAY as long as month_max is at most 12.
     */
    int month_now;
    /**
     * Assigned only in onCreate. Month stepping stops at 1 and at month_max and never crosses into
     * another year, so this value stays fixed while the screen is open.
     */
    int year;
    /**
     * Axis lists and value map passed to the loaders. The handlers give them new instances instead
     * of clearing them, so a request already in flight keeps the lists it was given.
     */
    private List<String> xValue = new ArrayList<>();
    private List<Integer> yValue = new ArrayList<>();
    private Map<String, Integer> value = new HashMap<>();
    /**
     * Second map passed to the month and year calls. Unlike value it is never given a new
     * instance, so the same map is reused across clicks.
     */
    private Map<String, Integer> value2 = new HashMap<>();
    private TextView tv_sleep_time;
    private TextView tv_sleep;
    private TextView tv_deep_sleep;
    private TextView tv_gobleed;
    private TextView tv_wakeup;
    private TextView tv_wakeup_time;
    private LinearLayout ll_sleep_detail;

    /**
     * Days per month, January first. R_DAY has 29 for February and is used in leap years, DAY in
     * all others; both are indexed by month - 1.
     */
    int[] R_DAY = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    int[] DAY = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_sleep_detail);
        day_page = (TextView) findViewById(R.id.day_page);
        month_page = (TextView) findViewById(R.id.month_page);
        year_page = (TextView) findViewById(R.id.year_page);
        date_change = (TextView) findViewById(R.id.date_change);
        day_former = (LinearLayout) findViewById(R.id.day_former);
        day_next = (LinearLayout) findViewById(R.id.day_next);
        select_day_detail = (RelativeLayout) findViewById(R.id.select_day_detail);
        space_for_chart = (RelativeLayout) findViewById(R.id.space_for_chart);
        space_for_detail = (RelativeLayout) findViewById(R.id.space_for_detail);
        tv_sleep_time = (TextView) findViewById(R.id.tv_sleep_time);
        tv_sleep = (TextView) findViewById(R.id.tv_sleep);
        tv_deep_sleep = (TextView) findViewById(R.id.tv_deep_sleep);
        tv_gobleed = (TextView) findViewById(R.id.tv_gobleed);
        tv_wakeup = (TextView) findViewById(R.id.tv_wakeup);
        tv_wakeup_time = (TextView) findViewById(R.id.tv_wakeup_time);
        ll_sleep_detail = (LinearLayout) findViewById(R.id.ll_sleep_detail);

        topbar = (Topbar) findViewById(R.id.topbar);
        topbar.setTitle("睡眠详情");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton2Click(View v) {

            }

            @Override
            public void onButton3Click(View v) {

            }

            @Override
            public void onButton1Click(View v) {

                finish();
            }
        });

        // Start in day view, which matches the tab colour set below and the day request at the end
        // of onCreate.
        page_number = 2;
        // Both start one day (86,400,000 ms) before now, so the first day shown is the previous
        // day.
        current_day_max = System.currentTimeMillis() - 24 * 3600 * 1000;
        day_current = System.currentTimeMillis() - 24 * 3600 * 1000;
        date_change.setText(Time_Stamps.stampToDate_no_detail(System.currentTimeMillis() - 24 * 3600 * 1000));

        day_page.setTextColor(getResources().getColor(R.color.devicePaint));
        DataUse dataUse = new DataUse(WatchSleepDetail.this);
        dataUse.get_this_day_sleep_detail(value, xValue, Time_Stamps.getdate_ymd());
        // Month and year arrive as strings and are parsed to int; parseInt throws
        // NumberFormatException if they are not plain digits.
        month_max = Integer.parseInt(Time_Stamps.getdate_m());
        month_now = Integer.parseInt(Time_Stamps.getdate_m());
        year = Integer.parseInt(Time_Stamps.getdate_y());

        space_for_detail.setVisibility(View.VISIBLE);
        // The day chart's y axis has four levels, 0 to 3, matching the values the day loader
        // writes: a mode of 0 is stored as 3 at segment ends, and the final point is stored as 0.
        for (int i = 0; i < 4; i++) {
            yValue.add(i);
        }
        // Day tab: resets to the day before now, whatever day was stepped to before, and reloads
        // it.
        day_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                space_for_chart.removeAllViews();
                page_number = 2;
                day_page.setTextColor(getResources().getColor(R.color.devicePaint));
                month_page.setTextColor(getResources().getColor(R.color.black));
                year_page.setTextColor(getResources().getColor(R.color.black));
                select_day_detail.setVisibility(View.VISIBLE);
                space_for_detail.setVisibility(View.VISIBLE);
                date_change.setText(Time_Stamps.stampToDate_no_detail(System.currentTimeMillis() - 24 * 3600 * 1000));
                current_day_max = System.currentTimeMillis() - 24 * 3600 * 1000;
                day_current = System.currentTimeMillis() - 24 * 3600 * 1000;
                space_for_chart.removeAllViews();
                value = new HashMap<>();
                xValue = new ArrayList<>();
                yValue = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    yValue.add(i);
                }
                DataUse dataUse = new DataUse(WatchSleepDetail.this);
                dataUse.get_this_day_sleep_detail(value, xValue, Time_Stamps.getdate_ymd());

                // The chart is added right away. Later, onNext removes all views and adds this
                // same chart again with the response data.
                ChartView_for_sleep chartView = new ChartView_for_sleep(WatchSleepDetail.this);
                space_for_chart.addView(chartView);
                Sleep_get_for_day(LXApplication.getInstance().getPID(), Time_Stamps.stampToDate_no_detail2(day_current), chartView, value, xValue, yValue);
                // The result is delivered on the main thread after this handler returns, so this
                // setValue runs first and onNext later replaces the chart's data.
                chartView.setValue(value, xValue, yValue);
            }

        });
        // Month tab: always jumps back to the current month, so any earlier month stepping is
        // discarded.
        month_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                space_for_chart.removeAllViews();
                page_number = 1;
                day_page.setTextColor(getResources().getColor(R.color.black));
                month_page.setTextColor(getResources().getColor(R.color.devicePaint));
                year_page.setTextColor(getResources().getColor(R.color.black));
                select_day_detail.setVisibility(View.VISIBLE);
                space_for_detail.setVisibility(View.INVISIBLE);
                value = new HashMap<>();
                xValue = new ArrayList<>();
                yValue = new ArrayList<>();
                date_change.setText(Integer.parseInt(Time_Stamps.getdate_m()) + "月");
                month_max = Integer.parseInt(Time_Stamps.getdate_m());
                month_now = Integer.parseInt(Time_Stamps.getdate_m());
                // non-leap years use DAY, leap years use R_DAY
                if (year % 400 != 0 && (year % 4 != 0 || (year % 100 == 0))) {
                    for (int i = 1; i <= DAY[month_now - 1]; i++) {
                        xValue.add(i + "日");
                    }
                } else {
                    for (int i = 1; i <= R_DAY[month_now - 1]; i++) {
                        xValue.add(i + "日");
                    }
                }
                // The month and year views share a y axis of ten ticks: 0, 60, 120 and so on up to
                // 540.
                for (int i = 0; i < 10; i++) {
                    yValue.add(i * 60);
                }
                DataUse dataUse = new DataUse(WatchSleepDetail.this);
                dataUse.get_this_month_sleep_detail(value, value2, year, month_now);

                // Unlike the day tab, the chart is not added here. The container stays empty until
                // onNext adds it, and stays empty if the request fails.
                ChartView_for_Sleep_more chartView = new ChartView_for_Sleep_more(WatchSleepDetail.this);
                Sleep_get_for_month(LXApplication.getInstance().getPID(), year, month_now, chartView, value, value2, xValue, yValue);

            }
        });
        year_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                space_for_chart.removeAllViews();
                page_number = 0;
                day_page.setTextColor(getResources().getColor(R.color.black));
                month_page.setTextColor(getResources().getColor(R.color.black));
                year_page.setTextColor(getResources().getColor(R.color.devicePaint));
                // The year view has no stepping, so the date selector is hidden; in this view the
                // previous and next handlers fall through both branches.
                select_day_detail.setVisibility(View.INVISIBLE);
                space_for_detail.setVisibility(View.INVISIBLE);
                value = new HashMap<>();
                xValue = new ArrayList<>();
                yValue = new ArrayList<>();

                // The labels "1月" to "12月" must equal the keys that Sleep_get_for_year builds, or
                // a month's totals cannot be placed on the axis.
                for (int i = 1; i <= 12; i++) {
                    xValue.add(i + "月");
                }
                for (int i = 0; i < 10; i++) {
                    yValue.add(i * 60);
                }
                DataUse dataUse = new DataUse(WatchSleepDetail.this);
                dataUse.get_this_year_sleep_detail(value, value2, year);
                ChartView_for_Sleep_more chartView = new ChartView_for_Sleep_more(WatchSleepDetail.this);
                Sleep_get_for_year(LXApplication.getInstance().getPID(), year, chartView, value, value2, xValue, yValue);
            }
        });
        // Steps back one unit in the active view: one day in day view, one month in month view.
        day_former.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                space_for_chart.removeAllViews();
                if (page_number == 2) {
                    // Moves back one day. yValue is reused as it is; it still holds 0 to 3,
                    // because page_number is 2 only after onCreate or the day tab set those
                    // levels.
                    day_current = day_current - 24 * 3600 * 1000;
                    date_change.setText(Time_Stamps.stampToDate_no_detail(day_current));
                    value = new HashMap<>();
                    xValue = new ArrayList<>();

                    DataUse dataUse = new DataUse(WatchSleepDetail.this);
                    dataUse.get_this_day_sleep_detail(value, xValue, Time_Stamps.stampToDate_no_detail2(day_current));
                    ChartView_for_sleep chartView = new ChartView_for_sleep(WatchSleepDetail.this);
                    Sleep_get_for_day(LXApplication.getInstance().getPID(), Time_Stamps.stampToDate_no_detail2(day_current), chartView, value, xValue, yValue);

                } else if (page_number == 1) {
                    // Backward stepping stops at month 1. With month_now 1, the test 1 - 1 == 0
                    // keeps it at 1, so the view never reaches the previous year.
                    if (month_now - 1 == 0) {
                        month_now = 1;
                    } else {
                        month_now = month_now - 1;
                    }

                    date_change.setText(month_now + "月");
                    value = new HashMap<>();
                    xValue = new ArrayList<>();
                    DataUse dataUse = new DataUse(WatchSleepDetail.this);
                    dataUse.get_this_month_sleep_detail(value, value2, year, month_now);
                    // Same leap-year test as the month tab. The day labels are rebuilt so their
                    // count fits the new month's length.
                    if (year % 400 != 0 && (year % 4 != 0 || (year % 100 == 0))) {
                        for (int i = 1; i <= DAY[month_now - 1]; i++) {
                            xValue.add(i + "日");
                        }
                    } else {
                        for (int i = 1; i <= R_DAY[month_now - 1]; i++) {
                            xValue.add(i + "日");
                        }
                    }
                    ChartView_for_Sleep_more chartView = new ChartView_for_Sleep_more(WatchSleepDetail.this);
                    Sleep_get_for_month(LXApplication.getInstance().getPID(), year, month_now, chartView, value, value2, xValue, yValue);
                }
            }
        });

        // Steps forward one unit in the active view, mirroring the previous handler.
        day_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                space_for_chart.removeAllViews();
                if (page_number == 2) {
                    // Moves forward one day. As in the backward branch, yValue keeps the 0 to 3
                    // levels, and the chart appears only once onNext adds it.
                    day_current = day_current + 24 * 3600 * 1000;
                    date_change.setText(Time_Stamps.stampToDate_no_detail(day_current));
                    value = new HashMap<>();
                    xValue = new ArrayList<>();
                    ChartView_for_sleep chartView = new ChartView_for_sleep(WatchSleepDetail.this);
                    Sleep_get_for_day(LXApplication.getInstance().getPID(), Time_Stamps.stampToDate_no_detail2(day_current), chartView, value, xValue, yValue);

                } else if (page_number == 1) {
                    // Clamped at month_max. With month_now 5 and month_max 6, the test 5 + 1 >= 6
                    // sets it to 6, and any further click sets 6 again.
                    if (month_now + 1 >= month_max) {
                        month_now = month_max;
                    } else {
                        month_now = month_now + 1;
                    }

                    date_change.setText(month_now + "月");
                    value = new HashMap<>();
                    xValue = new ArrayList<>();

                    DataUse dataUse = new DataUse(WatchSleepDetail.this);
                    dataUse.get_this_month_sleep_detail(value, value2, year, month_now);
                    if (year % 400 != 0 && (year % 4 != 0 || (year % 100 == 0))) {
                        for (int i = 1; i <= DAY[month_now - 1]; i++) {
                            xValue.add(i + "日");
                        }
                    } else {
                        for (int i = 1; i <= R_DAY[month_now - 1]; i++) {
                            xValue.add(i + "日");
                        }
                    }
                    ChartView_for_Sleep_more chartView = new ChartView_for_Sleep_more(WatchSleepDetail.this);
                    Sleep_get_for_month(LXApplication.getInstance().getPID(), year, month_now, chartView, value, value2, xValue, yValue);

                }
            }

        });

        // First load, for the day before now. The chart is put into the container only when the
        // response arrives.
        ChartView_for_sleep chartView = new ChartView_for_sleep(WatchSleepDetail.this);

        Sleep_get_for_day(LXApplication.getInstance().getPID(), Time_Stamps.stampToDate_no_detail2(day_current), chartView, value, xValue, yValue);

    }

    /**
     * Fetches the sleep segments for the date string s. On the main thread it fills the summary
     * views and redraws chartView from a map and label list built from the response, with the y
     * levels taken from y.
     */
    private void Sleep_get_for_day(String PID, String s, ChartView_for_sleep chartView, Map<String, Integer> value, List<String> x, List<Integer> y) {


        // subscribeOn runs the call on the io scheduler. observeOn brings onNext and onError back
        // to the main thread, which the view updates below need.
        NetWorkManager.getInstance()
                .getWearApiService()
                .getSleepDate(LXApplication.getInstance().getPID(), s)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseSleepDate>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseSleepDate responseBody) {

                        Map<String, Integer> ll1 = new HashMap<>();
                        List<String> xx = new ArrayList<>();
                        List<ResponseSleepDate.DataBean> data = responseBody.getData();
                        long dataBeanWakeUpTime = responseBody.getWakeUpTime();
                        long sleepInTime = responseBody.getSleepInTime();
                        // Each total is divided by 60 here and split into hours and minutes below.
                        // For example, 5400 becomes 90 and is shown as "1h30m". The int cast
                        // applies before the division, so the values must fit in an int.
                        long wake = responseBody.getWake() / 60;
                        long light = responseBody.getLight() / 60;
                        long deep = responseBody.getDeep() / 60;
                        long sleepNight = responseBody.getSleepNight() / 60;

                        // A sleepInTime of 0 counts as no record: the summary block is hidden, but
                        // the chart is still rebuilt from data.
                        if (sleepInTime != 0) {
                            //设置数据
                            ll_sleep_detail.setVisibility(View.VISIBLE);
                            tv_sleep_time.setText((int) sleepNight / 60 + "h" + (int) sleepNight % 60 + "m");
                            tv_sleep.setText((int) light / 60 + "h" + (int) light % 60 + "m");
                            tv_deep_sleep.setText((int) deep / 60 + "h" + (int) deep % 60 + "m");
                            // These times are multiplied by 1000 before formatting, so the
                            // response gives them in seconds.
                            tv_gobleed.setText(Time_Stamps.stampToH_m(sleepInTime * 1000));
                            tv_wakeup.setText(Time_Stamps.stampToH_m(dataBeanWakeUpTime * 1000));
                            tv_wakeup_time.setText((int) wake / 60 + "h" + (int) wake % 60 + "m");
                        } else {
                            ll_sleep_detail.setVisibility(View.GONE);
                        }

                        // Each segment adds its end point, and the first segment also adds its
                        // begin point. Example: segments (begin 23:00, end 23:30, mode 1) and (end
                        // 01:00, mode 2) give labels 23:00, 23:30 and 01:00 with values 1, 2 and
                        // 0.
                        for (int i = 0; i < data.size(); i++) {
                            int sleepTime;
                            int mode;
                            // HH:mm is formatted in the device's default time zone. Labels keep
                            // only the clock time, so two points with the same minute share one
                            // key.
                            SimpleDateFormat sdff = new SimpleDateFormat("HH:mm");
                            if (i == 0) {
                                mode = data.get(i).getMode();
                                sleepTime = data.get(i).getBeginTime();
                                // 1000L makes the product a long. An int count of epoch seconds
                                // multiplied by an int 1000 would overflow.
                                String sdd = sdff.format(new Date(sleepTime * 1000L));
                                // ll1 is a HashMap, so the point order comes from xx. A repeated
                                // label overwrites the earlier mode in ll1, while xx keeps both
                                // entries.
                                ll1.put(sdd, mode);
                                xx.add(sdd);
                            }

                            // each segment's end point carries the next segment's mode
                            if (i + 1 < data.size()) {
                                // When the next segment's mode is 0 it is stored as 3; only the
                                // last end point gets 0 from the else branch.
                                int mode1 = data.get(i + 1).getMode();
                                if (mode1 == 0) {
                                    mode = 3;
                                } else {
                                    mode = mode1;
                                }

                            } else {
                                mode = 0;
                            }
                            sleepTime = data.get(i).getEndTime();
                            String sd = sdff.format(new Date(sleepTime * 1000L));
                            ll1.put(sd, mode);
                            xx.add(sd);
                        }
                        // Clearing before adding keeps a single chart in the container. When
                        // several requests overlap, the one answered last is the one shown.
                        space_for_chart.removeAllViews();
                        space_for_chart.addView(chartView);
                        chartView.setValue(ll1, xx, y);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the summary is hidden. The chart area keeps what the
                        // caller left there: empty after a step or the month or year tab, and the
                        // early-added chart after the day tab.
                        ll_sleep_detail.setVisibility(View.GONE);
                        e.printStackTrace();

                        Log.e("hkj", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("hkj", "onComplete");

                    }
                });
    }


    /**
     * Fetches per-day sleep for year and month_now and draws light and deep totals for each day. x
     * supplies the day labels that the map keys must match, and y supplies the tick values.
     */
    private void Sleep_get_for_month(String PID, int year, int month_now, ChartView_for_Sleep_more chartView, Map<String, Integer> value, Map<String, Integer> value2, List<String> x, List<Integer> y) {
        NetWorkManager.getInstance()
                .getWearApiService()
                .getSleepDay(LXApplication.getInstance().getPID(), year, month_now)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseGetSleepData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseGetSleepData responseBody) {

                        // ll1 collects light-sleep totals and ll2 deep-sleep totals, both keyed by
                        // day label.
                        Map<String, Integer> ll1 = new HashMap<>();
                        Map<String, Integer> ll2 = new HashMap<>();
                        long dataBeanWakeUpTime = responseBody.getWakeUpTime();
                        long sleepInTime = responseBody.getSleepInTime();

                        long wake = responseBody.getWake() / 60;
                        long light = responseBody.getLight() / 60;
                        long deep = responseBody.getDeep() / 60;
                        long sleepNight = responseBody.getSleepNight() / 60;

                        // The summary follows the same rule as the day load: hidden when
                        // sleepInTime is 0, and otherwise shown as hours and minutes.
                        if (sleepInTime != 0) {
                            //设置数据
                            ll_sleep_detail.setVisibility(View.VISIBLE);
                            tv_sleep_time.setText((int) sleepNight / 60 + "h" + (int) sleepNight % 60 + "m");
                            tv_sleep.setText((int) light / 60 + "h" + (int) light % 60 + "m");
                            tv_deep_sleep.setText((int) deep / 60 + "h" + (int) deep % 60 + "m");
                            tv_gobleed.setText(Time_Stamps.stampToH_m(sleepInTime * 1000));
                            tv_wakeup.setText(Time_Stamps.stampToH_m(dataBeanWakeUpTime * 1000));
                            tv_wakeup_time.setText((int) wake / 60 + "h" + (int) wake % 60 + "m");
                        } else {
                            ll_sleep_detail.setVisibility(View.GONE);
                        }

                        List<ResponseGetSleepData.DataBean> data = responseBody.getData();
                        for (int i = 0; i < data.size(); i++) {
                            String date = data.get(i).getDate();
                            List<ResponseGetSleepData.DataBean.SleepDataBean> sleepData = data.get(i).getSleepData();
                            int light1 = 0;
                            int deep1 = 0;
                            // Only modes 1 and 2 are summed; segments with any other mode add to
                            // neither total.
                            for (int i1 = 0; i1 < sleepData.size(); i1++) {
                                ResponseGetSleepData.DataBean.SleepDataBean sleepDataBean = sleepData.get(i1);
                                int mode = sleepDataBean.getMode();
                                if (mode == 1) {//浅睡
                                    light1 = light1 + sleepDataBean.getSleepTime();
                                } else if (mode == 2) {//深睡
                                    deep1 = deep1 + sleepDataBean.getSleepTime();
                                }
                            }
                            // Characters 8 and 9 of the date string hold the day. parseInt drops a
                            // leading zero, so "05" gives the key "5日", which matches the labels
                            // the click handlers build.
                            int i1 = Integer.parseInt(date.substring(8, 10));
                            String s = i1 + "日";
                            if (i1 < 10) {
                                s = s.replace("0", "");
                            }
                            // Totals go through integer division by 60: 5400 gives 90, and 59
                            // gives 0.
                            if (light1 == 0) {
                                ll1.put(s, light1);
                            } else {
                                ll1.put(s, light1 / 60);
                            }
                            if (deep1 == 0) {
                                ll2.put(s, deep1);
                            } else {
                                ll2.put(s, deep1 / 60);
                            }
                        }

                        // As in the day load, the chart is added only now, after its data is
                        // ready.
                        space_for_chart.removeAllViews();
                        space_for_chart.addView(chartView);
                        // The light and deep maps are passed separately, so the chart can draw two
                        // values for each label.
                        chartView.setValue(ll1, ll2, x, y);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ll_sleep_detail.setVisibility(View.GONE);
                        e.printStackTrace();

                        Log.e("hkj", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("hkj", "onComplete");

                    }
                });
    }

    /**
     * Same flow as the month load, but over the months of year. The keys are "1月" to "12月" and
     * must match the labels the year tab builds.
     */
    private void Sleep_get_for_year(String PID, int year, ChartView_for_Sleep_more chartView, Map<String, Integer> value, Map<String, Integer> value2, List<String> x, List<Integer> y) {
        NetWorkManager.getInstance()
                .getWearApiService()
                .getSleepMonth(LXApplication.getInstance().getPID(), year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseGetSleepData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseGetSleepData responseBody) {

                        Map<String, Integer> ll1 = new HashMap<>();
                        Map<String, Integer> ll2 = new HashMap<>();
                        long dataBeanWakeUpTime = responseBody.getWakeUpTime();
                        long sleepInTime = responseBody.getSleepInTime();

                        long wake = responseBody.getWake() / 60;
                        long light = responseBody.getLight() / 60;
                        long deep = responseBody.getDeep() / 60;
                        long sleepNight = responseBody.getSleepNight() / 60;

                        if (sleepInTime != 0) {
                            //设置数据
                            ll_sleep_detail.setVisibility(View.VISIBLE);
                            tv_sleep_time.setText((int) sleepNight / 60 + "h" + (int) sleepNight % 60 + "m");
                            tv_sleep.setText((int) light / 60 + "h" + (int) light % 60 + "m");
                            tv_deep_sleep.setText((int) deep / 60 + "h" + (int) deep % 60 + "m");
                            tv_gobleed.setText(Time_Stamps.stampToH_m(sleepInTime * 1000));
                            tv_wakeup.setText(Time_Stamps.stampToH_m(dataBeanWakeUpTime * 1000));
                            tv_wakeup_time.setText((int) wake / 60 + "h" + (int) wake % 60 + "m");
                        } else {
                            ll_sleep_detail.setVisibility(View.GONE);
                        }


                        // Each entry carries one month's segments; they are summed by mode into
                        // light and deep totals just as in the month load.
                        List<ResponseGetSleepData.DataBean> data = responseBody.getData();
                        for (int i = 0; i < data.size(); i++) {
                            String date = data.get(i).getMonth();
                            List<ResponseGetSleepData.DataBean.SleepDataBean> sleepData = data.get(i).getSleepData();
                            int light1 = 0;
                            int deep1 = 0;
                            for (int i1 = 0; i1 < sleepData.size(); i1++) {
                                ResponseGetSleepData.DataBean.SleepDataBean sleepDataBean = sleepData.get(i1);
                                int mode = sleepDataBean.getMode();
                                if (mode == 1) {//浅睡
                                    light1 = light1 + sleepDataBean.getSleepTime();
                                } else if (mode == 2) {//深睡
                                    deep1 = deep1 + sleepDataBean.getSleepTime();
                                }
                            }

                            // Characters 5 and 6 of the month string hold the month: "03" parses
                            // to 3 and gives the key "3月".
                            int i1 = Integer.parseInt(date.substring(5, 7));
                            String s = i1 + "月";
                            if (i1 < 10) {
                                s = s.replace("0", "");
                            }

                            // Integer division by 60 as in the month load, so totals under 60 show
                            // as 0.
                            if (light1 == 0) {
                                ll1.put(s, light1);
                            } else {
                                ll1.put(s, light1 / 60);
                            }
                            if (deep1 == 0) {
                                ll2.put(s, deep1);
                            } else {
                                ll2.put(s, deep1 / 60);
                            }
                        }

                        // The chart replaces whatever the container holds, so only the latest
                        // response is visible.
                        space_for_chart.removeAllViews();
                        space_for_chart.addView(chartView);
                        chartView.setValue(ll1, ll2, x, y);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the summary is hidden and the container stays empty, because
                        // the year tab cleared it before the request.
                        ll_sleep_detail.setVisibility(View.GONE);
                        e.printStackTrace();

                        Log.e("hkj", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("hkj", "onComplete");

                    }
                });
    }
}
