/*
 * Loads home-care sign-up data for the current PID and chooses what fills framelayout_jujia.
 * JuJiaFragment is used when Data has content, and NoRecordFragment otherwise. The raw Data text
 * is handed over through the static JuJiaFragment.sData rather than through fragment arguments.
 */
package com.dorvolio.medical.health.common.sign;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.fragment.JuJiaFragment;
import com.dorvolio.medical.health.fragment.NoRecordFragment;
import com.dorvolio.medical.health.helper.HttpHandler;

import org.json.JSONObject;

/**
 * 居家签约信息
 */
public class JuJiaActivity extends AbsBaseFragmentActivity {
	private Topbar topbar;

	@Override
	protected int getInflateLayout() {
		return R.layout.home_jujia;
	}

	@Override
	protected void setUpView(View inflateView) {
		topbar = (Topbar) $(R.id.topbar);
		topbar.setTitle("居家信息");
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
		getData();
	}

	private void getData() {
		HttpHandler.getJujiaList(LXApplication.getInstance().getPID(), new HttpUrlConnectionUtil.StringCallback() {
			@Override
			public void onSuccess(String response) {
				dismissProgressDialog();
				LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + response);
				String data = null;
				try {
					JSONObject jso = new JSONObject(response);
					// isNull is true both when Data is absent and when it is JSON null, so either
					// case leaves data null.
					if (!jso.isNull("Data")) {
						// getString returns the value as text whatever its JSON type, so an empty
						// array arrives as the two-character string [].
						data = jso.getString("Data");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Assigned on every successful response, null included, before the fragment is
				// created. This way no earlier response lingers in the static field.
				JuJiaFragment.sData = data;
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				// Null, empty text and [] all pick NoRecordFragment.
				if (TextUtils.isEmpty(data) || "[]".equals(data)) {
					ft.replace(R.id.framelayout_jujia, new NoRecordFragment());
				} else {
					ft.replace(R.id.framelayout_jujia, new JuJiaFragment());
				}
				// Allows the commit even after the activity has saved its state, since this runs
				// in a network callback.
				ft.commitAllowingStateLoss();
			}

			@Override
			public void onFaileure(int errorCode, Exception e) {
				dismissProgressDialog();
				showToast(R.string.timeout);
				LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
			}
		});
	}
}
