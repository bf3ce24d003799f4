/*
 * Builds a string map of statistics fields: time, IP, channel, app version, device model, SDK
 * version, the MAC address and its MD5, and a constant idfa. The map is static, but only the
 * constructor fills it, so getKeyMap returns null until an instance exists, and each new instance
 * replaces it with a fresh snapshot.
 */
package com.dorvolio.enssilibrary.util;

import com.dorvolio.enssilibrary.config.VersionConfig;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.util.HashMap;

/**
 * 统计需要的字段keymap
 */
public class StaticsMapUtil {

	/**
	 * Shared by all callers; setKeyMap or the next construction replaces it.
	 */
	private static HashMap<String, String> keyMap;
    @SuppressWarnings("unused")
	private static final String TAG = StaticsMapUtil.class.getSimpleName();
	
	public StaticsMapUtil()
	{
		keyMap = new HashMap<String, String>();
		initData();
	}
	
	private void initData()
	{
		keyMap.clear();
		// Concatenating with "" turns every value into a string, and a null becomes "null".
		keyMap.put("timestamp", ""+UiUtil.getCurrentSeconds());
		keyMap.put("ip", ""+UiUtil.getStaisticsIP(LXApplication.getInstance()));
		keyMap.put("f", ""+VersionConfig.getAppChannelFeiDou());
		keyMap.put("device", "android");
		keyMap.put("appversion", VersionConfig.getVersionName());
		keyMap.put("devicetype", ""+AndroidSysUtil.getMobileModel(LXApplication.getInstance()));
		keyMap.put("deviceversion", ""+AndroidSysUtil.getSdkVersion(LXApplication.getInstance()));
		keyMap.put("deviceudid", ""+MD5FileUtil.md5Encrypt(AndroidSysUtil.getMacAdress(LXApplication.getInstance())));
		keyMap.put("devicemac", ""+AndroidSysUtil.getMacAdress(LXApplication.getInstance()));
		// Always stored as the string "-1".
		keyMap.put("deviceidfa", ""+-1);
	}
	
	public static HashMap<String, String> getKeyMap() {
		// Returns the live map, so changes made by a caller are seen by every other caller.
		return keyMap;
	}

	
	
	public static void setKeyMap(HashMap<String, String> keyMap) {
		StaticsMapUtil.keyMap = keyMap;
	}

}
