/*
 * Lists height and weight records, one per row, with the date and time cut out of each record's
 * opDate string. selectPosition is held for callers only and does not affect binding.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.ChangGui;

import java.util.List;

public class HeightAdapter extends BaseQuickAdapter<ChangGui, BaseViewHolder> {
    private Context mContext;
    private int selectPosition = 0;

    public HeightAdapter(Context context, List<ChangGui> list) {
        super(R.layout.item_height, list);
        mContext = context;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ChangGui item) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView tvHeight = (TextView) helper.getView(R.id.height);             //身高
        TextView tvWeight = (TextView) helper.getView(R.id.weight);             //体重
        TextView tvDate = (TextView) helper.getView(R.id.date);                 //日期
        TextView tvTime = (TextView) helper.getView(R.id.time);                 //时间

        if (item != null) {
            // Height and weight go straight into the text views. If these getters returned an int,
            // setText would treat it as a string resource id, so they are expected to return text.
            tvHeight.setText(item.getHeight());                                 //身高
            tvWeight.setText(item.getWeights());                                //体重
            // Date is characters 0 to 9 and time is characters 11 to 18 of opDate, so a record
            // needs a non-null opDate of at least 19 characters to bind.
            tvDate.setText(item.getOpDate().substring(0, 10));                  //日期
            tvTime.setText(item.getOpDate().substring(11, 19));                 //时间
        }
    }
}
