/*
 * Holds one slot of a 24-hour sign-in grid: the slot's hour, whether it is signed (0 no, 1 yes)
 * and the current hour. It is built either empty or from a JSONObject.
 */
package com.dorvolio.enssilibrary.model;

import java.io.Serializable;

import org.json.JSONObject;

public class SignIn24 implements Serializable{
	
	private static final long serialVersionUID = 6625258852499969817L;
	
	/** 24小时的小时数 **/
	private int hour;
	/** 当前小时是否签到 0表示未签到,1表示已签到 **/
	private int isSign;
	/** 当前小时 **/ 
	private int current_hour;	
	public SignIn24(){		
		
	}
	/***
	 * json转对象
	 * @param jsonObject
	 */
	public SignIn24(JSONObject jsonObject) {		
		// The JSON object goes through FixedJSONObject first. optInt then yields 0 for any missing
		// or non-numeric key, so an absent isSign reads as not signed.
		jsonObject=FixedJSONObject.fixJSONObject(jsonObject);
		hour=jsonObject.optInt("hour");
		isSign=jsonObject.optInt("isSign");
		current_hour=jsonObject.optInt("current_hour");
	}	
	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getIsSign() {
		return isSign;
	}

	public void setIsSign(int isSign) {
		this.isSign = isSign;
	}

	public int getCurrent_hour() {
		return current_hour;
	}

	public void setCurrent_hour(int current_hour) {
		this.current_hour = current_hour;
	}
	
	private boolean isSelect=false;
	
}
