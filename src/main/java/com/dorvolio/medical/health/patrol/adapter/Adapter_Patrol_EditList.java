/*
 * Shows editable prescription items as data-bound rows with name, price, group and quantity, and
 * gives each row a delete control. Deleting removes the entry from the same list the caller passed
 * in. It then notifies RecyclerView so the row animates out and the rows after it are rebound. Row
 * taps go to an optional listener with the index the row had at its last bind.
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
import com.dorvolio.medical.health.databinding.ItemPatrolEditlistBinding;
import com.dorvolio.medical.health.patrol.OnItemCommClick;
import com.dorvolio.medical.health.patrol.entity.PatrolDatail;

import java.util.List;

public class Adapter_Patrol_EditList extends RecyclerView.Adapter<BaseHolder> {
    private Context context;
    /**
     * Shared with the caller by reference; the delete handler removes entries from it directly, so
     * the caller sees the shorter list.
     */
    private List<PatrolDatail.DataBean.PresItemListsBeans.PrescriptionWithItemsBean> items;
    private OnItemCommClick onItemClick;

    public Adapter_Patrol_EditList(Context context, List<PatrolDatail.DataBean.PresItemListsBeans.PrescriptionWithItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; viewType only keeps
        // holders apart per position.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_patrol_editlist, parent, false);
        return new BaseHolder(binding);

    }


    @Override
    public void onBindViewHolder(final BaseHolder holder, final int position) {
        ItemPatrolEditlistBinding binding = (ItemPatrolEditlistBinding) holder.getBinding();
        binding.itemTextName.setText(items.get(position).getItemName());
        // Adding to "" makes the numeric value a String before it reaches setText.
        binding.itemTextPice.setText("" + items.get(position).getPrice());
        binding.itemTextZu.setText(items.get(position).getGroupID());
        binding.itemTextNum.setText("" + items.get(position).getQuantity());


        binding.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not bind time, because earlier deletes may have moved this
                // row since it was bound.
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the holder no longer maps to a slot, for example while its own
                // removal is still pending, so there is nothing to delete.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                items.remove(pos);    //移除该位置的item
                notifyItemRemoved(pos); //刷新被删除的地方
                // Example: with five items and a delete at index 1, the list drops to four and the
                // rows now at 1 to 3 are rebound, so their row listeners capture their new
                // indices.
                notifyItemRangeChanged(pos, getItemCount()); //刷新被删除数据，以及其后面的数据
            }
        });
        // Unlike the delete handler, the row tap uses the index captured here at bind time.
        setListener(binding, holder.getAdapterPosition());
        // Forces the bound text onto the views right away instead of waiting for the next frame.
        binding.executePendingBindings();

    }


    /**
     * 注册点击事件
     */
    private void setListener(ItemPatrolEditlistBinding binding, final int position) {
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // Taps before setItemClickListener is called do nothing.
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
        // A null list shows as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    // one view type per position, so holders are not recycled across positions
    @Override
    public int getItemViewType(int position) {
        return position;
    }


}
