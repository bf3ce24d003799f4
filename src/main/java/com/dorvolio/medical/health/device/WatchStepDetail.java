/*
 * Shows a watch wearer's step counts as a chart in three modes: hours of one day, days of one
 * month, or months of one year. The tab handlers and the previous/next handlers all share the mode
 * and date fields and follow the same steps: clear the chart area, reset the label map and lists,
 * optionally prefill them from local DataUse queries, then build a ChartView. Day, month and year
 * data then come from a server request whose observer builds the chart from the response on the
 * main thread. The helper trends derives the eight y-axis ticks from the largest value.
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
import com.dorvolio.medical.health.network.wear.ResponseGetStep;
import com.dorvolio.medical.health.network.wear.ResponseTotalMothStep;
import com.dorvolio.medical.health.network.wear.ResponseTotalStep;
import com.dorvolio.medical.health.wear.model.HistoryRun;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WatchStepDetail extends BaseActivity {
    private static final String TAG = WatchStepDetail.class.getSimpleName();
    /**
     * Labels along the chart's x axis, such as "09:00:00", "5日" or "3月" depending on mode; each
     * reload assigns a new list instead of clearing the old one.
     */
    private List<String> xValue = new ArrayList<>(); // x轴坐标点
    private List<Integer> yValue = new ArrayList<>(); // y轴坐标点
    /**
     * Step counts keyed by the same label strings that are added to xValue.
     */
    private Map<String, Integer> value = new HashMap<String, Integer>();
    private LinearLayout day_former, day_next;
    private RelativeLayout select_day_detail, space_for_chart;
    private TextView day_page, month_page, year_page, date_change;
    private Topbar topbar;
    /**
     * page_number selects the mode (2 day, 1 month, 0 year) and tells the previous/next handlers
     * what to move. month_now is the shown month, used as index month_now - 1 into the day tables,
     * so it must stay in 1..12. month_max holds the current calendar month and caps "next" in
     * month mode.
     */
    int year, month_max, month_now, page_number;
    /**
     * Month lengths indexed by month - 1; the leap-year table is picked with the Gregorian rule,
     * so February gets 29 labels only in leap years.
     */
    int R_DAY[] = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};// 闰年
    int DAY[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};//平年
    /**
     * day_current is the day shown in day mode, in epoch milliseconds; it moves one day per tap
     * and is divided by 1000 before it is sent to the server.
     */
    long day_current, current_month_begin, current_month_end, current_day_max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, or findViewById returns null.
        setContentView(R.layout.watch_step_detail);
        day_page = (TextView) findViewById(R.id.day_page);
        month_page = (TextView) findViewById(R.id.month_page);
        year_page = (TextView) findViewById(R.id.year_page);
        date_change = (TextView) findViewById(R.id.date_change);
        day_former = (LinearLayout) findViewById(R.id.day_former);
        day_next = (LinearLayout) findViewById(R.id.day_next);
        select_day_detail = (RelativeLayout) findViewById(R.id.select_day_detail);
        space_for_chart = (RelativeLayout) findViewById(R.id.space_for_chart);

        topbar=(Topbar)findViewById(R.id.topbar_watch_step);
        topbar.setTitle("计步详情");
        // Only the first top-bar button acts, closing the activity; the other two do nothing.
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


        // The screen opens in day mode on today, with the day tab highlighted to match.
        page_number = 2;//日模式
        current_day_max = System.currentTimeMillis();//返回以毫秒为单位的当前时间。
        day_current = System.currentTimeMillis();
        date_change.setText(Time_Stamps.stampToDate_no_detail(System.currentTimeMillis()));
        day_page.setTextColor(getResources().getColor(R.color.devicePaint));

        // Both month fields start at the current month, so "next" in month mode cannot go past it;
        // year stays fixed for the whole screen.
        month_max = Integer.parseInt(Time_Stamps.getdate_m());
        month_now = Integer.parseInt(Time_Stamps.getdate_m());
        year = Integer.parseInt(Time_Stamps.getdate_y());


        //日模式
        day_page.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chart area is cleared first so the old chart is never shown alongside the
                // new one.
                space_for_chart.removeAllViews();
                page_number = 2;//日模式
                day_page.setTextColor(getResources().getColor(R.color.devicePaint));
                month_page.setTextColor(getResources().getColor(R.color.black));
                year_page.setTextColor(getResources().getColor(R.color.black));
                select_day_detail.setVisibility(View.VISIBLE);
                date_change.setText(Time_Stamps.stampToDate_no_detail(System.currentTimeMillis()));

                current_day_max = System.currentTimeMillis();//返回以毫秒为单位的当前时间。
                day_current = System.currentTimeMillis();
                space_for_chart.removeAllViews();
                value = new HashMap<String, Integer>();
                xValue = new ArrayList<>();
                yValue = new ArrayList<>();
                // The day tab builds today's chart only from local DataUse data, with no server
                // request, and attaches it at once.
                DataUse dataUse = new DataUse(WatchStepDetail.this);
                dataUse.get_todaySTEP(value);
                dataUse.get_todayTimes_Sport(xValue);
                // trends must run after value is filled, because the ticks are scaled to the
                // largest step count.
                trends(value, yValue);
                ChartView chartView = new ChartView(WatchStepDetail.this);
                space_for_chart.addView(chartView);
                chartView.setValue(value, xValue, yValue);
            }
        });

        //月模式
        month_page.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Month tab: the month is reset to the current one, local sums are read, and the
                // final chart is drawn when the server reply arrives.
                space_for_chart.removeAllViews();
                page_number = 1;//月模式
                day_page.setTextColor(getResources().getColor(R.color.black));
                month_page.setTextColor(getResources().getColor(R.color.devicePaint));
                year_page.setTextColor(getResources().getColor(R.color.black));
                select_day_detail.setVisibility(View.VISIBLE);
                value = new HashMap<String, Integer>();
                xValue = new ArrayList<>();
                yValue = new ArrayList<>();
                DataUse dataUse = new DataUse(WatchStepDetail.this);
                try {
                    // A ParseException from the local query is only printed, and the screen
                    // continues with whatever value holds.
                    dataUse.get_this_month_step_sum(value, year, month_now);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                trends(value, yValue);
                // The label and both month fields jump back to the current month whenever this tab
                // is tapped.
                date_change.setText(Integer.parseInt(Time_Stamps.getdate_m()) + "月");
                month_max = Integer.parseInt(Time_Stamps.getdate_m());
                month_now = Integer.parseInt(Time_Stamps.getdate_m());
                // Gregorian leap rule: 2000 is leap (divisible by 400), 1900 is not (divisible by
                // 100 but not 400), and 2024 is leap, giving "1日" to "29日" for February.
                if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)) {
                    for (int i = 1; i <= R_DAY[month_now - 1]; i++) {
                        xValue.add(i + "日");
                    }
                } else {
                    for (int i = 1; i <= DAY[month_now - 1]; i++) {
                        xValue.add(i + "日");
                    }
                }

                // The chart view is created now but added only in the response observer, so until
                // the reply comes the area stays empty from the clear above.
                ChartView chartView = new ChartView(WatchStepDetail.this);
                Step_get_for_month(LXApplication.getInstance().getPID(), year, month_now, chartView, value, xValue, yValue);
            }
        });
        //年模式
        year_page.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                space_for_chart.removeAllViews();
                page_number = 0;//年模式
                day_page.setTextColor(getResources().getColor(R.color.black));
                month_page.setTextColor(getResources().getColor(R.color.black));
                year_page.setTextColor(getResources().getColor(R.color.devicePaint));
                // Year mode hides the day selector with the previous/next controls, since there is
                // only one year to show.
                select_day_detail.setVisibility(View.INVISIBLE);
                value = new HashMap<String, Integer>();
                xValue = new ArrayList<>();
                yValue = new ArrayList<>();
                DataUse dataUse = new DataUse(WatchStepDetail.this);
                try {
                    dataUse.get_this_year_sport_avg(value, year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                trends(value, yValue);
                // The year axis always has twelve labels, "1月" to "12月".
                for (int i = 1; i <= 12; i++) {
                    xValue.add(i + "月");
                }

                ChartView chartView = new ChartView(WatchStepDetail.this);
                Step_get_for_year(LXApplication.getInstance().getPID(), year, chartView, value, xValue, yValue);
            }
        });




        //切换前天
        day_former.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                space_for_chart.removeAllViews();
                // In day mode the shown day moves back by 24 * 60 * 60 * 1000 = 86,400,000 ms, one
                // day.
                if(page_number==2) {//日模式
                    day_current = day_current - 24 * 60 * 60 * 1000;
                    date_change.setText(Time_Stamps.stampToDate_no_detail(day_current));
                    value = new HashMap<String, Integer>();
                    xValue = new ArrayList<String>();
                    yValue = new ArrayList<Integer>();
                    DataUse dataUse = new DataUse(WatchStepDetail.this);
                    // The local data for that day is loaded first, then the server request below
                    // is also made for the same day.
                    dataUse.get_this_daySTEP(value, day_current);
                    dataUse.get_this_day_sport_timestemp(xValue, day_current);
                    trends(value, yValue);
                    ChartView chartView = new ChartView(WatchStepDetail.this);
                    // The server expects the timestamp in seconds, so milliseconds are divided by
                    // 1000.
                    getStepForDay(day_current / 1000, chartView, value, xValue, yValue);
                }else if(page_number==1){//月模式
                    // Stepping back stops at January (month_now 1 stays 1); the year does not
                    // change.
                    if(month_now-1==0)
                        month_now=1;
                    else
                        month_now=month_now-1;
                    date_change.setText(month_now+"月");
                    value = new HashMap<String, Integer>();
                    xValue = new ArrayList<>();
                    yValue = new ArrayList<>();
                    DataUse dataUse = new DataUse(WatchStepDetail.this);
                    try {
                        dataUse.get_this_month_step_sum(value, year, month_now);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    trends(value, yValue);
                    // The same leap-year rule as the month tab sets the number of day labels for
                    // the new month.
                    if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)) {
                        for (int i = 1; i <= R_DAY[month_now - 1]; i++) {
                            xValue.add(i + "日");
                        }
                    } else {
                        for (int i = 1; i <= DAY[month_now - 1]; i++) {
                            xValue.add(i + "日");
                        }
                    }
                    ChartView chartView = new ChartView(WatchStepDetail.this);
                    Step_get_for_month(LXApplication.getInstance().getPID(), year, month_now, chartView, value, xValue, yValue);
                }
            }
        });


        //切换后天
        day_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                space_for_chart.removeAllViews();//清理view
                if(page_number==2) {//日模式
                    // Forward one day; only server data is used here, with no local DataUse
                    // prefill.
                    day_current = day_current + 24 * 60 * 60 * 1000;
                    date_change.setText(Time_Stamps.stampToDate_no_detail(day_current));
                    value = new HashMap<String, Integer>();
                    xValue = new ArrayList<String>();
                    yValue = new ArrayList<Integer>();
                    ChartView chartView = new ChartView(WatchStepDetail.this);
                    getStepForDay(day_current / 1000, chartView, value, xValue, yValue);
                }else if(page_number==1){//月模式
                    // Forward stops at the current month: with month_max 6, month 5 becomes 6 and
                    // month 6 stays 6.
                    if(month_now+1>=month_max)
                        month_now=month_max;
                    else
                        month_now=month_now+1;
                    date_change.setText(month_now+"月");
                    value = new HashMap<String, Integer>();
                    xValue = new ArrayList<>();
                    yValue = new ArrayList<>();
                    DataUse dataUse = new DataUse(WatchStepDetail.this);
                    try {
                        dataUse.get_this_month_step_sum(value, year, month_now);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    trends(value, yValue);
                    if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)) {
                        for (int i = 1; i <= R_DAY[month_now - 1]; i++) {
                            xValue.add(i + "日");
                        }
                    } else {
                        for (int i = 1; i <= DAY[month_now - 1]; i++) {
                            xValue.add(i + "日");
                        }
                    }

                    ChartView chartView = new ChartView(WatchStepDetail.this);
                    Step_get_for_month(LXApplication.getInstance().getPID(), year, month_now, chartView, value, xValue, yValue);
                }else{//年

                }
            }
        });

        //today
        ChartView chartView = new ChartView(WatchStepDetail.this);
        // Initial load: today's hourly chart is requested from the server with the still-empty
        // field collections.
        getStepForDay(day_current / 1000, chartView, value, xValue, yValue);
    }

    /**
     * 获取运动步数
     */
    private void getStepForDay(Long timestamp, ChartView chartView, Map<String, Integer> value, List<String> xValue, List<Integer> yValue) {
        // The day's records are fetched by user id and second-based timestamp on the io scheduler,
        // and delivered on the main thread so onNext may touch views.
        NetWorkManager.getInstance().getWearApiService().getStepByDay(LXApplication.getInstance().getPID(), timestamp + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseGetStep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseGetStep responseBody) {
                        try {
                            // The observer builds a new map and lists from the response and plots
                            // those.
                            Map<String, Integer> value = new HashMap<String, Integer>();
                            List<String> xValue = new ArrayList<>();
                            List<Integer> yValue = new ArrayList<>();
                            // With no data the method returns before touching the chart area,
                            // which stays as the caller left it.
                            if (responseBody.getData() == null) {
                                return;
                            }
                            // The records are sorted in place by hour, ascending, so neighbouring
                            // entries are consecutive readings and the differences below make
                            // sense.
                            Collections.sort(responseBody.getData(), new Comparator<HistoryRun>() {
                                @Override
                                public int compare(HistoryRun o1, HistoryRun o2) {
                                    return o1.getHour() - o2.getHour();
                                }
                            });

                            // 每小时步数为当前累计值减去上一条的累计值
                            for (int i = 0; i < responseBody.getData().size(); i++) {
                                // The first record (i = 0) has no predecessor and serves only as a
                                // baseline, so n records give at most n - 1 bars. Example: hours
                                // 8, 9 and 10 with totals 1200, 2000 and 1900 give 09:00:00 = 800
                                // and 10:00:00 = 0, because the negative difference is clamped.
                                HistoryRun current = responseBody.getData().get(i);
                                HistoryRun lasted = null;
                                if (i > 0) {
                                    lasted = responseBody.getData().get(i - 1);
                                }
                                if (lasted != null) {
                                    // The key is zero-padded to two hour digits: hour 7 gives
                                    // "07:00:00" and hour 14 gives "14:00:00".
                                    String timeKey = current.getHour() + ":00:00";
                                    if (current.getHour() < 10) {
                                        timeKey = "0" + timeKey;
                                    }

                                    // Unpadded fields such as month 5 or hour 9 still parse, since
                                    // SimpleDateFormat ignores the pattern letter count for
                                    // numeric fields when they are separated. A parse failure
                                    // throws and falls to the outer catch, which drops the whole
                                    // chart update.
                                    String startTime = current.getYear() + "-" + current.getMonth() + "-" + current.getDay() + " " + current.getHour() + ":00";
                                    //通过SimpleDateFormat(常用的日期格式来创建date对象)
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    //将时间转换为date类型，使用parse方法
                                    Date startTimes = simpleDateFormat.parse(startTime);
                                    Date endTimes = new Date();

                                    Calendar startcalendar = Calendar.getInstance();
                                    Calendar endcalendar = Calendar.getInstance();

                                    startcalendar.setTime(startTimes);
                                    endcalendar.setTime(endTimes);

                                    // Only hours that start before the current moment are plotted;
                                    // hours starting later are skipped and just logged.
                                    if (startcalendar.before(endcalendar)) {
                                        int step = current.getStep() - lasted.getStep();
                                        if (step < 0) {
                                            step = 0;
                                        }
                                        value.put(timeKey, step);
                                        xValue.add(timeKey);
                                        Log.e("hkj", "开始时间小于结束时间");
                                    } else if (startcalendar.after(endcalendar)) {
                                        Log.e("hkj", "开始时间大于结束时间");
                                    } else if (startcalendar.equals(endcalendar)) {
                                        Log.e("hkj", "开始时间等于结束时间");
                                    }
                                }
                            }

                            // Ticks are computed from the finished map, then the area is cleared
                            // again before the new chart is added.
                            trends(value, yValue);
                            space_for_chart.removeAllViews();
                            space_for_chart.addView(chartView);
                            chartView.setValue(value, xValue, yValue);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
     * Fetches daily totals for one month of the given user and plots one bar per returned element
     * on the main thread.
     */
    private void Step_get_for_month(String PID, int year, int month, ChartView chartView, Map<String, Integer> value, List<String> xValue, List<Integer> yValue) {
        NetWorkManager.getInstance().getWearApiService().getMonthStep(PID, year + "", month + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseTotalStep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseTotalStep responseBody) {
                        try {
                            Map<String, Integer> value = new HashMap<String, Integer>();
                            List<String> xValue = new ArrayList<>();
                            List<Integer> yValue = new ArrayList<>();
                            if (responseBody.getData() == null) {
                                return;
                            }

                            // Each element's label comes from its position: element i becomes day
                            // i + 1, not a date read from the element, so the server list must be
                            // in day order starting at day 1.
                            for (int i = 0; i < responseBody.getData().size(); i++) {
                               ResponseTotalStep.TotalStep totalStepForDay = responseBody.getData().get(i);
                               // The daily sum is cast to int before being stored as the bar
                               // value.
                               value.put((i+1) + "日", (int) totalStepForDay.getStepSum());
                               xValue.add((i+1) + "日");
                            }

                            trends(value, yValue);
                            space_for_chart.removeAllViews();
                            space_for_chart.addView(chartView);
                            chartView.setValue(value, xValue, yValue);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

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

    //X轴为每月
    private void Step_get_for_year(String PID, int year, ChartView chartView, Map<String, Integer> value, List<String> xValue, List<Integer> yValue) {
        // Fetches per-month average steps for the year and plots them on the main thread, with the
        // same clear-then-add steps as the month chart.
        NetWorkManager.getInstance().getWearApiService().getYearStep(PID, year + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseTotalMothStep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseTotalMothStep responseBody) {
                        try {
                            Map<String, Integer> value = new HashMap<String, Integer>();
                            List<String> xValue = new ArrayList<>();
                            List<Integer> yValue = new ArrayList<>();
                            if (responseBody.getData() == null) {
                                return;
                            }

                            // Element i is labelled month i + 1, so twelve elements in calendar
                            // order fill "1月" to "12月".
                            for (int i = 0; i < responseBody.getData().size(); i++) {
                                ResponseTotalMothStep.DataBean totalStepForDay = responseBody.getData().get(i);
                                // The monthly average is cast to int before being stored.
                                value.put((i+1) + "月", (int) totalStepForDay.getAvgStep());
                                xValue.add((i+1) + "月");
                            }

                            trends(value, yValue);
                            space_for_chart.removeAllViews();
                            space_for_chart.addView(chartView);
                            chartView.setValue(value, xValue, yValue);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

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
     * Appends eight evenly spaced y-axis ticks, starting at 0, to yValue, scaled to the largest
     * value in value.
     */
    public void trends(Map<String, Integer> value, List<Integer> yValue) {
        if (value.isEmpty()) {
            // With no data the ticks are fixed: 0, 500, up to 3500.
            for (int i = 0; i < 8; i++) {
                yValue.add(500 * i);
            }
        } else {
            List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(
                    value.entrySet());
            // Entries are sorted ascending by step count; only the last entry, the maximum, is
            // used.
            Collections.sort(list, (o1, o2) -> (o1.getValue() - o2.getValue()));

            // 最大值向上取整到60的倍数
            int m = (list.get(list.size() - 1).getValue()
                    + (60 - list.get(list.size() - 1).getValue() % 60));
            // Example: a maximum of 1234 gives 1234 % 60 = 34, so m = 1260; the step is 1260 / 60
            // * 10 = 210 and the ticks are 0, 210, up to 1470. A maximum of exactly 120 still adds
            // 60 (m = 180), giving ticks every 30 up to 210.
            for (int i = 0; i < 8; i++) {
                yValue.add(m / 60 * 10 * i);
            }
        }

    }


}
