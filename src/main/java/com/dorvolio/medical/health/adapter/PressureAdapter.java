/*
 * Lists blood-pressure readings in item_xueya rows. Each row shows the systolic and diastolic
 * values and the date and time split from opDate. A value outside its range is drawn in deep
 * orange; otherwise it takes the date text's colors.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.Pressure;

import java.util.List;

public class PressureAdapter extends BaseQuickAdapter<Pressure, BaseViewHolder> {

    private int selectPosition = 0;
    private Context mContext;

    public PressureAdapter(Context context, List<Pressure> data) {
        super(R.layout.item_xueya, data);
        mContext = context;
    }


    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, Pressure item) {
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView mTextView1=(TextView) helper.getView(R.id.shousuo);
        TextView mTextView2=(TextView) helper.getView(R.id.shuzhang);
        TextView mTextView3=(TextView) helper.getView(R.id.date);
        TextView mTextView4=(TextView) helper.getView(R.id.time);
        if (item != null) {
            mTextView1.setText(""+item.getSystolic());
            mTextView2.setText(""+item.getDiastolic());
            // opDate must be at least 19 characters long. Characters 0–9 give the date and 11–18
            // give the time, so yyyy-MM-dd HH:mm:ss splits into yyyy-MM-dd and HH:mm:ss.
            mTextView3.setText(item.getOpDate().substring(0,10));
            mTextView4.setText(item.getOpDate().substring(11,19));
            // The value is parsed back from the text just set. Systolic values from 90 to 140
            // inclusive count as normal. For example, 145 and 85 turn orange, while 140 does not.
            if (Integer.parseInt(mTextView1.getText().toString())>140||Integer.parseInt(mTextView1.getText().toString())<90){
                mTextView1.setTextColor(mContext.getResources().getColor(R.color.deep_orange));
            } else {
                // The in-range case copies the date view's colors. A recycled row would otherwise
                // keep the orange from an earlier reading.
                mTextView1.setTextColor(mTextView3.getTextColors());
            }
            // Diastolic values from 60 to 90 inclusive count as normal. For example, 91 or 59
            // turns orange.
            if (Integer.parseInt(mTextView2.getText().toString())>90||Integer.parseInt(mTextView2.getText().toString())<60){
                mTextView2.setTextColor(mContext.getResources().getColor(R.color.deep_orange));
            } else {
                mTextView2.setTextColor(mTextView3.getTextColors());
            }
        }
    }

}
