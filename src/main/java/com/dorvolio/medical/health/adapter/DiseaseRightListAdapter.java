/*
 * Shows disease names using the same row layout as the category list, with no selection state.
 * Each bind sets only the name text and forces it white.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.DiseaseModel;

import java.util.List;

public class DiseaseRightListAdapter extends BaseQuickAdapter<DiseaseModel, BaseViewHolder> {

    private Context mContext;
    private ClickListener mClickListener;

    public DiseaseRightListAdapter(Context mContext, List<DiseaseModel> list) {
        super(R.layout.item_disease_list, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiseaseModel item) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);//疾病名称
        TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
        helper.getView(R.id.view_line);

        // The colour is set before the null check, so even a null item's row gets white text. Its
        // name text is not cleared, though, and a recycled view keeps the previous name.
        tv_name.setTextColor(mContext.getResources().getColor(R.color.white));

        if (item != null) {
            tv_name.setText(item.getDiseaseName());
        }
    }

    public interface ClickListener {
        void onClick(String title);
    }

    /**
     * Only holds the listener for callers. No view in convert triggers it.
     */
    public ClickListener getmClickListener() {
        return mClickListener;
    }

    public void setmClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }
}
