/*
 * Shows one record's patrol results. onCreate reads the "odid" extra, binds the views and asks
 * Web_OnInquirePatrol to load that record, with this activity as its Interface_OnInquirePatrol
 * callback. While the request runs the loading indicator is shown. The success callback fills in
 * blood pressure, blood sugar, heart rate, four state labels, four prices and a total, and the
 * failure callback shows the error as a toast. Four type rows each open Activity_Patrol_Data for
 * the same odid with a different typeid, and the last row opens a CustomerControl_Edit dialog.
 */
package com.dorvolio.medical.health.patrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.util.StatusBarUtil;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;
import com.dorvolio.medical.health.patrol.dialog.CustomerControl_Edit;
import com.dorvolio.medical.health.patrol.entity.PatrolData;
import com.dorvolio.medical.health.patrol.web.Web_OnInquirePatrol;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquirePatrol;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 功  能： 巡诊页面
 */

public class Activity_Patrol_List extends BaseActivity implements Interface_OnInquirePatrol {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.linear_type_zi)
    LinearLayout linear_type_zi;
    @BindView(R.id.linear_type_tong)
    LinearLayout linear_type_tong;
    @BindView(R.id.linear_type_da)
    LinearLayout linear_type_da;
    @BindView(R.id.linear_type_ju)
    LinearLayout linear_type_ju;
    @BindView(R.id.linear_patrol_chang)
    LinearLayout linear_patrol_chang;
    @BindView(R.id.text_HighPressure)
    TextView text_HighPressure;
    @BindView(R.id.text_LowPressure)
    TextView text_LowPressure;
    @BindView(R.id.text_BloodSugar)
    TextView text_BloodSugar;
    @BindView(R.id.text_HeartRate)
    TextView text_HeartRate;
    @BindView(R.id.text_ZFState)
    TextView text_ZFState;
    @BindView(R.id.text_TCState)
    TextView text_TCState;
    @BindView(R.id.text_DBState)
    TextView text_DBState;
    @BindView(R.id.text_JJState)
    TextView text_JJState;
    @BindView(R.id.text_TCPrice)
    TextView text_TCPrice;
    @BindView(R.id.text_DBPrice)
    TextView text_DBPrice;
    @BindView(R.id.text_JJPrice)
    TextView text_JJPrice;
    @BindView(R.id.text_ZFPrice)
    TextView text_ZFPrice;
    @BindView(R.id.text_TotalPrice)
    TextView text_TotalPrice;
    @BindView(R.id.view_load_left)
    AVLoadingIndicatorView viewLoadLeft;
    /**
     * Holds this activity, for building intents, the web helper and toasts.
     */
    private Context context;

    /**
     * Created once in onCreate with this activity as listener, so its results arrive in
     * OnInquirePatrolSuccess or OnInquirePatrolFailde.
     */
    private Web_OnInquirePatrol web_onInquirePatrol;
    /**
     * Taken from the launching intent's "odid" extra and null if that extra is absent; the same
     * value goes to the query and to every Activity_Patrol_Data launch.
     */
    private String odid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_list);
        context = this;
        // Must follow setContentView, because it looks the bound ids up in the inflated layout,
        // and must come before any bound field is touched below.
        ButterKnife.bind(this);
        topbar.setTitle("巡诊");
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue);
        odid = getIntent().getStringExtra("odid");
        // Must exist before iniData runs, because iniData calls it at once.
        web_onInquirePatrol = new Web_OnInquirePatrol(context, this);

        // Runs after odid, the views and the helper are all set, since the request and the click
        // handlers use them.
        iniData();
        initListener();
    }

    private void initListener() {

        // The four type rows differ only in the typeid they send: this one sends "0", and the next
        // three send "1", "2" and "3".
        linear_type_zi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_Patrol_Data.class);
                intent.putExtra("odid", odid);
                intent.putExtra("typeid", "0");
                startActivity(intent);
            }
        });
        linear_type_tong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_Patrol_Data.class);
                intent.putExtra("odid", odid);
                intent.putExtra("typeid", "1");
                startActivity(intent);
            }
        });

        linear_type_da.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_Patrol_Data.class);
                intent.putExtra("odid", odid);
                intent.putExtra("typeid", "2");
                startActivity(intent);
            }
        });

        linear_type_ju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_Patrol_Data.class);
                intent.putExtra("odid", odid);
                intent.putExtra("typeid", "3");
                startActivity(intent);
            }
        });

        // Builds the dialog with an empty first string and the row's title, then shows it.
        linear_patrol_chang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //常规诊疗
                CustomerControl_Edit.Builder builder = new CustomerControl_Edit.Builder(context, "", "常规治疗");
                builder.setPositiveButton(new CustomerControl_Edit.Builder.OnPositiveButton() {
                    @Override
                    public void onPositionListener(String data) {

                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Shows the spinner before the request so it stays visible for its whole run; both callbacks
     * hide it again.
     */
    private void iniData() {
        viewLoadLeft.smoothToShow();
        web_onInquirePatrol.OnInquirePatrol(odid);
    }

    /**
     * Requires getData() and getCheckInfo() to be non-null. The indicator is hidden first, before
     * any label is set.
     */
    @Override
    public void OnInquirePatrolSuccess(PatrolData list) {
        viewLoadLeft.setVisibility(View.GONE);

        //血压，血糖，心率展示
        text_HighPressure.setText(list.getData().getCheckInfo().getHighPressure());
        text_LowPressure.setText(list.getData().getCheckInfo().getLowPressure());
        text_BloodSugar.setText(list.getData().getCheckInfo().getBloodSugar());
        text_HeartRate.setText(list.getData().getCheckInfo().getHeartRate());

        //状态
        text_ZFState.setText(list.getData().getZFState());
        text_TCState.setText(list.getData().getTCState());
        text_DBState.setText(list.getData().getDBState());
        text_JJState.setText(list.getData().getJJState());

        //价格
        text_TCPrice.setText(list.getData().getTCPrice());
        text_ZFPrice.setText(list.getData().getZFPrice());
        text_DBPrice.setText(list.getData().getDBPrice());
        text_JJPrice.setText(list.getData().getJJPrice());
        // Only the total gets the currency suffix, so a total of "120" reads "120元".
        text_TotalPrice.setText(list.getData().getTotalPrice() + "元");

    }

    /**
     * Hides the indicator and shows the error text as a short toast; the labels keep whatever they
     * already showed.
     */
    @Override
    public void OnInquirePatrolFailde(String errorMessage) {
        viewLoadLeft.setVisibility(View.GONE);
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
