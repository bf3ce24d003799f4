/*
 * Holds three static maps from account id to CloudContact: strangers (the unknown map), direct
 * contacts and friends. Bulk loads replace the direct or friend map with a copy of the given map
 * and pass each entry's remark to ContactRemarkHelper; single inserts and removals change the maps
 * in place. Only additions to the stranger map schedule a save, which writes a shallow clone of
 * that map to the file FILENAMES in the account folder through SettingSaveMissionQueue. Lookups
 * return null on a miss, and the combined lookup checks direct contacts before strangers.
 */
package com.dorvolio.enssilibrary.file;

import android.content.Context;

import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.model.CloudContact;
import com.dorvolio.enssilibrary.model.Contact;
import com.dorvolio.enssilibrary.setting.SettingSaveMissionQueue;
import com.dorvolio.enssilibrary.util.ContactRemarkHelper;
import com.dorvolio.enssilibrary.util.FileUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 使用过程
 * 直接联系人： putDirctNetContactMap
 * 好友：       putFriendMap
 * 陌生人：     putUnknownContact
 * <p/>
 */
public class LocalCache {
    /**
     * Fixed mission id passed with every save request to SettingSaveMissionQueue.
     */
    private static final int UNIQUE_MISSION_SAVE_MAP = 106;//相同任务
    private static LocalCache mInstance;
    /**
     * Created only in getInstance, not by init or the constructor.
     */
    private static HashMap<Long,CloudContact> onlyUnknownCloudContactCache;
    private static HashMap<Long,CloudContact> onlyCloudContactCache ;
    private static HashMap<Long,CloudContact> onlyFriendCache;
    /**
     * Replaces the instance; since the constructor assigns fresh direct and friend maps, this also
     * empties them, while the stranger map is kept.
     */
    public static void init() {
        mInstance = new LocalCache();
    }


    /**
     * Account whose folder a save targets; read by requestSaveToFile when the save is requested.
     */
    private static long currentAccountId;

    private static final String FILENAMES = "LocalCache1";
    private static final int version = 1;

    public static LocalCache getInstance() {
        if (mInstance == null) {
            mInstance = new LocalCache();
        }
        // accountId is 0 here, so the first branch runs: each map that is still null is created
        // and existing contents are kept.
        final long accountId =0;
        if (accountId == 0) {
            if (onlyUnknownCloudContactCache == null) {
                onlyUnknownCloudContactCache = new HashMap<Long, CloudContact>();
            }
            if (onlyCloudContactCache == null) {
                onlyCloudContactCache = new HashMap<Long, CloudContact>();
            }
            if (onlyFriendCache == null) {
                onlyFriendCache = new HashMap<Long, CloudContact>();
            }
        } else {
            if (currentAccountId != accountId) {
                currentAccountId = accountId;

                Object obj = null;
                String fileName = FileUtil.getFileDicByAccountId(LXApplication.getInstance(),accountId) + FILENAMES;
                obj = FileUtil.getFile(fileName);
                if (obj != null) {
                    onlyUnknownCloudContactCache = (HashMap<Long,CloudContact>) obj;
                    File file = new File(fileName);
                    LoggerUtil.e("LocalCache", "Cache Size = " + file.length());

                } else {
                    onlyUnknownCloudContactCache = new HashMap<Long, CloudContact>();
                }
            } else {
                if (onlyUnknownCloudContactCache == null) {
                    onlyUnknownCloudContactCache = new HashMap<Long, CloudContact>();
                }
            }
        }
        return mInstance;
    }

    /**
     * Assigns new maps to the shared static fields, so every construction drops all direct
     * contacts and friends.
     */
    public LocalCache() {
        onlyCloudContactCache = new HashMap<Long, CloudContact>();
        onlyFriendCache = new HashMap<Long, CloudContact>();
    }


    /**
     * 陌生人单个插入，并异步保存到文件
     *
     * @param cloudContact
     */
    public void putUnknownContact(CloudContact cloudContact) {
        // Ids of 0 or below are ignored and nothing is saved.
        if (cloudContact != null && cloudContact.getId() > 0) {
            getHashMap().put(cloudContact.getId(), cloudContact);
            // Each accepted insert queues a save of the whole stranger map, not just this entry.
            requestSaveToFile(LXApplication.getInstance());
        }
    }

    /**
     * 直接联系人单个插入
     *
     * @param cloudContact
     */
    public void putDirectContact(CloudContact cloudContact) {
        if (cloudContact != null && cloudContact.getId() > 0) {
            // The fields are static, so access through mInstance reaches the same maps as
            // everywhere else; an existing entry with this id is overwritten, and its remark is
            // not passed to ContactRemarkHelper.
            mInstance.onlyCloudContactCache.put(cloudContact.getId(), cloudContact);
        }

    }

    /**
     * 直接联系人批量插入
     *
     * @param cloudContactMap
     */
    public void putDirctNetContactMap(Map<Long, CloudContact> cloudContactMap) {
        if (cloudContactMap != null) {
            // The map is copied, so later changes to the caller's map do not reach the cache, and
            // earlier direct contacts missing from the new map are dropped.
            mInstance.onlyCloudContactCache = new HashMap<Long, CloudContact>(cloudContactMap);
            //将所有联系人的备注另存
            Iterator<Map.Entry<Long, CloudContact>> iterator = mInstance.onlyCloudContactCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, CloudContact> entry = iterator.next();
                ContactRemarkHelper.getInstance().updateRemarkWhenNoCacheHits(entry.getKey(), entry.getValue().getRemark());
            }
        }
    }

    /**
     * 直接好友批量插入
     * friendCache
     *
     * @param cloudFriendMap
     */
    public void putFriendMap(Map<Long, CloudContact> cloudFriendMap) {
        if (cloudFriendMap != null) {
            // Same copy-and-replace as the direct contact load, applied to the friend map.
            mInstance.onlyFriendCache = new HashMap<>(cloudFriendMap);
            //将所有联系人的备注另存
            Iterator<Map.Entry<Long, CloudContact>> iterator = mInstance.onlyFriendCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, CloudContact> entry = iterator.next();
                ContactRemarkHelper.getInstance().updateRemarkWhenNoCacheHits(entry.getKey(), entry.getValue().getRemark());
            }
        }
    }

    /**
     * 移除联系人
     *
     * @param friendContact
     */
    public void removeDirectContact(Contact friendContact) {
        // Keyed by the contact's account id; ids of 0 or below are ignored.
        if (friendContact != null && friendContact.getAccountId() > 0) {
            mInstance.onlyCloudContactCache.remove(friendContact.getAccountId());
        }
    }

    /**
     * 清除所有
     */
    public void clearAll() {
        // Only the direct contact map is emptied; friends and strangers stay.
        mInstance.onlyCloudContactCache.clear();
    }

    /**
     * 移除联系人
     *
     * @param showAccountIds
     */
    public void removeCloudList(String showAccountIds) {
        // For example "12,,abc,-3,7" removes 12 and 7: the empty piece is skipped, "abc" fails to
        // parse and is ignored, and -3 is not positive.
        if (StrUtil.isEmpty(showAccountIds)) {
            return;
        }
        for (int i = 0; i < showAccountIds.split(",").length; i++) {
            String aIdStr = showAccountIds.split(",")[i];
            if (!StrUtil.isEmpty(aIdStr)) {
                try {
                    if (Long.parseLong(aIdStr) > 0) {
                        removeDirectContact(Long.parseLong(aIdStr));
                    }
                } catch (NumberFormatException e) {
                }
            }
        }
    }

    /**
     * 移除联系人
     *
     * @param accountId
     */
    public CloudContact removeDirectContact(long accountId) {
        // Returns the removed contact, or null when there is no entry or the stored value is null.
        if (mInstance.onlyCloudContactCache.get(accountId) != null) {
            return mInstance.onlyCloudContactCache.remove(accountId);
        }
        return null;
    }

    /**
     * 获取联系人（orgId未使用，仅按accountId查找直接联系人）
     *
     * @param orgId
     * @param contactId
     * @return
     */
    public CloudContact getContactByOrgId(long orgId, long contactId) {
        return getDirectContact(contactId);
    }

    /**
     * 获取直接联系人(getContactByOrgId调用不准，建议使用此方法)
     *
     * @param accountId
     * @return
     */
    public CloudContact getDirectContact(long accountId) {
        if (mInstance.onlyCloudContactCache.containsKey(accountId)) {
            return mInstance.onlyCloudContactCache.get(accountId);
        }
        return null;
    }

    /**
     * 获取好友列表
     *
     * @param accountId
     * @return
     */
    public CloudContact getFriend(long accountId) {
        if (onlyFriendCache.containsKey(accountId)) {
            return onlyFriendCache.get(accountId);
        }

        return null;
    }

    /**
     * 获取陌生人
     *
     * @param accountId
     * @return
     */
    public CloudContact getUnknownContact(long accountId) {
        if (getHashMap().containsKey(accountId)) {
            return getHashMap().get(accountId);
        }

        return null;
    }

    /**
     * 获取 直接联系人 + 陌生人
     *
     * @param accountId
     * @return
     */
    public CloudContact getDirectOrUnknownContact(long accountId) {
        // Direct contacts win when the same id is in both maps.
        if (mInstance.onlyCloudContactCache.containsKey(accountId)) {
            return mInstance.onlyCloudContactCache.get(accountId);
        }

        if (getHashMap().containsKey(accountId)) {
            return getHashMap().get(accountId);
        }

        return null;
    }

    /**
     * 是否包含该accountId的contact
     *
     * @param accountId
     * @return
     */
    public boolean containDirct(long accountId) {
        if (mInstance.onlyCloudContactCache.containsKey(accountId)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller alter the cache.
     */
    public HashMap<Long,CloudContact> getCloudContactHashMap() {
        return onlyCloudContactCache;
    }

    public HashMap<Long,CloudContact> getFriendHashMap() {
        return onlyFriendCache;
    }

    /**
     * Synchronized on the LocalCache class, the same lock getHashMapCopy holds while cloning.
     */
    private synchronized static HashMap<Long,CloudContact> getHashMap() {
        return onlyUnknownCloudContactCache;
    }

    private synchronized static HashMap<Long,CloudContact> getHashMapCopy() {
        // A shallow clone: the set of entries is fixed at this point but the CloudContact objects
        // are shared, so later puts do not change what gets written.
        return (HashMap<Long,CloudContact>)getHashMap().clone();
    }

    private static void requestSaveToFile(final Context context) {
        final long accountId = currentAccountId;//请求时记下当前用户，切换用户后仍存到原用户的文件夹
        Runnable mission = new Runnable() {


            @Override
            public void run() {
                // The copy is taken when the mission runs, not when it was requested, so it
                // includes strangers added in between.
                FileUtil.saveFileByAccountId(context,FILENAMES, accountId, getHashMapCopy());
            }

        };
        SettingSaveMissionQueue.getInstance().pushMission(UNIQUE_MISSION_SAVE_MAP, mission);
    }
}
