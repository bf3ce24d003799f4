/*
 * Renders department cards in a BaseQuickAdapter list. Each row shows the department name, an
 * English subtitle, an icon and a background. The last three are picked by matching the name
 * against four known department names in three parallel switches. Any other name gets an empty
 * subtitle and the same icon and background as 内科.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.AppointmentDepartments;

import java.util.List;

public class AppointmentDepartmentsAdapter extends BaseQuickAdapter<AppointmentDepartments, BaseViewHolder> {

    private Context mContext;
    private int selectPosition
            = 0;

    public AppointmentDepartmentsAdapter(Context context, @Nullable List<AppointmentDepartments> data) {
        super(R.layout.item_appointment_departments, data);
        this.mContext = context;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentDepartments item) {
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        LinearLayout ll_root = helper.getView(R.id.ll_root);
        ImageView icon = helper.getView(R.id.icon);
        TextView title = helper.getView(R.id.title);
        TextView title2 = helper.getView(R.id.title2);
        TextView tv_select = helper.getView(R.id.tv_select);

        // A null item skips binding, so the recycled row keeps the texts and images it showed
        // before.
        if (item != null) {
            title.setText(item.getDeptName());
            title2.setText(getTitleDesc(item.getDeptName()));
            icon.setImageResource(getIconImage(item.getDeptName()));
            ll_root.setBackgroundResource(getBgdImage(item.getDeptName()));
        }
    }

    /**
     * Maps the department name to its English subtitle; for example, 口腔科 gives "Oral Cavity".
     * DeptName must not be null, because switching on a null String throws NullPointerException.
     */
    private String getTitleDesc(String DeptName) {
        String title2Str = "";
        switch (DeptName) {
            case "中医科":
                title2Str = "Chinese Medicine";
                break;
            case "口腔科":
                title2Str = "Oral Cavity";
                break;
            case "内科":
                title2Str = "Internal medicine";
                break;
            case "医学影像科":
                title2Str = "Medical Imaging Department";
                break;
            default:
                title2Str = "";
                break;
        }
        return title2Str;
    }

    /**
     * Uses the same four-name match as getTitleDesc; the default shares icon_departments_1 with
     * 内科, so unknown names look like that department.
     */
    private int getIconImage(String DeptName) {
        switch (DeptName) {
            case "中医科":
                return R.mipmap.icon_departments_2;
            case "口腔科":
                return R.mipmap.icon_departments_4;
            case "内科":
                return R.mipmap.icon_departments_1;
            case "医学影像科":
                return R.mipmap.icon_departments_3;
            default:
                return R.mipmap.icon_departments_1;
        }
    }

    /**
     * Works as the background counterpart of getIconImage with the same number per name; for
     * example, 医学影像科 gets bgd_departments_3 to match icon_departments_3. Adding a department needs
     * a matching case in all three switches.
     */
    private int getBgdImage(String DeptName) {
        switch (DeptName) {
            case "中医科":
                return R.mipmap.bgd_departments_2;
            case "口腔科":
                return R.mipmap.bgd_departments_4;
            case "内科":
                return R.mipmap.bgd_departments_1;
            case "医学影像科":
                return R.mipmap.bgd_departments_3;
            default:
                return R.mipmap.bgd_departments_1;
        }
    }

}
