/*
 * Lists food ingredients, each row with a title, an energy line in Kcal and an image loaded from a
 * path. The row layout is shared with the food search list. selectPosition and the ClickListener
 * are only stored for callers, and convert reads neither.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.enssilibrary.util.GlideImgManager;
import com.dorvolio.enssilibrary.widget.image.RoundRectImage;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.PagodasModel;

import java.util.List;

public class FoodPagodasListAdapter extends BaseQuickAdapter<PagodasModel, BaseViewHolder> {

    private Context mContext;
    /**
     * Starts at 0 but only changes through the setter, and binding never consults it.
     */
    private int selectPosition = 0;
    private ClickListener mClickListener;

    public FoodPagodasListAdapter(Context mContext, List<PagodasModel> list) {
        super(R.layout.item_pagodas_list, list);
        this.mContext = mContext;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, PagodasModel item) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        RoundRectImage iv_img = (RoundRectImage) helper.getView(R.id.iv_img);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
        helper.getView(R.id.view_line);

        if (item != null) {
            tv_title.setText(item.getIngredientName());
            // Shows the energy as given, with the Kcal unit appended. A null energy is shown as
            // "null" by string concatenation.
            tv_desc.setText("能量值:" + item.getEnergy() + "Kcal");
            // Loading the image path into the rounded image view is handed to GlideImgManager's
            // shared instance, with the adapter's context.
            GlideImgManager.getInstance().showImg(mContext, iv_img, item.getImgPath());
        }
    }

    public interface ClickListener {
        void onClick(String title);
    }

    /**
     * Accessors for a title-based listener. No view in convert calls it.
     */
    public ClickListener getmClickListener() {
        return mClickListener;
    }

    public void setmClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }
}
