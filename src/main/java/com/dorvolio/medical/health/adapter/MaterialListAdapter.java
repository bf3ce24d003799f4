/*
 * Fills item_ingredient_list rows from MaterialModel entries. Each row shows the material name,
 * taken from getUsing, and its weight in grams. BaseQuickAdapter holds the list and calls convert
 * once per bound row. A click listener can be stored and read back for the hosting screen to use.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.MaterialModel;

import java.util.List;

/**
 * 原材料列表
 */
public class MaterialListAdapter extends BaseQuickAdapter<MaterialModel, BaseViewHolder> {

    private Context mContext;

    public MaterialListAdapter(Context mContext, List<MaterialModel> data) {
        super(R.layout.item_ingredient_list, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, MaterialModel item) {

        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
        View view_line = (View) helper.getView(R.id.view_line);
        if (item != null) {
            tv_name.setText(item.getUsing());
            // Concatenation always hands setText a String, whatever type the weight has. For
            // example, 25 shows as "25g".
            tv_desc.setText(item.getUsingGram() + "g");
        }
    }


    private ClickListener mClickListener;


    public MaterialListAdapter.ClickListener getmClickListener() {
        return mClickListener;
    }

    public void setmClickListener(MaterialListAdapter.ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * Callback with a single string argument. It is stored through setmClickListener.
     */
    public interface ClickListener {
        void onClick(String i);
    }
}
