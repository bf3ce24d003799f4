/*
 * Lets the user book a time slot with one doctor. getBundle reads the Doctor and an optional
 * preselected day and type. setUpView sets up a three-column grid of slots and a seven-column row
 * of days, fills the doctor header and requests the schedule. dealDataTimeWeek builds seven days
 * starting tomorrow and overlays the server's entries on them. Choosing a day, or the preselection
 * when one was given, calls getAppointmentByTime, whose result dealData puts into myData for the
 * slot grid. Tapping a free slot asks for confirmation, and getDoctorsAppointment books it,
 * marking the slot as taken on success.
 */
package com.dorvolio.medical.health.common.service_city;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.util.DateUtil;
import com.dorvolio.enssilibrary.util.GlideImgManager;
import com.dorvolio.enssilibrary.util.PixelUtil;
import com.dorvolio.enssilibrary.util.ToastUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.image.RoundRectImage;
import com.dorvolio.enssilibrary.widget.view.GridSpacingItemDecoration;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.AppointmentTimeAdapter;
import com.dorvolio.medical.health.adapter.AppointmentTimeWeekAdapter;
import com.dorvolio.medical.health.bean.Doctor;
import com.dorvolio.medical.health.helper.DoctorAppointmentHandler;
import com.dorvolio.medical.health.model.AppointmentTime;
import com.dorvolio.medical.health.model.AppointmentTimeWeek;
import com.dorvolio.medical.health.view.CusAppointmentStatusDialog;
import com.jaeger.library.StatusBarUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 指定时间段预约
 */
public class DoctorAppointmentDetailAct extends AbsBaseFragmentActivity {

    Topbar topbar;
    RoundRectImage iv_logo;
    TextView tv_name;
    TextView tv_introduction;
    RecyclerView rlv_week;
    TextView tv_appointment_time;
    RecyclerView recyclerview;
    AVLoadingIndicatorView loading_view;
    TextView tv_title;

    private AppointmentTimeAdapter adapter;
    private AppointmentTimeWeekAdapter adapterWeek;
    private List<AppointmentTime> myData = new ArrayList<>();
    private List<AppointmentTimeWeek> myDataWeek = new ArrayList<>();
    private Doctor doctor;
    /**
     * selectPosition and selectType both default to -1 when absent; they only trigger an automatic
     * selection after the schedule loads if both are set.
     */
    private int selectPosition;
    private int selectType;

    @Override
    protected void setDeepDownStatusBarStyle() {
        StatusBarUtil.setLightMode(this);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // setSystemUiVisibility replaces the whole flag set, so only the light-status-bar flag
        // remains; on API 23 and later this gives dark icons against the blue color, which is
        // applied with an alpha of 0.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.public_txt_color_31aae5), 0);
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_appointment_detail;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            doctor = (Doctor) bundle.getSerializable("Doctor");
            selectPosition = bundle.getInt("selectPosition", -1);
            selectType = bundle.getInt("selectType", -1);
            if (doctor == null) {
                showToast("参数异常");
                return;
            }
        }
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this);


        topbar.setTitle("预约医生");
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


        // Slots are laid out in three columns with 10dp spacing, and the trailing true also spaces
        // the outer edges; the day row below uses seven columns, one for each day that
        // dealDataTimeWeek builds.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, PixelUtil
                .dp2px(context, 10.0F), true));
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(manager);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

        GridLayoutManager managerWeek = new GridLayoutManager(context, 7);
        managerWeek.setOrientation(GridLayoutManager.VERTICAL);
        rlv_week.setHasFixedSize(true);
        rlv_week.setLayoutManager(managerWeek);
        ((SimpleItemAnimator) rlv_week.getItemAnimator()).setSupportsChangeAnimations(false);

        // initData needs the views bound above and the doctor read in getBundle;
        // getAppointmentScheduling then also reads the doctor's department and doctor ids.
        initData();

        getAppointmentScheduling();
    }

    private void onInitAdapterWeek() {
        if (adapterWeek == null) {
            adapterWeek = new AppointmentTimeWeekAdapter(context, myDataWeek);
            rlv_week.setAdapter(adapterWeek);
            adapterWeek.notifyDataSetChanged();
        } else {
            adapterWeek.notifyDataSetChanged();
        }

        adapterWeek.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position > myDataWeek.size()) {
                    return;
                }
                AppointmentTimeWeek itemData = myDataWeek.get(position);
            }
        });

        // The adapter reports the tapped day together with a type value; both are stored as the
        // highlighted selection, and the same pair is sent to getAppointmentByTime to load that
        // day's slots.
        adapterWeek.setClickListener(new AppointmentTimeWeekAdapter.ClickListener() {
            @Override
            public void onClick(int position, int selectType, AppointmentTimeWeek item) {
                adapterWeek.setSelectPosition(position);
                adapterWeek.setSelectType(selectType);
                adapterWeek.notifyDataSetChanged();
                getAppointmentByTime(selectType, item);
            }
        });
    }

    private void initData() {
        // Without a doctor, the header is left as laid out in the layout file.
        if (doctor == null) {
            return;
        }
        GlideImgManager.getInstance().showImg(context, iv_logo, doctor.getImgPath(),
                R.drawable.default_logo, R.drawable.default_logo);
        tv_name.setText(doctor.getName());
        tv_title.setText(doctor.getTitle());
        tv_introduction.setText(doctor.getIntroduction());
    }

    private void onInitAdapter() {
        if (adapter == null) {
            adapter = new AppointmentTimeAdapter(context, myData);
            recyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Slots whose isPlan is 1 are already booked; they only show a toast and never
                // open the confirmation dialog.
                if (position < 0 || position > myData.size()) {
                    return;
                }
                AppointmentTime itemData = myData.get(position);
                if (itemData.getIsPlan() == 1) {
                    showToast("该时间段已有预约，请选择别的时间段");
                    return;
                }
                // Time1 is parsed as "yyyy-MM-dd HH:mm:ss" and shown only as month and day,
                // followed by the slot title, in the confirmation text.
                CusAppointmentStatusDialog cusAppointmentStatusDialog = new CusAppointmentStatusDialog(context, 0,
                        "您确认预约" + doctor.getName() + "医生" + "\n" + DateUtil.dateFormat(DateUtil.str2Time(itemData.getTime1(),
                                "yyyy-MM-dd HH:mm:ss"), "MM月dd日") + " " + itemData.getTitle() + "吗？");
                cusAppointmentStatusDialog.setClickListener(new CusAppointmentStatusDialog.ClickListener() {
                    @Override
                    public void onOkClick(int status) {
                        getDoctorsAppointment(itemData);
                        cusAppointmentStatusDialog.dismiss();
                    }
                });
                // The dialog can only be closed through its own controls, and the booking request
                // is sent only from onOkClick.
                cusAppointmentStatusDialog.setCanceledOnTouchOutside(false);
                cusAppointmentStatusDialog.show();
            }
        });
    }

    /**
     * 获取排班（指定范围内）
     */
    private void getAppointmentScheduling() {
        // The requested range runs from now plus one day to now plus eight days, each formatted as
        // yyyy-MM-dd. For example, from day 0 it asks for days 1 to 8, while dealDataTimeWeek
        // shows only days 1 to 7. The eight-day offset uses a long literal; the one-day product,
        // 86400000, still fits in an int.
        DoctorAppointmentHandler.getAppointmentScheduling("2", doctor.getDeptID(), doctor.getDocID(),
                DateUtil.dateFormat(System.currentTimeMillis() + 24 * 60 * 60 * 1000, "yyyy-MM-dd"),
                DateUtil.dateFormat(System.currentTimeMillis() + 8 * 24 * 60 * 60 * 1000L, "yyyy-MM-dd"), new HttpUrlConnectionUtil.StringCallback() {

                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        loading_view.hide();
                        dealDataTimeWeek(result);

                        // The preselection is applied only if the day adapter was created;
                        // myDataWeek always holds seven entries by then, so selectPosition must be
                        // between 0 and 6.
                        if (adapterWeek != null && selectPosition != -1 && selectType != -1) {
                            adapterWeek.setSelectPosition(selectPosition);
                            adapterWeek.setSelectType(selectType);
                            adapterWeek.notifyDataSetChanged();
                            getAppointmentByTime(selectType, myDataWeek.get(selectPosition));
                        }
                    }

                    @Override
                    public void onFaileure(int code, Exception e) {
                        dismissProgressDialog();
                        showToast(R.string.timeout);
                        loading_view.hide();
                    }
                });
    }

    private void dealDataTimeWeek(String result) {
        myDataWeek.clear();
        // Seven placeholder days, from tomorrow onwards, each with both statuses set to 0,
        // guarantee a full row even when the server returns nothing or fails to parse.
        for (int i = 0; i < 7; i++) {
            long timeTemp = (System.currentTimeMillis() + (i+1) * 60 * 60 * 24 * 1000L);
            AppointmentTimeWeek infoWeek = new AppointmentTimeWeek();
            infoWeek.setDate0(DateUtil.dateFormat(timeTemp, "yyyy-MM-dd HH:mm:ss"));
            infoWeek.setWeeks(DateUtil.getWeekOfDate(new Date(timeTemp)));
            infoWeek.setDeptID("00000000-0000-0000-0000-000000000000");
            infoWeek.setStatus1(0);
            infoWeek.setStatus2(0);
            myDataWeek.add(infoWeek);
        }
        try {
            JSONObject object = new JSONObject(result);
            ArrayList<AppointmentTimeWeek> newList = new ArrayList<>();
            JSONArray arrayNew = object.optJSONArray("Data");
            if (arrayNew != null && arrayNew.length() > 0) {
                for (int i = 0; i < arrayNew.length(); i++) {
                    JSONObject temp = arrayNew.getJSONObject(i);
                    AppointmentTimeWeek info = new AppointmentTimeWeek(temp);
                    for (int j = 0; j < myDataWeek.size(); j++) {
                        // Days are matched on their first 11 characters, the date plus the
                        // following space. A server entry replaces the placeholder for its date, a
                        // later entry for the same date replaces an earlier one, and entries
                        // outside the seven days are dropped. A Date0 shorter than 11 characters
                        // throws, which skips onInitAdapterWeek.
                        if (info.getDate0().substring(0, 11).equals(myDataWeek.get(j).getDate0().substring(0, 11))) {
                            myDataWeek.remove(j);
                            myDataWeek.add(j, info);
                            break;
                        }
                    }
                }
            }
            onInitAdapterWeek();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预约
     */
    private void getDoctorsAppointment(AppointmentTime item) {
        // Time1 is split by position: characters 0 to 9 give the yyyy-MM-dd date and characters 11
        // to 18 give the HH:mm:ss time. The user's id and name come from LXApplication and are
        // passed in two places.
        DoctorAppointmentHandler.getDoctorsAppointment(1, "2",
                LXApplication.getInstance().getPID(), LXApplication.getInstance().getName(),
                LXApplication.getInstance().getUserDorvolioInfo().getSex(),
                LXApplication.getInstance().getUserDorvolioInfo().getTel(),
                item.getTime1().substring(0, 10), "预约", doctor.getDeptID(), doctor.getDeptName(),
                doctor.getDocID(), doctor.getName(), LXApplication.getInstance().getPID(),
                LXApplication.getInstance().getName(), item.getTime1().substring(11, 19), new HttpUrlConnectionUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object1 = new JSONObject(result);
                            String code = object1.optString("ErrorCode");
                            String Message = object1.optString("Message");
                            // Only ErrorCode "0" counts as success. The slot is then marked taken
                            // locally rather than reloaded, so tapping it again shows the
                            // already-booked toast; any other code shows the server's Message.
                            if (code.equals("0")) {
                                item.setIsPlan(1);
                                adapter.notifyDataSetChanged();
                                ToastUtil.show("预约成功");
                            } else {
                                ToastUtil.show(Message);
                            }
                        } catch (Exception e) {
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

    /**
     * 获取排班
     */
    private void getAppointmentByTime(int type, AppointmentTimeWeek item) {
        // The day is sent as the first 10 characters of Date0, together with the type chosen in
        // the day row.
        DoctorAppointmentHandler.getAppointmentByTime("2", doctor.getDeptID(), doctor.getDocID(),
                item.getDate0().substring(0, 10), type, new HttpUrlConnectionUtil.StringCallback() {

                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        loading_view.hide();
                        dealData(result);
                        setTimeResult();
                    }

                    @Override
                    public void onFaileure(int code, Exception e) {
                        dismissProgressDialog();
                        loading_view.hide();
                        // On failure, myData keeps the previous day's slots, so the grid and the
                        // label still reflect the last successful load.
                        setTimeResult();
                        showToast(R.string.timeout);
                    }
                });
    }

    private void dealData(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // Rows are collected in newList first, so a parse error partway through leaves myData
            // unchanged; a missing or empty "Data" array clears the grid.
            ArrayList<AppointmentTime> newList = new ArrayList<>();
            JSONArray arrayNew = object.optJSONArray("Data");
            if (arrayNew != null && arrayNew.length() > 0) {
                for (int i = 0; i < arrayNew.length(); i++) {
                    JSONObject temp = arrayNew.getJSONObject(i);
                    AppointmentTime info = new AppointmentTime(temp);
                    newList.add(info);
                }
            }
            myData.clear();
            myData.addAll(newList);
            onInitAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTimeResult() {
        // INVISIBLE hides the label but keeps its space, so the layout does not shift when a day
        // has no slots.
        if (myData != null && myData.size() > 0) {
            tv_appointment_time.setVisibility(View.VISIBLE);
        } else {
            tv_appointment_time.setVisibility(View.INVISIBLE);
        }
    }
}
