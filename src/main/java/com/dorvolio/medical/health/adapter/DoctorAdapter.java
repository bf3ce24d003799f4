/*
 * Lists doctors with name, introduction, department and a portrait, and its booking button opens
 * the doctor detail screen for that row's doctor. The portrait is decoded from a string, and the
 * default logo is used when the string is empty. selectPosition is held for callers and is not
 * read while binding.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.enssilibrary.util.ImageUtil;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.Doctor;
import com.dorvolio.medical.health.common.service_city.DoctorDetailActivity;

import java.util.List;

public class DoctorAdapter extends BaseQuickAdapter<Doctor, BaseViewHolder> {
    private Context mContext;
    private int selectPosition = 0;

    public DoctorAdapter(Context context, List<Doctor> list) {
        super(R.layout.item_doctor, list);
        mContext = context;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Doctor item) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView tvName = (TextView) helper.getView(R.id.name);                                //医生姓名
        TextView tvIntroduction = (TextView) helper.getView(R.id.introduction);                //医生介绍
        TextView tvDep = (TextView) helper.getView(R.id.dep);                                  //所属科室
        final ImageView ivDoctorHead = (ImageView) helper.getView(R.id.doctor_head);            //头像
        final Button btnOrder = (Button) helper.getView(R.id.order);                            //立即预约

        if (item != null) {
            tvName.setText(item.getName());                                                //医生姓名
            tvIntroduction.setText(item.getIntroduction());                                //医生介绍
            // The department label is prefixed to the name. A null department name shows as the
            // text "null" because of string concatenation.
            tvDep.setText("所属科室：" + item.getDeptName());                                //所属科室
            // The listener is replaced on every bind and captures the final item, so a recycled
            // button opens the doctor it currently shows.
            btnOrder.setOnClickListener(new View.OnClickListener() {                      //立即预约
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, DoctorDetailActivity.class);   //跳转到医生详情;
                    // The whole Doctor object is passed under the extra key "Doctor", which the
                    // detail screen must read with the same key. putExtra with an object only
                    // compiles if Doctor is Serializable or Parcelable.
                    intent.putExtra("Doctor", item);
                    // Uses the adapter's context. A non-Activity context would need
                    // FLAG_ACTIVITY_NEW_TASK for startActivity to succeed.
                    mContext.startActivity(intent);
                }
            });

            // TextUtils.isEmpty treats null and "" alike, so both show default_logo. Setting an
            // image in both branches stops a recycled row from keeping the previous doctor's
            // portrait.
            if (TextUtils.isEmpty(item.getPortrait())) {                                    //判断是否有头像
                ivDoctorHead.setImageResource(R.drawable.default_logo);
            } else {
                // The portrait string is turned into a Bitmap by ImageUtil.stringToBitmap on every
                // bind, on the thread that binds the rows.
                ivDoctorHead.setImageBitmap(ImageUtil.stringToBitmap(item.getPortrait()));  //加载头像
            }
        }

    }


}
