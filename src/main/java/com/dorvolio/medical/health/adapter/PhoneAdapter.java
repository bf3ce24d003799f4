/*
 * Shows contacts in item_phone rows made of three kinds of entry. The first data item is a fixed
 * customer-service entry, the last is an "add number" entry, and those between are saved numbers.
 * convert draws each kind and masks 11-character numbers. setOnItemClick maps the same kinds to
 * actions: a confirm dialog before dialing, a login check followed by AddPhoneActivity, or
 * EditPhoneActivity with the number and name. mData therefore needs placeholder items at both
 * ends.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.enssilibrary.widget.view.LXDialog;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.Phone;
import com.dorvolio.medical.health.common.user.AddPhoneActivity;
import com.dorvolio.medical.health.common.user.EditPhoneActivity;
import com.dorvolio.medical.health.login.LoginHandler;

import java.util.List;

public class PhoneAdapter extends BaseQuickAdapter<Phone, BaseViewHolder> {

    public PhoneAdapter(Context context, List<Phone> data) {
        super(R.layout.item_phone, data);
        mContext = context;
    }


    private Context mContext;


    @Override
    protected void convert(final BaseViewHolder helper, final Phone item) {
        // Subtracting the header count gives an mData index, which is compared against 0 and
        // mData.size() - 1.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();

        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvPhone = (TextView) helper.getView(R.id.tv_phone);
        if (item != null) {
            if (position == 0) {
                tvName.setText("客服");
                tvPhone.setText("");
                tvPhone.setVisibility(View.GONE);
                ivIcon.setImageResource(R.drawable.ic_tel);
            }else if (position == mData.size() - 1) {
                ivIcon.setImageResource(R.mipmap.add_phone);
                tvName.setText("新增号码");
                tvPhone.setText("****");
                tvPhone.setVisibility(View.VISIBLE);
            } else {
                tvPhone.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(R.drawable.default_logo);
                tvName.setText(mData.get(position).getName());
                tvPhone.setText(mData.get(position).getTelPhone());
                // Only 11-character numbers are masked: the first three and last four characters
                // are kept. For example, "12345678901" becomes "123****8901". Numbers of any other
                // length show as stored.
                if (tvPhone.getText().length() ==11){
                    tvPhone.setText(mData.get(position).getTelPhone().substring(0,3)+"****"+mData.get(position).getTelPhone().substring(7,11));
                }
            }
        }

        // This block runs after the branches above and overrides their visibility. With more than
        // six items, the row at index 6 hides all three views. With six or fewer, all views are
        // visible, including the service row's empty number view set to GONE above.
        if (mData.size() > 6) {
            ivIcon.setVisibility(position == 6 ? View.GONE : View.VISIBLE);
            tvName.setVisibility(position == 6 ? View.GONE : View.VISIBLE);
            tvPhone.setVisibility(position == 6 ? View.GONE : View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        TextView tvName = (TextView) v.findViewById(R.id.tv_name);
        TextView view = (TextView) v.findViewById(R.id.tv_phone);
        if (position == mData.size() - 1){
            // If LoginHandler.gotoLoginAct returns true, the add screen is not opened.
            if(LoginHandler.gotoLoginAct(mContext)) {
                return;
            }
            Intent intent = new Intent(mContext, AddPhoneActivity.class);
            mContext.startActivity(intent);
        }else if(position == 0){
            showCallPhone();
        }else {

            Intent intent = new Intent(mContext, EditPhoneActivity.class);
            intent.putExtra("number", mData.get(position).getTelPhone());
            // The name is read from the row's TextView, which holds the text convert set for this
            // position.
            intent.putExtra("name", tvName.getText());
            mContext.startActivity(intent);
        }

    }

    /**
     * Builds the dial confirmation. Only the positive button starts the dialer; the negative
     * button and the dismiss listener do nothing.
     */
    private void showCallPhone() {
        LXDialog.Builder builder = new LXDialog.Builder(mContext);
        builder.setMessage("确定要拨打电话吗？");
        builder.setPositiveButton("确定",
                new LXDialog.Builder.LXDialogInterface() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, View view) {
                        Intent intent = new Intent();
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself. FLAG_ACTIVITY_NEW_TASK allows starting it from a
                        // Context that is not an Activity.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("tel:" + "01000000000"));
                        mContext.startActivity(intent);
                    }
                });
        builder.setNegativeButton("取消",
                new LXDialog.Builder.LXDialogInterface() {
                    @Override
                    public void onClick(DialogInterface dialog, View which) {
                    }
                });

        final  LXDialog addDialog = builder.create();
        addDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // Outside touches and the back key both leave the dialog open, so the user must press one
        // of the two buttons.
        addDialog.setCanceledOnTouchOutside(false);
        addDialog.setCancelable(false);
        addDialog.show();
    }

}
