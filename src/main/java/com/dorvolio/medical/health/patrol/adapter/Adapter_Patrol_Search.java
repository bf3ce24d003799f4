/*
 * Shows item search results as data-bound rows, filling five text views per row from getItemName,
 * getMedSpe, getCapacity, getProfit and getMakePlace. A tap on a row passes that row's index to an
 * optional OnItemCommClick listener. The caller can set the listener through setItemClickListener
 * at any time after construction.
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
import com.dorvolio.medical.health.databinding.ItemPatrolSearchBinding;
import com.dorvolio.medical.health.patrol.OnItemCommClick;
import com.dorvolio.medical.health.patrol.entity.PatrolSearch;

import java.util.List;

public class Adapter_Patrol_Search extends RecyclerView.Adapter<BaseHolder> {
    private Context context;
    /**
     * The caller's list itself, not a copy; the rows follow it after a notify call, and null shows
     * as empty.
     */
    private List<PatrolSearch.DataBean> items;
    /**
     * Stays null until setItemClickListener is called.
     */
    private OnItemCommClick onItemClick;

    public Adapter_Patrol_Search(Context context, List<PatrolSearch.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds each row view to the parent; viewType
        // does not change the layout.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_patrol_search, parent, false);
        return new BaseHolder(binding);

    }


    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        ItemPatrolSearchBinding binding = (ItemPatrolSearchBinding) holder.getBinding();
        // Each value is passed to setText unchanged, with no conversion to String as the
        // prescription adapters do.
        binding.itemTextName.setText(items.get(position).getItemName());
        binding.itemTextGui.setText(items.get(position).getMedSpe());
        binding.itemTextBao.setText(items.get(position).getCapacity());
        binding.itemTextJia.setText(items.get(position).getProfit());
        binding.itemTextChan.setText(items.get(position).getMakePlace());
        // The row's click listener captures this index at bind time and reports it on each tap.
        setListener(binding, holder.getAdapterPosition());
        // Pushes the bound text onto the views now instead of on the next frame.
        binding.executePendingBindings();

    }


    /**
     * 注册点击事件
     */
    private void setListener(ItemPatrolSearchBinding binding, final int position) {
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // Without a listener a tap has no effect.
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
        // Returns 0 for a null list so RecyclerView draws no rows.
        return items == null ? 0 : items.size();
    }

    // one view type per position, so holders are not recycled across positions
    @Override
    public int getItemViewType(int position) {
        // For example, the result at index 2 gets view type 2, so its holder never serves another
        // index.
        return position;
    }

}
