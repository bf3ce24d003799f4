/*
 * Holds one report line: a short name, full name, value, unit and reference range, all as strings
 * read from JSON or set individually.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import org.json.JSONObject;

/**
 * 
 * @description 用于保存结果报告信息
 * 
 */
public class Result {
	
	private String mArgsShortName;
	private String mArgsName;
	private String mArgsValue;
	private String mArgsUnitName;
	private String mArgsRefRange;
	
	public Result(){};
	
	/**
	 * Every value, including ArgsValue and ArgsRefRange, is kept as text. Nothing here compares a
	 * value against its range or parses it as a number. optString leaves an empty string for each
	 * missing key.
	 */
	public Result(JSONObject resultJson) {
		resultJson = FixedJSONObject.fixJSONObject(resultJson);
		mArgsShortName = resultJson.optString("ArgsShortName");
		mArgsName = resultJson.optString("ArgsName");
		mArgsValue = resultJson.optString("ArgsValue");
		mArgsUnitName = resultJson.optString("ArgsUnitName");
		mArgsRefRange = resultJson.optString("ArgsRefRange");
	}

	public String getArgsShortName() {
		return mArgsShortName;
	}

	public String getArgsName() {
		return mArgsName;
	}

	public String getArgsRefRange() {
		return mArgsRefRange;
	}

	public String getArgsUnitName() {
		return mArgsUnitName;
	}

	/**
	 * Returns the value as text exactly as received, so numeric use needs parsing by the caller.
	 */
	public String getArgsValue() {
		return mArgsValue;
	}

	public void setArgsRefRange(String argsRefRange) {
		this.mArgsRefRange = argsRefRange;
	}

	public void setArgsUnitName(String argsUnitName) {
		this.mArgsUnitName = argsUnitName;
	}

	public void setArgsValue(String argsValue) {
		this.mArgsValue = argsValue;
	}

	public void setArgsName(String argsName) {
		this.mArgsName = argsName;
	}

	public void setArgsShortName(String argsShortName) {
		this.mArgsShortName = argsShortName;
	}

}
