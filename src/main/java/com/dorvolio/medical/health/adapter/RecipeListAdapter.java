/*
 * Lists recipes in item_recipe_list rows. Each row has an image sized from the screen width, the
 * food name and a meal-time label. The label shows only on the first row of each run with the same
 * time-of-day type, so rows appear grouped by meal. selectPosition picks the row whose name gets
 * the highlight color. A change takes effect when rows are next bound.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.enssilibrary.util.GlideImgManager;
import com.dorvolio.enssilibrary.util.PixelUtil;
import com.dorvolio.enssilibrary.util.ScreenUtil;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.RecipelModel;

import java.util.List;

public class RecipeListAdapter extends BaseQuickAdapter<RecipelModel, BaseViewHolder> {

    private int selectPosition = 0;
    private Context mContext;

    public RecipeListAdapter(Context mContext, List<RecipelModel> data) {
        super(R.layout.item_recipe_list, data);
        this.mContext = mContext;
    }


    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipelModel item) {
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        ImageView image = (ImageView) helper.getView(R.id.image);
        TextView tv_type = (TextView) helper.getView(R.id.tv_type);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        View view_line = (View) helper.getView(R.id.view_line);

        // Image height is (screen width − 140dp) / 2. For example, a 1080px screen at density 3
        // gives (1080 − 420) / 2 = 330px. The width matches the parent, with 10dp margins on every
        // side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenUtil.getScreenWidth(mContext) - PixelUtil.dp2px(mContext,140)) / 2);
        params.setMargins(PixelUtil.dp2px(mContext,10),PixelUtil.dp2px(mContext,10),PixelUtil.dp2px(mContext,10),PixelUtil.dp2px(mContext,10));
        image.setLayoutParams(params);

        if (item != null) {
            tv_name.setText(item.getFoodName());
            tv_type.setText(item.getTimeOfDayName() + " " + item.getTimeOfDayTime());
            // getBgdTimeOfDay is used as a drawable resource id for the label background.
            tv_type.setBackgroundResource(item.getBgdTimeOfDay());

            GlideImgManager.getInstance().showImg(mContext, image, item.getPicPath());

            if (position == 0) {
                tv_type.setVisibility(View.VISIBLE);
            } else {
                // The label is hidden when the previous data item has the same time-of-day type.
                // For example, types breakfast, breakfast, lunch show the label on rows 0 and 2
                // only.
                if (mData.get(position - 1).getTimeOfDayType() == item.getTimeOfDayType()){
                    tv_type.setVisibility(View.GONE);
                } else {
                    tv_type.setVisibility(View.VISIBLE);
                }
            }

            // Only the row whose data index equals selectPosition gets the highlight color. Every
            // other row is reset to the normal color, which also clears a highlight left on a
            // recycled view.
            if (selectPosition == position) {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_26B8EA));
            } else {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_333333));
            }
        }
    }


    private ClickListener mClickListener;


    public ClickListener getmClickListener() {
        return mClickListener;
    }

    public void setmClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onClick(String i);
    }
}
