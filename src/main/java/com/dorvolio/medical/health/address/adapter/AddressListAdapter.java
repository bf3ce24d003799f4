/*
 * Binds each AddressModel in the list to one row of the address list layout, filling the name,
 * phone and address text and a default-address checkbox. Row actions are not handled here: taps on
 * the checkbox, delete and edit views are forwarded to the single ClickListener set by the owner,
 * which decides what to do with the item. Each tap reads the listener field at that moment, so the
 * listener may be set before or after rows are bound.
 */
package com.dorvolio.medical.health.address.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.address.model.AddressModel;

import java.util.List;

public class AddressListAdapter  extends BaseQuickAdapter<AddressModel, BaseViewHolder> {
	private Context mContext;
	/**
	 * Starts at 0 and is read and written only through its accessors; row binding does not use it.
	 */
	private int selectPosition = 0;
	/**
	 * Single receiver for all three row actions; while it is null, taps on the checkbox, delete
	 * and edit views do nothing.
	 */
	private ClickListener clickListener;
	public AddressListAdapter(Context context, List<AddressModel> data) {
		// The layout resource is fixed, so every row inflates the same item view, and data is the
		// list the base adapter binds from.
		super(R.layout.item_address_list, data);
		mContext = context;
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}

	@Override
	protected void convert(final BaseViewHolder helper, final AddressModel item) {

		// Position within the data list: the layout position counts header views first, so with
		// one header the first address row has layout position 1 and i equal to 0.
		final int i = helper.getLayoutPosition() - getHeaderLayoutCount();
		TextView tv_name = helper.getView(R.id.tv_realName);
		TextView tv_phone = helper.getView(R.id.tv_phone);
		TextView tv_address = helper.getView(R.id.tv_address);
		final CheckBox cb_default = helper.getView(R.id.cb_default);
		TextView tv_del = helper.getView(R.id.tv_del);
		TextView tv_edit = helper.getView(R.id.tv_edit);
		if(item != null){
			// Contacts is shown when StrUtil reports it non-empty; an empty Contacts shows
			// RealName instead.
			tv_name.setText(StrUtil.isNotEmpty(item.getContacts())? item.getContacts():item.getRealName());
			tv_phone.setText(item.getTel());
			tv_address.setText(item.getAddressInfo());
			// Only IsDefault equal to 1 checks the box; 0, which is also what a missing JSON key
			// yields, leaves it clear.
			cb_default.setChecked(item.getIsDefault()==1);
			// Listeners are set again on every bind because row views are recycled, so the final
			// item captured here is always the one this row currently shows.
			cb_default.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// undo the automatic toggle; the listener decides the default address
					cb_default.setChecked(!cb_default.isChecked());
					if(clickListener != null){
						clickListener.onDefaultClick(item);
					}
				}
			});
			tv_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.onDelClick(item);
					}
				}
			});
			tv_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.onEditClick(item);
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

	/**
	 * Callbacks receive the bound AddressModel itself rather than a position, so the receiver does
	 * not need the adapter's list to identify the row.
	 */
	public interface ClickListener{
		void onDefaultClick(AddressModel item);

		void onDelClick(AddressModel item);

		void onEditClick(AddressModel item);
	}

}
