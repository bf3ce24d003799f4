/*
 * Binds each SportsDescModel to one item_sports_desc row. The left column shows the activity name,
 * the middle shows the parameter value with a fixed phrase removed, and the right shows the
 * intensity with a suffix added. The divider under a row is hidden only for the last data item.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.SportsDescModel;

import java.util.List;

public class SportsDescAdapter extends BaseQuickAdapter<SportsDescModel, BaseViewHolder> {


    private Context mContext;
    private ClickListener mClickListener;

    public SportsDescAdapter(Context context, List<SportsDescModel> data) {
        super(R.layout.item_sports_desc, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final SportsDescModel item) {
        // Subtracting the header count turns the layout position into an index into mData, so the
        // last-row check below still holds when headers are added.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();


        TextView hz_left = helper.getView(R.id.hz_left);
        TextView hz_middle = helper.getView(R.id.hz_middle);
        TextView hz_right = helper.getView(R.id.hz_right);
        View line_first = helper.getView(R.id.view_line);
        if (item != null) {
            hz_left.setText(item.getActivityProject());
            // getParameterValue must not be null, because replace is called on it directly;
            // replace removes every occurrence of the phrase, not just the first.
            hz_middle.setText(item.getParameterValue().replace("每小时消耗能量", ""));
            hz_right.setText(item.getIntensity() + "强度");

            // With 3 items, position 2 equals size - 1 and loses its divider. Positions 0 and 1
            // set VISIBLE explicitly, because a recycled view may still be GONE from an earlier
            // last row.
            if (position == mData.size() - 1) {
                line_first.setVisibility(View.GONE);
            } else {
                line_first.setVisibility(View.VISIBLE);
            }
        }
    }

    public ClickListener getmClickListener() {
        return mClickListener;
    }

    public void setmClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onClick(String key);
    }
}
