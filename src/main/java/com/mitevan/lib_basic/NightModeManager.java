/*
 * Static helpers that keep a night-mode flag and a text-size multiplier in one private
 * SharedPreferences file, and apply day or night variants to views. The change* helpers read the
 * stored flag again for every view they update, so they reflect the latest saved value. The *Res
 * variants take resource ids and resolve them through ContextCompat. The other variants pass their
 * ints straight to the view.
 */
package com.mitevan.lib_basic;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.enssilibrary.util.ContextUtil;

/**
 * 夜间模式管理类
 */
public class NightModeManager {

    public static final String NIGHT_MODE_KEY = "night_mode";
    public static final String TEXT_SIZE_LEVEL = "text_size_level";

    public static void changeNightModeStatus(Context context, boolean isOpen) {
        // The file name is the package name followed directly by "night_mode", with no separator.
        // The same file holds the text-size level.
        String spName = context.getPackageName() + "night_mode";
        SharedPreferences night_config = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = night_config.edit();
        editor.putBoolean(NIGHT_MODE_KEY, isOpen);
        // commit writes synchronously before returning. Its boolean success result is not checked.
        editor.commit();
    }

    /**
     * 索取夜间模式值
     */
    public static boolean isNightMode(Context context) {
        String spName = context.getPackageName() + "night_mode";
        SharedPreferences night_config = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Returns false when the flag has never been saved.
        boolean isNightMode = night_config.getBoolean(NIGHT_MODE_KEY, false);
        return isNightMode;
    }

    /**
     * 更改文字颜色
     */
    public static void changeTextColor(int cdayColor, int cnightColor, TextView... tvs) {
        for (TextView item : tvs) {
            item.setTextColor(isNightMode(ContextUtil.getContext()) ?
                    cnightColor : cdayColor);
        }
    }

    /**
     * 更改文字颜色
     */
    public static void changeTextColorRes(int cdayId, int cnightId, TextView... tvs) {
        for (TextView item : tvs) {
            item.setTextColor(isNightMode(ContextUtil.getContext()) ?
                    ContextCompat.getColor(ContextUtil.getContext(), cnightId) :
                    ContextCompat.getColor(ContextUtil.getContext(), cdayId));
        }
    }

    /**
     * 更改ImageView图片
     */
    public static void changeImageRes(int idDay, int idNight, ImageView iv) {
        iv.setImageResource(isNightMode(ContextUtil.getContext()) ?
                idNight : idDay);
    }

    /**
     * 更改视图背景色
     */
    public static void changeBackgroundColor(int idDay, int idNight, View... views) {
        for (View item : views) {
            // idDay and idNight go straight to setBackgroundColor, so they must be colour values,
            // not resource ids.
            item.setBackgroundColor(isNightMode(ContextUtil.getContext()) ?
                    idNight : idDay);
        }
    }

    /**
     * 更改视图背景色
     */
    public static void changeBackgroundColorRes(int idDay, int idNight, View... views) {
        for (View item : views) {
            item.setBackgroundColor(isNightMode(ContextUtil.getContext()) ?
                    ContextCompat.getColor(ContextUtil.getContext(), idNight) :
                    ContextCompat.getColor(ContextUtil.getContext(), idDay));
        }
    }

    /**
     * 设置文本显示倍数
     */
    public static void setTextSizeLevel(Context context, float level) {
        String spName = context.getPackageName() + "night_mode";
        SharedPreferences night_config = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = night_config.edit();
        editor.putFloat(TEXT_SIZE_LEVEL, level);
        editor.commit();
    }

    /**
     * 获取文本显示倍数
     */
    public static float getTextSizeLevel(Context context) {
        String spName = context.getPackageName() + "night_mode";
        SharedPreferences night_config = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Returns a multiplier of 1.0 until setTextSizeLevel has stored a value.
        float level = night_config.getFloat(TEXT_SIZE_LEVEL, 1.0f);
        return level;
    }
}
