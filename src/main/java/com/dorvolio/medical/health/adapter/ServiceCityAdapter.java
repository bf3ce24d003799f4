/*
 * Shows service entries in item_service_city rows, each with an icon, a title and a description
 * label. The entry's click status picks one of two icon URLs for GlideImgManager to load. It also
 * sets the label's background and whether the label is visible. A selected position and a listener
 * can be stored and read back by the hosting screen.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.enssilibrary.util.GlideImgManager;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.LivingTreatmentHistory;
import com.dorvolio.medical.health.model.ServiceCityModel;

import java.util.List;

public class ServiceCityAdapter extends BaseQuickAdapter<ServiceCityModel, BaseViewHolder> {

    private int selectPosition = 0;
    private Context mContext;

    public ServiceCityAdapter(Context mContext, List<ServiceCityModel> data) {
        super(R.layout.item_service_city, data);
        this.mContext = mContext;
    }


    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServiceCityModel item) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        ImageView view = (ImageView) helper.getView(R.id.iv_image);
        ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
        if (item != null) {

            // A clicked entry loads getIcon, and any other entry loads getIconUnClick.
            GlideImgManager.getInstance().showImg(mContext, iv_icon, item.isClickStatus() ? item.getIcon() : item.getIconUnClick());
            tv_title.setText(item.getTitle());
            tv_desc.setText(item.getDesc());
            // The blue background marks clicked entries and the gray one the rest. Since the label
            // is invisible when the entry is not clicked, the gray background is never actually
            // seen.
            tv_desc.setBackgroundResource(item.isClickStatus() ? R.mipmap.btn_server_blue : R.mipmap.btn_server_gray);
            // INVISIBLE rather than GONE keeps the label's space, so both states use the same row
            // layout.
            tv_desc.setVisibility(item.isClickStatus() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public ServiceCityAdapter.ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ServiceCityAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private ClickListener clickListener;

    /**
     * The callback's parameter is a LivingTreatmentHistory. The adapter only stores and returns
     * this listener.
     */
    public interface ClickListener {
        void onCancleClick(LivingTreatmentHistory item);
    }
}
