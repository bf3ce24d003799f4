/*
 * Static contact helpers: POST requests to relation and account endpoints, answered through an
 * IHttpResponseListener; contact lists stored on disk through FileUtil; merging of CloudContact
 * entries with phone-book Contact entries matched by mobile number; sorting; and search
 * highlighting in a TextView. The account-0 direct-contact map and the friend map are also held in
 * LocalCache. Their readers return the cached map when it is non-empty and otherwise load the file
 * and fill the cache, and their savers update the cache before writing the file. Network methods
 * return at once and report only through the listener.
 */
package com.dorvolio.enssilibrary.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dorvolio.enssilibrary.file.LocalCache;
import com.dorvolio.enssilibrary.http.HTTPException;
import com.dorvolio.enssilibrary.http.HttpParameters;
import com.dorvolio.enssilibrary.http.HttpUtil;
import com.dorvolio.enssilibrary.http.IHttpResponseListener;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.model.AbsModel;
import com.dorvolio.enssilibrary.model.BaseContact;
import com.dorvolio.enssilibrary.model.CloudContact;
import com.dorvolio.enssilibrary.model.Contact;
import com.dorvolio.enssilibrary.sqlite.ContactDao;
import com.dorvolio.enssilibrary.util.FileUtil;
import com.dorvolio.enssilibrary.util.JsonUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class ContactHandler {

    /**
     * The id string is sent unchanged as showAccountIds, and the result goes straight to
     * responseListener; no stored list or LocalCache entry is changed here.
     */
    public static void deleteInviteRecords(String accountIds, IHttpResponseListener responseListener) {
        HttpParameters params = new HttpParameters();
        params.append("showAccountIds", accountIds);
        HttpUtil.doPost(deleteInviteRecords, params, responseListener);
    }

    /**
     * Same request shape as deleteInviteRecords, sent to the contact-delete endpoint; this method
     * does not touch any stored list or LocalCache.
     */
    public static void deleteContact(String accountIds, IHttpResponseListener responseListener) {
        HttpParameters params = new HttpParameters();
        params.append("showAccountIds", accountIds);
        HttpUtil.doPost(deleteContact, params, responseListener);
    }

    /**
     * Requests one person's details and, before passing the response on, copies the returned
     * authFlag into that person's entry in the cached friend map, announces the change on the
     * EventBus as an Intent carrying aid and authFlag, and persists the friend map. The wrapper
     * listener forwards both success and error to responseListener when it is non-null.
     */
    public static void getMobilePerson(final int browserFlag, final long mAccountId, final IHttpResponseListener responseListener) {
        IHttpResponseListener myListener = new IHttpResponseListener() {
            @Override
            public void onComplete(Object tag, String response) {
                try {
                    // Reading the fields, updating the friend map and saving all sit in one try
                    // block; any exception there is dropped and control still reaches the
                    // forwarding call below, so the caller still gets the raw response.
                    int authFlag = JsonUtil.opt(response, "authFlag", Integer.class);
                    long aid = JsonUtil.opt(response, "aid", Long.class);
                    HashMap<Long, CloudContact> mMobilePersonMap = getFriendListFromFile(
                            LXApplication.getInstance());
                    // Only people already in the friend map are updated and announced; an unknown
                    // aid leaves the map unchanged, yet it is still written back below.
                    CloudContact cloudContact = mMobilePersonMap.get(aid);
                    if (cloudContact != null) {
                        cloudContact.setAuthFlag(authFlag);
                        Intent intent = new Intent("com.lianxi.action.ACTION_PERSON_MOOD_CHANGE");
                        intent.putExtra("aid", aid);
                        intent.putExtra("authFlag", authFlag);
                        EventBus.getDefault().post(intent);
                    }
                    saveFriendList(LXApplication.getInstance(), mMobilePersonMap);
                } catch (Exception e) {
                }
                if (responseListener != null) {
                    responseListener.onComplete(tag, response);
                }
            }

            @Override
            public void onError(Object tag, HTTPException e) {
                if (responseListener != null) {
                    responseListener.onError(tag, e);
                }
            }
        };
        HttpParameters params = new HttpParameters();
        params.append("clientType", 1);
        params.append("recordFlag", browserFlag);
        params.append("showAccountId", mAccountId);
        params.setTag("getMobilePerson");
        HttpUtil.doPost(getMobilePersonUrl, params, myListener);
    }

    /**
     * Returns the phone-book contacts read through ContactDao with no cloud data attached; the map
     * is keyed by mobile number, so each number appears at most once, in HashMap iteration order.
     */
    public static ArrayList<Contact> loadLocalPhoneContact(Context context) {
        ArrayList<Contact> contactList = new ArrayList<>();
        HashMap<String, Contact> localMap = ContactDao.getLocalContactMapReturnContact(context);
        contactList.addAll(localMap.values());
        return contactList;
    }

    /**
     * Builds one list from cloud contacts and phone-book contacts. Each cloud entry whose mobile
     * matches a local entry becomes a combined Contact and consumes that local entry; cloud
     * entries without a mobile or without a match appear alone; unmatched local entries are
     * appended last. Example: cloud {1: mobile A, 2: no mobile, 3: mobile C} and local {A, B} give
     * combined(1, A), cloud 2, cloud 3, then local B, with the cloud part in map iteration order.
     */
    public static ArrayList<Contact> initAllContactListReturnContact(Context context, long mAccountId, HashMap<Long, CloudContact> onlineMap, boolean toServerSwitch) {
        ArrayList<Contact> contactList = new ArrayList<Contact>();
        HashMap<String, Contact> localMap = ContactDao.getLocalContactMapReturnContact(context);
        if (onlineMap == null)
            onlineMap = new HashMap<Long, CloudContact>();
        // With toServerSwitch set, the stored non-friend contacts for mAccountId are added to
        // onlineMap itself, so a map passed in by the caller gains those entries, and a non-friend
        // entry replaces a friend entry with the same id.
        if (toServerSwitch) {
            HashMap<Long, CloudContact> mNotFriendCloudContactMap = getNotFriendToServerFile(context, mAccountId);
            if (mNotFriendCloudContactMap != null && mNotFriendCloudContactMap.size() > 0) {
                onlineMap.putAll(mNotFriendCloudContactMap);
            }
        }
        // Ids of cloud contacts already merged with a local entry; a second cloud entry with the
        // same getId whose mobile still matches a local entry is skipped entirely rather than
        // merged twice.
        HashSet<Long> exist = new HashSet<Long>();
        for (long cAccountId : onlineMap.keySet()) {
            CloudContact contact = onlineMap.get(cAccountId);
            if (TextUtils.isEmpty(contact.getMobile())) {
                contactList.add(new Contact(contact, null));
                continue;
            }
            boolean isFind = false;
            String mobile = contact.getMobile();
            if (localMap.containsKey(mobile)) {
                Contact localContact = localMap.get(mobile);
                if (exist.contains(contact.getId())) {
                    continue;
                }
                // Removing the local entry means a later cloud contact with the same mobile finds
                // no match and is added alone, and this local entry is not appended again by the
                // final addAll.
                localMap.remove(mobile);
                Contact combolContact = new Contact(contact, localContact.getLocalContact());
                contactList.add(combolContact);
                isFind = true;
                exist.add(contact.getId());
            }
            if (!isFind) {
                contactList.add(new Contact(contact, null));
            }
        }
        contactList.addAll(localMap.values());
        return contactList;
    }

    /**
     * Same merge as initAllContactListReturnContact without the stored non-friend contacts, with
     * one difference: a cloud contact that has a mobile but no matching local entry is dropped.
     * Example: cloud {1: mobile A, 2: no mobile, 3: mobile C} and local {A, B} give combined(1,
     * A), cloud 2, then local B; contact 3 is left out.
     */
    public static ArrayList<Contact> initAllContactListReturnMixedContact(Context context, long mAccountId, HashMap<Long, CloudContact> onlineMap) {
        ArrayList<Contact> contactList = new ArrayList<Contact>();
        HashMap<String, Contact> localMap = ContactDao.getLocalContactMapReturnContact(context);
        if (onlineMap == null)
            onlineMap = new HashMap<Long, CloudContact>();
        HashSet<Long> exist = new HashSet<Long>();
        for (long cAccountId : onlineMap.keySet()) {
            CloudContact contact = onlineMap.get(cAccountId);
            if (TextUtils.isEmpty(contact.getMobile())) {
                contactList.add(new Contact(contact, null));
                continue;
            }
            String mobile = contact.getMobile();
            if (localMap.containsKey(mobile)) {
                Contact localContact = localMap.get(mobile);
                if (exist.contains(contact.getId())) {
                    continue;
                }
                localMap.remove(mobile);
                Contact combolContact = new Contact(contact, localContact.getLocalContact());
                contactList.add(combolContact);
                exist.add(contact.getId());
            }
        }
        contactList.addAll(localMap.values());
        return contactList;
    }

    /**
     * Copies the map values into a new list and sorts it with the generic sortList; a null map
     * yields an empty list.
     */
    public static ArrayList<Contact> sortList(HashMap<Long, Contact> map) {
        if (map == null) {
            return new ArrayList<Contact>();
        }
        return sortList(new ArrayList<>(map.values()));
    }

    /**
     * CloudContact form of the map overload; here the comparator's new-friend rule applies,
     * because both entries of every pair are CloudContact instances.
     */
    public static ArrayList<CloudContact> sortListCloudContact(HashMap<Long, CloudContact> map) {
        if (map == null) {
            return new ArrayList<CloudContact>();
        }
        return sortList(new ArrayList<>(map.values()));
    }

    /**
     * Sorts list in place and returns the same list; a null list becomes a new empty one. Each
     * rule decides only when the previous ones tie: when both are CloudContact, those marked as
     * new friends first; isOften entries first; contactType above 0 before 0; non-black before
     * black; higher contactType first; then topChar, with A to Z before any other char and
     * ascending char value within each group.
     */
    public static <T extends BaseContact> ArrayList<T> sortList(ArrayList<T> list) {
        if (list == null) {
            list = new ArrayList<T>();
        } else {
            try {
                // The property is set process-wide before each sort and stays set afterwards for
                // every later caller in the process.
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                Collections.sort(list, new Comparator<T>() {
                    public int compare(T o1, T o2) {
                        if (o1 instanceof CloudContact && o2 instanceof CloudContact) {
                            if (!((CloudContact) o1).isMarkAsNewFriend() && ((CloudContact) o2).isMarkAsNewFriend()) {
                                return 1;
                            }
                            if (((CloudContact) o1).isMarkAsNewFriend() && !((CloudContact) o2).isMarkAsNewFriend()) {
                                return -1;
                            }
                        }
                        // True exactly when the two isOften flags differ, so this rule decides
                        // only mixed pairs.
                        if (o1.isOften() == !o2.isOften()) {
                            return o1.isOften() ? -1 : 1;
                        }
                        if (o1.getContactType() > 0 && o2.getContactType() == 0) {
                            return -1;
                        }
                        if (o1.getContactType() == 0 && o2.getContactType() > 0) {
                            return 1;
                        }
                        if (o1.isBlack() && !o2.isBlack()) {
                            return 1;
                        }
                        if (!o1.isBlack() && o2.isBlack()) {
                            return -1;
                        }
                        if (o1.getContactType() < o2.getContactType()) {
                            return 1;
                        } else if (o1.getContactType() > o2.getContactType()) {
                            return -1;
                        } else {
                            // Letter test: if o1 is not A to Z but o2 is, o1 goes after (1); if o1
                            // is a letter and o2 is not, o1 goes first (-1); otherwise both are in
                            // the same group and their char values decide. Example: 'B' against
                            // '#' returns -1, and 'C' against 'A' returns 1.
                            if ((o1.getTopChar() >= 'A' && o1.getTopChar() <= 'Z') || !(o2.getTopChar() >= 'A' && o2.getTopChar() <= 'Z')) {
                                if ((o2.getTopChar() >= 'A' && o2.getTopChar() <= 'Z') || !(o1.getTopChar() >= 'A' && o1.getTopChar() <= 'Z')) {
                                    if (o1.getTopChar() > o2.getTopChar()) {
                                        return 1;
                                    } else if (o1.getTopChar() < o2.getTopChar()) {
                                        return -1;
                                    } else {
                                        return 0;
                                    }
                                } else {
                                    return -1;
                                }
                            } else {
                                return 1;
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception thrown while sorting is only printed, and the list is still
                // returned to the caller.
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Sorts in place by fAlpha alone: entries with an empty fAlpha go last, and among the rest
     * those whose fAlpha contains searchContent come first. Every other pair compares equal, and
     * Collections.sort is stable, so those keep their incoming order. Example: fAlpha values ZS,
     * empty, LS with searchContent L give LS, ZS, empty. A null searchContent throws once two
     * non-empty values are compared; that exception is printed and the list returned.
     */
    public static <T extends BaseContact> ArrayList<T> sortListByFAlphaAndSortKey(ArrayList<T> list, final String searchContent) {
        if (list == null) {
            list = new ArrayList<T>();
        } else {
            try {
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                Collections.sort(list, new Comparator<T>() {
                    public int compare(T o1, T o2) {
                        if (TextUtils.isEmpty(o1.getfAlpha()) && !TextUtils.isEmpty(o2.getfAlpha())) {
                            return 1;
                        } else if (!TextUtils.isEmpty(o1.getfAlpha()) && TextUtils.isEmpty(o2.getfAlpha())) {
                            return -1;
                        } else if (TextUtils.isEmpty(o1.getfAlpha()) && TextUtils.isEmpty(o2.getfAlpha())) {
                            return 0;
                        }
                        if (o1.getfAlpha().contains(searchContent) && !o2.getfAlpha().contains(searchContent)) {
                            return -1;
                        } else if (!o1.getfAlpha().contains(searchContent) && o2.getfAlpha().contains(searchContent)) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Sends the phone book as a JSON array string for mAccountId; when ContactDao yields null or
     * an empty array no request is made and requestListener is never called, so a caller waiting
     * on it gets no callback.
     */
    public static void uploadContactsToServer(Context context, long mAccountId, IHttpResponseListener requestListener) {
        JSONArray jArray = ContactDao.getLocalContactJson(context);
        if (jArray != null && jArray.length() > 0) {
            HttpParameters params = new HttpParameters();
            params.append("accountId", mAccountId);
            params.append("oauthType", 8);
            params.append("data", jArray.toString());
            HttpUtil.doPost(uploadContactsUrl, params, requestListener);
        }
    }

    /**
     * Reads the per-account map saved by saveNotFriendToServerList; the stored object must be a
     * HashMap, and its Long and CloudContact element types are not checked by this cast.
     */
    public static HashMap<Long, CloudContact> getNotFriendToServerFile(Context context, long accountId) {
        return (HashMap<Long, CloudContact>) FileUtil.getFileByAccountId(context, UPLOADCONTACTSTOSERVERNAME, accountId);
    }

    public static void saveNotFriendToServerList(Context context, long accountId, HashMap<Long, CloudContact> data) {
        FileUtil.saveFileByAccountId(context, UPLOADCONTACTSTOSERVERNAME, accountId, data);
    }

    /**
     * Stores the new-friend map per account; getNewFriendListFromFile casts the stored object to
     * LinkedHashMap, so the map saved here must be a LinkedHashMap for that read to succeed.
     */
    public static void saveNewFriendList(Context context, long accountId, HashMap<Long, CloudContact> data) {
        FileUtil.saveFileByAccountId(context, NEW_FRIEND_FILE_NAME, accountId, data);
    }

    public static LinkedHashMap<Long, CloudContact> getNewFriendListFromFile(Context context, long accountId) {
        return (LinkedHashMap<Long, CloudContact>) FileUtil.getFileByAccountId(context, NEW_FRIEND_FILE_NAME, accountId);
    }

    /**
     * Posts an empty parameter set to the invite-list endpoint; the response goes straight to
     * requestListener and is not stored.
     */
    public static void getNewFriendListFromNet(Context context, long mAccountId, IHttpResponseListener requestListener) {
        HttpParameters params = new HttpParameters();
        HttpUtil.doPost(GET_NEW_FRIEND_LIST, params, requestListener);
    }

    /**
     * personId is sent as a decimal string; the response is passed on unparsed and nothing is
     * written to disk or LocalCache here.
     */
    public static void getDirectContactListFromNet(Context context, long mAccountId, IHttpResponseListener requestListener) {
        HttpParameters params = new HttpParameters();
        params.append("personId", "" + mAccountId);
        HttpUtil.doPost(ACCOUNTCONTACTURL, params, requestListener);
    }

    /**
     * Without personId the request carries no parameters; the overload below adds one.
     */
    public static void getFriendListFromNet(IHttpResponseListener requestListener) {
        HttpParameters params = new HttpParameters();
        HttpUtil.doPost(FRIEND_URL, params, requestListener);
    }

    /**
     * Same endpoint as the no-argument version, asking for the friend list of the given personId.
     */
    public static void getFriendListFromNet(long personId, IHttpResponseListener requestListener) {
        HttpParameters params = new HttpParameters();
        params.append("personId", personId);
        HttpUtil.doPost(FRIEND_URL, params, requestListener);
    }

    /**
     * Joins the mobile numbers of list with commas, with no trailing separator, and sends them as
     * mobiles. Example: mobiles 138, 139, 150 give 138,139,150. A null or empty list sends an
     * empty string, and a null mobile is written as the text null by string concatenation.
     */
    public static <T extends BaseContact> void getNotDirectContactListFromNet(Context context, ArrayList<T> list, IHttpResponseListener requestListener) {
        HttpParameters params = new HttpParameters();
        if (list != null && list.size() > 0) {
            StringBuilder mobiles = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                T t = list.get(i);
                String mobile = t.getMobile();
                if (i == list.size() - 1) {
                    mobiles.append(mobile);
                } else {
                    mobiles.append(mobile + ",");
                }
            }
            params.append("mobiles", mobiles.toString());
        } else {
            params.append("mobiles", "");
        }
        HttpUtil.doPost(NOT_ACCOUNTCONTACTURL, params, requestListener);
    }

    /**
     * Delivers local and network results through separate callbacks: the local map is read
     * synchronously and handed to onLocalSuccess before any request starts, then the network
     * result arrives later through onGetOk with the raw response, or through onGetFailed with an
     * empty string. With personId 0 the local map may come straight from LocalCache.
     */
    public static void getDirectContact(final Context context, final long personId, final int loadType, final DataHandler.RequestListener listener) {
        //0:只取本地 1:只取网络 2：先取本地，再去网络取 3：先取本地，本地没有再去网络取
        if (loadType != 1) {
            HashMap<Long, CloudContact> localMap = getDirectContactListFromFile(context, personId);//本地
            if (localMap != null) {
                if (listener != null) {
                    listener.onLocalSuccess(localMap);
                }
                if (loadType == 3) {//本地已取到则不再走网络
                    return;
                }
            } else {
                if (listener != null) {
                    listener.onLocalFail(null);
                }
            }
        }
        if (loadType == 0) {//只加载本地
            return;
        }
        getDirectContactListFromNet(context, personId, new IHttpResponseListener() {//网络
            @Override
            public void onError(Object tag, HTTPException e) {
                if (listener != null) {
                    listener.onGetFailed("");
                }
            }

            @Override
            public void onComplete(Object tag, String response) {
                if (listener != null) {
                    listener.onGetOk(response);
                }
            }
        });
    }

    /**
     * Cache-first reader for the account-0 direct-contact map. An empty cached map counts as a
     * miss, so when the stored list is empty the file is read again on each call; unlike the
     * two-argument overload, the value read is put into the cache and returned without replacing
     * null by an empty map.
     */
    public static HashMap<Long, CloudContact> getDirectContactListFromFile(Context context) {
        if (!LocalCache.getInstance().getCloudContactHashMap().isEmpty()) {
            return LocalCache.getInstance().getCloudContactHashMap();
        }
        HashMap<Long, CloudContact> mContactList = (HashMap<Long, CloudContact>) FileUtil.getFileByAccountId(context, CLOUDCONTACTLISTNAME, 0);
        LocalCache.getInstance().putDirctNetContactMap(mContactList);
        return mContactList;
    }

    /**
     * Same cache-first pattern for the friend map, stored under account id 0; getMobilePerson and
     * getFollowEachOtherContactListFromFile read through here, and saveFriendList keeps cache and
     * file in step.
     */
    public static HashMap<Long, CloudContact> getFriendListFromFile(Context context) {
        if (!LocalCache.getInstance().getFriendHashMap().isEmpty()) {
            return LocalCache.getInstance().getFriendHashMap();
        }
        HashMap<Long, CloudContact> mContactList = (HashMap<Long, CloudContact>) FileUtil.getFileByAccountId(context, FRIEND_LISTNAME, 0);
        LocalCache.getInstance().putFriendMap(mContactList);
        return mContactList;
    }

    /**
     * Id 0 is never followed; any other id counts as followed when it has an entry in the
     * account-0 direct-contact map, which this reader never returns as null.
     */
    public static boolean isFollowedPerson(long personId) {
        if (personId == 0) {
            return false;
        } else {
            HashMap<Long, CloudContact> contactMap = getDirectContactListFromFile(LXApplication.getInstance(), 0);
            return contactMap.get(personId) != null;
        }
    }

    /**
     * Only account id 0 uses LocalCache: it is served from the cache when the cache is non-empty
     * and refreshes the cache after a file read. Other ids read their own file on every call and
     * leave the cache alone. A missing result is returned as an empty map, while the cache
     * receives the value exactly as read.
     */
    public static HashMap<Long, CloudContact> getDirectContactListFromFile(Context context, long accountId) {
        if (accountId == 0 && !LocalCache.getInstance().getCloudContactHashMap().isEmpty()) {
            return LocalCache.getInstance().getCloudContactHashMap();
        }
        HashMap<Long, CloudContact> mContactList = (HashMap<Long, CloudContact>) FileUtil.getFileByAccountId(context, CLOUDCONTACTLISTNAME, accountId);
        if (accountId == 0) {
            LocalCache.getInstance().putDirctNetContactMap(mContactList);
        }
        return mContactList == null ? new HashMap<Long, CloudContact>() : mContactList;
    }

    /**
     * Delegates to getFriendListFromFile, so it returns the shared friend map, the same object
     * LocalCache holds when that cache is non-empty.
     */
    public static HashMap<Long, CloudContact> getFollowEachOtherContactListFromFile(Context context, long accountId) {
        HashMap<Long, CloudContact> mContactList = getFriendListFromFile(context);
        return mContactList;
    }

    /**
     * Static synchronized, so it shares the class lock with the other synchronized savers here and
     * none of them run at once. For account 0 the cache is replaced first, making the new map
     * visible to readers before the file write ends.
     */
    public static synchronized void saveDirectContactList(Context context, long accountId, HashMap<Long, CloudContact> data) {
        if (accountId == 0) {
            LocalCache.getInstance().putDirctNetContactMap(data);
        }
        FileUtil.saveFileByAccountId(context, CLOUDCONTACTLISTNAME, accountId, data);
    }

    /**
     * getLocalContactInAppListFromFile always reads account id 0, so only a list saved with
     * accountId 0 is read back by it.
     */
    public static synchronized void saveLocalContactInAppList(Context context, long accountId, ArrayList<Contact> data) {
        FileUtil.saveFileByAccountId(context, LOCAL_CONTACT_IN_APP_LIST_NAME, accountId, data);
    }

    public static ArrayList<Contact> getLocalContactInAppListFromFile(Context context) {
        ArrayList<Contact> mContactList = (ArrayList<Contact>) FileUtil.getFileByAccountId(context, LOCAL_CONTACT_IN_APP_LIST_NAME, 0);
        return mContactList;
    }

    /**
     * Updates the friend cache before the file; the file always goes under account id 0, matching
     * getFriendListFromFile.
     */
    public static synchronized void saveFriendList(Context context, HashMap<Long, CloudContact> data) {
        LocalCache.getInstance().putFriendMap(data);
        FileUtil.saveFileByAccountId(context, FRIEND_LISTNAME, 0, data);
    }

    /**
     * File names given to FileUtil, which keeps one stored object per name and account id; these
     * values act as file keys, so changing one leaves data saved under the old name unread.
     */
    public static final String FRIEND_LISTNAME = "group_friend_2.tx";
    public static final String CLOUDCONTACTLISTNAME = "group_cloudContact_6.tx";
    public static final String LOCAL_CONTACT_IN_APP_LIST_NAME = "group_LOCAL_CONTACT_IN_APP_LIST_NAME_2.tx";
    public static final String NEW_FRIEND_FILE_NAME = "group_new_friend_4.tx";
    /**
     * Endpoint addresses used by the request methods in this class; the public ones can also be
     * read from other classes.
     */
    public static final String FRIEND_URL = "http://203.0.113.10:3002/relation/getFriendList";//好友列表
    public static final String NOT_ACCOUNTCONTACTURL = "http://203.0.113.10:3002/relation/getContactList";//通讯录手机在通讯录中的信息列表
    public static final String GET_NEW_FRIEND_LIST = "http://203.0.113.10:3002/relation/getInviteList";
    public static final String UPLOADCONTACTSTOSERVERNAME = "upload_contacts_to_server_5.tx";
    public static final String ACCOUNTCONTACTURL = "http://203.0.113.10:3002/relation/getFollowList";// 关注列表（直接联系人）
    public static String uploadContactsUrl = "http://203.0.113.10:3002/oauth/setOauthMap";
    private static String getMobilePersonUrl = "http://203.0.113.10:3002/account/getMobilePerson";//获取对等用户的信息
    private static String deleteContact = "http://203.0.113.10:3002/relation/deleteContact";//删除手机联系人
    private static String deleteInviteRecords = "http://203.0.113.10:3002/relation/deleteInvite";//删除邀请记录
    private static String followPerson = "http://203.0.113.10:3002/relation/followPerson";//关注
    private static String unfollowPerson = "http://203.0.113.10:3002/relation/unfollowPerson";//取消关注
    public static final String searchAccountUrl = "http://203.0.113.10:3002/relation/searchAccount.jsp";
    private static final String getResetQRCodeTime = "http://203.0.113.10:3002/account/getResetQRCodeTime";

    /**
     * Looks an account up in the account-0 direct-contact map; a null context or an id of 0 or
     * below is logged and gives null, as does an empty map or an absent id.
     */
    public static CloudContact finaContactByAccountId(Context context, long accountId,
                                                      long orgenizationId) {
        if (context == null || accountId <= 0) {
            LoggerUtil.e("contact", "finaContactByAccountId args invalid!!!");
            return null;
        }
        HashMap<Long, CloudContact> mMap;
        mMap = ContactHandler.getDirectContactListFromFile(context, 0);
        if (mMap == null || mMap.isEmpty()) {
            return null;
        }
        return mMap.get(accountId);
    }

    /**
     * An id of 0 counts as a friend without any lookup; any other id is a friend only when
     * finaContactByAccountId finds it in the direct-contact map. Example: 0 gives true, and an id
     * missing from that map gives false.
     */
    public static boolean isFriend(Context context, long orgenizationId,
                                   long findAccountId) {
        if (findAccountId == 0) {
            return true;
        }
        CloudContact contact = finaContactByAccountId(context, findAccountId, orgenizationId);
        return contact != null;
    }

    /**
     * Returns the phone-book name only for a Contact that has a local part; every other model,
     * including a cloud-only Contact, gives null.
     */
    public static String getLocalName(Context context, AbsModel contact) {
        if (contact instanceof Contact) {
            String name = null;
            if (((Contact) contact).getLocalContact() != null) {
                name = ((Contact) contact).getLocalContact().getName();
            }
            return name;
        }
        return null;
    }

    /**
     * Chooses the display text, then highlights it with the String overload. When needLocalName is
     * set and contact is a Contact with a cloud part and a non-empty local name, the text is the
     * name followed by the local name in full-width parentheses, so name Li with local name Boss
     * gives Li（Boss）; otherwise it is getName() alone.
     */
    public static void drawContactNameBySearchKey(Context context, AbsModel contact, TextView tv, String key, boolean needLocalName) {
        if (!needLocalName) {
            drawContactNameBySearchKey(context, contact, tv, key, contact.getName());
        } else {
            if (contact instanceof Contact) {
                String localName = (((Contact) contact).getLocalContact() == null) ? null : ((Contact) contact).getLocalContact().getName();
                if (!TextUtils.isEmpty(localName) && ((Contact) contact).getCloudContact() != null)
                    drawContactNameBySearchKey(context, contact, tv, key, contact.getName() + "（" + localName + "）");
                else {
                    drawContactNameBySearchKey(context, contact, tv, key, contact.getName());
                }
            } else {
                drawContactNameBySearchKey(context, contact, tv, key, contact.getName());
            }
        }
    }

    /**
     * Default form that asks for the local name to be shown.
     */
    public static void drawContactNameBySearchKey(Context context, AbsModel contact, TextView tv, String key) {
        drawContactNameBySearchKey(context, contact, tv, key, true);
    }

    /**
     * Sets tv to name, coloring in red the first part matched by key, tried in this order: the
     * name itself, the pinyin tokens of the sort key, then the initials in fAlpha. key is compared
     * to the upper-cased name, so it must be upper case for the direct match to succeed. Invalid
     * arguments are logged and tv is left unchanged.
     */
    public static void drawContactNameBySearchKey(Context context, AbsModel contact, TextView tv, String key, String name) {
        if (context == null || contact == null || tv == null) {
            LoggerUtil.e("contact", "drawContactNameBySearchKey args is invalid !!!");
            return;
        }
        // Runs before the sort key and fAlpha are read, and every later branch depends on those
        // two values.
        contact.initSortIndexByName();
        String pinyinSearchKey = contact.getSort_key();
        String fAlpha = contact.getfAlpha();
        try {
            SpannableString s;
            if (StrUtil.isEmpty(key)) {
                tv.setText(name);
            } else if (name.toUpperCase(Locale.getDefault()).contains(key)
                    && name.toUpperCase(Locale.getDefault()).indexOf(key)
                    + key.length() <= name.length()) {
                // The index is found in the upper-cased name but applied to name; the bound check
                // above keeps the span end within the length of name.
                s = new SpannableString(name);
                s.setSpan(new ForegroundColorSpan(Color.RED), name.toUpperCase(Locale.getDefault())
                        .indexOf(key), name.toUpperCase(Locale.getDefault())
                        .indexOf(key) + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(s);
            } else if (pinyinSearchKey.contains(key)) {
                // The sort key is split on spaces and read in pairs: the token at an even index is
                // matched against key, and the token after it is the text to highlight in name.
                // Example: tokens LI, x, MING, y with key MIN fail at index 0, match at index 2,
                // and highlight y. Only the first matching pair is used.
                for (int i = 0; i < pinyinSearchKey.split(" ").length; i += 2) {
                    if (pinyinSearchKey.split(" ")[i].contains(key) && i + 1 < pinyinSearchKey.split(" ").length) {
                        String lightHanziUnit = pinyinSearchKey.split(" ")[i + 1];
                        s = new SpannableString(name);
                        if (name.contains(lightHanziUnit)
                                && name.indexOf(lightHanziUnit)
                                + lightHanziUnit.length() <= name.length()) {
                            s.setSpan(new ForegroundColorSpan(Color.RED), name.indexOf(lightHanziUnit),
                                    name.indexOf(lightHanziUnit)
                                            + lightHanziUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // If the paired text is not found in name, the unstyled SpannableString is
                        // shown and the loop still stops here.
                        tv.setText(s);
                        return;
                    }
                }
                tv.setText(name);
            } else if (fAlpha.contains(key)) {
                // Maps a position in fAlpha to the highlight token: letter n pairs with token 2n+1
                // of the sort key. Example: fAlpha LM with key M gives searchIndex 1 and
                // lightIndex 3; key LM gives index 0, lightIndex 1, and a two-character span
                // starting where token 1 occurs in name.
                int searchIndex = fAlpha.indexOf(key);
                int lightIndex = searchIndex * 2 + 1;
                if (lightIndex < pinyinSearchKey.split(" ").length) {
                    String tempHanzi = pinyinSearchKey.split(" ")[lightIndex];
                    if (name.contains(tempHanzi)) {// 侦测到首字母搜索
                        int start = name.indexOf(tempHanzi);
                        if (start + key.length() <= name.length()) {
                            s = new SpannableString(name);
                            // The span length is key.length(), one character per matched initial,
                            // starting at the first occurrence of the token in name.
                            s.setSpan(new ForegroundColorSpan(Color.RED), name.indexOf(tempHanzi),
                                    name.indexOf(tempHanzi)
                                            + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv.setText(s);
                        } else {
                            tv.setText(name);
                        }
                    } else {
                        tv.setText(name);
                    }
                } else {
                    tv.setText(name);
                }
            } else {
                tv.setText(name);
            }
        } catch (Exception e) {
            // Any exception from the steps above falls back to showing the plain name.
            e.printStackTrace();
            tv.setText(name);
        }
    }

    /**
     * Sends personId and passes the raw response to responseListener; nothing is cached.
     */
    public static void getResetQRCodeTime(long personId, IHttpResponseListener responseListener) {
        HttpParameters params = new HttpParameters();
        params.append("personId", personId);
        HttpUtil.doPost(getResetQRCodeTime, params, responseListener);
    }

}
