/*
 * Shows ResponseData rows, each with a date and a value, in a RecyclerView using data binding, and
 * reports row clicks by position to an optional OnItemCommClick. Rows come from the WatchHeartUtil
 * converters. Heart rows carry a number in avg, calorie rows carry ready-made text in avgHeart,
 * and the bind step picks whichever one is present.
 */
package com.dorvolio.medical.health.device;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.databinding.ItemWatchheartDetailBinding;
import com.dorvolio.medical.health.network.wear.ResponseData;
import com.dorvolio.medical.health.patrol.OnItemCommClick;
import com.dorvolio.medical.health.patrol.adapter.BaseHolder;

import java.util.List;

public class WatchHeartDetailAdapter extends RecyclerView.Adapter<BaseHolder> {
    private Context context;
    private OnItemCommClick onItemClick;
    private List<ResponseData> items;

    public WatchHeartDetailAdapter(Context context, List<ResponseData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_watchheart_detail, parent, false);
        return new BaseHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, final int position) {
        ItemWatchheartDetailBinding binding = (ItemWatchheartDetailBinding) holder.getBinding();
        binding.itemTextTime.setText(items.get(position).getDate());
        // A non-null avgHeart already carries its unit, so it is shown as is; otherwise the
        // numeric avg is shown with the per-minute suffix appended.
        binding.itemTextNum.setText((items.get(position).getAvgHeart() == null ? items.get(position).getAvg() + " 次/分" : items.get(position).getAvgHeart()));
        // The position is captured when the row is bound, so the listener reports the row's
        // position as it was at that time.
        setListener(binding, holder.getAdapterPosition());
        binding.executePendingBindings();
    }

    private void setListener(ItemWatchheartDetailBinding binding, final int position) {
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that happen before setItemClickListener is called are ignored.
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
        return (items == null ? 0 : items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a row's holder is only reused for that same
        // position.
        return position;
    }
}
