/*
 * Inner adapter listing the single blood-pressure readings of one day group. Each row shows the
 * time produced by DateUtilsTime.getStatusStamp from the reading's OpDate. It also shows the
 * systolic and diastolic values with an "mmHg" suffix and the pulse, on a background that
 * alternates between two colours. Like the outer adapter, it makes one view type per position and
 * passes row clicks to an optional listener.
 */
package com.dorvolio.medical.health.device;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.databinding.ItemWatchbptwoDetailBinding;
import com.dorvolio.medical.health.patrol.OnItemCommClick;
import com.dorvolio.medical.health.patrol.adapter.BaseHolder;
import com.dorvolio.medical.health.patrol.entity.BPDetailWholeList;
import com.dorvolio.medical.health.utils.DateUtilsTime;

import java.util.List;

public class BPDetailWholeTwoAdapter extends RecyclerView.Adapter<BaseHolder> {
    private Context context;
    /**
     * Held by reference; getItemCount treats null as no readings.
     */
    private List<BPDetailWholeList.DataBeanX.DataBean> items;
    private OnItemCommClick onItemClick;

    public BPDetailWholeTwoAdapter(Context context, List<BPDetailWholeList.DataBeanX.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_watchbptwo_detail, parent, false);
        return new BaseHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        ItemWatchbptwoDetailBinding binding = (ItemWatchbptwoDetailBinding) holder.getBinding();
        String data=DateUtilsTime.getStatusStamp(items.get(position).getOpDate());
        binding.itemTextTime.setText(data);
        // Systolic goes into itemTextStatus and diastolic into itemTextStolic; the layout decides
        // where each appears.
        binding.itemTextStatus.setText(items.get(position).getSystolic()+"mmHg");
        binding.itemTextStolic.setText(items.get(position).getDiastolic()+"mmHg");
        binding.itemTextPulse.setText(items.get(position).getPulse());
        // Even positions get white and odd ones stepCirdata, so rows 0, 1, 2 are white, coloured,
        // white; positions start at 0 in each day's list, so every group begins on white.
        if(position%2==0){
            binding.linearMainData.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else {
            binding.linearMainData.setBackgroundColor(context.getResources().getColor(R.color.stepCirdata));
        }
        // The click reports the position within this day's readings, not within the whole history.
        setListener(binding, holder.getAdapterPosition());
        // Applies pending binding work now so the row is complete before it is drawn.
        binding.executePendingBindings();
    }

    private void setListener(ItemWatchbptwoDetailBinding binding, final int position) {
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
        // A null list gives 0 rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int  getItemViewType(int position) {
        // One view type per position, so each holder is reused only for its own position.
        return position;
    }
}
