/*
 * Swaps in an item manager that ignores exceptions from initializing or updating swipe rows.
 */
package com.dorvolio.enssilibrary.widget.adapter;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

/**
 * 对BaseSwipeAdapter进行兼容性处理
 */
public abstract class MyBaseSwipeAdapter extends BaseSwipeAdapter{
	
	public MyBaseSwipeAdapter(){
		mItemManger = new MySwipeItemAdapterMangerImpl(this);
	}
	
}
