/*
 * Fills item_ingredient_list rows from IngredientModel entries, showing each ingredient's Chinese
 * name and its gram value. BaseQuickAdapter calls convert per bound row. A click listener can be
 * stored and read back by the hosting screen.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.IngredientModel;

import java.util.List;

/**
 * 原材料列表
 */
public class NutritionListAdapter extends BaseQuickAdapter<IngredientModel, BaseViewHolder> {

    private Context mContext;

    public NutritionListAdapter(Context mContext, List<IngredientModel> data) {
        super(R.layout.item_ingredient_list, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, IngredientModel item) {

        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
        View view_line = (View) helper.getView(R.id.view_line);
        if (item != null) {
            tv_name.setText(item.getChineseName());
            // The gram value goes to setText exactly as the model returns it, with no unit
            // appended. MaterialListAdapter, by contrast, adds a "g".
            tv_desc.setText(item.getGram());
        }
    }


    private ClickListener mClickListener;


    public ClickListener getmClickListener() {
        return mClickListener;
    }

    public void setmClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * Callback with a single string argument. The adapter only stores it.
     */
    public interface ClickListener {
        void onClick(String i);
    }
}
