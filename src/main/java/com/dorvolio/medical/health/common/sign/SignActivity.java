/*
 * Menu screen for signing information: setUpView binds the top bar and three buttons, and
 * onViewClicked opens MenTongActivity, DaBingActivity or JuJiaActivity depending on which button
 * was tapped. Taps reach onViewClicked through the listeners that SignActivity_ViewBinding
 * attaches to each button.
 */
package com.dorvolio.medical.health.common.sign;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class SignActivity extends AbsBaseFragmentActivity {

	@BindView(R.id.topbar)
	Topbar topbar;
	@BindView(R.id.btn_mentong)
	RelativeLayout btnMentong;
	@BindView(R.id.btn_dabing)
	RelativeLayout btnDabing;
	@BindView(R.id.btn_jujia)
	RelativeLayout btnJujia;
	@BindView(R.id.container_sign)
	LinearLayout containerSign;

	@Override
	protected int getInflateLayout() {
		return R.layout.sign;
	}

	@Override
	protected void setUpView(View inflateView) {
		ButterKnife.bind(this);
		topbar.setTitle("签约信息");
		topbar.setmListener(new Topbar.TopBarListener() {
			@Override
			public void onButton1Click(View v) {
				// The first top-bar button closes this screen; the other two do nothing.
				finish();
			}

			@Override
			public void onButton2Click(View v) {

			}

			@Override
			public void onButton3Click(View v) {

			}
		});
	}

	/**
	 * Every ID listed here needs a matching case below; an ID without one falls to default and
	 * opens nothing.
	 */
	@OnClick({R.id.btn_mentong, R.id.btn_dabing, R.id.btn_jujia})
	public void onViewClicked(View view) {
		Intent intent = null;
		switch (view.getId()) {
			case R.id.btn_mentong:
				intent = new Intent(this, MenTongActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_dabing:
				intent = new Intent(this, DaBingActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_jujia:
				intent = new Intent(this, JuJiaActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
}
