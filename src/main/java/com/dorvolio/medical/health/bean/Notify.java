/*
 * Holds one notice parsed from JSON, keeping its text fields as strings plus a numeric time
 * derived from the converted date. It implements Serializable, so a whole notice can be written to
 * or read from a serialized form.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;
import com.dorvolio.enssilibrary.util.DateUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 
 * @description 用于保存通知列表
 * 
 */
public class Notify implements Serializable{

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -5283703145824268468L;
	private String mID;
	private String mSendName;
	private String mTitle;
	private String mOpdate;
	private String mContents;
	private String mStatus;
	/**
	 * Filled only by the JSON constructor or setTime. setOpdate leaves it unchanged, so after
	 * changing the date, setTime must also be called to keep the two in step.
	 */
	private long time;
	
	public Notify(){}
	
	public Notify(JSONObject notifyJson) {
		notifyJson = FixedJSONObject.fixJSONObject(notifyJson);
		mID = notifyJson.optString("ID");
		mSendName = notifyJson.optString("SendName");
		mTitle = notifyJson.optString("Title");
		// The raw Opdate value goes through DateUtil.TimeTToTime before it is stored, and the time
		// line below parses this converted string, so these two steps must stay in this order.
		mOpdate = DateUtil.TimeTToTime(notifyJson.optString("Opdate"));
		mContents = notifyJson.optString("Contents");
		mStatus = notifyJson.optString("Status");
		// Parses with the pattern yyyy-MM-dd HH:mm:ss, so whatever TimeTToTime produces must
		// follow that layout for time to hold the matching value.
		time = DateUtil.str2Time(mOpdate, "yyyy-MM-dd HH:mm:ss");

	}
	
	public String getContents() {
		return mContents;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getSendName() {
		return mSendName;
	}

	public String getOpdate() {
		return mOpdate;
	}

	public String getStatus() {
		return mStatus;
	}

	public String getID() {
		return mID;
	}
	
	public void setTitle(String title){
		mTitle = title;
	}
	
	public void setSendName(String sendName){
		mSendName = sendName;
	}
	
	public void setContents(String contents){
		mContents = contents;
	}
	
	public void setOpdate(String opdate){
		mOpdate = opdate;
	}
	
	public void setStatus(String status){
		mStatus = status;
	}
	
	public void setID(String id){
		mID = id;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
