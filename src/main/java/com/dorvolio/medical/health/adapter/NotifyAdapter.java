/*
 * Lists Notify messages in item_notify rows and groups them under day headers. The spaceTime
 * header shows only on the first row and on rows whose day differs from the row above. Each row
 * shows the title, contents and time of day, plus a read-state label whose colors follow the
 * status string. The grouping assumes mData is ordered so that messages of the same day sit next
 * to each other.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.enssilibrary.util.DateUtil;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.Notify;

import java.util.List;

public class NotifyAdapter extends BaseQuickAdapter<Notify, BaseViewHolder> {

    private int selectPosition = 0;
    private Context mContext;

    public NotifyAdapter(Context context, List<Notify> data) {
        super(R.layout.item_notify, data);
        mContext = context;
    }


    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, Notify item) {
        // Subtracting the header count turns the layout position into an mData index. The
        // comparison with the previous item depends on this.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView spaceTime = (TextView) helper.getView(R.id.spaceTime);
        TextView title = (TextView) helper.getView(R.id.title);
        TextView desc = (TextView) helper.getView(R.id.desc);
        TextView time = (TextView) helper.getView(R.id.time);
        TextView read = (TextView) helper.getView(R.id.read);

        if (item != null) {
            if (position == 0) {
                spaceTime.setVisibility(View.VISIBLE);
            } else {
                // Year, month and date must all match the previous data item to hide the header.
                // For example, a message from the same day as the row above shows no header, and
                // one from the next day shows its own.
                if (DateUtil.isSameYear(mData.get(position - 1).getTime(), item.getTime())
                        && DateUtil.isSameMonth(mData.get(position - 1).getTime(), item.getTime())
                        && DateUtil.isSameDate(mData.get(position - 1).getTime(), item.getTime())) {
                    spaceTime.setVisibility(View.GONE);
                } else {
                    spaceTime.setVisibility(View.VISIBLE);
                }
            }

            // The header text is set on every row, even when it is hidden. A recycled view that
            // later shows its header therefore already has the right date.
            spaceTime.setText(DateUtil.dateFormat(item.getTime(), "yyyy年MM月dd日"));
            title.setText(item.getTitle());
            desc.setText(item.getContents());
            time.setText(DateUtil.dateFormat(item.getTime(), "HH:mm"));
            // Status "0" means unread: a red label with darker text. Any other value counts as
            // read and greys out all four views. getStatus must not return null, or equals throws.
            if (item.getStatus().equals("0")) {
                read.setText("未读");
                read.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_ea2222));
                title.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_333333));
                time.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_666666));
                desc.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_333333));
            } else {
                read.setText("已读");
                read.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_999999));
                title.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_999999));
                time.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_999999));
                desc.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_999999));
            }
        }
    }

}
