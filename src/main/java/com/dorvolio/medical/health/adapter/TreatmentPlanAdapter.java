/*
 * Fills item_treatment_plan rows from TreatmentPlan entries. The plan status maps to a star
 * rating: 1, 2 and 3 give 5, 3 and 1 stars. The statues value given to the constructor picks the
 * date shown: 0 or 2 shows the expected date, 1 shows the check date.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.TreatmentPlan;

import java.util.List;

/**
 * 诊疗计划
 */
public class TreatmentPlanAdapter extends BaseQuickAdapter<TreatmentPlan, BaseViewHolder> {

    private Context mContext;
    /**
     * Set once by the constructor and read in convert for every row; values other than 0, 1 or 2
     * leave the time view unchanged.
     */
    private int statues = 0;
    /**
     * Only stored and returned by the accessors; convert does not read it.
     */
    private int selectPosition = 0;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public TreatmentPlanAdapter(Context context, List<TreatmentPlan> data, int statues) {
        super(R.layout.item_treatment_plan, data);
        this.mContext = context;
        this.statues = statues;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TreatmentPlan item) {
        TextView title = helper.getView(R.id.title);
        TextView desc = helper.getView(R.id.desc);
        TextView time = helper.getView(R.id.time);
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        if (item != null) {
            // A status other than 1, 2 or 3 skips setRating, so a recycled row keeps the rating
            // its previous item set.
            if (item.getStatus() == 1) {
                ratingBar.setRating(5f);
            } else if (item.getStatus() == 2) {
                ratingBar.setRating(3f);
            } else if (item.getStatus() == 3) {
                ratingBar.setRating(1f);
            }
            title.setText(item.getGroupName());
            desc.setText(item.getProject());
            // Because statues is fixed for the adapter, every row in one list shows the same kind
            // of date.
            if (statues == 0 || statues == 2) {
                //未完成项目
                time.setText(item.getExpectDate());
            } else if (statues == 1) {
                //已完成项目
                time.setText(item.getCheckDate());
            }
        }
    }
}
