/*
 * Reads version facts about the running app and maps a channel id to two label tables. The version
 * name and code come from PackageManager for the package of the object returned by
 * LXApplication.getInstance(). The meta-data helpers query the package of whatever Context is
 * passed in, using GET_META_DATA. getAppChannelFeiDou and getAppChannelEnName both start from
 * getAppChannelId and look the id up in parallel switch tables that share the same set of case
 * ids. All members are static and no state is kept; package lookup failures in the helpers are
 * caught and turned into fallback values instead of being thrown.
 */
package com.dorvolio.enssilibrary.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

public class VersionConfig {

    /**
     * 获取应用版本名
     */

    public static String getVersionName() {
        // Starts as an empty string so that a caught exception falls through to the final return
        // and yields "" rather than null.
        String versionName = "";
        try {
            // Uses the application instance rather than a caller-supplied Context; if that
            // instance is null, getPackageManager throws and the generic catch below absorbs the
            // failure.
            Context context = LXApplication.getInstance();
            PackageManager packageManager = context.getPackageManager();
            // Flags value 0 asks only for the basic PackageInfo, and the version fields are filled
            // without extra flags.
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            // Covers a manifest with no versionName, where the field is null: the method then
            // returns "" so this path never hands back null.
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取application中指定的meta-data
     *
     * @return 如果没有获取成功(没有对应值 ， 或者异常)，则返回值为空
     */
    public static String getStringMetaData(Context context, String namestr) {
        try {
            // The lookup is for the passed Context's own package, and GET_META_DATA is needed for
            // the metaData Bundle to be filled in.
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                // If the manifest declares no meta-data at all, metaData is null, so this call
                // throws a NullPointerException that the catch below turns into the "" result. A
                // missing key or a non-string value gives null from Bundle.getString and goes to
                // the log branch instead.
                String msg = appInfo.metaData.getString(namestr);
                if (msg != null) {
                    return msg;
                } else {
                    LoggerUtil.e("config", "meta data " + namestr + " is null");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a null value, a null appInfo or any caught exception, so callers get the same
        // "" for every kind of failure.
        return "";
    }

    /**
     * 获取application中指定的meta-data
     *
     * @return 如果没有获取成功(没有对应值，或者异常)，则返回值 -1
     */
    public static int getIntMetaData(Context context, String namestr) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                // Bundle.getInt returns 0 when the key is absent or holds a non-int value, so
                // those cases return 0 here. -1 is returned only when an exception is caught, for
                // example a null metaData Bundle or a failed package lookup.
                int msg = appInfo.metaData.getInt(namestr);
                return msg;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtil.e("config", "meta data " + namestr + " is error!!!");
        }
        return -1;
    }

    /**
     * 当前渠道 ID，固定为 1
     */
    public static int getAppChannelId() {
                // Because this is a constant, getAppChannelFeiDou and getAppChannelEnName always
                // take their case 1 branch, and their checks for ids of zero or below never return
                // early.
                return 1;
    }

    public static String getAppChannelName() {
        try {
            // Reads the channel string from application meta-data through getStringMetaData using
            // the application instance, so a missing key gives "" here rather than null.
            return getStringMetaData(LXApplication.getInstance(), "BaiduMobAd_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getStringMetaData catches its own exceptions, so null comes back only when something
        // outside it throws, such as LXApplication.getInstance().
        return null;
    }

    /**
     * Maps the id from getAppChannelId to a per-channel code string through the switch below; the
     * codes are opaque values kept exactly as written.
     */
    public static String getAppChannelFeiDou() {
        String ChannelName = null;
        int channelId = getAppChannelId();
        // Ids of zero or below return null before the table is consulted.
        if (channelId <= 0) {
            return null;
        }
        // Each case assigns and then breaks, so exactly one entry is chosen. Ids with no case,
        // such as 2014 or 2021, hit default and leave the result null.
        switch (channelId) {
            case 1:
                ChannelName = "579210011005";
                break;
            case 2:
                ChannelName = "579210011030";
                break;
            case 1000:
                ChannelName = "channel_1";
                break;
            case 2000:
                ChannelName = "579220451001";
                break;
            case 2001:
                ChannelName = "Baidu";
                break;
            case 2002:
                ChannelName = "91Market";
                break;
            case 2003:
                ChannelName = "hiapk";
                break;
            case 2004:
                ChannelName = "360";
                break;
            case 2005:
                ChannelName = "579220021001";
                break;
            case 2006:
                ChannelName = "gfan";
                break;
            case 2007:
                ChannelName = "toutiao";
                break;
            case 2008:
                ChannelName = "579220091001";
                break;
            case 2009:
                ChannelName = "163";
                break;
            case 2010:
                ChannelName = "kuchuan";
                break;
            case 2011:
                ChannelName = "189store";
                break;
            case 2012:
                ChannelName = "woStroe";
                break;
            case 2013:
                ChannelName = "mm10086";
                break;
            case 2015:
                ChannelName = "579210071001";
                break;
            case 2016:
                ChannelName = "mumayi";
                break;
            case 2017:
                ChannelName = "nduoa";
                break;
            case 2018:
                ChannelName = "appchina";
                break;
            case 2019:
                ChannelName = "eoemarket";
                break;
            case 2020:
                ChannelName = "sogou";
                break;
            case 2022:
                ChannelName = "sohu";
                break;
            case 2023:
                ChannelName = "sina";
                break;
            case 2024:
                ChannelName = "579210091013";
                break;
            case 2030:
                ChannelName = "579220351001";
                break;
            case 2031:
                ChannelName = "579220431001";
                break;
            case 2032:
                // Several ids map to an empty string rather than null, so a caller that checks
                // only for null treats them as valid codes.
                ChannelName = "";
                break;
            case 2033:
                ChannelName = "mopostore";
                break;
            case 2034:
                ChannelName = "crossmo";
                break;
            case 2035:
                ChannelName = "kaiqi";
                break;
            case 2036:
                ChannelName = "baoruan";
                break;
            case 2037:
                ChannelName = "mogustore";
                break;
            case 2038:
                ChannelName = "gameContestMarket";
                break;
            case 2039:
                ChannelName = "baihe";
                break;
            case 2044:
                ChannelName = "budejie";
                break;
            case 2045:
                ChannelName = "579210641001";
                break;
            case 2046:
                ChannelName = "meizu";
                break;
            case 2047:
                ChannelName = "smartisan";
                break;
            case 2048:
                ChannelName = "579210271001";
                break;
            case 2049:
                ChannelName = "";
                break;
            case 2050:
                ChannelName = "579210111003";
                break;
            case 2051:
                ChannelName = "579210111004";
                break;
            case 2052:
                ChannelName = "";
                break;
            case 2053:
                ChannelName = "";
                break;
            case 2054:
                ChannelName = "";
                break;
            case 2055:
                ChannelName = "";
                break;
            case 2056:
                ChannelName = "";
                break;
            case 2057:
                ChannelName = "";
                break;
            case 2058:
                ChannelName = "579210111011";
                break;
            case 2059:
                ChannelName = "";
                break;
            case 2060:
                ChannelName = "";
                break;
            case 2061:
                ChannelName = "";
                break;
            case 2062:
                ChannelName = "579220511001";
                break;
            // Unlisted ids pass through here with ChannelName still at its initial null.
            default:
                break;
        }

        // Returns null for ids of zero or below and for unlisted ids; otherwise it returns the
        // table entry.
        return ChannelName;
    }

    /**
     * Uses the same id lookup as getAppChannelFeiDou but yields a display label. The labels mix
     * Latin and Chinese text, and every id listed in one table also appears in the other.
     */
    public static String getAppChannelEnName() {
        String ChannelName = null;
        int channelId = getAppChannelId();
        if (channelId <= 0) {
            return null;
        }
        // Cases again end in break, so only the matching label is assigned; an unlisted id such as
        // 2014 leaves ChannelName null.
        switch (channelId) {
            case 1:
                ChannelName = "官网";
                break;
            case 2:
                ChannelName = "官网2";
                break;
            case 1000:
                ChannelName = "channel_1";
                break;
            case 2000:
                ChannelName = "Lenovo";
                break;
            case 2001:
                ChannelName = "Baidu";
                break;
            case 2002:
                ChannelName = "91Market";
                break;
            case 2003:
                ChannelName = "hiapk";
                break;
            case 2004:
                ChannelName = "360";
                break;
            case 2005:
                ChannelName = "小米市场";
                break;
            case 2006:
                ChannelName = "gfan";
                break;
            case 2007:
                ChannelName = "toutiao";
                break;
            case 2008:
                ChannelName = "wandoujia";
                break;
            case 2009:
                ChannelName = "163";
                break;
            case 2010:
                ChannelName = "kuchuan";
                break;
            case 2011:
                ChannelName = "189store";
                break;
            case 2012:
                ChannelName = "woStroe";
                break;
            case 2013:
                ChannelName = "mm10086";
                break;
            case 2015:
                ChannelName = "anzhi";
                break;
            case 2016:
                ChannelName = "mumayi";
                break;
            case 2017:
                ChannelName = "nduoa";
                break;
            case 2018:
                ChannelName = "appchina";
                break;
            case 2019:
                ChannelName = "eoemarket";
                break;
            case 2020:
                ChannelName = "sogou";
                break;
            case 2022:
                ChannelName = "sohu";
                break;
            case 2023:
                ChannelName = "sina";
                break;
            case 2024:
                ChannelName = "腾讯应用宝";
                break;
            case 2030:
                ChannelName = "oppo市场";
                break;
            case 2031:
                ChannelName = "华为应用市场";
                break;
            case 2032:
                ChannelName = "uc";
                break;
            case 2033:
                ChannelName = "mopostore";
                break;
            case 2034:
                ChannelName = "crossmo";
                break;
            case 2035:
                ChannelName = "kaiqi";
                break;
            case 2036:
                ChannelName = "baoruan";
                break;
            case 2037:
                ChannelName = "mogustore";
                break;
            case 2038:
                ChannelName = "gameContestMarket";
                break;
            case 2039:
                ChannelName = "baihe";
                break;
            case 2044:
                ChannelName = "budejie";
                break;
            case 2045:
                ChannelName = "vivo";
                break;
            case 2046:
                ChannelName = "meizu";
                break;
            case 2047:
                ChannelName = "smartisan";
                break;
            case 2048:
                ChannelName = "google";
                break;
            case 2049:
                ChannelName = "tianchuang";
                break;
            case 2050:
                ChannelName = "douyin";
                break;
            case 2051:
                ChannelName = "qutoutiao";
                break;
            case 2052:
                ChannelName = "kuaishou";
                break;
            case 2053:
                ChannelName = "Mintegral";
                break;
            case 2054:
                ChannelName = "qutoutiao2";
                break;
            case 2055:
                ChannelName = "微信MP";
                break;
            case 2056:
                ChannelName = "抖音-游戏类";
                break;
            case 2057:
                ChannelName = "多盟-广点通";
                break;
            case 2058:
                ChannelName = "今日头条-穿山甲";
                break;
            case 2059:
                ChannelName = "穿山甲-火球射击";
                break;
            case 2060:
                ChannelName = "穿山甲-火柴人";
                break;
            case 2061:
                ChannelName = "穿山甲-欢乐球球";
                break;
            case 2062:
                ChannelName = "4399开发平台";
            default:
                break;
        }

        // Null means either an id of zero or below, or an id with no case.
        return ChannelName;
    }



    public static int isRelease() {
        // Returns the constant 0 whatever the build or manifest holds.
        return 0;
    }

    /**
     * Mirrors getVersionName for the integer version code, with 0 as the fallback for every
     * failure.
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            // Depends on the same application instance as getVersionName, and a null instance ends
            // in the catch below.
            Context context = LXApplication.getInstance();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            // Clamps codes of zero or below: a reported 0 or -3 both come back as 0, while 42
            // passes through unchanged, so the result is never negative.
            if (versionCode <= 0) {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return versionCode;
    }



}
