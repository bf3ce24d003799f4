/*
 * Lists nursing prescription groups. Each row shows the group's type and holds a one-column
 * RecyclerView that Adapter_Nursing_Data_Two fills with that group's entries. The two adapters
 * together make a two-level list: outer rows by group, inner rows by entry. A row click reports
 * its bind-time position to an OnItemCommClick when one is set.
 */
package com.dorvolio.medical.health.patrol.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.databinding.ItemNursingListBinding;
import com.dorvolio.medical.health.patrol.OnItemCommClick;
import com.dorvolio.medical.health.patrol.entity.NursingList;

import java.util.List;

public class Adapter_Nursing_List extends RecyclerView.Adapter<BaseHolder> {
    private Context context;
    private List<NursingList.DataBean.PresItemsBean> items;
    private OnItemCommClick onItemClick;

    public Adapter_Nursing_List(Context context, List<NursingList.DataBean.PresItemsBean> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_nursing_list, viewGroup, false);
        return new BaseHolder<>(binding);
    }


    @Override
    public void onBindViewHolder(BaseHolder holder, final int position) {
        final ItemNursingListBinding binding = (ItemNursingListBinding) holder.getBinding();
        binding.itemTextName.setText(items.get(position).getPresType());
        // A new manager and inner adapter are made on each bind, so every group row shows only the
        // entries from its own getPresItemInfos.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,1);
        Adapter_Nursing_Data_Two adapter_patrol_data_two=new Adapter_Nursing_Data_Two(context,items.get(position).getPresItemInfos());
        binding.recyPatrolList.setLayoutManager(gridLayoutManager);
        binding.recyPatrolList.setAdapter(adapter_patrol_data_two);
        // holder.getAdapterPosition() is read once, and the listener keeps that value.
        setListener(binding, holder.getAdapterPosition());
        binding.executePendingBindings();
    }

    private void setListener(final ItemNursingListBinding binding, final int position) {

        binding.getRoot().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // A missing listener makes the click do nothing.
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
        // A null list counts as empty.
        return items == null ? 0 : items.size();

    }

    @Override
    public int getItemViewType(int position) {
        return position;//为不需要优化的item设置不同的type
    }
}
