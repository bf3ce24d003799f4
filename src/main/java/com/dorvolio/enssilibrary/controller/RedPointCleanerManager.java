/*
 * Builds and recognises string tags for cleaning red points, such as IM list tags made of a fixed
 * prefix plus ids joined by underscores.
 */
package com.dorvolio.enssilibrary.controller;

import android.text.TextUtils;

import com.dorvolio.enssilibrary.widget.view.CusRedPointCleanerView;

/**
 * Tags used for cleaning red points
 * Example for HEAD$XXX
 */
public class RedPointCleanerManager {
    public static final String SPLIT_STR = "_";

    public static CusRedPointCleanerView redPointCleanerViewForMainSubFragment;

    public static final String HEAD_IM_LIST = "IM.LIST$";
    /**
     * Example: genIMListTag(5, 7, 1) gives "IM.LIST$5_7_1".
     */
    public static String genIMListTag(long singleChatUid, long roomId, int roomType) {
        return HEAD_IM_LIST + singleChatUid + SPLIT_STR + roomId + SPLIT_STR + roomType;
    }
    /**
     * Null or empty input gives false.
     */
    public static boolean isIMList(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.startsWith(HEAD_IM_LIST);
    }

}
