/*
 * Binds appointment history rows: doctor photo, doctor, department, planned time and a colored
 * status. A month header is shown only where the year or month changes from the previous row.
 * Pressing the cancel text, visible only for status 0, hands that row's AppointmentHistory to the
 * ClickListener set through setClickListener. The header check compares each item with the one
 * before it in mData, so items must be ordered with same-month entries next to each other for the
 * headers to group them.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.enssilibrary.util.DateUtil;
import com.dorvolio.enssilibrary.util.GlideImgManager;
import com.dorvolio.enssilibrary.widget.image.RoundRectImage;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.AppointmentHistory;

import java.util.List;

public class AppointmentHistoryAdapter extends BaseQuickAdapter<AppointmentHistory, BaseViewHolder> {

    private Context mContext;
    private int selectPosition
            = 0;

    public AppointmentHistoryAdapter(Context context, @Nullable List<AppointmentHistory> data) {
        super(R.layout.item_appointment_history, data);
        this.mContext = context;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppointmentHistory item) {
        // Subtracting the header count turns the layout position into an index into mData, which
        // the month check below needs for position - 1.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView spaceTime = helper.getView(R.id.spaceTime);
        RoundRectImage iv_logo = helper.getView(R.id.iv_logo);
        final TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_keshi = helper.getView(R.id.tv_keshi);
        TextView tv_yisheng = helper.getView(R.id.tv_yisheng);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_cancle = helper.getView(R.id.tv_cancle);

        if (null != item) {

            //添加头部的时间半抽
            if (position == 0) {
                // The first row always shows its month header. Later rows compare year and month
                // with the previous item, so two items in the same month of the same year hide the
                // second header, while an item from the next month shows it.
                spaceTime.setVisibility(View.VISIBLE);
            } else if (DateUtil.isSameYear(mData.get(position - 1).getPlanTimeMillisecond(), item.getPlanTimeMillisecond())
                    && DateUtil.isSameMonth(mData.get(position - 1).getPlanTimeMillisecond(), item.getPlanTimeMillisecond())) {
                // Both year and month must match, so the same month in a different year still
                // shows a header.
                spaceTime.setVisibility(View.GONE);
            } else {
                spaceTime.setVisibility(View.VISIBLE);
            }
            spaceTime.setText(DateUtil.dateFormat(item.getPlanTimeMillisecond(), "yyyy年MM月"));

            GlideImgManager.getInstance().showImg(mContext, iv_logo, item.getImgPath(), R.drawable.default_logo, R.drawable.default_logo);
            tv_yisheng.setText("医生:" + item.getDocName());
            tv_keshi.setText("科室:" + item.getDeptName());
            tv_time.setText("预约时间:" + DateUtil.dateFormat(item.getPlanTimeMillisecond(), "MM月dd日 HH:mm"));
            // Every branch sets text, color and cancel visibility, because the row may be recycled
            // from one with a different status.
            if (item.getStatus() == 0) {
                tv_cancle.setVisibility(View.VISIBLE);
                // Status 0 uses the fixed text 进行中, while the other statuses show the
                // server-supplied getStatusName.
                tv_status.setText("进行中");
                tv_status.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_31aae5));
            } else if (item.getStatus() == 2) {
                tv_status.setText(item.getStatusName());
                tv_cancle.setVisibility(View.GONE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (item.getStatus() == 3) {
                tv_status.setText(item.getStatusName());
                tv_cancle.setVisibility(View.GONE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else {
                tv_status.setText(item.getStatusName());
                tv_cancle.setVisibility(View.GONE);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_0EDFBA));
            }

            // The listener is replaced on each bind so it captures this row's item, not the item
            // the recycled view showed before.
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (clickListener != null) {
                        clickListener.onCancleClick(item);
                    }
                }
            });

        }
    }

    private ClickListener clickListener;

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Implemented by whoever hosts the list to act on a cancel press; the adapter itself changes
     * no data.
     */
    public interface ClickListener {
        void onCancleClick(AppointmentHistory appointment);
    }
}
