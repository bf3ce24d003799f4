/*
 * Shows one week of appointment slots, one row per day, with a morning and an afternoon cell, and
 * reports taps through ClickListener. Each cell's look comes from its status code (9 full, 0 none,
 * anything else bookable). The bookable cell is highlighted only when the row's data index equals
 * selectPosition and selectType names that half-day. The adapter never changes the selection
 * itself: a caller sets selectPosition and selectType through the setters, and the rows show the
 * change the next time they are bound. Taps pass the bind-time data index, a type code (0 row, 1
 * morning, 2 afternoon) and the item.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.util.ToastUtil;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.AppointmentTimeWeek;

import java.util.List;

public class AppointmentTimeWeekAdapter extends BaseQuickAdapter<AppointmentTimeWeek, BaseViewHolder> {
    private Context mContext;
    private ClickListener clickListener;
    /**
     * Data index of the highlighted row, not its layout position. -1 can never equal a computed
     * index, so nothing is highlighted until it is set.
     */
    private int selectPosition = -1;
    /**
     * Half-day of the highlight, using the listener's codes (1 morning, 2 afternoon). -1 matches
     * neither, so no cell is highlighted.
     */
    private int selectType = -1;

    public AppointmentTimeWeekAdapter(Context context, List<AppointmentTimeWeek> list) {
        super(R.layout.item_appointment_time_week, list);
        mContext = context;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        // Only stores the value. Rows that are already bound keep their colours until they are
        // rebound, for example after notifyDataSetChanged.
        this.selectPosition = selectPosition;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AppointmentTimeWeek item) {
        // Converts the layout position to an index into mData by subtracting the header rows. With
        // one header, layout position 3 gives data index 2.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        LinearLayout ll_time = (LinearLayout) helper.getView(R.id.ll_time);
        TextView tv_week = (TextView) helper.getView(R.id.tv_week);
        TextView tv_date = (TextView) helper.getView(R.id.tv_date);
        TextView tv_morning = (TextView) helper.getView(R.id.tv_morning);
        TextView tv_afternoon = (TextView) helper.getView(R.id.tv_afternoon);
        View view_line = (View) helper.getView(R.id.view_line);

        if (item != null) {

            tv_week.setText(item.getWeeks());//设置星期
            // Characters 5 to 10 of date0. For text shaped like yyyy-MM-dd followed by another
            // character, that is the month-day part plus the next character, so date0 needs at
            // least 11 characters. A null or empty date0 shows the placeholder instead.
            tv_date.setText(StrUtil.isNotEmpty(item.getDate0()) ? item.getDate0().substring(5, 11) : "日期");//设置日期：月-日

            //上午状态（号满：9，没号：0，其他：有号）
            if (item.getStatus1() == 9) {
                // Full slots get the line-colour background and grey text. Every branch sets text,
                // background and colour, so a recycled view keeps nothing from the day it showed
                // before.
                tv_morning.setText("已满");
                tv_morning.setBackgroundResource(R.color.line);
                tv_morning.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_666666));
            } else if (item.getStatus1() == 0) {
                tv_morning.setText("");
                tv_morning.setBackgroundResource(R.color.white);
                tv_morning.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_666666));
            } else {
                // Only the bookable branch can draw the highlight, so a full or empty slot never
                // looks selected even when selectPosition and selectType point at it.
                tv_morning.setText("有号");
                // Both checks are needed. Matching the row alone would also light up the afternoon
                // cell of the selected day.
                if (position == selectPosition && selectType == 1) {
                    tv_morning.setBackgroundResource(R.color.public_txt_color_31aae5);
                    tv_morning.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    tv_morning.setBackgroundResource(R.color.white);
                    tv_morning.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_31aae5));
                }
            }

            //下午状态（号满：9，没号：0，其他：有号）
            if (item.getStatus2() == 9) {
                tv_afternoon.setText("已满");
                tv_afternoon.setBackgroundResource(R.color.line);
                tv_afternoon.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_666666));
            } else if (item.getStatus2() == 0) {
                tv_afternoon.setText("");
                tv_afternoon.setBackgroundResource(R.color.white);
                tv_afternoon.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_666666));
            } else {
                tv_afternoon.setText("有号");
                if (position == selectPosition && selectType == 2) {
                    tv_afternoon.setBackgroundResource(R.color.public_txt_color_31aae5);
                    tv_afternoon.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    tv_afternoon.setBackgroundResource(R.color.white);
                    tv_afternoon.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_31aae5));
                }
            }

            // Hides the divider under the last data row only. With 7 items, index 6 hides it and 0
            // to 5 show it. Both branches run because views are recycled.
            if (position == mData.size() - 1) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }

            // A tap on the whole row always reports type 0, whatever either slot's status is.
            ll_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // position was captured at bind time, so a row that moves without being
                        // rebound reports its old index.
                        clickListener.onClick(position, 0, item);
                    }
                }
            });

            // Status 0 ignores the tap silently. Status 9 shows a toast and stops. Only a bookable
            // morning reaches the listener, with type 1.
            tv_morning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //上午状态（号满：9，没号：0，其他：有号）
                    if (item.getStatus1() == 0) return;
                    if (item.getStatus1() == 9) {
                        ToastUtil.show("该时间段已约满！");
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.onClick(position, 1, item);
                    }
                }
            });

            // Same checks as the morning cell, but on getStatus2, and a bookable slot is reported
            // with type 2.
            tv_afternoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //下午状态（号满：9，没号：0，其他：有号）
                    if (item.getStatus2() == 0) return;
                    if (item.getStatus2() == 9) {
                        ToastUtil.show("该时间段已约满！");
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.onClick(position, 2, item);
                    }
                }
            });
        }
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        /**
         * 0：整行  1：上午  2:下午
         *
         * @param position
         * @param type
         * @param item
         */
        void onClick(int position, int type, AppointmentTimeWeek item);
    }
}
