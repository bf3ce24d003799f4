/*
 * Builds pinyin sort keys for names with ICU's Han-Latin transliteration, then derives initials
 * and full pinyin from those keys. The intended order is getSortKey first, then getFA or
 * getAllPinyin on its result. getAllFirstAlpha indexes a list by each item's getTopChar.
 */
package com.dorvolio.enssilibrary.util;

import android.icu.text.Transliterator;

import com.dorvolio.enssilibrary.model.AbsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class PinyinUtil {
    /**
     * Created lazily on the first getSortKey call and shared afterwards. The synchronized method
     * guards both the creation and its use.
     */
    private static Transliterator hanToLatin;

    /**
     * 排序键, 与系统通讯录的 sort_key 同样: 每个汉字前是它的大写拼音, 用空格隔开 (张三 -> ZHANG 张 SAN 三),
     * 非汉字原样保留. 搜索和高亮拿大写的搜索词与它比较, 并按 拼音 汉字 交替取用
     */
    public static synchronized String getSortKey(String name) {
        if (name == null) {
            return "";
        }
        if (hanToLatin == null) {
            // The chain turns Han to accented Latin, strips the accents to ASCII, then uppercases.
            hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (isHan(c)) {
                // Each Han character is wrapped in spaces. Non-Han runs stay joined, so "Tom张"
                // becomes "Tom ZHANG 张" after the trim and space-collapse below.
                key.append(' ').append(hanToLatin.transliterate(String.valueOf(c))).append(' ').append(c).append(' ');
            } else {
                key.append(c);
            }
        }
        return key.toString().trim().replaceAll(" +", " ");
    }

    /**
     * 各个拼音 (或单词) 的首字母 (ZHANG 张 SAN 三 -> ZS), 不是字母时为 #
     */
    public static String getFA(String sortKey) {
        StringBuilder fa = new StringBuilder();
        // Example: "Tom ZHANG 张" gives units "Tom", "ZHANG" and "张". The Han unit is skipped, so
        // the result is "TZ". A unit starting with a digit or symbol adds '#'.
        for (String unit : sortKey == null ? new String[0] : sortKey.split(" ")) {
            char c = unit.length() == 0 ? '#' : Character.toUpperCase(unit.charAt(0));
            if (!isHan(c)) {
                fa.append(c >= 'A' && c <= 'Z' ? c : '#');
            }
        }
        // An empty or null key returns "#" rather than an empty string.
        return fa.length() == 0 ? "#" : fa.toString();
    }

    /**
     * 全拼, 去掉空格和汉字 (ZHANG 张 SAN 三 -> zhangsan)
     */
    public static String getAllPinyin(String sortKey) {
        if (sortKey == null) {
            return "";
        }
        // Removes whitespace and Han script characters, so "Tom ZHANG 张" becomes "tomzhang".
        return sortKey.replaceAll("[\\s\\p{IsHan}]", "").toLowerCase(Locale.getDefault());
    }

    private static boolean isHan(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /**
     * 每个首字母第一次出现的位置, 供侧边索引跳转
     */
    public static <T extends AbsModel> HashMap<Character, Integer> getAllFirstAlpha(ArrayList<T> list) {
        HashMap<Character, Integer> map = new HashMap<>();
        // Keeps only the first index for each character, so the map is useful only when the list
        // is already sorted by that character.
        for (int i = 0; i < list.size(); i++) {
            char c = list.get(i).getTopChar();
            if (!map.containsKey(c)) {
                map.put(c, i);
            }
        }
        return map;
    }
}
