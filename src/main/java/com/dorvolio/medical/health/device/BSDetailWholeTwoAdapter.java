/*
 * Inner adapter listing the single blood-sugar readings of one day group. Each row shows the time
 * from DateUtilsTime.getStatusStamp, the value with an "mmol/L" suffix and the type name. It also
 * shows a label for where the reading was entered, taken from its remark, on a background that
 * alternates between two colours. Each position gets its own view type, and row clicks go to an
 * optional listener.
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
import com.dorvolio.medical.health.databinding.ItemWatchbsDetailBinding;
import com.dorvolio.medical.health.patrol.OnItemCommClick;
import com.dorvolio.medical.health.patrol.adapter.BaseHolder;
import com.dorvolio.medical.health.patrol.entity.BSDetailWholeList;
import com.dorvolio.medical.health.utils.DateUtilsTime;

import java.util.List;

public class BSDetailWholeTwoAdapter extends RecyclerView.Adapter<BaseHolder> {
    private Context context;
    /**
     * Held by reference; null is treated as an empty list by getItemCount.
     */
    private List<BSDetailWholeList.DataBeanX.DataBean> items;
    private OnItemCommClick onItemClick;

    public BSDetailWholeTwoAdapter(Context context, List<BSDetailWholeList.DataBeanX.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_watchbs_detail, parent, false);
        return new BaseHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        ItemWatchbsDetailBinding binding = (ItemWatchbsDetailBinding) holder.getBinding();
        String data=DateUtilsTime.getStatusStamp(items.get(position).getOpDate());
        binding.itemTextTime.setText(data);
        // The value goes into itemTextStolic and the type name into itemTextPulse; the layout
        // decides where they appear.
        binding.itemTextStolic.setText(items.get(position).getNumerical() +"mmol/L");
        binding.itemTextPulse.setText(items.get(position).getTypeName());
        // Even positions are white and odd ones stepCirdata, e.g. rows 0, 1, 2 are white,
        // coloured, white, restarting at white in each day's list.
        if(position%2==0){
            binding.linearMainData.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else {
            binding.linearMainData.setBackgroundColor(context.getResources().getColor(R.color.stepCirdata));
        }
        String data1=items.get(position).getRemark();
        // A remark that contains "门诊" or "Pad" anywhere gives the label "门诊录入"; for example a
        // remark "Pad-3" matches the second test. Any other remark gives "APP录入".
        if(data1.indexOf("门诊")!=-1||data1.indexOf("Pad")!=-1){
            binding.itemTextStatus.setText("门诊录入");
        }else {
            binding.itemTextStatus.setText("APP录入");
        }

        // The click reports the position within this day's readings.
        setListener(binding, holder.getAdapterPosition());
        binding.executePendingBindings();
    }

    private void setListener(ItemWatchbsDetailBinding binding, final int position) {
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
        // Returns 0 for a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public int  getItemViewType(int position) {
        // One view type per position, so a holder is reused only for the same position.
        return position;
    }
}
