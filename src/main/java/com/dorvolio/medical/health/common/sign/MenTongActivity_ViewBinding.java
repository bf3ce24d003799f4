/*
 * Looks up MenTongActivity's top bar and frame by ID when constructed and sets both fields back to
 * null in unbind, which may run only once.
 */
package com.dorvolio.medical.health.common.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class MenTongActivity_ViewBinding implements Unbinder {
	private MenTongActivity target;

	@UiThread
	public MenTongActivity_ViewBinding(MenTongActivity target) {
		// Searches from the window's decor view, so both IDs must exist in the activity's inflated
		// layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MenTongActivity_ViewBinding(MenTongActivity target, View source) {
		this.target = target;

		target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
		target.framelayoutNiao = Utils.findRequiredViewAsType(source, R.id.framelayout_niao, "field 'framelayoutNiao'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		MenTongActivity target = this.target;
		// A second unbind throws because the first call has already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.topbar = null;
		target.framelayoutNiao = null;
	}
}
