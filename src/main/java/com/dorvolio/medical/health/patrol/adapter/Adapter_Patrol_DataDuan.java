/*
 * Lists diagnoses by disease name, with one text row per entry from the item_patrol_dataduan
 * layout. A row click passes its bind-time position to an OnItemCommClick if one was set. A null
 * list shows nothing.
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
import com.dorvolio.medical.health.databinding.ItemPatrolDataduanBinding;
import com.dorvolio.medical.health.patrol.OnItemCommClick;
import com.dorvolio.medical.health.patrol.entity.PatrolDatail;

import java.util.List;

public class Adapter_Patrol_DataDuan extends RecyclerView.Adapter<BaseHolder> {
    private Context context;
    private List<PatrolDatail.DataBean.DiagnosisListBean> items;
    private OnItemCommClick onItemClick;

    public Adapter_Patrol_DataDuan(Context context, List<PatrolDatail.DataBean.DiagnosisListBean> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_patrol_dataduan, parent, false);
        return new BaseHolder<>(binding);
    }


    @Override
    public void onBindViewHolder(BaseHolder holder, final int position) {
        final ItemPatrolDataduanBinding binding = (ItemPatrolDataduanBinding) holder.getBinding();
        // Only the disease name is shown for each diagnosis entry.
        binding.itemTextName.setText(items.get(position).getDiseaseName());
        // The listener keeps the adapter position read at this bind.
        setListener(binding, holder.getAdapterPosition());
        binding.executePendingBindings();
    }

    private void setListener(final ItemPatrolDataduanBinding binding, final int position) {

        binding.getRoot().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // With no listener set, taps are ignored.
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
        // A null list reports zero rows, so nothing is bound.
        return items == null ? 0 : items.size();

    }

    @Override
    public int getItemViewType(int position) {
        return position;//为不需要优化的item设置不同的type
    }

}
