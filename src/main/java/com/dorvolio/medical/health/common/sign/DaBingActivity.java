/*
 * Shows one sign-up record of type 2. getMenTongList is called with the current PID, and a Data
 * object fills the start date, end date and three amount fields. The content block stays hidden
 * until a Data object arrives. When Data is missing or the body cannot be parsed, NoRecordFragment
 * is placed in framelayout_dabing instead.
 */
package com.dorvolio.medical.health.common.sign;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.fragment.NoRecordFragment;
import com.dorvolio.medical.health.helper.HttpHandler;

import org.json.JSONObject;

/**
 * 大病签约信息（签约信息接口，类型 2）
 */
public class DaBingActivity extends AbsBaseFragmentActivity {
	/**
	 * Type code passed to getMenTongList to select which sign-up record is returned.
	 */
	private static final int TYPE_DABING = 2;

	private Topbar topbar;
	private LinearLayout llDabing;
	private TextView tvStarttime, tvOvertime, tvAccount, tvUse, tvAvailable;

	@Override
	protected int getInflateLayout() {
		return R.layout.home_dabing;
	}

	@Override
	protected void setUpView(View inflateView) {
		topbar = (Topbar) $(R.id.topbar);
		llDabing = (LinearLayout) $(R.id.ll_dabing);
		tvStarttime = (TextView) $(R.id.tv_starttime);
		tvOvertime = (TextView) $(R.id.tv_overtime);
		tvAccount = (TextView) $(R.id.tv_account);
		tvUse = (TextView) $(R.id.tv_use);
		tvAvailable = (TextView) $(R.id.tv_available);
		topbar.setTitle("大病信息");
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
		// Hidden up front so empty labels never show. Only a successful parse makes it visible.
		llDabing.setVisibility(View.GONE);
		getData();
	}

	private void getData() {
		HttpHandler.getMenTongList(LXApplication.getInstance().getPID(), TYPE_DABING,
				new HttpUrlConnectionUtil.StringCallback() {
					@Override
					public void onSuccess(String response) {
						dismissProgressDialog();
						LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + response);
						JSONObject data = null;
						try {
							// A parse failure leaves data null, so bad JSON and a missing Data
							// field share the no-record path.
							data = new JSONObject(response).optJSONObject("Data");
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (data == null) {
							// 没有签约信息，显示无记录页面
							FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
							ft.replace(R.id.framelayout_dabing, new NoRecordFragment());
							// commitAllowingStateLoss lets this network callback commit even after
							// the activity has saved its state, where commit would throw.
							ft.commitAllowingStateLoss();
							return;
						}
						String start = data.optString("ServiceStartDate");
						String end = data.optString("ServiceEndDate");
						// Keeps the first ten characters, so a value shaped like
						// yyyy-MM-ddTHH:mm:ss shows as yyyy-MM-dd. Shorter values are shown whole,
						// including the empty string optString gives for a missing key.
						tvStarttime.setText(start.length() >= 10 ? start.substring(0, 10) : start);
						tvOvertime.setText(end.length() >= 10 ? end.substring(0, 10) : end);
						tvAccount.setText(data.optString("Amount"));
						tvUse.setText(data.optString("UseAmount"));
						tvAvailable.setText(data.optString("AvailableAmount"));
						llDabing.setVisibility(View.VISIBLE);
					}

					@Override
					public void onFaileure(int errorCode, final Exception e) {
						dismissProgressDialog();
						// On failure the block stays hidden and no NoRecordFragment is shown. Only
						// the toast appears.
						showToast(R.string.timeout);
						LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
					}
				});
	}
}
