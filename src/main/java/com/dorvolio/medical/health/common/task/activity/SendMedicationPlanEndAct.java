/*
 * Sets up the end-plan screen with a plan-time checkbox, a group of reason radio buttons, a
 * free-text reason field and an apply button. The top bar has no right-hand menu image, and only
 * its first button acts, closing the screen. Tapping apply opens the medication plan screen, while
 * the form controls stay bound but are not read.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.IntentHelper;
import com.jaeger.library.StatusBarUtil;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 终止计划
 */
public class SendMedicationPlanEndAct extends AbsBaseFragmentActivity {

    private Topbar topbar;

    private CheckBox cb_plan_time;
    private RadioGroup rg_reason;
    private EditText et_reason;
    private TextView tv_apply;

    private AVLoadingIndicatorView loading_view;
    private View view_empty;


    @Override
    protected void getBundle(Bundle bundle) {

    }

    /**
     * Same status bar styling as the other plan screens: light mode, dark icons from API 23 on,
     * and the app blue with 0 as the alpha argument.
     */
    @Override
    protected void setDeepDownStatusBarStyle() {
        StatusBarUtil.setLightMode(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.public_txt_color_31aae5), 0);

    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_send_medication_plan_end;
    }

    @Override
    protected void setUpView(View view) {
        topbar = (Topbar) $(R.id.topbar);

        cb_plan_time = (CheckBox) $(R.id.cb_plan_time);
        rg_reason = (RadioGroup) $(R.id.rg_reason);
        et_reason = (EditText) $(R.id.et_reason);
        tv_apply = (TextView) $(R.id.tv_apply);

        loading_view = (AVLoadingIndicatorView) $(R.id.loading_view);
        view_empty = $(R.id.view_empty);

        topbar.setTitle("终止计划");
        // No right-hand image is shown here, so there is no menu on this screen.
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View view) {
                finish();
            }

            @Override
            public void onButton2Click(View view) {

            }

            @Override
            public void onButton3Click(View view) {

            }
        });

        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the plan screen without finishing this activity.
                IntentHelper.gotoSendMedicationPlanAct(context);
            }
        });

    }

}
