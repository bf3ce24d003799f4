/*
 * Plain holder that pairs a tag's text, custom flag and index with the TextView showing it.
 */
package com.dorvolio.medical.health.bean;

import android.widget.TextView;

public class TagItem {
	
	/**
	 * 是否自定义标签
	 * */
	public boolean tagCustomEdit;
	
	/**
	 * 标签文本
	 * */
	public String tagText;
	
	/**
	 * item游标
	 * */
	public int idx;
	
	/**
	 * 标签view
	 * */
	public TextView mView;

}
