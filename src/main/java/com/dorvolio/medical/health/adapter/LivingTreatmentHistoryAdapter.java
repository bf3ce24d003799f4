/*
 * Binds each treatment-history record to one item_living_treatment_history row. BaseQuickAdapter
 * supplies the list and calls convert for every row it binds. The row shows the executor name, the
 * call type in parentheses, the status and the finished date. A selected position and a cancel
 * listener can be stored and read back by the hosting screen.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.LivingTreatmentHistory;

import java.util.List;

public class LivingTreatmentHistoryAdapter extends BaseQuickAdapter<LivingTreatmentHistory, BaseViewHolder> {

    /**
     * Index of the selected row. It is 0 until setSelectPosition changes it.
     */
    private int selectPosition = 0;
    private Context mContext;

    public LivingTreatmentHistoryAdapter(Context mContext, List<LivingTreatmentHistory> data) {
        super(R.layout.item_living_treatment_history, data);
        this.mContext = mContext;
    }


    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LivingTreatmentHistory item) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
        TextView tv_status = (TextView) helper.getView(R.id.tv_status);
        ImageView view = (ImageView) helper.getView(R.id.iv_triangle);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        if (item != null) {
            tv_name.setText(item.getExecuteName());
            // String concatenation always yields text, so a null call type name shows as "(null)".
            tv_desc.setText("(" + item.getOutcallTypeName() + ")");
            tv_status.setText(item.getStatus());
            // A non-empty finishedTime must be at least ten characters long, or substring throws.
            // A value shaped like yyyy-MM-dd HH:mm:ss is cut to yyyy-MM-dd. An empty or missing
            // value shows the placeholder "日期" instead.
            tv_time.setText(StrUtil.isNotEmpty( item.getFinishedTime())? item.getFinishedTime().substring(0, 10) : "日期");
        }
    }

    public LivingTreatmentHistoryAdapter.ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(LivingTreatmentHistoryAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private ClickListener clickListener;

    /**
     * Callback for cancelling a history record. The adapter only stores this listener and returns
     * it through the getter.
     */
    public interface ClickListener {
        void onCancleClick(LivingTreatmentHistory item);
    }
}
