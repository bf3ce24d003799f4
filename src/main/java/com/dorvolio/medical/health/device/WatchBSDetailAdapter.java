/*
 * Shows a list of blood-glucose detail records as RecyclerView rows, each inflated from
 * item_watchbs_detail through data binding and held in a BaseHolder. For every row it formats the
 * record date, appends the mmol/L unit to the reading, shows the type name, stripes backgrounds by
 * row parity and labels the entry source from the remark text. A listener passed to
 * setItemClickListener receives the clicked row's position. Because each click reads the listener
 * field when it happens, the listener can be set before or after rows are bound.
 */
package com.dorvolio.medical.health.device;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.databinding.ItemWatchbsDetailBinding;
import com.dorvolio.medical.health.patrol.OnItemCommClick;
import com.dorvolio.medical.health.patrol.adapter.BaseHolder;
import com.dorvolio.medical.health.patrol.entity.BSDetailList;
import com.dorvolio.medical.health.utils.DateUtilsTime;

import java.util.List;

// 手表  血糖详情 数据
public class WatchBSDetailAdapter extends RecyclerView.Adapter<BaseHolder> {
    /**
     * Null until setItemClickListener is called, and clicks are ignored while it stays null.
     */
    private OnItemCommClick onItemClick;
    private Context context;
    /**
     * Kept by reference and may be null, in which case the adapter reports zero rows.
     */
    private List<BSDetailList.DataBean> items;

    public WatchBSDetailAdapter(Context context, List<BSDetailList.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemWatchbsDetailBinding itemWatchbsDetailBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_watchbs_detail, parent, false);
        return new BaseHolder(itemWatchbsDetailBinding);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, final int position) {
        ItemWatchbsDetailBinding binding = (ItemWatchbsDetailBinding) holder.getBinding();
        // 格式化 记录时间
        String data = items.get(position).getOpDate();
        String changeMD=DateUtilsTime.getStatusStamp(data);
        binding.itemTextTime.setText(changeMD);
        binding.itemTextStolic.setText(items.get(position).getNumerical()+"mmol/L");
        binding.itemTextPulse.setText(items.get(position).getTypeName());
        // Even positions are white and odd ones use stepCirdata, so position 3 gets the alternate
        // color.
        if (position % 2 == 0) {
            binding.linearMainData.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            binding.linearMainData.setBackgroundColor(context.getResources().getColor(R.color.stepCirdata));
        }
        String rmark = items.get(position).getRemark();
        // A remark containing 门诊 or Pad marks a clinic entry, and any other remark marks an app
        // entry.
        if (rmark.indexOf("门诊") != -1 || rmark.indexOf("Pad") != -1) {
            binding.itemTextStatus.setText("门诊录入");
        } else {
            binding.itemTextStatus.setText("APP录入");
        }
        // The position is captured at bind time, and that value is what the listener receives on
        // click.
        setListener(binding, holder.getAdapterPosition());
        // Applies the pending binding changes now, so the row shows its new values before layout.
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
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a recycled holder is only
        // reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


}
