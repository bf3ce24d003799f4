/*
 * Keeps, for each thumbnail URL, the original picture's URL, its size and a downloaded flag,
 * persisted in SharedPreferences. It also keeps an in-memory list of thumbnails currently
 * downloading. Each entry is one string of the form "url;sizeN;flag" in originalPicMap. The whole
 * map is flattened to "key,value,key,value" and rewritten after every change. Stored data is
 * loaded only in init, so init must run before lookups; the getters split an entry on ";" to read
 * each part.
 */
package com.dorvolio.enssilibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 管理原图路径、原图size及下载状态，数据保存在SharedPreferences中
 */
public class OriginalPictureManager {

    public static final int FLAG_NOT_DOWNLOADED = 0;
    public static final int FLAG_DOWNLOADED = 1;

    private static final String SP_ORIGINAL_PIC = "SP_ORIGINAL_PIC";
    private static final String KEY_ORIGINAL_PIC = "KEY_ORIGINAL_PIC";

    /**
     * Created eagerly, so all callers share the same map and download list.
     */
    private static OriginalPictureManager instance = new OriginalPictureManager();

    /**
     * 大图map
     * 小图url为key
     * value为原图url字符串 + ";size" + 原图size + ";" + 原图是否下载
     */
    private HashMap<String, String> originalPicMap = new HashMap<String, String>();
    /**
     * Held only in memory and never persisted. startDownloading keeps each thumbnail in it at most
     * once.
     */
    private ArrayList<String> downloadingQueue = new ArrayList<String>();

    private OriginalPictureManager() {

    }

    public static OriginalPictureManager getInstance() {

        return instance;
    }

    public void init(Context context) {
        loadData();
    }

    /**
     * 向大图map中添加大图路径，原图下载flag
     *
     * @param thumbnail   小图url
     * @param originalPic 原图url
     * @param size        原图size
     */
    public void addPicturePath(String thumbnail, String originalPic, int size) {

        String aString = originalPicMap.get(thumbnail);
        // A new entry, or one not yet downloaded, is written with flag 0. An entry already
        // downloaded keeps flag 1 while its URL and size are updated. Example: ("t", "o", 2048)
        // gives "o;size2048;0". Any other ending leaves the entry unchanged, but the map is still
        // saved.
        if (TextUtils.isEmpty(aString) || aString.endsWith(";0")) {
            originalPicMap.put(thumbnail, originalPic + ";" + "size" + size + ";0");
        } else if (aString.endsWith(";1")) {
            originalPicMap.put(thumbnail, originalPic + ";" + "size" + size + ";1");
        }
        saveData();
        LoggerUtil.e("test" ,"原图++ k:" + thumbnail + "  o:" + originalPic + "  s:"+ size);
    }

    /**
     * 下载完成后，向大图map中更改原图下载flag
     *
     * @param thumbnail 小图url
     */
    public void downloadComplete(String thumbnail) {
        // The thumbnail leaves the download list even when it has no map entry.
        cancelDownloading(thumbnail);
        String aString = originalPicMap.get(thumbnail);
        if (TextUtils.isEmpty(aString)) {
            return;
        }
        // Turns "o;size2048;0" into "o;size2048;1". String.replace changes every ";0" in the
        // entry.
        originalPicMap.put(thumbnail, aString.replace(";0", ";1"));
        saveData();
    }

    public void cancelDownloading(String thumbnail) {
        downloadingQueue.remove(thumbnail);
    }


    public void startDownloading(String thumbnail) {
        if (downloadingQueue.contains(thumbnail)) {
            return;
        }
        downloadingQueue.add(thumbnail);
    }

    public boolean isDownloading(String thumbnail) {
        if (downloadingQueue.contains(thumbnail)) {
            return true;
        }
        return false;
    }

    /**
     * 获取原图地址
     *
     * @return
     */
    public String getOriginalPicturePath(String thumbnail) {
        String aString = originalPicMap.get(thumbnail);
        if (TextUtils.isEmpty(aString)) {
            return null;
        }
        // Entries are split on ";", so the first segment is the URL only if the URL itself
        // contains no semicolon.
        String s = aString.split(";")[0];
        return s;

    }

    /**
     * 获取原图size
     *
     * @param thumbnail
     * @return
     */
    public int getOriginalPictureSize(String thumbnail) {
        String aString = originalPicMap.get(thumbnail);
        if (TextUtils.isEmpty(aString)) {
            return 0;
        }
        String temString = aString.split(";")[1];
        // Removes the "size" prefix from the second segment, so "size2048" becomes 2048.
        int size = Integer.parseInt(temString.replace("size", ""));
        return size;
    }

    /**
     * 原图是否已经下载完成
     *
     * @return
     */
    public boolean isOriginalPictureDownloaded(String thumbnail) {
        String aString = originalPicMap.get(thumbnail);
        if (TextUtils.isEmpty(aString)) {
            return false;
        }

        // A missing or non-numeric third segment lands in the catch and counts as not downloaded.
        try {
            String temString = aString.split(";")[2];
            int downloadFlag = Integer.parseInt(temString);
            if (downloadFlag == FLAG_DOWNLOADED) {
                String originalPicturePath = getOriginalPicturePath(thumbnail);
                return true;
            }
        } catch (Exception e) {

        }

        return false;
    }

    public void clearSavedData() {
        // Replaces the in-memory map and blanks the stored string. The download list is left as it
        // is.
        originalPicMap = new HashMap<String, String>();
        clearData();
    }

    private void loadData() {
        SharedPreferences sp = LXApplication.getInstance().getSharedPreferences(SP_ORIGINAL_PIC, Context.MODE_PRIVATE);
        String mapString = sp.getString(KEY_ORIGINAL_PIC, "");
        // A stored string of a million characters or more is discarded and storage is emptied
        // instead of parsing it.
        if (mapString.length() >= 1000000) {
            clearData();
            return;
        }
        // Entries are put into the existing map, so loading a second time merges with what is
        // already in memory.
        convertStringToHashMap(mapString);

    }

    private void saveData() {
        SharedPreferences sp = LXApplication.getInstance().getSharedPreferences(SP_ORIGINAL_PIC, Context.MODE_PRIVATE);
        String mapString = convertHashMapToString();
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(KEY_ORIGINAL_PIC, mapString);
        // commit writes synchronously on the calling thread, and each save rewrites the full
        // serialized map.
        edit.commit();
    }

    private void clearData() {
        SharedPreferences sp = LXApplication.getInstance().getSharedPreferences(SP_ORIGINAL_PIC, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(KEY_ORIGINAL_PIC, "");
        edit.commit();
    }

    private void convertStringToHashMap(String originalPicMapStr) {

        if (TextUtils.isEmpty(originalPicMapStr)) {
            return;
        }
        String[] split = originalPicMapStr.split(",");
        // An odd number of pieces means keys and values no longer pair up, so nothing is loaded.
        // Keys and values must therefore contain no commas.
        if (split == null || split.length % 2 != 0) {
            return;
        }
        for (int i = 0; i < split.length; i += 2) {
            if (i + 1 >= split.length) {
                return;
            }
            originalPicMap.put(split[i], split[i + 1]);
        }
    }

    private String convertHashMapToString() {
        if (originalPicMap == null) {
            return "";
        }
        String destStr = "";
        String[] keys = originalPicMap.keySet().toArray(new String[]{});
        if (keys == null || keys.length == 0) {
            return "";
        }
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            String value = originalPicMap.get(key);
            // Each key and value is followed by a comma. The joined string is passed to
            // StrUtil.cutLastlyComma before it is returned.
            destStr += key + ",";
            destStr += value + ",";
        }
        if (TextUtils.isEmpty(destStr)) {
            return "";
        }
        destStr = StrUtil.cutLastlyComma(destStr);
        return destStr;
    }



}
