/*
 * Static helpers for date text and its byte encoding, rounding, hiding the keyboard, cache paths
 * and age from an ID number. date2String writes six space-separated fields, and getByteTime reads
 * that same layout back, so both must keep the same field order. getOutputFile builds on
 * getDiskCacheDir, which picks the storage root.
 */
package com.dorvolio.medical.health.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;

import com.vise.log.ViseLog;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class IMUtils {

	public static String date2String(Date date) {
		return new SimpleDateFormat("yyyy MM dd HH mm ss").format(date);
	}

	/**
	 * Uses fields 1 to 5 (month, day, hour, minute, second as date2String writes them) and skips
	 * the year at index 0; fewer than six fields throws ArrayIndexOutOfBoundsException.
	 */
	public static byte[] getByteTime(String data) {
		String[] split = data.split(" ");
		byte b1 = (byte) stringToInt(split[1]);
		byte b2 = (byte) stringToInt(split[2]);
		byte b3 = (byte) stringToInt(split[3]);
		byte b4 = (byte) stringToInt(split[4]);
		byte b5 = (byte) stringToInt(split[5]);
		byte b6 = 0x0d;
		byte b7 = 0;
		byte b8 = 0;

		return new byte[] { (byte) 0xe4, 0, b1, b2, b3, b4, b5, b6, b7, b8 };

	}

	public static int stringToInt(String parse) {
		return Integer.parseInt(parse);
	}

	/**
	 * 将double保留两位小数（向上舍入）
	 *
	 * @param v    需要格式化的数字
	 * @return
	 */
	public static double formatDouble2(double v) {
		// RoundingMode.UP rounds away from zero, so 1.231 gives 1.24 and -1.231 gives -1.24.
		return BigDecimal.valueOf(v).setScale(2, RoundingMode.UP).doubleValue();
	}

	public static void hideKeyboard(Activity context) {
		InputMethodManager imm=(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);

	}

    /**
     * 获取磁盘缓存目录
     * @param context 上下文
     * @param uniqueName 缓存文件夹名称
     * @return 结果路径
     */
    public static String getDiskCacheDir(Context context, String uniqueName) {
        String cachePath = "";
        // The external cache is used when storage is mounted or built in and the directory exists;
        // otherwise the internal cache is used.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
                && context != null && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else if (context != null && context.getCacheDir() != null) {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath + File.separator + uniqueName;
    }

    /**
     * 获取输出文件
     * @param context 上下文
     * @param cacheDir 指定文件夹名称
     * @param fileName 文件名称
     * @return 输出文件
     */
    public static File getOutputFile(Context context, String cacheDir, String fileName) {
        File desDir = new File(getDiskCacheDir(context, cacheDir));
        // Returns null when the directory cannot be made; only the path of the file is built, not
        // the file.
        if (!desDir.exists()) {
            if (!desDir.mkdirs()) {
                ViseLog.d("failed to create directory");
                return null;
            }
        }
        return new File(desDir.getPath() + File.separator + fileName);
    }

	public static Integer idCardToAge(String idCard) {
		// Digits 6-9 are read as the birth year, 10-11 as the month and 12-13 as the day; a
		// shorter string throws StringIndexOutOfBoundsException.
		Integer uyear = Integer.valueOf(idCard.substring(6, 10));
		Integer umonth = Integer.valueOf(idCard.substring(10, 12));
		Integer uday = Integer.valueOf(idCard.substring(12, 14));
		Calendar cal = Calendar.getInstance();
		Integer iAge = cal.get(Calendar.YEAR) - uyear;
		// Calendar.MONTH counts from 0, hence the +1 before comparing with the month digits.
		Integer monthDay = cal.get(Calendar.MONTH) + 1 - umonth;
		Integer dayDay = cal.get(Calendar.DATE) - uday;
		if (iAge < 0) {
			iAge = 0;
		} else if (iAge == 0) {
			iAge = 1;
		} else if (iAge > 0) {
			if (monthDay == 0) {
				if (dayDay >= 0) {
					iAge = iAge + 1;
				}
			} else if (monthDay > 0) {
				iAge = iAge + 1;
			}
		}
		// This final step undoes the earlier +1, so a year gap of 30 yields 30 on or after the
		// birthday and 29 before it, a gap of 0 yields 0, and a future birth year yields -1.
		iAge = iAge - 1;
		return iAge;
	}
}
