/*
 * Compound row view that shows one LivingTreatment record. init() inflates the row layout into
 * this RelativeLayout and caches its child views; initData() then fills in the frequency, the
 * executor, the remarks and one inflated sub-row per service item. setPatrol() and setNursing()
 * switch the header title and icon, so a caller uses one of them plus initData() after
 * construction. Every view field is assigned in init(), so each public method depends on the
 * constructor having run first.
 */
package com.dorvolio.medical.health.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.view.CusListMenuDialog;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.LivingTreatment;

public class CusLivingTreatmentItem extends RelativeLayout {
    public static final String TAG = CusLivingTreatmentItem.class.getSimpleName();
    private TextView tv_frequency, tv_time_title, tv_time_select, tv_doctor, tv_doctor_name,
            tv_service, tv_remarks, tv_remarks_content;
    private Context context;
    /**
     * Entries for the bottom menu built in showMenuDialog(). The field is static, so every row
     * shares the same array.
     */
    private static String[] MENU_LIST_STR = new String[]{"男", "女"};
    private CusListMenuDialog menuDialog;
    private LinearLayout ll_time, ll_service;
    private ImageView image;
    private TextView tv_title;

    public CusLivingTreatmentItem(Context context) {
        super(context);
        this.context = context;

        // init() reads the context field, so the field must be assigned before this call.
        init();
    }

    public CusLivingTreatmentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Same ordering as the other constructor: context first, then init(), which needs it for
        // the inflater.
        init();
    }

    private void init() {
        isInEditMode();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children directly to this view, which
        // is why the findViewById calls below, made on this, can find them.
        inflater.inflate(R.layout.view_living_treatment_item, this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        image = (ImageView) findViewById(R.id.image);
        tv_frequency = (TextView) findViewById(R.id.tv_frequency);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_time_title = (TextView) findViewById(R.id.tv_time_title);
        tv_time_select = (TextView) findViewById(R.id.tv_time_select);
        tv_doctor = (TextView) findViewById(R.id.tv_doctor);
        tv_doctor_name = (TextView) findViewById(R.id.tv_doctor_name);
        tv_service = (TextView) findViewById(R.id.tv_service);
        ll_service = (LinearLayout) findViewById(R.id.ll_service);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        tv_remarks_content = (TextView) findViewById(R.id.tv_remarks_content);
        ll_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    /**
     * A null record returns at once and leaves every view showing whatever it held before.
     */
    public void initData(LivingTreatment livingTreatment) {
        if (livingTreatment == null) {
            return;
        }
        tv_frequency.setText(livingTreatment.getOutcallIntervalName());
        // An empty or missing executor name shows a fixed placeholder label instead, so the field
        // is never left blank.
        tv_doctor_name.setText(StrUtil.isNotEmpty(livingTreatment.getExecuteName()) ? livingTreatment.getExecuteName() : "未分配");
        // The remarks label and its content are shown or hidden together, based only on whether
        // the remark is non-empty.
        if (StrUtil.isNotEmpty(livingTreatment.getRemark())) {
            tv_remarks.setVisibility(VISIBLE);
            tv_remarks_content.setVisibility(VISIBLE);
            tv_remarks_content.setText(livingTreatment.getRemark());

        } else {
            tv_remarks.setVisibility(GONE);
            tv_remarks_content.setVisibility(GONE);
        }

        // The service header shows only when the item list is non-null and has at least one entry.
        if (livingTreatment.getItemList() != null && livingTreatment.getItemList().size() > 0) {
            tv_service.setVisibility(VISIBLE);
            // Clearing first stops rows from piling up when the same view is bound again; binding
            // a 3-item record twice still leaves 3 rows, not 6.
            ll_service.removeAllViews();
            for (int i = 0; i < livingTreatment.getItemList().size(); i++) {
                // Inflated with a null parent, so the sub-row's root layout params are not
                // resolved against ll_service. One view is made per item, so 2 items give 2 rows,
                // each with a name and a price.
                View view = LayoutInflater.from(context).inflate(R.layout.view_living_treatment_service_item, null);
                TextView tv_service_name = (TextView) view.findViewById(R.id.tv_service_name);
                TextView tv_service_price = (TextView) view.findViewById(R.id.tv_service_price);
                tv_service_name.setText(livingTreatment.getItemList().get(i).getItemName());
                tv_service_price.setText(livingTreatment.getItemList().get(i).getItemPrice());
                ll_service.addView(view);
            }

        } else {
            tv_service.setVisibility(GONE);

        }


    }
    /**
     * Changes only the header title and icon to the patrol variant and leaves the bound data
     * untouched.
     */
    public void setPatrol(){
        tv_title.setText("巡诊");
        image.setImageResource(R.mipmap.image_living_xunzhen);
    }
    /**
     * Nursing counterpart of setPatrol(); it also changes only the title and icon.
     */
    public void setNursing(){
        tv_title.setText("护理");
        image.setImageResource(R.mipmap.image_living_huli);
    }

    /**
     * Builds a new CusListMenuDialog on each call, replacing the menuDialog field, with
     * MENU_LIST_STR as its entries, and shows it from the bottom.
     */
    private void showMenuDialog() {
        menuDialog = new CusListMenuDialog(context, MENU_LIST_STR);
        menuDialog.setPositionClickListener(new CusListMenuDialog.onDialogItemClickListener() {
            @Override
            public void onDialogClick(BaseAdapter popAdapter, int position) {
            }
        });
        menuDialog.showBottomDialog();
    }

}
