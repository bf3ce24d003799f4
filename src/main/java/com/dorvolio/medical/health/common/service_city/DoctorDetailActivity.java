/*
 * Shows one doctor's portrait, name and schedule for a chosen day, and lets the user book that
 * day. Each date pick, starting with today, runs a chain. getData fetches the month's duty roster,
 * and dealData stores it in the static sData and sDuty. getAppointmentQuery then checks whether
 * this user already holds a booking for that date. Finally initData sets the enabled state,
 * colours and text of the morning, afternoon and book buttons. The selected year, month and day
 * fields are shared by every step of the chain and by the booking request.
 */
package com.dorvolio.medical.health.common.service_city;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.util.ImageUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.util.ToastUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.Doctor;
import com.dorvolio.medical.health.helper.HttpHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class DoctorDetailActivity extends AbsBaseFragmentActivity {

    private static final String ARG_DEPT_NAME = "dept_name";
    private static final String ARG_DOCTOR_ID = "doctor_id";
    private static final String ARG_DOCTOR_NAME = "doctor_name";

    @BindView(R.id.topbar)
    Topbar  topbar;
    /**
     * Set from the bundle in getBundle; the header, every request and the booking read it.
     */
    private Doctor doctor;
    /**
     * Static, so the values outlive this instance; initData reads whatever the most recent
     * dealData call stored.
     */
    public static String sData; // json数据
    /**
     * Duty text from the roster: entries separated by "|", of which initData reads entry day-1 for
     * the selected day of month.
     */
    public static String sDuty;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.tv_name)
    TextView  tvName;
    @BindView(R.id.morning)
    Button    morning;
    @BindView(R.id.afternoon)
    Button    afternoon;
    @BindView(R.id.bt_orderdoc)
    Button    btOrderdoc;
    @BindView(R.id.mCalendarView)
    CalendarView mCalendarView;
    Unbinder unbinder;
    /**
     * Year and month are kept as strings, with the month zero-padded to two digits, and the day as
     * an int. They are joined with "-" for the query and the booking, so day 5 is sent unpadded as
     * "5".
     */
    private String selectYear; // 选择的年-月-日
    private String selectMonth;
    private int selectDay;
    /**
     * Set by the appointment query and after a successful booking; it only decides the book
     * button's text and enabled state, not the session buttons.
     */
    private boolean isAlreadyAppointment = false; // 是否已预约

    @Override
    protected int getInflateLayout() {
        return R.layout.detail_doctor;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            // Expects the Doctor under the key "Doctor"; if it is absent, only a toast is raised.
            doctor = (Doctor) bundle.getSerializable("Doctor");
            if (doctor == null) {
                showToast("参数异常");
                return;
            }
        }
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this, view);
        topbar.setTitle("坐诊医生");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
                context.finish();
            }

            @Override
            public void onButton2Click(View v) {

            }

            @Override
            public void onButton3Click(View v) {

            }
        });
        // An empty portrait string falls back to the default logo; otherwise ImageUtil decodes the
        // string into a bitmap.
        if (TextUtils.isEmpty(doctor.getPortrait())) {
            head.setImageResource(R.drawable.default_logo);
        } else {
            head.setImageBitmap(ImageUtil.stringToBitmap(doctor.getPortrait()));
        }
        tvName.setText(doctor.getName());
        // Today is formatted as yyyyMMdd and sliced: characters 0-4 give the year, 4-6 the
        // two-digit month and 6-8 the day, which is parsed to an int.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        java.util.Date date = new java.util.Date(System.currentTimeMillis());
        str = sdf.format(date);
        String realmonth = str.substring(0, 6);
        selectDay = Integer.parseInt(str.substring(6, 8));
        selectYear = realmonth.substring(0, 4);
        selectMonth = realmonth.substring(4, 6);
        getData(selectYear, selectMonth, selectDay);
        Calendar ca = Calendar.getInstance();//获取当前日期
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        ca.set(Calendar.HOUR_OF_DAY, 23);

        ca = Calendar.getInstance();    //得到一个Calendar的实例
        ca.set(Calendar.DAY_OF_MONTH, ca.get(Calendar.DAY_OF_MONTH));
        // Only the hour is reset; minutes and seconds keep the current clock value, so firstDay
        // falls within today's first hour.
        ca.set(Calendar.HOUR_OF_DAY, 0);    //设置时间为0点
        long firstDay = ca.getTimeInMillis();  //当天0点的时间戳

        mCalendarView.setMinDate(firstDay);  //今天之前的日期不可选
        mCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            /**
             * 选中日期变化
             * @param view
             * @param year  选中的年份
             * @param month 0到11月分，一月为0
             * @param dayOfMonth 点击到的是当前月的第几天
             */
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                // Example: month 2 becomes 3 and is padded to "03", while month 10 becomes "11"
                // unchanged, matching the form setUpView cuts from yyyyMMdd.
                int realmonth = month + 1;
                if (realmonth < 10) {
                    selectMonth = "0" + realmonth;
                } else {
                    selectMonth = "" + realmonth;
                }
                selectYear = "" + year;
                selectDay = dayOfMonth;
                // Every date change restarts the whole fetch chain, so the buttons reflect the new
                // day only after both requests have returned.
                getData(selectYear, selectMonth, selectDay);
            }
        });
        this.unbinder = ButterKnife.bind(this, view);
    }

    private String str;

    // 当前排班信息
    private void getData(String realyear, String realmonth, int day) {
        // Requests the roster for a whole month; the day only matters later, when initData picks
        // that day's entry from Duty.
        HttpHandler.getOrderDocorDetail(2, realyear, realmonth, doctor.getDocID(), new HttpUrlConnectionUtil.StringCallback() {

            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                // dealData must run before the query, because initData, reached from the query's
                // callback, reads the sData and sDuty it writes.
                dealData(result);
                // 查询当前是否预约了号
                getAppointmentQuery(selectYear, selectMonth, selectDay);
            }

            @Override
            public void onFaileure(int errorNo, Exception e) {
                dismissProgressDialog();
                // On failure the chain stops here, so the buttons keep the state they had for the
                // previous date.
                showToast(R.string.timeout);
            }
        });
    }

    // 查询当前是否预约了号
    private void getAppointmentQuery(String realyear, String realmonth, int day) {
        // The date string is built from the selectYear, selectMonth and selectDay fields rather
        // than the parameters, so "03" and 5 give year-03-5.
        HttpHandler.getAppointmentQuery(LXApplication.getInstance().getPID(),
                selectYear + "-" + selectMonth + "-" + selectDay,
                doctor.getDocID(),
                new HttpUrlConnectionUtil.StringCallback() {

                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        // Reset before parsing, so a response without a non-empty Data array, or
                        // one that fails to parse, counts as not booked.
                        isAlreadyAppointment = false;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                isAlreadyAppointment = true; // 已预约
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // day is the 1-based day of month while Duty entries are indexed from 0,
                        // hence the minus one.
                        initData(day - 1);
                    }

                    @Override
                    public void onFaileure(int errorNo, Exception e) {
                        dismissProgressDialog();
                        // The flag is cleared but initData is not called, so the buttons stay as
                        // they were.
                        isAlreadyAppointment = false;
                        showToast(R.string.timeout);
                    }
                });
    }

    /**
     * Picks entry day from sDuty and styles the three buttons: disabled ones get shape_frame with
     * blue3 text, enabled ones get shape_frame_2 with white text. Example: with Duty
     * "上|上|null|上|上|null|上", day 2 reads "null" and all three are disabled, while day 0 reads "上"
     * and only morning (plus booking, if not yet booked) is enabled.
     */
    private void initData(int day) {
        if (StrUtil.isEmpty(sData) || StrUtil.isEmpty(sDuty)) { // 说明今天不是坐诊日
            btOrderdoc.setEnabled(false);
            btOrderdoc.setBackgroundResource(R.drawable.shape_frame);
            btOrderdoc.setText("当前时间不可预约");
            btOrderdoc.setTextColor(this.getResources().getColor(R.color.blue3));
            morning.setEnabled(false);
            morning.setBackgroundResource(R.drawable.shape_frame);
            morning.setTextColor(this.getResources().getColor(R.color.blue3));
            afternoon.setEnabled(false);
            afternoon.setBackgroundResource(R.drawable.shape_frame);
            afternoon.setTextColor(this.getResources().getColor(R.color.blue3));
        } else {
            // The -1 limit keeps trailing empty entries, so "上|" splits into two entries and the
            // last day still has an index.
            String[] temps = sDuty.split("\\|", -1);
            // An empty string or the literal text "null" means no duty on that day.
            if (temps[day].length() == 0 || temps[day] == null || temps[day].equals("null")) {
                btOrderdoc.setEnabled(false);
                btOrderdoc.setBackgroundResource(R.drawable.shape_frame);
                btOrderdoc.setText("当前时间不可预约");
                btOrderdoc.setTextColor(this.getResources().getColor(R.color.blue3));
                morning.setEnabled(false);
                morning.setBackgroundResource(R.drawable.shape_frame);
                morning.setTextColor(this.getResources().getColor(R.color.blue3));
                afternoon.setEnabled(false);
                afternoon.setBackgroundResource(R.drawable.shape_frame);
                afternoon.setTextColor(this.getResources().getColor(R.color.blue3));
            } else {
                if (temps[day].length() > 2){//上午和下午都可以
                    if (isAlreadyAppointment) {
                        btOrderdoc.setEnabled(false);
                        btOrderdoc.setBackgroundResource(R.drawable.shape_frame);
                        btOrderdoc.setText("已预约");
                        btOrderdoc.setTextColor(this.getResources().getColor(R.color.blue3));
                    } else {
                        btOrderdoc.setEnabled(true);
                        btOrderdoc.setBackgroundResource(R.drawable.shape_frame_2);
                        btOrderdoc.setText("立即预约");
                        btOrderdoc.setTextColor(this.getResources().getColor(R.color.white));
                    }
                    morning.setEnabled(true);
                    morning.setText("上午");
                    morning.setBackgroundResource(R.drawable.shape_frame_2);
                    morning.setTextColor(this.getResources().getColor(R.color.white));

                    afternoon.setText("下午");
                    afternoon.setEnabled(true);
                    afternoon.setBackgroundResource(R.drawable.shape_frame_2);
                    afternoon.setTextColor(this.getResources().getColor(R.color.white));
                }else{
                    // Entries of one or two characters are dispatched on their first character. An
                    // entry starting with neither '上' nor '下' leaves all three buttons as they
                    // were.
                    if (temps[day].charAt(0) == '上') {
                        if (isAlreadyAppointment) {
                            btOrderdoc.setEnabled(false);
                            btOrderdoc.setBackgroundResource(R.drawable.shape_frame);
                            btOrderdoc.setText("已预约");
                            btOrderdoc.setTextColor(this.getResources().getColor(R.color.blue3));
                        } else {
                            btOrderdoc.setEnabled(true);
                            btOrderdoc.setBackgroundResource(R.drawable.shape_frame_2);
                            btOrderdoc.setText("立即预约");
                            btOrderdoc.setTextColor(this.getResources().getColor(R.color.white));
                        }
                        morning.setEnabled(true);
                        morning.setBackgroundResource(R.drawable.shape_frame_2);
                        morning.setTextColor(this.getResources().getColor(R.color.white));
                        afternoon.setEnabled(false);
                        afternoon.setBackgroundResource(R.drawable.shape_frame);
                        afternoon.setTextColor(this.getResources().getColor(R.color.blue3));
                    } else if (temps[day].charAt(0) == '下') {
                        if (isAlreadyAppointment) {
                            btOrderdoc.setEnabled(false);
                            btOrderdoc.setBackgroundResource(R.drawable.shape_frame);
                            btOrderdoc.setText("已预约");
                            btOrderdoc.setTextColor(this.getResources().getColor(R.color.blue3));
                        } else {
                            btOrderdoc.setEnabled(true);
                            btOrderdoc.setBackgroundResource(R.drawable.shape_frame_2);
                            btOrderdoc.setText("立即预约");
                            btOrderdoc.setTextColor(this.getResources().getColor(R.color.white));
                        }
                        morning.setEnabled(false);
                        morning.setBackgroundResource(R.drawable.shape_frame);
                        morning.setTextColor(this.getResources().getColor(R.color.blue3));
                        afternoon.setEnabled(true);
                        afternoon.setBackgroundResource(R.drawable.shape_frame_2);
                        afternoon.setTextColor(this.getResources().getColor(R.color.white));
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Morning and afternoon only swap which button is highlighted; no field records the choice,
     * and the booking request carries the date but no session.
     */
    @OnClick({R.id.morning, R.id.afternoon, R.id.bt_orderdoc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.morning:
                morning.setBackgroundResource(R.drawable.shape_frame_2);
                morning.setTextColor(this.getResources().getColor(R.color.white));
                afternoon.setBackgroundResource(R.drawable.shape_frame);
                afternoon.setTextColor(this.getResources().getColor(R.color.blue3));
                break;
            case R.id.afternoon:
                morning.setBackgroundResource(R.drawable.shape_frame);
                morning.setTextColor(this.getResources().getColor(R.color.blue3));
                afternoon.setBackgroundResource(R.drawable.shape_frame_2);
                afternoon.setTextColor(this.getResources().getColor(R.color.white));
                break;
            case R.id.bt_orderdoc:
                getAppointmentDocor();
                break;
        }
    }

    // 执行预约操作
    private void getAppointmentDocor() {
        // Sends the user's PID and name from LXApplication (each passed twice), the selected date
        // joined with "-", and the doctor's ID, name, department name and department ID.
        HttpHandler.getAppointmentDocor(LXApplication.getInstance().getPID(), LXApplication.getInstance().getName(), selectYear + "-" + selectMonth + "-" + selectDay,
                doctor.getDocID(), doctor.getName(), doctor.getDeptName(), doctor.getDeptID(), LXApplication.getInstance().getPID(),
                LXApplication.getInstance().getName(), new HttpUrlConnectionUtil.StringCallback() {

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.optString("ErrorCode");
                            String Message = jsonObject.optString("Message");

                            // ErrorCode "0" means success. The flag is then set and initData
                            // redraws the book button as already booked for the same day. Any
                            // other code shows the server's Message.
                            if (code.equals("0")) {
                                ToastUtil.show("预约成功");
                                isAlreadyAppointment = true;
                                initData(selectDay - 1);
                            } else
                                ToastUtil.show(Message);
                        } catch (Exception e) {
                            // A response that is not valid JSON lands here and shows the
                            // registration-info error toast.
                            e.printStackTrace();
                            showToast(R.string.reg_info_error);
                        }
                    }

                    @Override
                    public void onFaileure(int errorNo, Exception e) {
                        dismissProgressDialog();
                        showToast(R.string.timeout);
                    }
                });
    }

    /**
     * 医生的排班详情
     * "Duty":"上|上|null|上|上|null|上",
     * @param response
     */
    private void dealData(String response) {

        // optString yields "null" for a JSON null Data, in which case Duty is not read. If Data is
        // missing, optString gives an empty string, the check passes, and getJSONObject throws
        // into the catch.
        try {
            JSONObject jobj = new JSONObject(response);
            sData = jobj.optString("Data");
            if (!sData.equals("null"))
                sDuty = jobj.getJSONObject("Data").optString("Duty");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
