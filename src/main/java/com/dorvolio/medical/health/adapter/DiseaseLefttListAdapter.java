/*
 * Shows disease categories as a single-choice list. The row whose data index equals selectPosition
 * gets a blue background with white text, and every other row is white with dark text. The
 * ClickListener is only stored and returned by the accessors, and convert attaches no click
 * handler.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.DiseaseModel;

import java.util.List;

public class DiseaseLefttListAdapter extends BaseQuickAdapter<DiseaseModel, BaseViewHolder> {

    private Context mContext;
    /**
     * Starts at 0, so the first category is highlighted before any selection is made. Changing it
     * takes effect only when rows are rebound.
     */
    private int selectPosition = 0;
    private ClickListener mClickListener;

    public DiseaseLefttListAdapter(Context mContext, List<DiseaseModel> list) {
        super(R.layout.item_disease_list, list);
        this.mContext = mContext;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiseaseModel item) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);//疾病类型
        helper.getView(R.id.view_line);

        if (item != null) {
            tv_name.setText(item.getDiseaseType());

            // Both branches set the background and the text colour, so a recycled row that was
            // highlighted before is reset.
            if (selectPosition == position) {
                tv_name.setBackgroundResource(R.color.public_txt_color_26B8EA);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                tv_name.setBackgroundResource(R.color.white);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_333333));
            }


        }
    }

    public interface ClickListener {
        void onClick(String title);
    }

    /**
     * Accessors for a listener that takes a title string. convert attaches nothing, so callers
     * must wire taps themselves.
     */
    public ClickListener getmClickListener() {
        return mClickListener;
    }

    public void setmClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }
}
