/*
 * Finds the fragment's list, loading indicator and empty view inside the root view it is given,
 * and sets them back to null in unbind. Unlike the activity bindings, it has only the constructor
 * that takes an explicit root view.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DoctorAppointmentListAllFrag_ViewBinding implements Unbinder {
	private DoctorAppointmentListAllFrag target;

	@UiThread
	public DoctorAppointmentListAllFrag_ViewBinding(DoctorAppointmentListAllFrag target, View source) {
		this.target = target;

		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.orderdoctor_recyclerview, "field 'recyclerview'", RecyclerView.class);
		target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AVLoadingIndicatorView.class);
		// view_empty is bound as a plain View, so no type check is made on it.
		target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
	}

	@Override
	public void unbind() {
		DoctorAppointmentListAllFrag target = this.target;
		// Calling unbind a second time throws because the first call has already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerview = null;
		target.loading_view = null;
		target.view_empty = null;
	}
}
