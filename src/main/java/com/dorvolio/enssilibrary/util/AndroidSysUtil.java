/*
 * Static helpers over Android system services: device and SIM identifiers, display metrics,
 * network addresses, foreground-process checks, external storage space, toasts, keyboard hiding,
 * layer type, settings and browser intents, and size formatting. The methods stand alone.
 * isCurAppActivityOnScreen combines getPakageName with getCurrentApplicationPackageName, and the
 * telephony getters catch any exception and return an empty string.
 */
package com.dorvolio.enssilibrary.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

public class AndroidSysUtil {
    /**
     * SD卡剩余空间少于此值视为已满
     */
    private static final long SDCARD_MIN_FREE_BYTES = 10 * 1024 * 1024;

    public static String getPakageName(Context context) {
        return context.getPackageName();
    }

    public static int getSdkVersion(Context context) {
        return Build.VERSION.SDK_INT;
    }

    public static String getMobileModel(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getMobileBrand(Context context) {
        return Build.BRAND;
    }

    @SuppressLint("HardwareIds")
    public static String getDiviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID comes back as an empty string, so callers need no null check.
        return id == null ? "" : id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSubscriberId(Context context) {
        try {
            // A missing permission or a null TelephonyManager raises an exception, which is caught
            // and mapped to an empty string, as is a null id.
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getLine1Number(Context context) {
        try {
            String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return number == null ? "" : number;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width then height in pixels, for example 1080*1920.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's status_bar_height dimension; an id of 0 means it is not defined,
        // and the height is then reported as 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 本机的 IPv4 地址, 没有网络时返回 null
     */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Four raw bytes means IPv4, so IPv6 addresses are skipped; the first match
                    // wins, in the order the system lists interfaces and addresses.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMacAdress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Only interfaces whose name starts with wlan and that report a non-empty hardware
                // address are used.
                if (mac == null || mac.length == 0 || !ni.getName().startsWith("wlan")) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte prints as two upper-case hex digits plus a colon, so {0x0A, 0x1B}
                    // gives 0A:1B: and the trailing colon is cut below.
                    sb.append(String.format("%02X:", b));
                }
                return sb.substring(0, sb.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when no interface qualifies or enumeration throws.
        return "02:00:00:00:00:00";
    }

    /**
     * 当前在前台的应用的包名
     */
    public static String getCurrentApplicationPackageName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                // Returns the process name of the first process the system marks as foreground;
                // with no list or no match the result is empty.
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return info.processName;
                }
            }
        }
        return "";
    }

    public static boolean isCurAppActivityOnScreen(Context context) {
        return getPakageName(context).equals(getCurrentApplicationPackageName(context));
    }

    public static boolean isSDCardExistAndNotFull() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Exactly 10 MiB free counts as full.
        return stat.getAvailableBytes() > SDCARD_MIN_FREE_BYTES;
    }

    public static void showSDCardUnavailableWarning() {
        ToastUtil.show("SD卡不可用或空间不足");
    }

    public static void showSimplyToastMakeSureOnUIThread(final Activity activity, final String msg, final int duration) {
        // runOnUiThread shows the toast at once when already on the UI thread, otherwise posts it
        // there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, duration).show();
            }
        });
    }

    public static void collapseSoftInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing service or a null view is ignored.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 延迟 delayMillis 毫秒后收起键盘
     */
    public static void collapseSoftInputMethod(final Context context, final View view, long delayMillis) {
        // view must be non-null, since postDelayed is called on it; the hide runs on the UI thread
        // after delayMillis.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                collapseSoftInputMethod(context, view);
            }
        }, delayMillis);
    }

    public static void openHardWareAccelerate(View view, boolean open) {
        view.setLayerType(open ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
    }

    public static void toApplicationDetailSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI built from this app's package name opens its own details screen.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * 用浏览器打开网址
     *
     * @param newTask 是否在新任务中打开
     */
    public static void seeUrl(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-Activity context has no task to join, so FLAG_ACTIVITY_NEW_TASK is added whatever
        // newTask says; starting without it from such a context throws.
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static String formatFileSize(long size) {
        // Examples: 512 gives 512B, 1536 gives 1.5K, 2621440 gives 2.5M; with no larger unit 2 GiB
        // gives 2048.0M, and the decimal separator follows the default locale.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.1fK", size / 1024f);
        }
        return String.format(Locale.getDefault(), "%.1fM", size / 1024f / 1024f);
    }

    public static String formatPictureUrl(String url) {
        return ImageUrlUtil.formatPictureUrl(url);
    }
}
