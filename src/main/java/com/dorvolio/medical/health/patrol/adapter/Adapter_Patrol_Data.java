/*
 * Lists patrol records. Each row shows its case id, a check box, and a nested one-column list of
 * its prescriptions from Adapter_Patrol_Data_Two. The checked state lives in each item's checkBox
 * flag: a bind sets the box from the flag, the change listener writes user toggles back, and
 * setStateCheckedMap sets every flag at once. The delete text reports its position to an
 * OnItemCommDeteleClick, and a tap on the row reports to an OnItemCommClick; each fires only when
 * set.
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
import android.widget.CompoundButton;

import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.databinding.ItemPatrolDataBinding;
import com.dorvolio.medical.health.patrol.OnItemCommClick;
import com.dorvolio.medical.health.patrol.OnItemCommDeteleClick;
import com.dorvolio.medical.health.patrol.entity.PatrolDatail;

import java.util.List;

public class Adapter_Patrol_Data extends RecyclerView.Adapter<BaseHolder> {
    private Context context;
    private List<PatrolDatail.DataBean.PresItemListsBeans> items;
    private OnItemCommClick onItemClick;
    private OnItemCommDeteleClick onItemCommEditClick;
    /**
     * Holds the binding of whichever row was bound most recently, because each onBindViewHolder
     * overwrites it.
     */
    private ItemPatrolDataBinding binding;

    public Adapter_Patrol_Data(Context context, List<PatrolDatail.DataBean.PresItemListsBeans> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_patrol_data, viewGroup, false);
        return new BaseHolder<>(binding);
    }


    @Override
    public void onBindViewHolder(BaseHolder holder, final int position) {
        binding = (ItemPatrolDataBinding) holder.getBinding();
        binding.itemTextName.setText(items.get(position).getCaseID());
        // The box is set before this bind's listener is attached. Any change fired here reaches
        // only the listener left from the holder's earlier bind, which, with per-position view
        // types, belongs to the same item.
        binding.checkBox.setChecked(items.get(position).isCheckBox());

        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,1);
        // Each bind builds a fresh inner adapter over this record's getPrescriptionWithItems list.
        Adapter_Patrol_Data_Two adapter_patrol_data_two=new Adapter_Patrol_Data_Two(context,items.get(position).getPrescriptionWithItems());
        binding.recyPatrolList.setLayoutManager(gridLayoutManager);
        binding.recyPatrolList.setAdapter(adapter_patrol_data_two);

        // Writing each toggle back to the item keeps the checked state through scrolling and
        // rebinding.
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                items.get(position).setCheckBox(isChecked);

            }
        });

        // The delete text reports the onBindViewHolder parameter position, while the row click
        // below uses getAdapterPosition.
        binding.itemTextDetele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCommEditClick != null) {
                    onItemCommEditClick.setOnEditClickListener(position);
                }
            }
        });

        setListener(binding, holder.getAdapterPosition());
        binding.executePendingBindings();
    }

    private void setListener(final ItemPatrolDataBinding binding, final int position) {

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.setOnItemClickListener(position);
                }
            }
        });
    }

    public void setItemClickListener(OnItemCommClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnEditClickListener( OnItemCommDeteleClick onItemCommEditClick) {
        this.onItemCommEditClick = onItemCommEditClick;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();

    }

    @Override
    public int getItemViewType(int position) {
        return position;//为不需要优化的item设置不同的type
    }

    /**
     * Only the flags change. Boxes already on screen update only when their rows are rebound,
     * because nothing here notifies the adapter. An empty list leaves nothing to change.
     */
    public void setStateCheckedMap(boolean isSelectedAll) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setCheckBox(isSelectedAll);
        }
    }

}
