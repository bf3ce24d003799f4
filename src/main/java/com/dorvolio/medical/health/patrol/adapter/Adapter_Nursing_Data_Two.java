/*
 * Shows the entries of one nursing prescription group, with each row giving the name, price info,
 * group index and quantity. Adapter_Nursing_List creates one of these for each group row, so this
 * adapter is the inner level of a two-level list. Rows use the item_nursing_data_two binding. A
 * row click forwards its bind-time position to the optional OnItemCommClick.
 */
package com.dorvolio.medical.health.patrol.adapter;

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
import com.dorvolio.medical.health.patrol.entity.NursingList;

import java.util.List;

public class Adapter_Nursing_Data_Two extends RecyclerView.Adapter<BaseHolder> {
    private Context context;
    private List<NursingList.DataBean.PresItemsBean.PresItemInfosBean> items;
    private OnItemCommClick onItemClick;

    public Adapter_Nursing_Data_Two(Context context, List<NursingList.DataBean.PresItemsBean.PresItemInfosBean> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_nursing_data_two, viewGroup, false);
        return new BaseHolder<>(binding);
    }


    @Override
    public void onBindViewHolder(BaseHolder holder, final int position) {
        final ItemNursingDataTwoBinding binding = (ItemNursingDataTwoBinding) holder.getBinding();
        binding.itemTextName.setText(items.get(position).getItemName());
        binding.itemTextPice.setText(items.get(position).getPriceInfo());
        binding.itemTextType.setText(items.get(position).getGroupIndex());
        // String concatenation turns the quantity into text so the CharSequence form of setText is
        // used; a quantity of 3 shows as "3".
        binding.itemTextNum.setText(""+items.get(position).getQuantity());
        // The position captured here is the one the click listener reports later.
        setListener(binding, holder.getAdapterPosition());
        binding.executePendingBindings();
    }

    private void setListener(final ItemNursingDataTwoBinding binding, final int position) {

        binding.getRoot().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No callback runs until setItemClickListener has supplied one.
                if (onItemClick != null) {
                    onItemClick.setOnItemClickListener(position);
                }
            }
        });
    }

    public void setItemClickListener(OnItemCommClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return items == null ? 0 : items.size();

    }

    @Override
    public int getItemViewType(int position) {
        return position;//为不需要优化的item设置不同的type
    }
}
