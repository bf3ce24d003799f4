/*
 * Keeps an in-memory cache that maps contact ids to remark names, held in static state behind a
 * singleton. getInstance must run first so the static map exists. The put methods then change that
 * map, and each one queues a save job. That job copies the map and writes it to a per-account file
 * through a settings save queue under one fixed mission id. Lookups read only the in-memory map.
 */
package com.dorvolio.enssilibrary.util;

import android.text.TextUtils;

import com.dorvolio.enssilibrary.setting.SettingSaveMissionQueue;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.util.HashMap;

public class ContactRemarkHelper {

    private static ContactRemarkHelper instance = new ContactRemarkHelper();
    private static HashMap<Long, String> remarkMap;
    private static long currentAccountId;
    private static final int version = 3;
    /**
     * 备注名存储文件名
     */
    private static final String FILENAME = "ContactRemarkHelper_" + version;


    /**
     * Fixed mission id passed with every save job pushed to the settings save queue.
     */
    private static final int UNIQUE_MISSION = 112;

    /**
     * Creates an empty map if none exists. When the account id differs from the stored one, it
     * records the new id and loads that account's saved map from file, falling back to an empty
     * map if the read returns null.
     */
    public synchronized static ContactRemarkHelper getInstance() {
        long accountId = 0L;
        if (accountId == 0) {
            if (remarkMap == null) {
                remarkMap = new HashMap<>();
            }
        } else if (currentAccountId != accountId) {
            currentAccountId = accountId;
            String fileDic = FileUtil.getFileDicByAccountId(LXApplication.getInstance(), currentAccountId) + FILENAME;
            HashMap<Long, String> tRemarkMap = (HashMap<Long, String>) FileUtil.getFile(fileDic);
            if (tRemarkMap != null) {
                remarkMap = tRemarkMap;
            } else {
                remarkMap = new HashMap<>();
            }
        } else {
            if (remarkMap == null) {
                remarkMap = new HashMap<>();
            }
        }
        return instance;
    }

    /**
     * 加载从服务器拉下来的备注名用以刷新缓存的备注名
     * 应该在打开app首次拉取完好友列表时调用此接口更新缓存的备注表
     */
    public void putAllRemarkInCache(long[] allAccountIds, String[] allRemarks) {
        // Null or mismatched arrays are ignored, so the cache stays unchanged.
        if (allAccountIds == null || allRemarks == null || allAccountIds.length != allRemarks.length) {
            return;
        }
        // Entries with id 0 are skipped. For example, ids {5,0,7} with remarks {a,b,c} leave the
        // cache as {5=a,7=c}.
        HashMap<Long, String> newRemarkMap = new HashMap<>();
        for (int i = 0; i < allAccountIds.length; i++) {
            if (allAccountIds[i] != 0) {
                newRemarkMap.put(allAccountIds[i], allRemarks[i]);
            }
        }
        getHashMap().clear();
        getHashMap().putAll(newRemarkMap);
        requestSaveToFile();

    }

    /**
     * 缓存中没有该联系人的备注名时写入备注名
     */
    public void updateRemarkWhenNoCacheHits(long contactId, String remark) {
        // 不能缓存自己的备注名
        if (contactId == currentAccountId) {
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            return;
        }
        // Only fills gaps: an existing entry, even an empty string, is kept.
        String r = getHashMap().get(contactId);
        if (r != null) {
            return;
        }
        getHashMap().put(contactId, remark);
        requestSaveToFile();
    }

    /**
     * 加载搜索到的好友的备注名
     */
    public void putRemarkInCache(long contactId, String remark) {
        // 不能缓存自己的备注名
        if (contactId == currentAccountId) {
            return;
        }
        String rkey = remark;
        // A null or empty remark is stored as an empty string, so the contact counts as cached and
        // updateRemarkWhenNoCacheHits will not overwrite it.
        if (TextUtils.isEmpty(remark)) {
            rkey = "";
        }
        // 即使与缓存中的值相同也写入文件
        getHashMap().put(contactId, rkey);
        requestSaveToFile();
    }

    public String getRemarkFromCache(long contactId) {
        // Returns null for contacts never cached, which differs from the empty string stored for a
        // blank remark.
        return getHashMap().get(contactId);
    }

    private synchronized static HashMap<Long, String> getHashMap() {
        return remarkMap;
    }


    public static void requestSaveToFile() {
        // The account id is captured now, so the job saves under the account that was current when
        // the save was requested.
        final long accountId = currentAccountId;
        Runnable r = new Runnable() {

            @Override
            public void run() {
                // The copy is taken when the job runs, so the saved snapshot also includes any
                // puts made after the request.
                HashMap<Long, String> arPrivateGroupSettingCopy = new HashMap<>(getHashMap());
                FileUtil.saveFileByAccountId(LXApplication.getInstance(), FILENAME, accountId, arPrivateGroupSettingCopy);
            }
        };
        SettingSaveMissionQueue.getInstance().pushMission(UNIQUE_MISSION, r);
    }
}
