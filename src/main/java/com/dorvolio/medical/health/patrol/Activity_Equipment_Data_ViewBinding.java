/*
 * Wires Activity_Equipment_Data's fifteen view fields to the layout and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument one
 * looks up each id under the given root and assigns it with the expected type. unbind nulls every
 * one of those fields and drops target, so it can succeed only once per binding.
 */
package com.dorvolio.medical.health.patrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.patrol.dialog.CustomerControl_SwitchButton;
import com.wang.avi.AVLoadingIndicatorView;

public class Activity_Equipment_Data_ViewBinding implements Unbinder {
    private Activity_Equipment_Data target;

    public Activity_Equipment_Data_ViewBinding(Activity_Equipment_Data target) {
        // The decor view is the search root, so setContentView must have run before this
        // constructor, as it does in onCreate before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public Activity_Equipment_Data_ViewBinding(Activity_Equipment_Data target, View source) {
        // Stored first so that unbind can later reach the activity and tell whether it has already
        // been cleared.
        this.target = target;

        // Each lookup throws if its id is absent under source; the quoted text names the field in
        // that error, which helps trace a layout that lost a view.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
        target.viewLoadLeft = Utils.findRequiredViewAsType(source, R.id.view_load_left, "field 'viewLoadLeft'", AVLoadingIndicatorView.class);
        // Looked up as the custom switch class, so the layout's view with this id must be that
        // class or a subclass for the cast to succeed.
        target.switchbutton = Utils.findRequiredViewAsType(source, R.id.switchbutton, "field 'switchbutton'", CustomerControl_SwitchButton.class);
        target.image_ment = Utils.findRequiredViewAsType(source, R.id.image_ment, "field 'image_ment'", ImageView.class);
        target.text_ment_name = Utils.findRequiredViewAsType(source, R.id.text_ment_name, "field 'text_ment_name'", TextView.class);
        target.text_ment_time = Utils.findRequiredViewAsType(source, R.id.text_ment_time, "field 'text_ment_time'", TextView.class);
        target.text_ment_seek = Utils.findRequiredViewAsType(source, R.id.text_ment_seek, "field 'text_ment_seek'", TextView.class);
        target.text_ment_version = Utils.findRequiredViewAsType(source, R.id.text_ment_version, "field 'text_ment_version'", TextView.class);
        target.text_ment_is = Utils.findRequiredViewAsType(source, R.id.text_ment_is, "field 'text_ment_is'", TextView.class);
        target.image_ment_is = Utils.findRequiredViewAsType(source, R.id.image_ment_is, "field 'image_ment_is'", ImageView.class);
        target.linear_detele = Utils.findRequiredViewAsType(source, R.id.linear_detele, "field 'linear_detele'", LinearLayout.class);
        target.line_ment_seek = Utils.findRequiredViewAsType(source, R.id.line_ment_seek, "field 'line_ment_seek'", LinearLayout.class);
        target.linear_time = Utils.findRequiredViewAsType(source, R.id.linear_time, "field 'linear_time'", LinearLayout.class);
        target.line_ment_switch = Utils.findRequiredViewAsType(source, R.id.line_ment_switch, "field 'line_ment_switch'", LinearLayout.class);
        target.line_ment_data = Utils.findRequiredViewAsType(source, R.id.line_ment_data, "field 'line_ment_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Activity_Equipment_Data target = this.target;
        // A second call finds target null and throws here, so unbind must be called exactly once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled below, so the activity's listeners and
        // callbacks must not touch views after unbind.
        target.topbar = null;
        target.viewLoadLeft = null;
        target.switchbutton = null;
        target.image_ment = null;
        target.text_ment_name = null;
        target.text_ment_time = null;
        target.text_ment_seek = null;
        target.text_ment_version = null;
        target.text_ment_is = null;
        target.image_ment_is = null;
        target.linear_detele = null;
        target.line_ment_seek = null;
        target.linear_time = null;
        target.line_ment_switch = null;
        target.line_ment_data = null;
    }
}
