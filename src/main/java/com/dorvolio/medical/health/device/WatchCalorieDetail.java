/*
 * Shows calorie charts from a watch at three scales: hours of one day, days of one month and
 * months of one year. page_number records which scale is active, and the previous and next buttons
 * read it to move day_current or month_now. Each tab or step first fills the shared value, xValue
 * and yValue fields from DataUse, then asks the wear API for the period. The response callbacks
 * build their own chart data, pick a y-axis scale with trends, replace the chart in
 * space_for_chart, and refill the detail list through initDataList.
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

public class WatchCalorieDetail extends BaseActivity {
    private static final String TAG = WatchCalorieDetail.class.getSimpleName();
    private Topbar topbar;
    private TextView day_page, month_page, year_page, date_change;
    /**
     * linear_watch_data wraps the detail list and is hidden whenever a response yields no rows.
     */
    private LinearLayout day_former, day_next,linear_watch_data;
    private RelativeLayout select_day_detail, space_for_chart;
    /**
     * current_day_max is the newest day the day view may reach, taken when the screen opens or the
     * day tab is pressed; day_current is the shown day, both in epoch milliseconds.
     */
    long current_day_max, day_current;
    private WatchHeartDetailAdapter watchHeartDetailAdapter;

    /**
     * page_number is 2 for the day view, 1 for the month view and 0 for the year view; the
     * previous and next handlers branch on it.
     */
    int page_number;
    long current_month_begin, current_month_end;
    /**
     * month_max is the current month and caps forward month steps; month_now is the shown month, 1
     * to 12; year is fixed at the current year.
     */
    int month_max, month_now, year;
    private RecyclerView recy_list;
    private GridLayoutManager gridLayoutManager;
    /**
     * Chart data shared by the tab and navigation handlers: x labels, y-axis ticks and values
     * keyed by x label. Handlers replace these with new instances rather than clearing them.
     */
    private List<String> xValue = new ArrayList<>();
    private List<Integer> yValue = new ArrayList<>();
    private Map<String, Integer> value = new HashMap<>();
    /**
     * Days per month, indexed by month minus one: R_DAY for leap years and DAY for common years.
     */
    int[] R_DAY = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    int[] DAY = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_calorie_detail);
        day_page = (TextView) findViewById(R.id.day_page);
        month_page = (TextView) findViewById(R.id.month_page);
        year_page = (TextView) findViewById(R.id.year_page);
        date_change = (TextView) findViewById(R.id.date_change);
        day_former = (LinearLayout) findViewById(R.id.day_former);
        day_next = (LinearLayout) findViewById(R.id.day_next);
        select_day_detail = (RelativeLayout) findViewById(R.id.select_day_detail);
        space_for_chart = (RelativeLayout) findViewById(R.id.space_for_chart);
        recy_list = (RecyclerView) findViewById(R.id.recy_list);
        linear_watch_data= (LinearLayout)findViewById(R.id.linear_watch_data);
        topbar = (Topbar) findViewById(R.id.topbar);
        topbar.setTitle("卡路里详情");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View V) {
                // The first top bar button closes the screen; the other two do nothing.
                finish();
            }

            @Override
            public void onButton2Click(View V) {

            }

            @Override
            public void onButton3Click(View V) {

            }
        });

        // Opens on the day view for today, with both the newest reachable day and the shown day
        // set to now.
        page_number = 2;
        current_day_max = System.currentTimeMillis();
        day_current = System.currentTimeMillis();
        date_change.setText(Time_Stamps.stampToDate_no_detail(System.currentTimeMillis()));
        day_page.setTextColor(getResources().getColor(R.color.devicePaint));
        month_max = Integer.parseInt(Time_Stamps.getdate_m());
        month_now = Integer.parseInt(Time_Stamps.getdate_m());
        year = Integer.parseInt(Time_Stamps.getdate_y());

        // Provisional y ticks 0, 30 … 210. The chart is only added when the request at the end of
        // onCreate answers, and that callback computes its own ticks.
        for (int i = 0; i < 8; i++) {
            yValue.add(30 * i);
        }

        day_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Day tab: resets to today, draws a chart at once from DataUse data, then requests
                // today's data so the response can replace the chart.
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
                value = new HashMap<>();
                xValue = new ArrayList<>();
                yValue = new ArrayList<>();
                // Eight ticks 0, 40 … 280 for the chart drawn from DataUse before the response
                // arrives.
                for (int i = 0; i < 8; i++) {
                    yValue.add(40 * i);
                }
                DataUse dataUse = new DataUse(WatchCalorieDetail.this);
                dataUse.get_todayCALORIE(value);
                dataUse.get_todayTimes_Sport(xValue);
                ChartView chartView = new ChartView(WatchCalorieDetail.this);
                space_for_chart.addView(chartView);
                chartView.setValue(value, xValue, yValue);
                // The timestamp is sent in seconds, so the millisecond value is divided by 1000.
                Calorie_get_for_day("", day_current / 1000, chartView, value, xValue, yValue);
            }
        });


        // Month tab: jumps to the current month, builds one label per day of that month, and
        // requests the monthly sums. Nothing is drawn until the response arrives.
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
                yValue = new ArrayList<>();
                for (int i = 0; i < 9; i++) {
                    yValue.add(300 * i);
                }
                date_change.setText(Integer.parseInt(Time_Stamps.getdate_m()) + "月");
                month_max = Integer.parseInt(Time_Stamps.getdate_m());
                month_now = Integer.parseInt(Time_Stamps.getdate_m());
                // Gregorian leap rule: 2000 is a leap year and 1900 is not. In a leap year
                // February gets 29 labels, otherwise 28.
                if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)) {
                    for (int i = 1; i <= R_DAY[month_now - 1]; i++) {
                        xValue.add(i + "日");
                    }
                } else {
                    for (int i = 1; i <= DAY[month_now - 1]; i++) {
                        xValue.add(i + "日");
                    }
                }
                DataUse dataUse = new DataUse(WatchCalorieDetail.this);
                try {
                    dataUse.get_this_month_calorie_sum(value, year, month_now);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                ChartView chartView = new ChartView(WatchCalorieDetail.this);
                Calorie_get_for_month(LXApplication.getInstance().getPID(),year, month_now, chartView, value, xValue, yValue);
            }
        });

        // Year tab: hides the date navigation, because year browsing has no previous or next step,
        // then requests per-month averages for the current year.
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
                yValue = new ArrayList<>();
                for (int i = 0; i < 9; i++) {
                    yValue.add(300 * i);
                }
                for (int i = 1; i <= 12; i++) {
                    xValue.add(i + "月");
                }
                DataUse dataUse = new DataUse(WatchCalorieDetail.this);
                try {
                    dataUse.get_this_year_calorie_avg(value, year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                ChartView chartView = new ChartView(WatchCalorieDetail.this);
                Calorie_get_for_year(LXApplication.getInstance().getPID(),year, chartView, value, xValue, yValue);
            }
        });

        // Previous button. In the day view it moves back exactly 86,400,000 ms, which is 24 hours.
        // In the month view it moves back one month but stays at January, so month_now - 1 == 0
        // keeps it at 1. The year view has no action.
        day_former.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                space_for_chart.removeAllViews();
                if (page_number == 2) {
                    day_current = day_current - 24 * 60 * 60 * 1000;
                    date_change.setText(Time_Stamps.stampToDate_no_detail(day_current));
                    value = new HashMap<>();
                    xValue = new ArrayList<>();
                    DataUse dataUse = new DataUse(WatchCalorieDetail.this);
                    // DataUse fills value and xValue for the local chart fields, while the chart
                    // that is shown comes from the response of Calorie_get_for_day.
                    dataUse.get_this_dayCalorie(value, day_current);
                    dataUse.get_this_day_calorie_timestemp(xValue, day_current);
                    ChartView chartView = new ChartView(WatchCalorieDetail.this);
                    Calorie_get_for_day(LXApplication.getInstance().getPID(),day_current / 1000, chartView, value, xValue, yValue);
                } else if (page_number == 1) {
                    if (month_now - 1 == 0) {
                        month_now = 1;
                    } else {
                        month_now = month_now - 1;
                    }
                    date_change.setText(month_now + "月");
                    value = new HashMap<>();
                    xValue = new ArrayList<>();
                    DataUse dataUse = new DataUse(WatchCalorieDetail.this);
                    try {
                        dataUse.get_this_month_calorie_sum(value, year, month_now);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Label count must follow the newly chosen month_now, so it is computed after
                    // the step. For example, stepping from March to February in a common year
                    // gives 28 labels.
                    if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)) {
                        for (int i = 1; i <= R_DAY[month_now - 1]; i++) {
                            xValue.add(i + "日");
                        }
                    } else {
                        for (int i = 1; i <= DAY[month_now - 1]; i++) {
                            xValue.add(i + "日");
                        }
                    }
                    ChartView chartView = new ChartView(WatchCalorieDetail.this);
                    Calorie_get_for_month(LXApplication.getInstance().getPID(),year, month_now, chartView, value, xValue, yValue);
                } else if (page_number == 0) {

                }
            }
        });

        // Next button: never moves past current_day_max in the day view or month_max in the month
        // view.
        day_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                space_for_chart.removeAllViews();
                if (page_number == 2) {
                    // Steps a full day only if that lands strictly before current_day_max.
                    // Otherwise day_current snaps to current_day_max.
                    if (day_current + 24 * 60 * 60 * 1000 < current_day_max) {
                        day_current = day_current + 24 * 60 * 60 * 1000;
                        date_change.setText(Time_Stamps.stampToDate_no_detail(day_current));
                        value = new HashMap<>();
                        xValue = new ArrayList<>();
                        DataUse dataUse = new DataUse(WatchCalorieDetail.this);
                        dataUse.get_this_dayCalorie(value, day_current);
                        dataUse.get_this_day_calorie_timestemp(xValue, day_current);
                        ChartView chartView = new ChartView(WatchCalorieDetail.this);
                        Calorie_get_for_day(LXApplication.getInstance().getPID(),day_current / 1000, chartView, value, xValue, yValue);
                    } else {
                        // At the newest day no request is made; the chart is drawn straight from
                        // DataUse data with the current yValue ticks.
                        day_current = current_day_max;
                        date_change.setText(Time_Stamps.stampToDate_no_detail(day_current));
                        value = new HashMap<>();
                        xValue = new ArrayList<>();
                        DataUse dataUse = new DataUse(WatchCalorieDetail.this);
                        dataUse.get_this_dayCalorie(value, day_current);
                        dataUse.get_this_day_calorie_timestemp(xValue, day_current);
                        ChartView chartView = new ChartView(WatchCalorieDetail.this);
                        space_for_chart.addView(chartView);
                        chartView.setValue(value, xValue, yValue);
                    }
                } else if (page_number == 1) {
                    // Clamps at the current month. For example, with month_max 6, going from 5
                    // gives 5 + 1 >= 6, so month_now becomes 6, and any further press keeps it at
                    // 6.
                    if (month_now + 1 >= month_max) {
                        month_now = month_max;
                    } else {
                        month_now = month_now + 1;
                    }
                    date_change.setText(month_now + "月");
                    value = new HashMap<>();
                    xValue = new ArrayList<>();
                    DataUse dataUse = new DataUse(WatchCalorieDetail.this);
                    try {
                        dataUse.get_this_month_calorie_sum(value, year, month_now);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)) {
                        for (int i = 1; i <= R_DAY[month_now - 1]; i++) {
                            xValue.add(i + "日");
                        }
                    } else {
                        for (int i = 1; i <= DAY[month_now - 1]; i++) {
                            xValue.add(i + "日");
                        }
                    }
                    ChartView chartView = new ChartView(WatchCalorieDetail.this);
                    Calorie_get_for_month(LXApplication.getInstance().getPID(),year, month_now, chartView, value, xValue, yValue);
                } else if (page_number == 0) {

                }
            }
        });

        // The first chart is fetched for today; it is inserted into space_for_chart only when the
        // response arrives.
        ChartView chartView = new ChartView(this);
        Calorie_get_for_day("", day_current / 1000, chartView, value, xValue, yValue);
    }


    /**
     * Requests hourly records for the day whose start is given as seconds in timestamp. The
     * records are turned into per-hour calorie increases, and the chart and list are replaced on
     * the main thread. The shown chart comes only from the response, held in fresh local
     * collections that shadow the activity fields of the same names.
     */
    private void Calorie_get_for_day(String PID, Long timestamp, ChartView chartView, Map<String, Integer> l1, List<String> x, List<Integer> y) {
        NetWorkManager.getInstance().getWearApiService().getStepByDay(LXApplication.getInstance().getPID(),timestamp + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseGetStep>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseGetStep responseBody) {
                try {
                    Map<String, Integer> value = new HashMap<>();
                    List<String> xValue = new ArrayList<>();
                    List<Integer> yValue = new ArrayList<>();
                    if (responseBody.getData() == null) {
                        return;
                    }
                    // Sorting by hour lets each record be compared with the previous hour's
                    // record. The loop below turns the differences between neighbours into bars.
                    Collections.sort(responseBody.getData(), new Comparator<HistoryRun>() {
                        @Override
                        public int compare(HistoryRun lhs, HistoryRun rhs) {
                            return lhs.getHour() - rhs.getHour();
                        }
                    });
                    for (int i = 0; i < responseBody.getData().size(); i++) {
                        HistoryRun historyRun = responseBody.getData().get(i);
                        HistoryRun lastHistoryRun = null;
                        // The first record has no predecessor, so it adds no bar. It serves only
                        // as the base for the second.
                        if (i > 0) {

                             lastHistoryRun = responseBody.getData().get(i - 1);
                        }

                        if (lastHistoryRun != null) {
                            // Label is the hour padded to two digits: hour 9 gives "09:00:00" and
                            // hour 14 gives "14:00:00". The same string is both the map key and
                            // the x label.
                            String time = historyRun.getHour() + ":00:00";
                            if (historyRun.getHour() < 10) {
                                time = "0" + time;
                            }
                            // 定义时间格式
                            String startTime = historyRun.getYear() + "-" + historyRun.getMonth() + "-" + historyRun.getDay() + " " + historyRun.getHour() + ":00";
                            // SimpleDateFormat parsing accepts the unpadded month, day and hour
                            // built above, for example a year followed by "-3-7 9:00".
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            java.util.Date begin = sdf.parse(startTime);
                            java.util.Date end = new Date();
                            // 如果开始时间不能大于结束时间，否则视为无效时间段
                            Calendar beginTime = Calendar.getInstance();
                            Calendar endTime = Calendar.getInstance();

                            beginTime.setTime(begin);
                            endTime.setTime(end);

                            // 开始时间在结束时间之前
                            if (beginTime.before(endTime)) {
                                // Bar height is the rise over the previous record. For example,
                                // 150 at hour 9 after 100 at hour 8 gives 50 for "09:00:00". A
                                // drop is shown as 0, never as a negative bar.
                                int calorie = (int) (historyRun.getCalorie() - lastHistoryRun.getCalorie());
                                if(calorie<0){
                                    calorie=0;
                                }
                                value.put(time, calorie);
                                xValue.add(time);
                                Log.e("hkj", "开始时间小于结束时间");
                                // 开始时间在结束时间之后
                            } else if (beginTime.after(endTime)) {
                                Log.e("hkj", "开始时间大于结束时间");
                            } else if (beginTime.equals(endTime)) {
                                Log.e("hkj", "开始时间等于结束时间");
                            }
                        }
                    }

                    // yValue is the fresh local list, so trends fills it from empty. The chart
                    // must be added to the view before setValue gives it data.
                    trends(value, yValue);
                    space_for_chart.removeAllViews();
                    space_for_chart.addView(chartView);
                    chartView.setValue(value, xValue, yValue);
                    // The detail list is built from the whole response, including the first record
                    // that has no bar.
                    List<ResponseData> data = WatchHeartUtil.toGetStepList(responseBody);
                    initDataList(data);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.e("hkj",  e.toString());
            }

            @Override
            public void onComplete() {
                Log.e("hkj",  "onComplete");
            }

        });
    }

    /**
     * Requests daily calorie sums for one month. Each item i of the response becomes a bar
     * labelled with day i + 1, so the response order is taken as day order.
     */
    private void Calorie_get_for_month(String PID,int year, int month, ChartView chartView, Map<String, Integer> l1, List<String> x, List<Integer> y) {
        NetWorkManager.getInstance().getWearApiService().getMonthStep(PID,year + "", month + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseTotalStep>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseTotalStep responseBody) {
                try {
                    Map<String, Integer> value = new HashMap<>();
                    List<String> xValue = new ArrayList<>();
                    List<Integer> yValue = new ArrayList<>();
                    if (responseBody.getData() == null) {
                        return;
                    }
                    for (int i = 0; i < responseBody.getData().size(); i++) {
                        // The sum is cast to int, dropping any fraction. Key and label are the
                        // same string so the chart can match them.
                        value.put(i + 1 + "日", (int) responseBody.getData().get(i).getCalorieSum());
                        xValue.add(i + 1 + "日");
                    }
                    trends(value, yValue);
                    space_for_chart.removeAllViews();
                    space_for_chart.addView(chartView);
                    chartView.setValue(value, xValue, yValue);
                    List<ResponseData> data = WatchHeartUtil.toTotalStepList(responseBody.getData());
                    initDataList(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.e("hkj",  e.toString());
            }

            @Override
            public void onComplete() {
                Log.e("hkj",  "onComplete");
            }

        });
    }

    /**
     * Requests per-month average calories for one year. Item i becomes the bar for month i + 1,
     * with the average cast to int.
     */
    private void Calorie_get_for_year(String PID,int year, ChartView chartView, Map<String, Integer> l1, List<String> x, List<Integer> y) {
        NetWorkManager.getInstance().getWearApiService().getYearStep(PID,year + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseTotalMothStep>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseTotalMothStep responseBody) {
                try {
                    Map<String, Integer> value = new HashMap<>();
                    List<String> xValue = new ArrayList<>();
                    List<Integer> yValue = new ArrayList<>();
                    if (responseBody.getData() == null) {
                        return;
                    }
                    for (int i = 0; i < responseBody.getData().size(); i++) {
                        value.put(i + 1 + "月", (int) responseBody.getData().get(i).getAvgCalorie());
                        xValue.add(i + 1 + "月");
                    }
                    trends(value, yValue);
                    space_for_chart.removeAllViews();
                    space_for_chart.addView(chartView);
                    chartView.setValue(value, xValue, yValue);
                    List<ResponseData> data = WatchHeartUtil.toMothStepList(responseBody.getData());
                    initDataList(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.e("hkj",  e.toString());
            }

            @Override
            public void onComplete() {
                Log.e("hkj",  "onComplete");
            }

        });
    }

    /**
     * Appends eight y-axis ticks to yValue from the largest value. An empty map gives the fixed
     * scale 0, 500 … 3500.
     */
    public void trends(Map<String, Integer> value, List<Integer> yValue) {
        if (value.isEmpty()) {
            for (int i = 0; i < 8; i++) {
                yValue.add(500 * i);
            }
        } else {
            List<Map.Entry<String, Integer>> list_Data = new ArrayList<Map.Entry<String, Integer>>(value.entrySet());
            // Ascending sort by value, so the last entry holds the maximum.
            Collections.sort(list_Data, (o1, o2) -> {
                return (o1.getValue() - o2.getValue());
            });

            // Rounds the maximum up to the next multiple of 60, and an exact multiple still gains
            // a full 60. For example, 125 + (60 - 5) = 180, and 120 + (60 - 0) = 180.
            int max_y = list_Data.get(list_Data.size() - 1).getValue() + (60 - list_Data.get(list_Data.size() - 1).getValue() % 60);
            for (int i = 0; i < 8; i++) {
                // The step is max_y / 60 * 10, in integer arithmetic. With max_y 180 this gives
                // ticks 0, 30 … 210, so the top tick is always 7/6 of max_y.
                yValue.add(max_y / 60 * 10 * i);
            }
        }
    }

    /**
     * Rebuilds the detail list with a new adapter on each call. An empty list hides its container
     * rather than showing an empty area.
     */
    private void initDataList(List<ResponseData> dataList) {
        if(dataList.size()<=0){
            linear_watch_data.setVisibility(View.GONE);
        }else{
            linear_watch_data.setVisibility(View.VISIBLE);
        }
        watchHeartDetailAdapter = new WatchHeartDetailAdapter(this, dataList);
        recy_list.setAdapter(watchHeartDetailAdapter);
        // A one-column grid whose vertical scrolling is switched off. Together with disabled
        // nested scrolling, the list moves with the surrounding page instead of scrolling by
        // itself.
        gridLayoutManager = new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recy_list.setLayoutManager(gridLayoutManager);
        recy_list.setHasFixedSize(true);
        recy_list.setNestedScrollingEnabled(false);
    }

}
