/*
 * Address-book contact. getType and getContactType always return the local codes, whatever was
 * set, and the raw contact id, phone list and email list are stored as given.
 */
package com.dorvolio.enssilibrary.model;

import java.util.ArrayList;

public class LocalContact extends BaseContact {

	@Override
	public long getType() {
		return TYPE_LOCAL;
	}

	@Override
	public int getContactType() {
		return TYPE_CONTACT_LOCAL;
	}
	private long mRawContactId; //该数据的Id
	/**
	 * The phone and email lists are null until set, and the setters keep the caller's list
	 * objects.
	 */
	private ArrayList<String> mPhones;  //可能有多个
	private ArrayList<String> mEmails;  //可能有多个

	public long getmRawContactId() {
		return mRawContactId;
	}

	public void setmRawContactId(long mRawContactId) {
		this.mRawContactId = mRawContactId;
	}

	public ArrayList<String> getmPhones() {
		return mPhones;
	}

	public void setmPhones(ArrayList<String> mPhones) {
		this.mPhones = mPhones;
	}

	public ArrayList<String> getmEmails() {
		return mEmails;
	}

	public void setmEmails(ArrayList<String> mEmails) {
		this.mEmails = mEmails;
	}
}
