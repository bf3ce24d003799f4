/*
 * Shows a list of face images, one bitmap per row, taken straight from each FaceInfoModel.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.FaceInfoModel;

import java.util.List;

public class FaceInfoAdapter extends BaseQuickAdapter<FaceInfoModel, BaseViewHolder> {

    private Context mContext;

    public FaceInfoAdapter(Context mContext, List<FaceInfoModel> list) {
        super(R.layout.item_face_info_view, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceInfoModel item) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        ImageView iv_face = (ImageView) helper.getView(R.id.iv_face);
        helper.getView(R.id.view_line);

        if (item != null) {
            // The bitmap is shown as stored in the model, with nothing decoded or scaled here. A
            // null item leaves the recycled view's old image in place.
            iv_face.setImageBitmap(item.getFaceBitmap());

        }
    }

}
