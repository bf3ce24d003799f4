/*
 * Keeps one lazily created list of Notify objects that every caller of get shares for the life of
 * the process.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 用于保存通知列表表
 * 
 */
public class NotifyList {
	
	private static NotifyList sNotifyList;
	private List<Notify> mNotifys;
	
	/**
	 * The first call creates the instance; later calls return it and do not look at the context
	 * they pass.
	 */
	public static NotifyList get(Context context){
		if(sNotifyList == null){
			sNotifyList = new NotifyList(context);
		}
		return sNotifyList;
	}
	
	private NotifyList(Context context){
		mNotifys = new ArrayList<Notify>();
	}

	/**
	 * Returns the live list itself, so changes made through it are visible to every other holder.
	 */
	public List<Notify> getNotifys() {
		return mNotifys;
	}
}
