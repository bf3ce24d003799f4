/*
 * Outer adapter for the blood-pressure history. Each row shows one day group's date and hosts a
 * nested list that BPDetailWholeTwoAdapter builds from that group's readings. Rows are inflated
 * from a data-binding layout into a BaseHolder and filled in onBindViewHolder. A click on a row
 * reports its position to an optional OnItemCommClick listener.
 */
package com.dorvolio.medical.health.device;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.databinding.ItemWatchwholeDetailBinding;
import com.dorvolio.medical.health.patrol.OnItemCommClick;
import com.dorvolio.medical.health.patrol.adapter.BaseHolder;
import com.dorvolio.medical.health.patrol.entity.BPDetailWholeList;

import java.util.List;

public class BPDetailWholeAdapter extends RecyclerView.Adapter<BaseHolder> {
    private Context context;
    /**
     * Kept by reference, not copied; getItemCount treats a null list as empty.
     */
    private List<BPDetailWholeList.DataBeanX> items;
    /**
     * Null until setItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemCommClick onItemClick;

    public BPDetailWholeAdapter(Context context, List<BPDetailWholeList.DataBeanX> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_watchwhole_detail, parent, false);
        return new BaseHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        ItemWatchwholeDetailBinding binding = (ItemWatchwholeDetailBinding) holder.getBinding();
        binding.itemTextName.setText(items.get(position).getDate());
        // Each bind builds a new inner adapter and a single-column layout manager, so the nested
        // rows always match the group now at this position.
        BPDetailWholeTwoAdapter bpDetailWholeTwoAdapter=new BPDetailWholeTwoAdapter(context,items.get(position).getData());
        binding.recyPatrolList.setAdapter(bpDetailWholeTwoAdapter);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,1);
        binding.recyPatrolList.setLayoutManager(gridLayoutManager);
        // The position is read once at bind time and captured by the click listener.
        setListener(binding, holder.getAdapterPosition());
        // Runs pending binding work at once so the row is complete before it is measured and
        // drawn.
        binding.executePendingBindings();

    }

    private void setListener(ItemWatchwholeDetailBinding binding, final int position) {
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

    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is reused only for
        // the same position; ten day groups give ten view types.
        return position;
    }
}
