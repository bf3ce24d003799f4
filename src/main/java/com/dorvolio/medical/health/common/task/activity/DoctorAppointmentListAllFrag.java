/*
 * Lists the doctors of one appointment department and opens a doctor's detail screen when a row is
 * tapped. The department comes from the fragment's arguments in getBundle, or later from an
 * event-bus Intent. Each time, getData requests the doctors for that department's ID. dealData
 * parses the Data array into myData and then creates or refreshes the adapter. Finally
 * setHiteResult shows the empty view when the list has no doctors.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.AppointmentListAdapter;
import com.dorvolio.medical.health.bean.Doctor;
import com.dorvolio.medical.health.common.service_city.DoctorAppointmentDetailAct;
import com.dorvolio.medical.health.helper.DoctorAppointmentHandler;
import com.dorvolio.medical.health.model.AppointmentDepartments;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class DoctorAppointmentListAllFrag extends AbsBaseFragment {

	/**
	 * Cleared and refilled in place, never reassigned; the adapter is built from this list and
	 * item clicks index into it.
	 */
	private List<Doctor> myData = new ArrayList<>();

	/**
	 * getData reads its ID without a null check, so it must be set before setUpView calls getData.
	 */
	private AppointmentDepartments appointmentDepartments;

	private AppointmentListAdapter adapter;
	@BindView(R.id.orderdoctor_recyclerview)
	RecyclerView recyclerview;
	@BindView(R.id.loading_view)
	AVLoadingIndicatorView loading_view;
	@BindView(R.id.view_empty)
	View view_empty;

	Unbinder unbinder;

	@Override
	protected int getInflateLayout() {
		return R.layout.frag_doctor_appointment_list_all;
	}

	@Override
	protected void getBundle(Bundle bundle) {
		// With no arguments the department stays null; a bundle without the key only shows a
		// toast.
		if (bundle != null) {
			appointmentDepartments = (AppointmentDepartments) bundle.getSerializable("appointmentDepartments");
			if (appointmentDepartments == null) {
				showToast("参数异常");
				return;
			}
		}
	}

	@SuppressLint("RestrictedApi")
	@Override
	protected void setUpView(View contentView) {
		ButterKnife.bind(this, contentView);

		final LinearLayoutManager manager;
		manager = new LinearLayoutManager(context);
		recyclerview.setLayoutManager(manager);
		//关闭item变更动画
		((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
		// A frozen RecyclerView ignores scrolling and defers layout requests until it is unfrozen;
		// nested scrolling is turned off as well.
		recyclerview.setLayoutFrozen(true);
		recyclerview.setNestedScrollingEnabled(false);
		// Both callbacks in getData hide the indicator again.
		loading_view.smoothToShow();
		getData();
	}

	private void onInitAdapter() {
		// The adapter is created only once; later calls just notify it and rely on myData having
		// been refilled in place.
		if (adapter == null) {
			adapter = new AppointmentListAdapter(context, myData);
			recyclerview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetChanged();
		}
		// Runs on every call, replacing the earlier listener with an equivalent one.
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Ignores a position that no longer fits myData, such as -1 for a row that has no
				// adapter position.
				if (position < 0 || position >= myData.size()) {
					return;
				}
				Doctor doctor = myData.get(position);
				Intent intent = new Intent(context, DoctorAppointmentDetailAct.class);
				intent.putExtra("Doctor", doctor);
				context.startActivity(intent);
			}
		});
	}

	private void getData() {
		DoctorAppointmentHandler.getDoctorsByID("2", appointmentDepartments.getID(), new HttpUrlConnectionUtil.StringCallback() {
			@Override
			public void onSuccess(final String response) {
				dismissProgressDialog();
				// dealData runs before setHiteResult so that the empty view reflects the list just
				// parsed.
				loading_view.hide();
				dealData(response);
				setHiteResult();
			}

			@Override
			public void onFaileure(int errorCode, final Exception e) {
				dismissProgressDialog();
				showToast(R.string.timeout);
				// On failure myData keeps what the last successful load put there, so the empty
				// view stays hidden if doctors were already listed.
				loading_view.hide();
				setHiteResult();
			}
		});
	}

	private void dealData(String response) {
		try {
			JSONObject dataJson = new JSONObject(response);
			ArrayList<Doctor> list = new ArrayList<>();
			JSONArray jsonArray = dataJson.optJSONArray("Data");
			// A missing or non-array Data makes optJSONArray return null, which leaves list empty,
			// so myData ends up empty and the empty view shows.
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Doctor doctor = new Doctor(jsonObject);
					list.add(doctor);
				}
			}
			// myData is replaced only after every element has parsed; if getJSONObject or the
			// Doctor constructor throws, the catch leaves the old list and adapter as they were.
			// Example: a Data array of 3 objects becomes 3 Doctor rows.
			myData.clear();
			myData.addAll(list);
			onInitAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setHiteResult() {
		// Example: 3 doctors hide the empty view, and 0 doctors show it.
		if (myData != null && myData.size() > 0) {
			view_empty.setVisibility(View.GONE);
		} else {
			view_empty.setVisibility(View.VISIBLE);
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

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(Intent event) {
		if (event == null) {
			return;
		}
		String action = event.getAction();

		// Only this action triggers a reload; the new department is read from an extra with the
		// same key used in the arguments, and the MAIN thread mode lets getData's callbacks touch
		// views safely.
		if ("com.dorvolio.medical.health.action.departments.select".equals(action)) {
			appointmentDepartments = (AppointmentDepartments) event.getSerializableExtra("appointmentDepartments");
			getData();
		}
	}

}
