/*
 * Looks up SignActivity's top bar, three buttons and container by ID. It also wires each button's
 * click to SignActivity.onViewClicked through a debouncing listener. The three button views are
 * kept in fields so that unbind can detach their listeners. unbind then sets every field to null
 * and may run only once.
 */
package com.dorvolio.medical.health.common.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class SignActivity_ViewBinding implements Unbinder {
	private SignActivity target;

	/**
	 * Kept only so that unbind can remove the listener set on this button.
	 */
	private View view2131296473;
	private View view2131296458;
	private View view2131296470;

	@UiThread
	public SignActivity_ViewBinding(SignActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SignActivity_ViewBinding(final SignActivity target, View source) {
		this.target = target;

		target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
		View view;
		// The untyped view is fetched first because the same reference also gets the listener;
		// castView then checks that it is a RelativeLayout before it is stored on the activity.
		view = Utils.findRequiredView(source, R.id.btn_mentong, "field 'btnMentong' and method 'onViewClicked'");
		target.btnMentong = Utils.castView(view, R.id.btn_mentong, "field 'btnMentong'", RelativeLayout.class);
		view2131296473 = view;
		// DebouncingOnClickListener ignores a click that arrives while an earlier click is still
		// being handled, so a quick double tap starts one activity, not two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_dabing, "field 'btnDabing' and method 'onViewClicked'");
		target.btnDabing = Utils.castView(view, R.id.btn_dabing, "field 'btnDabing'", RelativeLayout.class);
		view2131296458 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_jujia, "field 'btnJujia' and method 'onViewClicked'");
		target.btnJujia = Utils.castView(view, R.id.btn_jujia, "field 'btnJujia'", RelativeLayout.class);
		view2131296470 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.containerSign = Utils.findRequiredViewAsType(source, R.id.container_sign, "field 'containerSign'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		SignActivity target = this.target;
		// A second unbind throws, because the first call has already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.topbar = null;
		target.btnMentong = null;
		target.btnDabing = null;
		target.btnJujia = null;
		target.containerSign = null;

		// Removing the listeners drops the anonymous listeners' hold on the activity, which they
		// capture as target.
		view2131296473.setOnClickListener(null);
		view2131296473 = null;
		view2131296458.setOnClickListener(null);
		view2131296458 = null;
		view2131296470.setOnClickListener(null);
		view2131296470 = null;
	}
}
