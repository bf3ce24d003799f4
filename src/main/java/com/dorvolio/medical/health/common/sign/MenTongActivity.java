/*
 * Loads the current patient's signing record and uses the reply to choose which fragment fills
 * framelayout_niao. setUpView binds the views, sets up the top bar and starts one request through
 * HttpHandler. On success, dealData copies the JSON Message field into the static number. The
 * callback then compares number with a fixed text and puts either NoRecordFragment or
 * MenTongFragment into the frame. A failed request only dismisses the dialog and shows a timeout
 * toast, so the frame stays empty.
 */
package com.dorvolio.medical.health.common.sign;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.fragment.MenTongFragment;
import com.dorvolio.medical.health.fragment.NoRecordFragment;
import com.dorvolio.medical.health.helper.HttpHandler;

import org.json.JSONObject;

public class MenTongActivity extends AbsBaseFragmentActivity {
	@BindView(R.id.topbar)
	Topbar topbar;
	@BindView(R.id.framelayout_niao)
	FrameLayout framelayoutNiao;
	private MenTongFragment fragmentNiao = null;
	private NoRecordFragment fragmentNoRecord = null;
	private FragmentManager fm = null;
	/**
	 * Static, so every instance shares it and it outlives the activity; it holds the last Message
	 * parsed, or null if none has been parsed yet.
	 */
	private static String number = null;
	@Override
	protected int getInflateLayout() {
		return R.layout.home_niao;
	}

	@Override
	protected void setUpView(View inflateView) {
		// Binding has to come before the next line touches topbar, which is null until bound.
		ButterKnife.bind(this);
		topbar.setTitle("门统信息");
		topbar.setmListener(new Topbar.TopBarListener() {
			@Override
			public void onButton1Click(View v) {
				// Only the first top-bar button does anything; it closes this screen.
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
		HttpHandler.getMenTongList(LXApplication.getInstance().getPID(), 1,
				new HttpUrlConnectionUtil.StringCallback() {
					@Override
					public void onSuccess(String response) {
						dismissProgressDialog();
						LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + response);
						// dealData must run before the branch below, because the branch reads
						// number and dealData is what sets it.
						dealData(response);
						// Only an exact match with this text picks the no-record page; any other
						// Message, or a null number, falls through to MenTongFragment.
						if ("未找到该患者的签约信息！".equals(number)) {
							// 没有签约信息，显示无记录页面
							fm = getSupportFragmentManager();
							FragmentTransaction ft = fm.beginTransaction();
							fragmentNoRecord = new NoRecordFragment();
							ft.replace(R.id.framelayout_niao, fragmentNoRecord);
							// commitAllowingStateLoss lets the swap happen even if the reply
							// arrives after the activity saved its state, but then the change is
							// not restored with that state.
							ft.commitAllowingStateLoss();

						} else {
							// 已找到签约信息，显示门统页面
							fm = getSupportFragmentManager();
							FragmentTransaction ft = fm.beginTransaction();
							fragmentNiao = new MenTongFragment();
							ft.replace(R.id.framelayout_niao, fragmentNiao);
							ft.commitAllowingStateLoss();
						}

					}

					@Override
					public void onFaileure(int errorCode, final Exception e) {
						dismissProgressDialog();
						showToast(R.string.timeout);
						LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
					}
				});
	}

	private void dealData(String response) {

		try {
			JSONObject data = new JSONObject(response);
			// getString throws when Message is missing; the catch below swallows it and number
			// keeps its earlier value.
			number = data.getString("Message");
			Log.d("balala", number);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
