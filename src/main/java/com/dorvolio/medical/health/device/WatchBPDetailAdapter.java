/*
 * Shows blood-pressure records in a RecyclerView, one data-bound row per record, with its
 * formatted time, its systolic/diastolic pair, its pulse and its entry source. Rows alternate
 * between two background colours. A click on a row passes that row's position to the listener set
 * through setItemClickListener, if one is set.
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
import com.dorvolio.medical.health.databinding.ItemWatchbpDetailBinding;
import com.dorvolio.medical.health.patrol.OnItemCommClick;
import com.dorvolio.medical.health.patrol.adapter.BaseHolder;
import com.dorvolio.medical.health.patrol.entity.BPDetailList;
import com.dorvolio.medical.health.utils.DateUtilsTime;

import java.util.List;

/**
 * @说明 智能手环进行血压详情列表
 */

public class WatchBPDetailAdapter extends RecyclerView.Adapter<BaseHolder> {
    private Context context;
    private List<BPDetailList.DataBean> items ;
    private OnItemCommClick onItemClick;

    public WatchBPDetailAdapter(Context context, List<BPDetailList.DataBean> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_watchbp_detail, parent, false);
        return new BaseHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        ItemWatchbpDetailBinding binding = (ItemWatchbpDetailBinding) holder.getBinding();
        // DateUtilsTime.getStatusStamp turns the record's OpDate into the text of the time column.
        String data = DateUtilsTime.getStatusStamp(items.get(position).getOpDate());
        binding.itemTextTime.setText(data);
        // Builds text such as 130/85 from the two readings.
        binding.itemTextStolic.setText(items.get(position).getSystolic()+"/"+items.get(position).getDiastolic());
        binding.itemTextPulse.setText(items.get(position).getPulse());

        //判断奇偶，选择相应的背景颜色
        if(position%2==0){
            binding.linearMainData.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            binding.linearMainData.setBackgroundColor(context.getResources().getColor(R.color.stepCirdata));
        }

        //类型含门诊或Pad的记录显示为门诊录入，其余为APP录入
        String remark = items.get(position).getTypeName();
        if(remark.indexOf("门诊")!=-1||remark.indexOf("Pad")!=-1){
            binding.itemTextStatus.setText("门诊录入");
        }else{
            binding.itemTextStatus.setText("APP录入");
        }
        // Takes getAdapterPosition at bind time, so a click reports the index this row had when it
        // was bound.
        setListener(binding, holder.getAdapterPosition());
        // Applies the binding changes now rather than on the next frame, so the row already holds
        // its new text when RecyclerView lays it out.
        binding.executePendingBindings();
    }
    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the same position.
        return position;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
    private void setListener(ItemWatchbpDetailBinding binding, final int position) {
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be set after the adapter is created, or never set, so a click
                // with no listener does nothing.
                if (onItemClick != null) {
                    onItemClick.setOnItemClickListener(position);
                }
            }
        });
    }

    public void setItemClickListener(OnItemCommClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}
