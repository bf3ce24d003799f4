/*
 * Shows the current visit plan for the logged-in PID and lets the user confirm its time slot.
 * getData loads the plan through LivingTreatmentHandler into livingTreatment. setHiteResult then
 * switches between the plan view with its commit button and an empty view. commitTime sends the
 * loaded plan's OdID and its execute begin and end. On ErrorCode "0" it calls getData again so the
 * screen reflects the server. The right top-bar text opens the history screen through
 * IntentHelper.
 */
package com.dorvolio.medical.health.common.sign;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.IntentHelper;
import com.dorvolio.medical.health.helper.LivingTreatmentHandler;
import com.dorvolio.medical.health.model.LivingTreatment;
import com.dorvolio.medical.health.view.CusLivingTreatmentItem;
import com.jaeger.library.StatusBarUtil;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONObject;

/**
 * 须卖群体签到治疗（出诊）：当前的出诊计划，确认出诊时间段，查看历史
 */
public class LivingTreatmentAct extends AbsBaseFragmentActivity {

    private Topbar topbar;
    private ScrollView sl_view;
    private CusLivingTreatmentItem cusLivingTreatmentItem;
    private Button btn_commit;
    private AVLoadingIndicatorView loading_view;
    private View view_empty;

    /**
     * Null until a load succeeds with a Data object. Every successful response resets it first.
     */
    private LivingTreatment livingTreatment;

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected void setDeepDownStatusBarStyle() {
        StatusBarUtil.setLightMode(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces all current UI flags with this one, giving dark
            // status bar icons on API 23 and later. Older versions skip it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.public_txt_color_31aae5), 0);
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_living_treatment;
    }

    @Override
    protected void setUpView(View view) {
        topbar = (Topbar) $(R.id.topbar);
        sl_view = (ScrollView) $(R.id.sl_view);
        cusLivingTreatmentItem = (CusLivingTreatmentItem) $(R.id.cusLivingTreatmentItem);
        btn_commit = (Button) $(R.id.btn_commit);
        loading_view = (AVLoadingIndicatorView) $(R.id.loading_view);
        view_empty = $(R.id.view_empty);

        topbar.setTitle("出诊");
        topbar.showButtonText("历史记录", Topbar.RIGHT_AREA);
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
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
                IntentHelper.gotoLivingTreatmentHistoryAct(context);
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitTime();
            }
        });

        // Shown before the first request. Both callbacks of getData hide it.
        loading_view.smoothToShow();
        getData();
    }

    private void getData() {
        LivingTreatmentHandler.getLivingTreatmentMain(LXApplication.getInstance().getPID(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                loading_view.hide();
                // Cleared before parsing, so missing Data or a bad body yields the empty view
                // instead of the previous plan.
                livingTreatment = null;
                try {
                    JSONObject data = new JSONObject(result).optJSONObject("Data");
                    if (data != null) {
                        livingTreatment = new LivingTreatment(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setHiteResult();
            }

            @Override
            public void onFaileure(int statusCode, Exception error) {
                loading_view.hide();
                showToast(R.string.timeout);
                // On failure livingTreatment is not reset. The first load therefore shows the
                // empty view, while a reload after a commit keeps the plan already on screen.
                setHiteResult();
            }
        });
    }

    /**
     * Once a response or failure has been handled, the commit button is shown only alongside a
     * non-null livingTreatment, the object commitTime reads from.
     */
    private void setHiteResult() {
        if (livingTreatment != null) {
            cusLivingTreatmentItem.initData(livingTreatment);
            sl_view.setVisibility(View.VISIBLE);
            btn_commit.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
        } else {
            sl_view.setVisibility(View.GONE);
            btn_commit.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 确认出诊时间段
     */
    private void commitTime() {
        showProgressDialog();
        // The slot is taken from the livingTreatment object as it stands when the button is
        // tapped.
        LivingTreatmentHandler.getLivingTreatmentTime(livingTreatment.getOdID(), livingTreatment.getExecuteBegin(),
                livingTreatment.getExecuteEnd(), new HttpUrlConnectionUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        try {
                            // A missing ErrorCode becomes an empty string and is treated as
                            // failure.
                            if (new JSONObject(result).optString("ErrorCode").equals("0")) {
                                showToast("提交成功");
                                // Reloads so the plan shown matches the server after the
                                // confirmation.
                                getData();
                            } else {
                                showToast("提交失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Reached when the response body is not valid JSON.
                            showToast(R.string.reg_info_error);
                        }
                    }

                    @Override
                    public void onFaileure(int statusCode, Exception error) {
                        dismissProgressDialog();
                        showToast(R.string.timeout);
                    }
                });
    }
}
