package com.dorvolio.enssilibrary.util;

import android.icu.text.Transliterator;

import com.dorvolio.enssilibrary.model.AbsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class PinyinUtil {
    private static Transliterator hanToLatin;

    /**
     * 名字的拼音, 音节之间用空格隔开 (张三 -> zhang san), 非汉字原样保留
     */
    public static synchronized String getSortKey(String name) {
        if (name == null) {
            return "";
        }
        if (hanToLatin == null) {
            hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return hanToLatin.transliterate(name).trim();
    }

    /**
     * 首字母, 不是字母时为 #
     */
    public static String getFA(String sortKey) {
        if (sortKey == null || sortKey.length() == 0) {
            return "#";
        }
        char c = Character.toUpperCase(sortKey.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /**
     * 全拼, 去掉空格 (zhang san -> zhangsan)
     */
    public static String getAllPinyin(String sortKey) {
        if (sortKey == null) {
            return "";
        }
        return sortKey.replace(" ", "").toLowerCase(Locale.getDefault());
    }

    /**
     * 每个首字母第一次出现的位置, 供侧边索引跳转
     */
    public static <T extends AbsModel> HashMap<Character, Integer> getAllFirstAlpha(ArrayList<T> list) {
        HashMap<Character, Integer> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            char c = list.get(i).getTopChar();
            if (!map.containsKey(c)) {
                map.put(c, i);
            }
        }
        return map;
    }
}
