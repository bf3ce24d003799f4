/*
 * Lists Xue records as rows. Each row shows the operation date and the operation time, both cut
 * from one opdate string, plus the doctor name and a type label. The type label is deep orange
 * when it reads "自费" and blue3 otherwise.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.Xue;

import java.util.List;

public class XueAdapter extends BaseQuickAdapter<Xue, BaseViewHolder> {

    private int selectPosition = 0;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    private Context mContext;

    public XueAdapter(Context context, List<Xue> data) {
        super(R.layout.item_xue, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Xue item) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView mTextView1 = helper.getView(R.id.date);
        TextView mTextView2 = helper.getView(R.id.doc);
        TextView mTextView3 = helper.getView(R.id.type);
        TextView mTextView4 = helper.getView(R.id.time);

        if (item != null) {
            // opdate must have at least 19 characters. For a "yyyy-MM-dd HH:mm:ss" value,
            // substring(0, 10) gives the date and substring(11, 19) below gives the time, skipping
            // the separator at index 10. A shorter string throws StringIndexOutOfBoundsException.
            mTextView1.setText(item.getOpdate().substring(0, 10));
            mTextView2.setText(item.getDocName());
            mTextView3.setText(item.getTypeName0());
            // The colour is set in both branches so a recycled row does not keep its previous
            // item's colour.
            if (mTextView3.getText().equals("自费")) {
                mTextView3.setTextColor(mContext.getResources().getColor(R.color.deep_orange));
            } else {
                mTextView3.setTextColor(mContext.getResources().getColor(R.color.blue3));
            }
            mTextView4.setText(item.getOpdate().substring(11, 19));

        }
    }
}
