/*
 * Keeps one lazily created list of ShengHua records that every caller of get shares for the life
 * of the process.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 用于保存肝功信息表
 * 
 */
public class ShengHuaList {

	private static ShengHuaList sShengHuaList;
	private List<ShengHua> mShengHuas;
	
	/**
	 * Only the first call constructs the instance; neither the first context nor any later one is
	 * stored.
	 */
	public static ShengHuaList get(Context context){
		if(sShengHuaList == null){
			sShengHuaList = new ShengHuaList(context);
		}
		return sShengHuaList;
	}
	
	private ShengHuaList(Context context){
		mShengHuas = new ArrayList<ShengHua>();
	}

	/**
	 * Returns the stored list itself, so edits by any caller affect all holders.
	 */
	public List<ShengHua> getShengHuas() {
		return mShengHuas;
	}
}
