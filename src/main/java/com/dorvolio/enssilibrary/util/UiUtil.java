/*
 * Static UI helpers: toasts and dp/sp conversion through the application instance, soft keyboard
 * control, a password-strength score, status bar and screen size lookups, and formatting of
 * millisecond durations as mm:ss or hh:mm:ss. The password check works as a chain: charMode maps
 * each char to one of four bit flags, checkPwdStrong ORs the flags together and bitTotal counts
 * the set bits. The statistics helpers use the loopback address when no IP is found, and they
 * build a signature by concatenating fields and passing the text to MD5FileUtil.md5Encrypt.
 */
package com.dorvolio.enssilibrary.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * @Name UiUtil.java
 * @Description UI 工具类
 */
public class UiUtil {

    /**
     * The pattern gives a four-digit year, a two-digit month and a two-digit day, joined by
     * hyphens; this one instance is shared by every caller.
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Toast部分封装
     *
     * @param stringId 资源id
     */

    public static void toast(int stringId) {
        // The id is resolved against the application instance; unlike ToastUtil, each call here
        // creates a new Toast.
        toast(LXApplication.getInstance().getString(stringId));
    }

    /**
     * @param string 字符串
     */
    public static void toast(String string) {
        Toast.makeText(LXApplication.getInstance(), string, Toast.LENGTH_SHORT).show();
    }

    /**
     * 单位转换，返回像素大小
     */
    public static int dpToPx(float dp) {
        // applyDimension multiplies by the display density and the cast truncates, e.g. 10dp at
        // density 2.75 is 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                LXApplication.getInstance().getResources().getDisplayMetrics());
    }

    public static int spToPx(float sp) {
        // sp also applies the user's font scale, so the result changes with the system font size.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                LXApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * 检查字符串的值，如果为“null” 则返回“”
     *
     * @param str 字符串
     * @return
     */
    public static String getUnNullVal(String str) {
        // Only null and the lowercase "null" are replaced; "NULL" and "  " pass through, unlike
        // with StrUtil.isEmpty.
        return str == null || "null".equals(str) ? "" : str;
    }

    /**
     * 关闭软键盘
     *
     * @param context 上下文
     * @param isHide  true 关闭("必须有焦点,一般为 cuttentFuces ")
     */
    public static void optionSoftInput(Activity context, boolean isHide) {
        // Without a focused view there is no window token, so nothing happens.
        if (context == null || context.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);

        if (isHide) {
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);

        } else {
            imm.showSoftInputFromInputMethod(context.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 用于检测密码强度
     */
    public static int checkPwdStrong(String password) {

        // Each char adds one flag (digit 1, upper 2, lower 4, other 8), so "abC1" gives 7 and a
        // score of 3; an empty password scores 0, and password must not be null.
        int Modes = 0;
        for (int i = 0; i < password.length(); i++) {
            Modes |= charMode(password.charAt(i));
        }
        return bitTotal(Modes);
    }

    public static int bitTotal(int num) {
        int modes = 0;
        // Only the low four bits are counted, matching the four flags of charMode, e.g. 13 (binary
        // 1101) gives 3.
        for (int i = 0; i < 4; i++) {
            if ((num & 1) > 0) {
                modes++;
            }
            num >>>= 1;
        }
        return modes;
    }


    public static int charMode(char unicode) {
        // The ranges are ASCII only, so accented letters, CJK and spaces all count as other (8).
        if (unicode >= '0' && unicode <= '9') {
            return 1;
        }
        if (unicode >= 'A' && unicode <= 'Z') {
            return 2;
        }
        if (unicode >= 'a' && unicode <= 'z') {
            return 4;
        } else {
            return 8;
        }
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimen status_bar_height; if it is missing, the id is 0 and the
        // height stays 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = context.getResources().getDimensionPixelOffset(resId);
        }
        return result;
    }

    /**
     * @param list
     * @return
     */
    public static String getStrListString(List<String> list) {
        // Joins with commas and drops the single trailing comma; an empty list gives "", and null
        // entries appear as "null".
        StringBuffer sb = new StringBuffer();
        for (String s : list) {
            sb.append(s).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 设置SwipeRefreshLayout 的颜色
     *
     * @param swipeRefreshLayout
     */
    public static void setSwipeColor(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    /**
     * 获取屏幕的宽高
     *
     * @param context
     */
    public static DisplayMetrics getScreenMetrics(Activity context) {
        WindowManager manager = context.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics includes system decorations such as the navigation bar, so the size can
        // exceed the app's usable area.
        manager.getDefaultDisplay().getRealMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * 获取统计需要的IP
     *
     * @param context
     */
    public static String getStaisticsIP(Context context) {
        return StrUtil.isNotEmpty(AndroidSysUtil.getIPAddress(context)) ? AndroidSysUtil.getIPAddress(context) : "127.0.0.1";
    }

    /**
     * 获取统计需要的IP
     *
     * @param context
     */
    public static String getStaisticsIP(Context context, String statisticsIP) {
        // An IP passed in by the caller wins; otherwise the lookup and fallback are the same as in
        // the one-argument version.
        if (StrUtil.isNotEmpty(statisticsIP)) {
            return statisticsIP;
        }
        return StrUtil.isNotEmpty(AndroidSysUtil.getIPAddress(context)) ? AndroidSysUtil.getIPAddress(context) : "127.0.0.1";
    }

    /**
     * 获取当前时间的秒
     *
     * @return
     */
    public static long getCurrentSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 获取统计需要的签名
     *
     * @return
     */
    public static String getStaisticsign(long timestamp, String username, String ip, int gameid, int serverid,
                                         String password, int logintype, String key) {
        // Fields are concatenated in this fixed order with no separator, so any change in order or
        // formatting changes the signature, and e.g. username "ab" with ip "c" hashes the same
        // text as "a" with "bc".
        String encryptionStr = timestamp + username + ip + gameid + serverid + password + logintype + key;
        return MD5FileUtil.md5Encrypt(encryptionStr);
    }

    /**
     * 将毫秒转化为00:00的格式
     *
     * @param time
     * @return
     */
    public static String getTimeStrBySecond(long time) {
//      时：时，分：分，秒：秒，毫秒：毫秒，1秒=1000毫秒
        StringBuffer sb = new StringBuffer();
        // Hours are dropped and only the minutes within the hour and the seconds are shown:
        // 3,725,000 ms (1 h 2 min 5 s) gives "02:05".
        int totalSecond = (int) time / 1000;
        int min = totalSecond % 3600 / 60;
        sb.append(min < 10 ? "0" + min : min);
        sb.append(":");
        int second = totalSecond % 3600 % 60;
        sb.append(second < 10 ? "0" + second : second);
        return sb.toString();
    }

    /**
     * 将毫秒转化为00:00:00的格式
     *
     * @param time
     * @return
     */
    public static String getDownTimeStrBySecond(long time) {
//		时：时，分：分，秒：秒，毫秒：毫秒，1秒=1000毫秒
        StringBuffer sb = new StringBuffer();
        int totalSecond = (int) time / 1000;
        // Hours are not capped at 24 and print more digits past 99; 3,725,000 ms gives "01:02:05".
        int hour = totalSecond / 3600;
        sb.append(hour < 10 ? "0" + hour : hour);
        sb.append(":");
        int min = totalSecond % 3600 / 60;
        sb.append(min < 10 ? "0" + min : min);
        sb.append(":");
        int second = totalSecond % 3600 % 60;
        sb.append(second < 10 ? "0" + second : second);
        return sb.toString();
    }


    /**
     * 判断屏幕方向是否是竖屏
     *
     * @param context
     * @return
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        // Any other orientation, landscape included, returns false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }


}
