/*
 * Binds each PersonModel to an item_search_person_view row, filling in name, sex and birthday, and
 * hides the divider line under the last row.
 */
package com.dorvolio.medical.health.common.buy;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.model.PersonModel;

import java.util.List;

public class PersonSearchAdapter extends BaseQuickAdapter<PersonModel, BaseViewHolder> {

    private Context mContext;

    public PersonSearchAdapter(Context mContext, List<PersonModel> data) {
        super(R.layout.item_search_person_view, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonModel item) {
        // Layout position minus header rows gives the index into mData. With 4 people and no
        // header, the last row has position 3, which equals 4-1, so its line is GONE and every
        // other row's line is VISIBLE.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView tv_name = (TextView)helper.getView(R.id.tv_name);
        TextView tv_sex = (TextView)helper.getView(R.id.tv_sex);
        TextView tv_birthday = (TextView)helper.getView(R.id.tv_birthday);

        View view_line = helper.getView(R.id.view_line);

        // A null item leaves the recycled row's texts and line as an earlier binding set them.
        if(item != null) {

            tv_name.setText(item.getRealName());
            tv_sex.setText(item.getSex());
            tv_birthday.setText(item.getBirthday());

            if(position == mData.size() - 1){
                view_line.setVisibility(View.GONE);
            }else{
                view_line.setVisibility(View.VISIBLE);
            }
        }
    }
}
