/*
 * Sets up the booking application screen, which has the same top bar, status bar styling and
 * address selection flow as the plan screen. It also binds cycle time and cycle status views and
 * an apply button. The back button closes the screen. The right image button opens a two-entry
 * bottom menu, and both entries only show their label as a toast. Tapping the address row opens
 * the address list under SELECT_ADDRESS, and the returned AddressModel text is shown as a toast.
 * The apply button opens the medication plan screen.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.CusListMenuDialog;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.address.model.AddressModel;
import com.dorvolio.medical.health.helper.IntentHelper;
import com.dorvolio.medical.health.view.CusLivingTreatmentItem;
import com.jaeger.library.StatusBarUtil;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 预约申请
 */
public class SendMedicationPlanApplyAct extends AbsBaseFragmentActivity {
    /**
     * Request code for the address list; it is checked again in onActivityResult.
     */
    private static final int SELECT_ADDRESS = 1001;
    private static final int UPDATES = 1002;

    private Topbar topbar;

    private LinearLayout ll_address;
    private LinearLayout ll_cycle_status;
    private TextView tv_cycle_time;
    private TextView tv_cycle_status;
    private TextView tv_apply;


    private AVLoadingIndicatorView loading_view;
    private View view_empty;

    /**
     * Menu labels: history and contact customer service. Their indexes are the positions
     * menuDialogClick receives.
     */
    private static String[] MENU_LIST_STR = {"历史记录", "联系客服"};
    private CusListMenuDialog menuDialog;
    private CusLivingTreatmentItem cusLivingTreatmentItem1;
    private CusLivingTreatmentItem cusLivingTreatmentItem2;


    @Override
    protected void getBundle(Bundle bundle) {

    }

    /**
     * Light status bar with dark icons on API 23 and above, tinted with the app blue and 0 passed
     * as the alpha argument.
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
        return R.layout.act_send_medication_plan_apply;
    }

    @Override
    protected void setUpView(View view) {
        topbar = (Topbar) $(R.id.topbar);

        ll_address = (LinearLayout) $(R.id.ll_address);
        ll_cycle_status = (LinearLayout) $(R.id.ll_cycle_status);
        tv_cycle_time = (TextView) $(R.id.tv_cycle_time);
        tv_cycle_status = (TextView) $(R.id.tv_cycle_status);
        tv_apply = (TextView) $(R.id.tv_apply);

        loading_view = (AVLoadingIndicatorView) $(R.id.loading_view);
        view_empty = $(R.id.view_empty);

        topbar.setTitle("预约申请");
        // Shows the right-hand menu image; its click is handled in onButton3Click, which opens the
        // menu.
        topbar.showButtonImage(R.mipmap.topbar_menu_plan, Topbar.RIGHT_AREA);
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View view) {
                // Back closes this activity.
                finish();
            }

            @Override
            public void onButton2Click(View view) {

            }

            @Override
            public void onButton3Click(View view) {
                showMenuDialog();
            }
        });

        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the address list under SELECT_ADDRESS so the pick returns to
                // onActivityResult.
                IntentHelper.gotoAddressListAct(context, true, SELECT_ADDRESS);
            }
        });

        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The apply button only navigates to the plan screen; this activity stays on the
                // back stack because it is not finished here.
                IntentHelper.gotoSendMedicationPlanAct(context);
            }
        });

    }

    private void showMenuDialog() {
        // A fresh dialog is created each time the menu button is pressed.
        menuDialog = new CusListMenuDialog(context, MENU_LIST_STR);
        menuDialog.setPositionClickListener(new CusListMenuDialog.onDialogItemClickListener() {
            @Override
            public void onDialogClick(BaseAdapter popAdapter, int position) {
                menuDialogClick(position);
            }
        });
        menuDialog.showBottomDialog();
    }

    private void menuDialogClick(int position) {
        // Both positions show the label at that index as a toast; any other position is ignored.
        if (position == 0) {
            showToast(MENU_LIST_STR[position]);
        } else if (position == 1) {
            showToast(MENU_LIST_STR[position]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK for SELECT_ADDRESS with a non-null intent, then casts the
        // "addressInfo" extra to AddressModel.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_ADDRESS && data != null) {
                AddressModel addressInfo = (AddressModel) data.getSerializableExtra("addressInfo");
                showToast(addressInfo.getAddressInfo());


            }

        }
    }

    private void setHiteResult() {

    }

}
