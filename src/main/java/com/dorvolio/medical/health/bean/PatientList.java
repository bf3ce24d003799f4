/*
 * Keeps one lazily created list of Patient objects that every caller of get shares for the life of
 * the process.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 用于保存患者信息表
 * 
 */
public class PatientList {
	private static PatientList sPatientList;
	private List<Patient> mPatients;
	
	/**
	 * The first call creates the instance; each later call returns the same one and disregards the
	 * context it passes.
	 */
	public static PatientList get(Context context){
		if(sPatientList == null){
			sPatientList = new PatientList(context);
		}
		return sPatientList;
	}
	
	private PatientList(Context context){
		mPatients = new ArrayList<Patient>();
	}

	/**
	 * Returns the stored list itself, so any caller's edits change the shared data.
	 */
	public List<Patient> getPatients() {
		return mPatients;
	}
}
