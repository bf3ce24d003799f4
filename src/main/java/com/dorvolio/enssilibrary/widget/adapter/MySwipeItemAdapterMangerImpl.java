/*
 * Wraps the list swipe item manager so any Exception thrown by the superclass while initializing
 * or updating a row view is caught and ignored; Errors still propagate.
 */
package com.dorvolio.enssilibrary.widget.adapter;

import android.view.View;
import android.widget.BaseAdapter;

import com.daimajia.swipe.implments.SwipeItemAdapterMangerImpl;

/**
 * 使BaseSwipeAdapter有更好的兼容性
 */
public class MySwipeItemAdapterMangerImpl extends SwipeItemAdapterMangerImpl{

	public MySwipeItemAdapterMangerImpl(BaseAdapter adapter) {
		super(adapter);
	}

	@Override
	public void initialize(View target, int position) {
		try {
			super.initialize(target, position);
		} catch (Exception e) {
		}
	}
	
	@Override
	public void updateConvertView(View v, int position) {
		try {
			super.updateConvertView(v, position);
		} catch (Exception e) {
		}
	}

}
