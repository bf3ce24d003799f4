/*
 * Wraps a private SharedPreferences file named "Settings" with typed put and get calls, and keeps
 * the most recently constructed instance in a static field for getInstance. A Settings must be
 * constructed with a Context before getInstance returns anything but null.
 */
package com.android.mltcode.blecorelib.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
	private static Settings instance;
	private SharedPreferences prefs;

	public Settings(Context context) {
		prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		instance = this;
	}

	public static Settings getInstance() {
		return instance;
	}

	public void putInt(String key, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		// commit writes synchronously, so the value is on disk when putInt returns.
		editor.commit();
	}

	public void putString(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}
}
