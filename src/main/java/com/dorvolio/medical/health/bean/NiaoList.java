/*
 * Keeps one lazily created list of Niao records that every caller of get shares for the life of
 * the process.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 用于保存尿糖检验信息表
 * 
 */
public class NiaoList {
	private static NiaoList sNiaoList;
	private List<Niao> mNiaos;
	
	/**
	 * The first call builds the instance; later calls return that same instance whatever context
	 * they pass, because the constructor never stores the context.
	 */
	public static NiaoList get(Context context){
		if(sNiaoList == null){
			sNiaoList = new NiaoList(context);
		}
		return sNiaoList;
	}
	
	private NiaoList(Context context){
		mNiaos = new ArrayList<Niao>();
	}

	/**
	 * Returns the live list rather than a copy, so additions and removals by one caller are seen
	 * by all others.
	 */
	public List<Niao> getNiaos() {
		return mNiaos;
	}
}
