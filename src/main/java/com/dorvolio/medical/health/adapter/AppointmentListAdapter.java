/*
 * Binds doctor rows for an appointment list. Each row shows a photo loaded through GlideImgManager
 * with default_logo as its fallback drawables, plus the name, title, introduction and an
 * availability label. Status 9 shows 预约满 in orange, and every other status shows 可预约 in the
 * public_txt_color_31aae5 color.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.enssilibrary.util.GlideImgManager;
import com.dorvolio.enssilibrary.widget.image.RoundRectImage;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.Doctor;

import java.util.List;

public class AppointmentListAdapter extends BaseQuickAdapter<Doctor, BaseViewHolder> {

    private Context mContext;
    private int selectPosition
            = 0;

    public AppointmentListAdapter(Context context, @Nullable List<Doctor> data) {
        super(R.layout.item_appointment_list, data);
        this.mContext = context;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, Doctor item) {
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        RoundRectImage iv_logo = helper.getView(R.id.iv_logo);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_desc = helper.getView(R.id.tv_desc);
        TextView tv_desc2 = helper.getView(R.id.tv_desc2);
        TextView tv_status = helper.getView(R.id.tv_status);

        // A null Doctor skips binding, leaving whatever the recycled view held.
        if (item != null) {
            tv_name.setText(item.getName());
            tv_desc.setText(item.getTitle());
            tv_desc2.setText(item.getIntroduction());
            GlideImgManager.getInstance().showImg(mContext, iv_logo, item.getImgPath(), R.drawable.default_logo, R.drawable.default_logo);

            // Both branches set text and color, so a recycled row never keeps the label of the
            // doctor it showed before.
            if (item.getStatus() == 9) {
                tv_status.setText("预约满");
                tv_status.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else {
                tv_status.setText("可预约");
                tv_status.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_31aae5));
            }

        }
    }
}
