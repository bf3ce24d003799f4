/*
 * Shows one blood-sugar reading per row. The date and time come from opDate, and the value is
 * placed in exactly one of seven meal-time columns chosen by the reading's type name; the other
 * six stay blank. selectPosition is only held for callers, and convert does not read it.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.BloodSugar;

import java.util.List;

/**
 * 血糖Adapter
 */
public class BloodSugarAdapter extends BaseQuickAdapter<BloodSugar, BaseViewHolder> {
    private Context mContext;
    private int selectPosition = 0;

    public BloodSugarAdapter(Context context, List<BloodSugar> list) {
        super(R.layout.item_xuetang, list);
        mContext = context;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(final BaseViewHolder helper, BloodSugar item) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView tvOpTime = (TextView) helper.getView(R.id.tv_time);            //时间
        TextView tvOpDate = (TextView) helper.getView(R.id.tv_date);            //日期
        TextView tvBb = (TextView) helper.getView(R.id.tv_bb);                  //早餐前
        TextView tvAb = (TextView) helper.getView(R.id.tv_ab);                  //早餐后
        TextView tvBl = (TextView) helper.getView(R.id.tv_bl);                  //午餐前
        TextView tvAl = (TextView) helper.getView(R.id.tv_al);                  //午餐后
        TextView tvBd = (TextView) helper.getView(R.id.tv_bd);                  //晚餐前
        TextView tvAd = (TextView) helper.getView(R.id.tv_ad);                  //晚餐后
        TextView tvBs = (TextView) helper.getView(R.id.tv_bs);                  //睡前

        if (item != null) {
            // Time is characters 11 to 18 and date is characters 0 to 9 of opDate, so opDate must
            // be non-null with at least 19 characters.
            tvOpTime.setText("" + item.getOpDate().substring(11, 19));  //时间
            tvOpDate.setText("" + item.getOpDate().substring(0, 10));   //日期
            // All seven columns are cleared first because views are recycled. Without this, a row
            // reused from a reading with another type name would show two values.
            tvBb.setText("");
            tvAb.setText("");
            tvBl.setText("");
            tvAl.setText("");
            tvBd.setText("");
            tvAd.setText("");
            tvBs.setText("");
            // The type name must match one of the seven labels exactly. Any other name leaves
            // every column blank, and a null type name fails on the first equals call. Prefixing
            // with "" turns the numeric value into text, whatever its type.
            if (item.getTypeName().equals("早餐前")) {
                tvBb.setText("" + item.getNumerical());
            } else if (item.getTypeName().equals("早餐后")) {
                tvAb.setText("" + item.getNumerical());
            } else if (item.getTypeName().equals("午餐前")) {
                tvBl.setText("" + item.getNumerical());
            } else if (item.getTypeName().equals("午餐后")) {
                tvAl.setText("" + item.getNumerical());
            } else if (item.getTypeName().equals("晚餐前")) {
                tvBd.setText("" + item.getNumerical());
            } else if (item.getTypeName().equals("晚餐后")) {
                tvAd.setText("" + item.getNumerical());
            } else if (item.getTypeName().equals("睡前")) {
                tvBs.setText("" + item.getNumerical());
            }
        }
    }
}
