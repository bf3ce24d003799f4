/*
 * Lists records, showing the date and time cut out of one opdate string, plus a type name and a
 * doctor name. The type text is orange when it equals the self-pay label and blue otherwise.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.Bchao;

import java.util.List;

public class BchaoAdapter extends BaseQuickAdapter<Bchao, BaseViewHolder> {
    private Context mContext;
    private int selectPosition = 0;

    public BchaoAdapter(Context context, List<Bchao> list) {
        super(R.layout.item_bchao, list);
        mContext = context;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Bchao item) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView tvDate = (TextView) helper.getView(R.id.date);         //日期
        TextView tvType = (TextView) helper.getView(R.id.type);         //类型
        TextView tvDoc = (TextView) helper.getView(R.id.doc);           //医生
        TextView tvTime = (TextView) helper.getView(R.id.time);         //开单时间

        if (item != null) {
            // Characters 0 to 9 of opdate are the date part, and characters 11 to 18 (below) are
            // the time part. A non-empty opdate therefore needs at least 19 characters, while a
            // null or empty one shows the placeholders.
            tvDate.setText(StrUtil.isNotEmpty(item.getOpdate()) ? item.getOpdate().substring(0, 10) : "日期");//日期
            tvType.setText(item.getTypeName0());                                    //类型
            tvDoc.setText(item.getDocName());                                       //医生
            tvTime.setText(StrUtil.isNotEmpty(item.getOpdate()) ? item.getOpdate().substring(11, 19) : "时间"); //开单时间
            // The check reads the text just set from getTypeName0, not another field. Setting the
            // colour in both branches stops a recycled row from keeping the previous colour.
            if (tvType.getText().equals("自费")) {
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.deep_orange));
            } else {
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.blue3));
            }
        }
    }
}
