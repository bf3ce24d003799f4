/*
 * Lists devices as data-bound rows, filling three text views per row from getDeviceType,
 * getDeviceModel and getLinkTime. A tap on a row sends that row's index to an optional
 * OnItemCommClick listener, set through setItemClickListener.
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
import com.dorvolio.medical.health.databinding.ItemEquipmentListBinding;
import com.dorvolio.medical.health.patrol.OnItemCommClick;
import com.dorvolio.medical.health.patrol.entity.EquipmentList;

import java.util.List;

public class Adapyer_Equipment_List extends RecyclerView.Adapter<BaseHolder> {
    private Context context;
    /**
     * Taken by reference from the caller, so the rows follow later changes to that list after a
     * notify call.
     */
    private List<EquipmentList.DataBean> items;
    /**
     * Stays null until setItemClickListener is called; taps are dropped until then.
     */
    private OnItemCommClick onItemClick;

    public Adapyer_Equipment_List(Context context, List<EquipmentList.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView places the row in its parent
        // itself; the viewType argument is not used.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_equipment_list, parent, false);
        return new BaseHolder(binding);

    }


    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        ItemEquipmentListBinding binding = (ItemEquipmentListBinding) holder.getBinding();
        // Each getter's value goes straight to setText, one view per field.
        binding.textEquipmentName.setText(items.get(position).getDeviceType());
        binding.textEquipmentType.setText(items.get(position).getDeviceModel());
        binding.textEquipmentTime.setText(items.get(position).getLinkTime());
        // The listener keeps this index, so a tap reports where the row was at its last bind.
        setListener(binding, holder.getAdapterPosition());
        // Applies the pending binding at once so the texts are set before the row is measured.
        binding.executePendingBindings();

    }

    /**
     * 注册点击事件
     */
    private void setListener(ItemEquipmentListBinding binding, final int position) {
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // Only calls out when a listener is set.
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
        // Zero rows for a null list.
        return items == null ? 0 : items.size();
    }

    // one view type per position, so holders are not recycled across positions
    @Override
    public int getItemViewType(int position) {
        // Example: device 1 gets view type 1, so a holder built for position 1 is reused only
        // there.
        return position;
    }
}
