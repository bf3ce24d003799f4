/*
 * Tests ContactDao reading the phone's contacts through a ContentProvider registered under the
 * contacts authority. The provider answers every query with the same two phone rows, one mobile
 * and one landline. The test sets the authContacts_int preference before reading.
 * getLocalContactMapReturnContact should keep only the mobile number, in normalized form, while
 * getLocalContactJson lists both rows.
 */
package com.dorvolio.enssilibrary.sqlite;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.dorvolio.enssilibrary.model.Contact;
import com.dorvolio.enssilibrary.util.SharedPreferencesUtils;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LXApplication.class)
public class ContactDaoTest {

    /** The phone's contacts: one mobile number and one landline. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The column names are the CommonDataKinds.Phone constants, so code that reads columns
            // by those names finds them.
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.NUMBER, Phone.DISPLAY_NAME,
                    Phone.IS_PRIMARY, Phone.PHOTO_ID, Phone.SORT_KEY_PRIMARY, Phone.PHOTO_URI, Phone.RAW_CONTACT_ID});
            // First row: a mobile number written with country prefix, spaces and dashes, marked
            // primary, raw contact 11.
            cursor.addRow(new Object[]{1L, "+86 138-0013-8000", "Li Lei", 1, null, "li lei", null, 11L});
            // Second row: a landline number, not primary, raw contact 12.
            cursor.addRow(new Object[]{2L, "010-6552-0000", "Han Meimei", 0, null, "han meimei", null, 12L});
            return cursor;
        }

        /**
         * The remaining operations are unused here and return neutral values.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void readsThePhonesContactsOnceTheUserAllowedIt() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Registering under ContactsContract.AUTHORITY sends resolver queries on contacts URIs to
        // PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // Stored before reading; the test name ties this setting to the user having allowed access
        // to contacts.
        SharedPreferencesUtils.put(ctx, "tixa_group", "authContacts_int", 2);

        // Keyed by normalized mobile number: "+86 138-0013-8000" becomes "13800138000", with the
        // prefix and separators removed.
        HashMap<String, Contact> byMobile = ContactDao.getLocalContactMapReturnContact(ctx);
        // One entry only: the landline row is left out of this map.
        assertEquals(1, byMobile.size());
        assertEquals("Li Lei", byMobile.get("13800138000").getName());
        // The JSON form keeps both rows, the landline included.
        assertEquals(2, ContactDao.getLocalContactJson(ctx).length());
    }
}
