/*
 * Shows a wearer's heart-rate history in day, month and year views. The three tabs and the
 * previous/next buttons update the shared paging state (page_number, day_current, month_now, year)
 * and then start one of three network requests. Each request runs on the io scheduler and delivers
 * on the main thread. There its onNext turns the records into a label-to-value map plus an ordered
 * label list for a new ChartView_for_huge_data, attaches that chart to space_for_chart, and passes
 * the converted records to initDataList. initDataList drops zero averages, fills the high, low and
 * mean texts and binds the records to the RecyclerView.
 */
package com.dorvolio.medical.health.device;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dorvolio.medical.health.network.wear.ResponseData;
import com.dorvolio.medical.health.network.wear.ResponseDayHeart;
import com.dorvolio.medical.health.network.wear.ResponseMonthHeart;
import com.dorvolio.medical.health.network.wear.ResponseWatchHeart;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WatchHeartDetail extends BaseActivity {
    private static final String TAG = WatchHeartDetail.class.getSimpleName();
    private TextView day_page;
    private TextView month_page;
    private TextView year_page;
    private TextView date_change;
    private LinearLayout day_former;
    private LinearLayout day_next;
    private RelativeLayout select_day_detail;
    private RelativeLayout space_for_chart;
    /**
     * Millisecond timestamp of the day shown in day mode; the previous/next buttons move it by one
     * day, and it is sent to the server divided by 1000, in seconds.
     */
    long day_current;
    /**
     * Set to the current time at start and whenever the day tab is opened.
     */
    long current_day_max;
    /**
     * Selected mode, which the previous/next handlers branch on: 2 for day, 1 for month, 0 for
     * year.
     */
    int page_number;
    long current_month_begin;
    long current_month_end;
    /**
     * Month shown in month mode, from 1 to 12; it is sent as the request month and, minus one,
     * used as the index into R_DAY or DAY.
     */
    int month_now;
    /**
     * Current calendar month, read at start and when month mode opens; forward paging never moves
     * month_now past it.
     */
    int month_max;
    /**
     * Year for month and year requests, read once in onCreate; no handler here steps it.
     */
    int year;

    private LinearLayout ll_sleep_detail;
    private TextView tv_sleep_gao;
    private TextView tv_sleep_di;
    private TextView tv_sleep_jun;
    private WatchHeartDetailAdapter watchHeartDetailAdapter;
    private GridLayoutManager gridLayoutManager;
    private LinearLayout linear_watch_data;
    private RecyclerView recy_list;
    private Topbar topbar;

    // Days per month in leap years and in common years
    int[] R_DAY = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    int[] DAY = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_heart_detail);


        day_page = this.findViewById(R.id.day_page);
        month_page = this.findViewById(R.id.month_page);
        year_page = this.findViewById(R.id.year_page);
        date_change = this.findViewById(R.id.date_change);
        day_former = this.findViewById(R.id.day_former);
        day_next = this.findViewById(R.id.day_next);
        select_day_detail = this.findViewById(R.id.select_day_detail);
        space_for_chart = this.findViewById(R.id.space_for_chart);

        ll_sleep_detail = this.findViewById(R.id.ll_sleep_detail);
        tv_sleep_gao = this.findViewById(R.id.tv_sleep_gao);
        tv_sleep_di = this.findViewById(R.id.tv_sleep_di);
        tv_sleep_jun = this.findViewById(R.id.tv_sleep_jun);
        linear_watch_data = this.findViewById(R.id.linear_watch_data);
        recy_list = this.findViewById(R.id.recy_list);

        topbar = this.findViewById(R.id.topbar);
        topbar.setTitle("心率详情");
        // Only the first top-bar button acts, closing the activity; the other two are no-ops.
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

        // Starts in day mode, which matches the day tab colour set a few lines below.
        page_number = 2;

        current_day_max = System.currentTimeMillis();
        day_current = System.currentTimeMillis();
        date_change.setText(Time_Stamps.stampToDate_no_detail(System.currentTimeMillis()));
        day_page.setTextColor(getResources().getColor(R.color.devicePaint));

        // Time_Stamps returns month and year as strings that are parsed to int here; a non-numeric
        // string would make parseInt throw NumberFormatException out of onCreate.
        month_max = Integer.parseInt(Time_Stamps.getdate_m());
        month_now = Integer.parseInt(Time_Stamps.getdate_m());
        year = Integer.parseInt(Time_Stamps.getdate_y());

        // yValue holds the nine axis values 0, 20, ..., 160 (i = 8 gives 160); it is filled once
        // and shared by every chart this activity builds.
        for (int i = 0; i < 9; i++) {
            yValue.add(i * 20);
        }

        day_page.setOnClickListener(new View.OnClickListener() {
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
                // The fields get fresh collections so that the chart added below starts empty
                // instead of showing the previous view's entries.
                value = new HashMap<>();
                xValue = new ArrayList<>();
                // The chart is attached at once with the empty collections; when the response
                // arrives, onNext clears the container, re-adds this same chart and replaces its
                // data.
                ChartView_for_huge_data chartView_for_huge_data = new ChartView_for_huge_data(WatchHeartDetail.this);
                space_for_chart.addView(chartView_for_huge_data);
                HR_get_for_day(LXApplication.getInstance().getPID(), current_day_max / 1000, chartView_for_huge_data, value, xValue, yValue);
                chartView_for_huge_data.setValue(value, xValue, yValue);
            }
        });
        month_page.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                space_for_chart.removeAllViews();
                page_number = 1;
                day_page.setTextColor(getResources().getColor(R.color.black));
                month_page.setTextColor(getResources().getColor(R.color.devicePaint));
                year_page.setTextColor(getResources().getColor(R.color.black));
                select_day_detail.setVisibility(View.VISIBLE);
                value = new HashMap<>();
                xValue = new ArrayList<>();
                // Opening month mode always resets to the current month, discarding any month
                // reached by paging.
                date_change.setText(Integer.parseInt(Time_Stamps.getdate_m()) + "月");
                month_max = Integer.parseInt(Time_Stamps.getdate_m());
                month_now = Integer.parseInt(Time_Stamps.getdate_m());
                // Gregorian leap rule: divisible by 400, or by 4 and not by 100. It picks R_DAY or
                // DAY by index month_now - 1 to build one label per day, so month 2 gets 29 labels
                // in a leap year and 28 otherwise.
                if ((year % 400 == 0) || ((year % 4 == 0) && (year % 100 != 0))) {
                    for (int i = 1; i <= R_DAY[month_now - 1]; i++) {
                        xValue.add(i + "日");
                    }
                } else {
                    for (int i = 1; i <= DAY[month_now - 1]; i++) {
                        xValue.add(i + "日");
                    }
                }
                // Unlike the day tab, this chart is not attached here; the month request's onNext
                // attaches it once data arrives.
                ChartView_for_huge_data chartView_for_huge_data = new ChartView_for_huge_data(WatchHeartDetail.this);
                HR_get_for_month(LXApplication.getInstance().getPID(), year, month_now, chartView_for_huge_data, value, xValue, yValue);
            }
        });
        year_page.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                space_for_chart.removeAllViews();
                page_number = 0;
                day_page.setTextColor(getResources().getColor(R.color.black));
                month_page.setTextColor(getResources().getColor(R.color.black));
                year_page.setTextColor(getResources().getColor(R.color.devicePaint));
                // Hides the previous/next row, and an invisible view receives no taps, so paging
                // is reachable only in day and month modes.
                select_day_detail.setVisibility(View.INVISIBLE);
                value = new HashMap<>();
                xValue = new ArrayList<>();
                // Twelve fixed labels, 1月 to 12月.
                for (int i = 1; i <= 12; i++) {
                    xValue.add(i + "月");
                }
                ChartView_for_huge_data chartView_for_huge_data = new ChartView_for_huge_data(WatchHeartDetail.this);
                space_for_chart.addView(chartView_for_huge_data);
                HR_get_for_year(LXApplication.getInstance().getPID(), year, chartView_for_huge_data, value, xValue, yValue);
            }
        });
        day_former.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                space_for_chart.removeAllViews();
                if (page_number == 2) {
                    // One day is 86,400,000 ms; that product fits in int arithmetic before it is
                    // subtracted from the long timestamp.
                    day_current = day_current - 24 * 60 * 60 * 1000;
                    date_change.setText(Time_Stamps.stampToDate_no_detail(day_current));
                    value = new HashMap<>();
                    xValue = new ArrayList<>();
                    ChartView_for_huge_data chartView_for_huge_data = new ChartView_for_huge_data(WatchHeartDetail.this);
                    HR_get_for_day(LXApplication.getInstance().getPID(), day_current / 1000, chartView_for_huge_data, value, xValue, yValue);
                } else if (page_number == 1) {
                    // Paging back stops at month 1 instead of wrapping, since year is not changed
                    // in this branch.
                    if ((month_now - 1) == 0) {
                        month_now = 1;
                    } else {
                        month_now = month_now - 1;
                    }
                    date_change.setText(month_now + "月");
                    value = new HashMap<>();
                    xValue = new ArrayList<>();
                    if ((year % 400 == 0) || ((year % 4 == 0) && (year % 100 != 0))) {
                        for (int i = 1; i <= R_DAY[month_now - 1]; i++) {
                            xValue.add(i + "日");
                        }
                    } else {
                        for (int i = 1; i <= DAY[month_now - 1]; i++) {
                            xValue.add(i + "日");
                        }
                    }
                    ChartView_for_huge_data chartView_for_huge_data = new ChartView_for_huge_data(WatchHeartDetail.this);
                    HR_get_for_month(LXApplication.getInstance().getPID(), year, month_now, chartView_for_huge_data, value, xValue, yValue);
                }
            }
        });
        day_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                space_for_chart.removeAllViews();
                if (page_number == 2) {
                    // Adds one day, 86,400,000 ms, then requests the new day in seconds.
                    day_current = day_current + 24 * 60 * 60 * 1000;
                    date_change.setText(Time_Stamps.stampToDate_no_detail(day_current));
                    value = new HashMap<>();
                    xValue = new ArrayList<>();
                    ChartView_for_huge_data chartView_for_huge_data = new ChartView_for_huge_data(WatchHeartDetail.this);
                    HR_get_for_day(LXApplication.getInstance().getPID(), day_current / 1000, chartView_for_huge_data, value, xValue, yValue);
                } else if (page_number == 1) {
                    // Forward paging is clamped at month_max: with month_max 5, month_now 4 gives
                    // 5 >= 5 and becomes 5, and month_now 5 also stays 5.
                    if ((month_now + 1) >= month_max) {
                        month_now = month_max;
                    } else {
                        month_now = month_now + 1;
                    }
                    date_change.setText(month_now + "月");
                    value = new HashMap<>();
                    xValue = new ArrayList<>();
                    if ((year % 400 == 0) || ((year % 4 == 0) && (year % 100 != 0))) {
                        for (int i = 1; i <= R_DAY[month_now - 1]; i++) {
                            xValue.add(i + "日");
                        }
                    } else {
                        for (int i = 1; i <= DAY[month_now - 1]; i++) {
                            xValue.add(i + "日");
                        }
                    }
                    ChartView_for_huge_data chartView_for_huge_data = new ChartView_for_huge_data(WatchHeartDetail.this);
                    HR_get_for_month(LXApplication.getInstance().getPID(), year, month_now, chartView_for_huge_data, value, xValue, yValue);

                } else if (page_number == 0) {
                }
            }
        });


        // Initial day-mode load; this chart is attached only by onNext when the response for the
        // current day arrives.
        ChartView_for_huge_data chartView_for_huge_data = new ChartView_for_huge_data(WatchHeartDetail.this);
        HR_get_for_day(LXApplication.getInstance().getPID(), day_current / 1000, chartView_for_huge_data, value, xValue, yValue);
    }


    /**
     * Requests one day's readings for timestamp (in seconds), with the request's PID read from
     * LXApplication. On the main thread, onNext builds the chart data and hands the converted
     * records to initDataList.
     */
    private void HR_get_for_day(String PID, Long timestamp, ChartView_for_huge_data chartView_for_huge_data, Map<String, Integer> value, List<String> xValue, List<Integer> yValue) {

        NetWorkManager.getInstance().getWearApiService().getWatchHeart(LXApplication.getInstance().getPID(), timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWatchHeart>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseWatchHeart responseBody) {
                        // ll1 maps each time label to its reading and xx keeps the labels in
                        // response order; a repeated hour and minute overwrites the map value but
                        // appears twice in xx.
                        Map<String, Integer> ll1 = new HashMap<String, Integer>();
                        List<String> xx = new ArrayList<>();
                        List<ResponseWatchHeart.DataBean> data = responseBody.getData();
                        for (int i = 0; i < data.size(); i++) {
                            ResponseWatchHeart.DataBean dataBean = data.get(i);
                            // Readings of 0 are left off the chart, but the full data list still
                            // goes to WatchHeartUtil below, and initDataList filters zero averages
                            // on its own.
                            if (dataBean.getHeart() != 0) {
                                // The label is the hour and minute joined by a colon, exactly as
                                // the getters render them.
                                String time = dataBean.getHour() + ":" + dataBean.getMinute();
                                int avg = dataBean.getHeart();
                                ll1.put(time, avg);
                                xx.add(time);
                            }
                        }
                        // Each response clears the container before attaching its chart, so
                        // whichever response arrives last is the one left on screen.
                        space_for_chart.removeAllViews();
                        space_for_chart.addView(chartView_for_huge_data);
                        chartView_for_huge_data.setValue(ll1, xx, yValue);

                        List<ResponseData> list = WatchHeartUtil.toDataWatchList(data);
                        initDataList(list);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; no view is changed in this callback.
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
     * Fetches per-day averages for the given year and month; the PID is again read from
     * LXApplication.
     */
    private void HR_get_for_month(String PID, int year, int month, ChartView_for_huge_data chartView_for_huge_data, Map<String, Integer> value, List<String> xValue, List<Integer> yValue) {
        NetWorkManager.getInstance().getWearApiService().getDayHeart(LXApplication.getInstance().getPID(), year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseDayHeart>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseDayHeart responseBody) {
                        Map<String, Integer> ll1 = new HashMap<String, Integer>();
                        List<String> xx = new ArrayList<>();
                        List<ResponseDayHeart.DataBean> data = responseBody.getData();
                        for (int i = 0; i < data.size(); i++) {
                            ResponseDayHeart.DataBean dataBean = data.get(i);
                            // Drops the first eight characters of the date and appends 日; a string
                            // shaped like yyyy-MM-dd leaves the two day digits, and a string
                            // shorter than eight characters makes subSequence throw inside onNext.
                            String time = dataBean.getDate().subSequence(8, dataBean.getDate().length()) + "日";
                            int avgHeart = dataBean.getAvgHeart();
                            ll1.put(time, avgHeart);
                            xx.add(time);
                        }

                        space_for_chart.removeAllViews();
                        space_for_chart.addView(chartView_for_huge_data);
                        chartView_for_huge_data.setValue(ll1, xx, yValue);
                        List<ResponseData> list = WatchHeartUtil.toDataList(data);
                        initDataList(list);

                    }

                    @Override
                    public void onError(Throwable e) {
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
     * Fetches per-month averages for the given year and follows the same chart and summary steps
     * as the day and month requests.
     */
    private void HR_get_for_year(String PID, int year, ChartView_for_huge_data chartView_for_huge_data, Map<String, Integer> value, List<String> xValue, List<Integer> yValue) {

        NetWorkManager.getInstance().getWearApiService().getMonthHeart(LXApplication.getInstance().getPID(), year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseMonthHeart>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseMonthHeart responseBody) {
                        Map<String, Integer> ll1 = new HashMap<String, Integer>();
                        List<String> xx = new ArrayList<>();
                        List<ResponseMonthHeart.DataBean> data = responseBody.getData();
                        for (int i = 0; i < data.size(); i++) {
                            ResponseMonthHeart.DataBean dataBean = data.get(i);
                            // Keeps everything after index 5 and appends 月; a string shaped like
                            // yyyy-MM leaves the two month digits.
                            String time = dataBean.getMonth().subSequence(5, dataBean.getMonth().length()) + "月";
                            int avgHeart = dataBean.getAvgHeart();
                            ll1.put(time, avgHeart);
                            xx.add(time);
                        }

                        space_for_chart.removeAllViews();
                        space_for_chart.addView(chartView_for_huge_data);

                        chartView_for_huge_data.setValue(ll1, xx, yValue);
                        List<ResponseData> list = WatchHeartUtil.toDataMonthList(data);
                        initDataList(list);

                    }

                    @Override
                    public void onError(Throwable e) {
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
     * Shared chart inputs: the click handlers replace xValue and value with fresh instances before
     * each request, while yValue keeps the axis values built in onCreate.
     */
    private List<String> xValue = new ArrayList<>();
    private List<Integer> yValue = new ArrayList<>();
    private Map<String, Integer> value = new HashMap<>();
    private List<String> new_xValue = new ArrayList<>();
    private Map<String, Integer> new_value = new HashMap<>();

    /**
     * Fills the high, low and mean summary and the record list from the converted response; the
     * summary is hidden when the list is empty or holds only zero averages.
     */
    private void initDataList(List<ResponseData> list) {
        if (list.size() <= 0) {
            ll_sleep_detail.setVisibility(View.GONE);
        } else {
            ll_sleep_detail.setVisibility(View.VISIBLE);
            // initRemove filters in place and returns the same object, so list and datalist are
            // one list, and the adapter below also receives it without the zero entries.
            List<ResponseData> datalist = initRemove(list);
            if (datalist.isEmpty()) {
                ll_sleep_detail.setVisibility(View.GONE);
                return;
            }

            // Integer sum and mean: averages 70, 75 and 81 give a total of 226 and avg 226 / 3 =
            // 75, truncated. datalist is non-empty at this point, so the division is never by
            // zero.
            int total = 0;
            for (int i = 0; i < datalist.size(); i++) {
                total = total + datalist.get(i).getAvg();
            }

            try {
                int avg = total / datalist.size();
                // Both comparators order records by getAvg ascending, so Collections.min yields
                // the lowest average and Collections.max the highest.
                ResponseData min = Collections.min(datalist, new Comparator<ResponseData>() {
                    @Override
                    public int compare(ResponseData o1, ResponseData o2) {
                        if (o1.getAvg() > o2.getAvg()) {
                            return 1;
                        }
                        if (o1.getAvg() == o2.getAvg()) {
                            return 0;
                        }
                        return -1;
                    }
                });
                ResponseData max = Collections.max(datalist, new Comparator<ResponseData>() {
                    @Override
                    public int compare(ResponseData o1, ResponseData o2) {
                        if (o1.getAvg() > o2.getAvg()) {
                            return 1;
                        }
                        if (o1.getAvg() == o2.getAvg()) {
                            return 0;
                        }
                        return -1;
                    }
                });

                // Each text shows the value followed by the per-minute unit 次/分.
                tv_sleep_gao.setText(max.getAvg()+" 次/分");
                tv_sleep_di.setText(min.getAvg()+" 次/分");
                tv_sleep_jun.setText(avg+" 次/分");
                if (list.size() <= 0) {
                    linear_watch_data.setVisibility(View.GONE);
                } else {
                    linear_watch_data.setVisibility(View.VISIBLE);
                }
                // A new adapter and layout manager are created on every response and replace the
                // previous ones.
                watchHeartDetailAdapter = new WatchHeartDetailAdapter(this, list);
                recy_list.setAdapter(watchHeartDetailAdapter);
                // A single span with vertical scrolling disabled means the RecyclerView never
                // scrolls by itself; with nested scrolling turned off as well, scroll gestures are
                // left to the views that contain it.
                gridLayoutManager = new GridLayoutManager(this, 1) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                recy_list.setLayoutManager(gridLayoutManager);
                recy_list.setHasFixedSize(true);
                recy_list.setNestedScrollingEnabled(false);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

    }

    /**
     * Removes every record whose average is 0; it modifies the list it is given and returns that
     * same list.
     */
    private static List<ResponseData> initRemove(List<ResponseData> list) {
        for (int i = 0; i < list.size(); i++) {
            int ling = list.get(i).getAvg();
            if (ling == 0) {
                // Stepping i back after a removal re-checks the element that shifted into index i:
                // for averages 0, 0, 72 both zeros are removed at index 0 in turn and 72 is kept.
                list.remove(i);
                i--;
            }
        }
        return list;
    }
}
