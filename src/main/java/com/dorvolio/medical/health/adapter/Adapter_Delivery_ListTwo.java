/*
 * Lists PresItemInfosBean entries in a RecyclerView through data binding, one row per entry
 * showing item name, price info, group index and quantity. onCreateViewHolder inflates
 * item_nursing_data_two and wraps the binding in a BaseHolder. onBindViewHolder casts that binding
 * back and fills the row. A row click forwards the row's adapter position to the OnItemCommClick
 * given through setItemClickListener.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.databinding.ItemNursingDataTwoBinding;
import com.dorvolio.medical.health.patrol.OnItemCommClick;
import com.dorvolio.medical.health.patrol.adapter.BaseHolder;
import com.dorvolio.medical.health.patrol.entity.DeliveryList;

import java.util.List;

public class Adapter_Delivery_ListTwo extends RecyclerView.Adapter<BaseHolder>{
    private Context context;
    private List<DeliveryList.DataBean.PresItemsBean.PresItemInfosBean> items;
    private OnItemCommClick onItemClick;

    public Adapter_Delivery_ListTwo(Context context,List<DeliveryList.DataBean.PresItemsBean.PresItemInfosBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_nursing_data_two, parent, false);
        return new BaseHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, final int position) {
        // The cast holds because onCreateViewHolder inflates item_nursing_data_two for every view
        // type, and that layout's binding class is ItemNursingDataTwoBinding.
        ItemNursingDataTwoBinding binding = (ItemNursingDataTwoBinding) holder.getBinding();
        binding.itemTextName.setText(items.get(position).getItemName());
        binding.itemTextPice.setText(items.get(position).getPriceInfo());
        binding.itemTextType.setText(items.get(position).getGroupIndex());
        // Concatenating with "" turns the quantity into a String before it reaches setText.
        binding.itemTextNum.setText(items.get(position).getQuantity()+"");

        setListener(binding,holder.getAdapterPosition());

        // Applies pending binding changes now rather than on the next frame, so the row is laid
        // out with its new content in this pass.
        binding.executePendingBindings();

    }

    private void setListener(ItemNursingDataTwoBinding binding, final int position) {
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after rows were bound still works
                // without a rebind; until one is set, clicks are ignored.
                if (onItemClick != null) {
                    onItemClick.setOnItemClickListener(position);
                }
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return position;
    }

    public void setItemClickListener(OnItemCommClick itemClickListener) {
        this.onItemClick = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
