/*
 * Binds time-slot rows that show each item's title on a framed background picked by its isPlan
 * flag. A value of 1 gets shape_frame_dddddd, and any other value gets shape_frame_white_999999.
 * selectPosition is only held for callers through its getter and setter.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.AppointmentTime;

import java.util.List;

public class AppointmentTimeAdapter extends BaseQuickAdapter<AppointmentTime, BaseViewHolder> {

    private Context mContext;
    private int selectPosition
            = 0;

    public AppointmentTimeAdapter(Context context, @Nullable List<AppointmentTime> data) {
        super(R.layout.item_appointment_time, data);
        this.mContext = context;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentTime item) {
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView tv_time = helper.getView(R.id.tv_time);

        // A null item leaves the recycled row's text and frame unchanged.
        if (item != null) {
            tv_time.setText(item.getTitle());
            // Setting the background in both branches resets recycled rows; for example, a slot
            // with isPlan 0 bound into a view that last showed isPlan 1 loses the dddddd frame.
            if (item.getIsPlan() == 1) {
                tv_time.setBackgroundResource(R.drawable.shape_frame_dddddd);
            } else {
                tv_time.setBackgroundResource(R.drawable.shape_frame_white_999999);
            }

        }
    }
}
