/*
 * Shows the doctors of one department, with a seven-day strip of appointment days above them.
 * Picking a day and period in the strip reloads the list for that slot. getBundle must set
 * appointmentDepartments before setUpView runs, because setUpView fires two requests that both
 * read its ID: the schedule fills myDataWeek and the department's doctors fill myData. Each parsed
 * response refills its shared list in place, then creates the matching adapter once or notifies
 * it. A department-selection event on the event bus clears the day selection and repeats both
 * requests. Tapping a doctor opens the detail screen with the current day and period.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.util.DateUtil;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.AppointmentListAdapter;
import com.dorvolio.medical.health.adapter.AppointmentTimeWeekAdapter;
import com.dorvolio.medical.health.bean.Doctor;
import com.dorvolio.medical.health.common.service_city.DoctorAppointmentDetailAct;
import com.dorvolio.medical.health.helper.DoctorAppointmentHandler;
import com.dorvolio.medical.health.model.AppointmentDepartments;
import com.dorvolio.medical.health.model.AppointmentTimeWeek;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按时间排序的医生列表
 */
public class DoctorAppointmentListTimeFrag extends AbsBaseFragment {
    /**
     * Created on the first parsed doctor response. It keeps a reference to myData, so later
     * responses only refill that list and notify.
     */
    private AppointmentListAdapter adapter;
    private AppointmentTimeWeekAdapter adapterWeek;

    /**
     * Its ID goes with every request. It is replaced when a department-selection event arrives.
     */
    private AppointmentDepartments appointmentDepartments;

    /**
     * These view fields are package-private so that DoctorAppointmentListTimeFrag_ViewBinding can
     * assign them.
     */
    RecyclerView recyclerview;

    RecyclerView rlv_week;

    AVLoadingIndicatorView loading_view;

    View view_empty;

    /**
     * Backs the doctor adapter. It is cleared and refilled rather than reassigned, so the adapter
     * sees the new rows.
     */
    private List<Doctor> myData = new ArrayList<>();
    /**
     * Backs the week adapter, with exactly seven entries once dealDataTimeWeek has run.
     */
    private ArrayList<AppointmentTimeWeek> myDataWeek = new ArrayList<>();

    Unbinder unbinder;

    @Override
    protected int getInflateLayout() {
        return R.layout.frag_doctor_appointment_list_time;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        // A null bundle leaves appointmentDepartments as it was.
        if (bundle != null) {
            appointmentDepartments = (AppointmentDepartments) bundle.getSerializable("appointmentDepartments");
            if (appointmentDepartments == null) {
                showToast("参数异常");
                return;
            }
        }
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(manager);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        // Freezes layout and scrolling of the list itself and stops it taking part in nested
        // scrolling.
        recyclerview.setLayoutFrozen(true);
        recyclerview.setNestedScrollingEnabled(false);
        // Hidden again by whichever request callback runs first.
        loading_view.smoothToShow();

        getDoctorsByID();

        // Seven columns, so the seven day entries built in dealDataTimeWeek form one row.
        GridLayoutManager managerWeek = new GridLayoutManager(context, 7);
        managerWeek.setOrientation(GridLayoutManager.VERTICAL);
        rlv_week.setHasFixedSize(true);
        rlv_week.setLayoutManager(managerWeek);
        ((SimpleItemAnimator) rlv_week.getItemAnimator()).setSupportsChangeAnimations(false);

        getAppointmentScheduling();
    }


    private void onInitAdapterWeek() {

        // The adapter holds myDataWeek itself, so later calls only need to notify it.
        if (adapterWeek == null) {
            adapterWeek = new AppointmentTimeWeekAdapter(context, myDataWeek);
            rlv_week.setAdapter(adapterWeek);
            adapterWeek.notifyDataSetChanged();
        } else {
            adapterWeek.notifyDataSetChanged();
        }

        adapterWeek.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapt, View view, int position) {
                if (position < 0 || position > myDataWeek.size()) {
                    return;
                }
                AppointmentTimeWeek week = myDataWeek.get(position);
            }
        });

        // The adapter reports the tapped day together with a period type. Both are stored as the
        // selection, the strip is redrawn, and the doctors are fetched for that day and period.
        adapterWeek.setClickListener(new AppointmentTimeWeekAdapter.ClickListener() {
            @Override
            public void onClick(int position, int selectType, AppointmentTimeWeek item) {
                adapterWeek.setSelectPosition(position);
                adapterWeek.setSelectType(selectType);
                adapterWeek.notifyDataSetChanged();
                getDoctorsByTime(selectType, item);
            }
        });
    }

    private void onInitAdapter() {

        if (adapter == null) {
            adapter = new AppointmentListAdapter(context, myData);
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
                // The chosen day and period travel with the doctor. After a department change they
                // are -1 until a new slot is picked.
                Doctor itemData = myData.get(position);
                Intent intent = new Intent(context, DoctorAppointmentDetailAct.class);
                intent.putExtra("Doctor", itemData);
                if (adapterWeek != null) {
                    intent.putExtra("selectPosition", adapterWeek.getSelectPosition());
                    intent.putExtra("selectType", adapterWeek.getSelectType());
                }
                context.startActivity(intent);

            }
        });

    }


    //------------预约排班------------
    private void getAppointmentScheduling() {
        // The range runs from tomorrow to eight days ahead. The millisecond products are built in
        // int before widening, and the largest, 8 × 86,400,000 = 691,200,000, stays under the int
        // limit.
        DoctorAppointmentHandler.getAppointmentScheduling("2", appointmentDepartments.getID(), "",
                DateUtil.dateFormat((System.currentTimeMillis() + (long) (1 * 1000 * 60 * 60 * 24)), "yyyy-MM-dd"),
                DateUtil.dateFormat((System.currentTimeMillis() + (long) (8 * 1000 * 60 * 60 * 24)), "yyyy-MM-dd"),
                new HttpUrlConnectionUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        loading_view.hide();
                        dealDataTimeWeek(result);
                    }

                    @Override
                    public void onFaileure(int code, Exception e) {
                        dismissProgressDialog();
                        showToast(R.string.timeout);
                        loading_view.hide();
                    }
                });
    }

    /**
     * Builds seven placeholder days, then swaps in any server entry whose date matches one of
     * them.
     */
    private void dealDataTimeWeek(String response) {

        myDataWeek.clear();

        // Days 1 to 7 from now. The request covers one more day, and entries for that eighth day
        // find no placeholder and are dropped.
        for (int i = 0; i < 7; i++) {
            // For i = 6 the offset is 7 × 86,400,000 = 604,800,000 ms, still within int range.
            long time = System.currentTimeMillis() + (long)((i + 1) * 1000 * 60 * 60 * 24);
            AppointmentTimeWeek infoWeek = new AppointmentTimeWeek();
            infoWeek.setDate0(DateUtil.dateFormat(time, "yyyy-MM-dd HH:mm:ss"));
            infoWeek.setWeeks(DateUtil.getWeekOfDate(new Date(time)));
            infoWeek.setDeptID("00000000-0000-0000-0000-000000000000");
            infoWeek.setStatus1(0);
            infoWeek.setStatus2(0);
            myDataWeek.add(infoWeek);
        }

        try {
            JSONObject data = new JSONObject(response);
            ArrayList<AppointmentTimeWeek> newList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    AppointmentTimeWeek info = new AppointmentTimeWeek(temp);

                    // replace the placeholder day that matches the scheduled date
                    for (int j = 0; j < myDataWeek.size(); j++) {
                        // Compares the first 11 characters, which are the date plus the character
                        // after it (a space in the placeholder format). A server date with a
                        // different separator never matches.
                        if (info.getDate0().substring(0, 11).equals(myDataWeek.get(j).getDate0().substring(0, 11))) {
                            // Removing and reinserting at j keeps the list in date order and its
                            // size at seven.
                            myDataWeek.remove(j);
                            myDataWeek.add(j, info);
                            break;
                        }
                    }
                }
            }

            // Runs only if the whole parse succeeds. An exception, including a Date0 shorter than
            // 11 characters, leaves the placeholders in the list without refreshing the strip.
            onInitAdapterWeek();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    //------------获取科室内的所有医生------------
    private void getDoctorsByID() {
        DoctorAppointmentHandler.getDoctorsByID("2", appointmentDepartments.getID(),
                new HttpUrlConnectionUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        loading_view.hide();
                        dealData(result);

                        // Called on success and on failure, so the empty view always reflects what
                        // myData holds now.
                        setHiteResult();
                    }

                    @Override
                    public void onFaileure(int code, Exception e) {
                        dismissProgressDialog();
                        showToast(R.string.timeout);
                        loading_view.hide();

                        setHiteResult();
                    }
                });
    }

    //-----------获取医生列表（按时间段）-----------
    private void getDoctorsByTime(int selectType, AppointmentTimeWeek item) {
        // Start and end are the same day, the first 10 characters of Date0 (yyyy-MM-dd).
        // selectType narrows the result to the chosen period.
        DoctorAppointmentHandler.getDoctorsByTime("2", appointmentDepartments.getID(), "",
                item.getDate0().substring(0, 10), item.getDate0().substring(0, 10), selectType,
                new HttpUrlConnectionUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        loading_view.hide();
                        dealData(result);

                        setHiteResult();
                    }

                    @Override
                    public void onFaileure(int code, Exception e) {
                        dismissProgressDialog();
                        showToast(R.string.timeout);
                        loading_view.hide();

                        setHiteResult();
                    }
                });
    }


    /**
     * Parses into a separate list first, so a malformed response throws before myData is touched
     * and the old rows stay. A missing or empty Data array clears the list.
     */
    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            ArrayList<Doctor> newList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    Doctor info = new Doctor(temp);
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

    /**
     * Shows the empty view when there are no doctors. After a failed request this reflects the
     * rows left from before.
     */
    private void setHiteResult() {
        if (myData != null && myData.size() > 0) {
            view_empty.setVisibility(View.GONE);
        } else {
            view_empty.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void registerComponent() {
        // Paired with unRegisterComponet so that onEventMainThread receives intents only while
        // registered.
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }

    /**
     * Delivered on the main thread, so views and adapters can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("com.dorvolio.medical.health.action.departments.select".equals(action)) {
            appointmentDepartments = (AppointmentDepartments) intent.getSerializableExtra("appointmentDepartments");

            // Resets the selection to -1 before reloading, so the old day is no longer
            // highlighted.
            if (adapterWeek != null) {
                adapterWeek.setSelectPosition(-1);
                adapterWeek.setSelectType(-1);
                adapterWeek.notifyDataSetChanged();
            }

            getAppointmentScheduling();
            getDoctorsByID();
        }
    }
}
