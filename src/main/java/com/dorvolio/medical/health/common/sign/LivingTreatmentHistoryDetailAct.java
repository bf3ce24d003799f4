/*
 * Shows one treatment record in detail. getBundle takes the LivingTreatmentHistory passed under
 * "itemData" and closes the screen if there is none. setUpView binds the views and calls getData,
 * which fetches the record's description by its getOdID value and parses the "Data" object into a
 * LivingTreatmentDesc. initData fills in the headings, measurements, diagnoses and total, and
 * builds rows for services and for prescriptions with their drugs. setHiteResult shows the scroll
 * view or the empty view. The same EventBus action as the list screen triggers a reload.
 */
package com.dorvolio.medical.health.common.sign;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.LivingTreatmentHandler;
import com.dorvolio.medical.health.model.LivingTreatmentDesc;
import com.dorvolio.medical.health.model.LivingTreatmentHistory;
import com.jaeger.library.StatusBarUtil;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LivingTreatmentHistoryDetailAct extends AbsBaseFragmentActivity {

    Topbar topbar;
    ScrollView sl_view;
    TextView tv_title;
    TextView tv_time;
    TextView tv_status;
    TextView tv_doctor;
    TextView tv_doctor_name;
    TextView tv_xuetang_numerical;
    TextView tv_xueya_numerical;
    TextView tv_xinlv_numerical;
    TextView tv_diagnostics_content;
    LinearLayout ll_service;
    LinearLayout ll_chufang;
    TextView tv_total_price;
    View empty_view;
    AVLoadingIndicatorView loading_view;

    // 传递过来的数据
    private LivingTreatmentHistory livingTreatmentHistory;
    /**
     * Stays null until a response parses. If a later parse throws before the assignment, the
     * previous value is kept.
     */
    private LivingTreatmentDesc livingTreatmentDesc;

    @Override
    protected void setDeepDownStatusBarStyle() {
        StatusBarUtil.setLightMode(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.public_txt_color_31aae5), 0);
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_living_treatment_history_detail;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            // getSerializable returns null for a missing key, and the cast fails for a value of
            // another type.
            livingTreatmentHistory = (LivingTreatmentHistory) bundle.getSerializable("itemData");
        }
        // This one check covers both a missing bundle and a missing record, and shows an error
        // toast before closing.
        if (livingTreatmentHistory == null) {
            showToast("参数异常");
            finish();
            return;
        }
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this);
        // The first top-bar button closes the screen. The other two buttons do nothing here.
        topbar.setTitle("单次历史");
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

            }
        });

        getData();
    }

    /**
     * Returns early unless both the passed record and the fetched description exist, so the views
     * keep their layout defaults or the last values shown.
     */
    private void initData() {
        if (livingTreatmentDesc == null || livingTreatmentHistory == null) {
            return;
        }
        // The outcall type chooses the wording: the nursing label gives nursing headings, and
        // every other type falls back to the visit headings.
        if (livingTreatmentHistory.getOutcallTypeName().equals("护理")) {
            tv_title.setText("护理信息");
            tv_doctor.setText("护理人");
        } else {
            tv_title.setText("巡诊信息");
            tv_doctor.setText("出诊人");
        }
        tv_time.setText(livingTreatmentDesc.getFinishedTime());
        tv_status.setText(livingTreatmentDesc.getStatus());
        tv_doctor_name.setText(livingTreatmentDesc.getExecuteName());
        tv_xuetang_numerical.setText(livingTreatmentDesc.getBloodSugar() + "mmol/l");
        // High and low pressure are joined with a slash before the unit; for example, 120 and 80
        // display as "120/80mmHg".
        tv_xueya_numerical.setText(livingTreatmentDesc.getHighPressure() + "/" + livingTreatmentDesc.getLowPressure() + "mmHg");
        tv_xinlv_numerical.setText(livingTreatmentDesc.getHeartRate() + "次/分");
        tv_total_price.setText(livingTreatmentDesc.getTotalPrice() + "元");

        // Puts each diagnosis on its own line before handing the text to
        // StrUtil.cutLastlyCharacter with the newline. For example, ["A","B"] is built as
        // "A\nB\n". An empty or null list clears the text.
        if (livingTreatmentDesc.getDiagnosisList() != null && livingTreatmentDesc.getDiagnosisList().size() > 0) {
            String getDiagnosisStr = "";
            for (int i = 0; i < livingTreatmentDesc.getDiagnosisList().size(); ++i) {
                getDiagnosisStr += livingTreatmentDesc.getDiagnosisList().get(i) + "\n";
            }
            tv_diagnostics_content.setText(StrUtil.cutLastlyCharacter(getDiagnosisStr, "\n"));
        } else {
            tv_diagnostics_content.setText("");
        }

        if (livingTreatmentDesc.getItemList() != null && livingTreatmentDesc.getItemList().size() > 0) {
            ll_service.setVisibility(View.VISIBLE);
            // Old rows are removed first, so a reload triggered by the event bus does not stack a
            // second copy of every service.
            ll_service.removeAllViews();
            for (int i = 0; i < livingTreatmentDesc.getItemList().size(); ++i) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_living_treatment_history_detail_service, null);
                TextView tv_service_name = (TextView) view.findViewById(R.id.tv_service_name);
                TextView tv_service_price = (TextView) view.findViewById(R.id.tv_service_price);
                tv_service_name.setText(livingTreatmentDesc.getItemList().get(i).getItemName());
                tv_service_price.setText(livingTreatmentDesc.getItemList().get(i).getItemPrice());
                ll_service.addView(view);
            }
        } else {
            ll_service.setVisibility(View.GONE);
        }

        // Each prescription gets its own inflated row with name and price, plus a nested container
        // for its drugs. The section is hidden when there are no prescriptions.
        if (livingTreatmentDesc.getOutcallPresList() != null && livingTreatmentDesc.getOutcallPresList().size() > 0) {
            ll_chufang.setVisibility(View.VISIBLE);
            ll_chufang.removeAllViews();
            for (int i = 0; i < livingTreatmentDesc.getOutcallPresList().size(); ++i) {
                LivingTreatmentDesc.OutcallPresListBean temp = livingTreatmentDesc.getOutcallPresList().get(i);

                View chufangView = LayoutInflater.from(context).inflate(R.layout.item_living_treatment_history_detail_service_chufang, null);

                TextView tv_tongchou = (TextView) chufangView.findViewById(R.id.tv_tongchou);
                TextView tv_tongchou_price = (TextView) chufangView.findViewById(R.id.tv_tongchou_price);
                LinearLayout ll_yaopin = (LinearLayout) chufangView.findViewById(R.id.ll_yaopin);
                tv_tongchou.setText(temp.getPresName());
                tv_tongchou_price.setText(temp.getPresPrice() + "元");

                if (temp.getOutcallPresItemList() != null && temp.getOutcallPresItemList().size() > 0) {
                    ll_yaopin.setVisibility(View.VISIBLE);
                    // The drug container is cleared on every pass, like the outer containers, and
                    // is hidden for a prescription with no drug items.
                    ll_yaopin.removeAllViews();
                    for (int j = 0; j < temp.getOutcallPresItemList().size(); ++j) {
                        View yaopinView = LayoutInflater.from(context).inflate(R.layout.item_living_treatment_history_detail_service_yaopin, null);

                        TextView tv_drug_name = (TextView) yaopinView.findViewById(R.id.tv_drug_name);
                        TextView tv_drug_price = (TextView) yaopinView.findViewById(R.id.tv_drug_price);
                        TextView tv_drug_num = (TextView) yaopinView.findViewById(R.id.tv_drug_num);

                        tv_drug_name.setText(temp.getOutcallPresItemList().get(j).getItemName());
                        tv_drug_price.setText(temp.getOutcallPresItemList().get(j).getItemPrice());
                        // Appending an empty string turns the quantity into text before it is
                        // displayed.
                        tv_drug_num.setText(temp.getOutcallPresItemList().get(j).getQuantity() + "");

                        ll_yaopin.addView(yaopinView);
                    }
                } else {
                    ll_yaopin.setVisibility(View.GONE);
                }

                ll_chufang.addView(chufangView);
            }
        } else {
            ll_chufang.setVisibility(View.GONE);
        }
    }

    /**
     * Uses livingTreatmentHistory's OdID, so it depends on getBundle having stored a record. Both
     * callbacks hide the loading indicators and end with setHiteResult.
     */
    private void getData() {
        LivingTreatmentHandler.getLivingTreatmentDesc(livingTreatmentHistory.getOdID(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                loading_view.hide();
                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject data = object.optJSONObject("Data");
                    livingTreatmentDesc = new LivingTreatmentDesc(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // initData and setHiteResult run even when parsing failed. initData returns at
                // once if there is still no description, and setHiteResult then shows the empty
                // view.
                initData();
                setHiteResult();
            }

            @Override
            public void onFaileure(int statusCode, Exception error) {
                dismissProgressDialog();
                loading_view.hide();
                showToast(R.string.timeout);
                setHiteResult();
            }
        });
    }

    private void setHiteResult() {
        // Content counts as present only when a description exists and its OdID is non-empty. A
        // response that parses but has no ID is shown as empty.
        if (livingTreatmentDesc != null && StrUtil.isNotEmpty(livingTreatmentDesc.getOdID())) {
            empty_view.setVisibility(View.GONE);
            sl_view.setVisibility(View.VISIBLE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
            sl_view.setVisibility(View.GONE);
        }
    }


    @Override
    public void registerComponent() {
        // Registration lets onEventMainThread receive broadcast Intents.
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Intent intent) {
        // A null Intent and any action other than the manual-input update are ignored. That action
        // refetches the description and rebuilds the screen.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();

        if ("com.dorvolio.medical.health.action.update.manual.input".equals(action)) {
            getData();
        }
    }
}
