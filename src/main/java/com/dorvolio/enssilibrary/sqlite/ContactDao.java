/*
 * Reads the device's phone-number rows from the Contacts provider and turns them into app models.
 * The map method merges rows by contact id and puts each contact's primary number first. It keys
 * each contact by the first of its numbers that passes verifyPhone. The JSON method emits one name
 * and number object per row with no merging. Both skip rows whose columns are missing and return
 * whatever they collected, which is empty when nothing could be read.
 */
package com.dorvolio.enssilibrary.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.text.TextUtils;

import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.model.Contact;
import com.dorvolio.enssilibrary.model.LocalContact;
import com.dorvolio.enssilibrary.util.LXUtil;
import com.dorvolio.enssilibrary.util.PinyinUtil;
import com.dorvolio.enssilibrary.util.StrUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactDao {

    /**
     * 返回本地手机中的联系人列表。
     */
    public static HashMap<String, Contact> getLocalContactMapReturnContact(Context ctx) {
        Cursor cur = null;
        HashMap<String, Contact> lContactMap = new HashMap<>();
        HashMap<Long, LocalContact> lCache = new HashMap<Long, LocalContact>();
        // Without permission to read contacts, the empty map is returned before any query is made.
        if (!LXUtil.canReadPhoneContactList(ctx)) {
            return lContactMap;
        }
        try {
            // Only rows with a display name are fetched, sorted by that name in ascending order;
            // the loop then walks them by position.
            cur = ctx.getContentResolver().query(Phone.CONTENT_URI, null,
                    Phone.DISPLAY_NAME + " is not null ", null, Phone.DISPLAY_NAME
                            + " asc ");
            if (cur != null && cur.getCount() > 0) {
                LoggerUtil.log("cache",
                        "init Phone cursor count : " + cur.getCount());
                long contactId;
                long raw_contact_id;
                String mobile;
                LocalContact contact;
                String name;
                String sort_key;
                ArrayList<String> mPhones;
                int isPrimary;
                String photoId;
                String logo;
                for (int i = 0; i < cur.getCount(); i++) {
                    // Reset for each row so values from the previous row are not carried over.
                    raw_contact_id = 0;
                    mPhones = null;
                    cur.moveToPosition(i);
                    try {
                        contactId = cur.getLong(cur
                                .getColumnIndexOrThrow(Phone.CONTACT_ID));
                        mobile = cur.getString(cur
                                .getColumnIndexOrThrow(Phone.NUMBER));
                        mobile = StrUtil.processMobile(mobile);
                        name = cur.getString(cur
                                .getColumnIndexOrThrow(Phone.DISPLAY_NAME));
                        isPrimary = cur.getInt(cur
                                .getColumnIndexOrThrow(Phone.IS_PRIMARY));
                        photoId = cur.getString(cur
                                .getColumnIndexOrThrow(Phone.PHOTO_ID));
                        sort_key = cur.getString(cur
                                .getColumnIndexOrThrow(Phone.SORT_KEY_PRIMARY));
                        logo = cur.getString(cur
                                .getColumnIndexOrThrow(Phone.PHOTO_URI));
                        raw_contact_id = cur.getLong(cur
                                .getColumnIndexOrThrow(Data.RAW_CONTACT_ID));
                        // A contact with several numbers appears as several rows sharing
                        // CONTACT_ID; the cache lets each later row add to the same LocalContact
                        // instead of starting a new one.
                        contact = lCache.get(contactId);
                        if (contact == null) {
                            contact = new LocalContact();
                        }
                        if (StrUtil.isNotEmpty(mobile)) {
                            mPhones = contact.getmPhones();
                            if (mPhones == null) {
                                mPhones = new ArrayList<String>();
                            }
                            // The primary number goes to index 0, ahead of numbers taken from
                            // earlier rows; other numbers keep row order.
                            if (isPrimary > 0) {
                                mPhones.add(0, mobile);
                            } else {
                                mPhones.add(mobile);
                            }
                        }
                        contact.setId(contactId);
                        contact.setName(name);
                        // The sort key and first letter are computed from the display name with
                        // PinyinUtil.
                        String temp = PinyinUtil.getSortKey(name);
                        contact.setSort_key(temp);
                        contact.setfAlpha(PinyinUtil.getFA(temp));
                        contact.setLogo(logo);
                        contact.setmPhones(mPhones);
                        contact.setmRawContactId(raw_contact_id);
                        // The contact's mobile is set once, from the first row whose processed
                        // number passes verifyPhone, and only then is a map entry added under that
                        // number. For example, contact 7 with rows 13800000001 and 13800000002:
                        // the first row sets the mobile and adds the entry, and the second finds a
                        // valid mobile already set and only extends the phone list. If two
                        // contacts share a number, the later one replaces the earlier entry.
                        if (TextUtils.isEmpty(contact.getMobile()) || !verifyPhone(contact.getMobile())) {
                            if (StrUtil.isNotEmpty(mobile) && verifyPhone(mobile)) {
                                contact.setMobile(mobile);
                                lContactMap.put(contact.getMobile(), new Contact(null, contact));
                            }
                        }
                        lCache.put(contactId, contact);
                    } catch (IllegalArgumentException e) {
                    }
                }
            }
            if (cur != null) {
                cur.close();
            }
        } catch (Exception e) {
            // Any other failure, such as a provider error, ends the scan; the map built so far is
            // still returned.
            e.printStackTrace();
        }
        return lContactMap;
    }

    private static void addOrMergeContactInfo(Contact pContact) {
    }

    /**
     * Accepts 11 digits starting with 1, optionally prefixed by 86 or +86. 13800000001,
     * 8613800000001 and +8613800000001 match, while 1380000000 (ten digits) and 23800000001 do
     * not. A null argument makes matcher throw, so callers check for emptiness first.
     */
    public static boolean verifyPhone(String phoneStr) {
        String regExpCellPhone = "^((\\+{0,1}86){0,1})1[0-9]{10}$";
        Pattern patternCellPhone = Pattern.compile(regExpCellPhone);
        Matcher matcherCellPhone = patternCellPhone.matcher(phoneStr);
        return matcherCellPhone.matches();
    }

    /**
     * 返回本地手机中的联系人列表。
     */
    public static JSONArray getLocalContactJson(Context ctx) {
        Cursor cur = null;
        JSONArray arrayList = new JSONArray();
        // Exceptions other than a missing column end the scan silently, and the array built so far
        // is returned.
        try {
            // The projection keeps only the number and name columns, so each row carries less than
            // in the full-column query of the map method.
            cur = ctx.getContentResolver().query(Phone.CONTENT_URI, new String[]{
                            Phone.NUMBER, // 号码
                            Phone.DISPLAY_NAME // 名称
                    },
                    Phone.DISPLAY_NAME + " is not null ", null, Phone.DISPLAY_NAME
                            + " asc ");

            if (cur != null && cur.getCount() > 0) {
                LoggerUtil.log("cache",
                        "init Phone cursor count : " + cur.getCount());
                String mobile;
                String name;
                for (int i = 0; i < cur.getCount(); i++) {
                    cur.moveToPosition(i);
                    try {
                        mobile = cur.getString(cur
                                .getColumnIndexOrThrow(Phone.NUMBER));
                        mobile = StrUtil.processMobile(mobile);
                        name = cur.getString(cur
                                .getColumnIndexOrThrow(Phone.DISPLAY_NAME));
                        // Each row becomes its own object with the processed number under id; a
                        // contact with two numbers yields two objects, and nothing is
                        // deduplicated.
                        JSONObject object = new JSONObject();
                        object.put("name", name);
                        object.put("id", mobile);
                        arrayList.put(object);
                    } catch (IllegalArgumentException e) {
                    }
                }
            }
            if (cur != null) {
                cur.close();
            }
        } catch (Exception e) {
        }
        return arrayList;
    }
}
