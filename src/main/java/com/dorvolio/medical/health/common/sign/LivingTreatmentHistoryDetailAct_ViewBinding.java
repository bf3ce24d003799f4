/*
 * Connects LivingTreatmentHistoryDetailAct to its layout by finding each header, measurement,
 * list-container, total, empty and loading view in a root view and storing it in the activity's
 * matching package-private field. The one-argument constructor uses the window's decor view as
 * that root. unbind clears every field, and a second call throws.
 */
package com.dorvolio.medical.health.common.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the activity whose fields were filled, so unbind can find it again and null the fields.
 */
public class LivingTreatmentHistoryDetailAct_ViewBinding implements Unbinder {
    private LivingTreatmentHistoryDetailAct target;

    /**
     * Delegates to the two-argument constructor with the window's decor view, so the views are
     * searched across the whole window.
     */
    public LivingTreatmentHistoryDetailAct_ViewBinding(LivingTreatmentHistoryDetailAct livingTreatmentHistoryDetailAct) {
        this(livingTreatmentHistoryDetailAct, livingTreatmentHistoryDetailAct.getWindow().getDecorView());
    }

    /**
     * Each lookup uses Utils.findRequiredViewAsType, which fails when a view is missing or not of
     * the expected class. The string argument names the field in that error. Every field used by
     * the activity's setUpView and initData is assigned here.
     */
    public LivingTreatmentHistoryDetailAct_ViewBinding(LivingTreatmentHistoryDetailAct livingTreatmentHistoryDetailAct, View view) {
        this.target = livingTreatmentHistoryDetailAct;
        livingTreatmentHistoryDetailAct.topbar = (Topbar) Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", Topbar.class);
        livingTreatmentHistoryDetailAct.sl_view = (ScrollView) Utils.findRequiredViewAsType(view, R.id.sl_view, "field 'sl_view'", ScrollView.class);
        livingTreatmentHistoryDetailAct.tv_title = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        livingTreatmentHistoryDetailAct.tv_time = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        livingTreatmentHistoryDetailAct.tv_status = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tv_status'", TextView.class);
        livingTreatmentHistoryDetailAct.tv_doctor = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_doctor, "field 'tv_doctor'", TextView.class);
        livingTreatmentHistoryDetailAct.tv_doctor_name = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
        livingTreatmentHistoryDetailAct.tv_xuetang_numerical = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_xuetang_numerical, "field 'tv_xuetang_numerical'", TextView.class);
        livingTreatmentHistoryDetailAct.tv_xueya_numerical = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_xueya_numerical, "field 'tv_xueya_numerical'", TextView.class);
        livingTreatmentHistoryDetailAct.tv_xinlv_numerical = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_xinlv_numerical, "field 'tv_xinlv_numerical'", TextView.class);
        livingTreatmentHistoryDetailAct.tv_diagnostics_content = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_diagnostics_content, "field 'tv_diagnostics_content'", TextView.class);
        livingTreatmentHistoryDetailAct.ll_service = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_service, "field 'll_service'", LinearLayout.class);
        livingTreatmentHistoryDetailAct.ll_chufang = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_chufang, "field 'll_chufang'", LinearLayout.class);
        livingTreatmentHistoryDetailAct.tv_total_price = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        // The empty view is looked up as a plain View without a type check, since the activity
        // only toggles its visibility.
        livingTreatmentHistoryDetailAct.empty_view = Utils.findRequiredView(view, 2131297854, "field 'empty_view'");
        livingTreatmentHistoryDetailAct.loading_view = (AVLoadingIndicatorView) Utils.findRequiredViewAsType(view, R.id.loading_view, "field 'loading_view'", AVLoadingIndicatorView.class);
    }

    /**
     * Clears the stored target and all sixteen view fields, so the activity no longer holds its
     * views after unbinding.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        LivingTreatmentHistoryDetailAct livingTreatmentHistoryDetailAct = this.target;
        // Only the first unbind finds a non-null target. It clears it before the fields, so any
        // later call falls through to the exception.
        if (livingTreatmentHistoryDetailAct != null) {
            this.target = null;
            livingTreatmentHistoryDetailAct.topbar = null;
            livingTreatmentHistoryDetailAct.sl_view = null;
            livingTreatmentHistoryDetailAct.tv_title = null;
            livingTreatmentHistoryDetailAct.tv_time = null;
            livingTreatmentHistoryDetailAct.tv_status = null;
            livingTreatmentHistoryDetailAct.tv_doctor = null;
            livingTreatmentHistoryDetailAct.tv_doctor_name = null;
            livingTreatmentHistoryDetailAct.tv_xuetang_numerical = null;
            livingTreatmentHistoryDetailAct.tv_xueya_numerical = null;
            livingTreatmentHistoryDetailAct.tv_xinlv_numerical = null;
            livingTreatmentHistoryDetailAct.tv_diagnostics_content = null;
            livingTreatmentHistoryDetailAct.ll_service = null;
            livingTreatmentHistoryDetailAct.ll_chufang = null;
            livingTreatmentHistoryDetailAct.tv_total_price = null;
            livingTreatmentHistoryDetailAct.empty_view = null;
            livingTreatmentHistoryDetailAct.loading_view = null;
            return;
        }
        // Reached when unbind is called again after the fields were already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
