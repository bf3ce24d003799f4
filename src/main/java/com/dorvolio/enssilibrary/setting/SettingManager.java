/*
 * Keeps one account's settings as string pairs in a single static map, which getInstance loads
 * from a file in that account's directory whenever it sees a new non-zero account id. The typed
 * setters turn values into strings and store them. Each write then queues a save on
 * SettingSaveMissionQueue's worker thread, which writes a copy of the map to the file. The typed
 * getters parse the strings back and fall back to a default. getInstance must run before any
 * getter or setter, because it creates the map. All callers share the same object and static
 * state, so getInstance with another account id swaps the map for every caller.
 */
package com.dorvolio.enssilibrary.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorvolio.enssilibrary.util.FileUtil;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;

public class SettingManager {
    /**
     * The version is part of FILENAME, so the map is read from and written to "settingManager_1";
     * a different number would leave files saved under the old name unread.
     */
    private static final int version = 1;
    /**
     * Id handed to SettingSaveMissionQueue for saves; it has the same value as that queue's
     * MISSION_SETTING_MANAGER, and the queue holds at most two pending tasks with one id.
     */
    private static final int UNIQUE_MISSION_SAVE_MAP = 100;
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    private static final String TAG = SettingManager.class.getSimpleName();
    /**
     * Created eagerly and returned by every getInstance call; all state is static, so this object
     * itself holds none.
     */
    private static SettingManager instance = new SettingManager();
    /**
     * Stays null until getInstance runs, so a getter or setter called earlier throws a
     * NullPointerException on the map.
     */
    private static HashMap<String, String> settingManagerMap;
    private static final String FILENAME = "settingManager_" + version;
    /**
     * Starts at 0, so the first getInstance with a non-zero id always reads the file.
     */
    private static long currentAccountId;


    private SettingManager() {
    }

    public static SettingManager getInstance(Context context, long accountId) {
        // Every call with id 0 replaces the map with a new empty one, dropping values set since
        // the last call, and resets currentAccountId so the next non-zero id reloads from its
        // file.
        if (accountId == 0) {
            //账户id为0时使用空的设置表
            settingManagerMap = new HashMap<String, String>();
            currentAccountId = 0;
        } else {
            // Only a change of account reads the file; repeated calls with the same id keep the
            // in-memory map, including writes whose save has not run yet.
            if (currentAccountId != accountId) {
                currentAccountId = accountId;
                String fileDicName = FileUtil.getFileDicByAccountId(context, accountId);
                String fullFileName = fileDicName + FILENAME;
                HashMap temp = (HashMap) FileUtil.getFile(fullFileName);
                // When getFile returns null, the map starts empty rather than keeping the previous
                // account's values.
                if (temp != null) {
                    settingManagerMap = temp;
                } else {
                    settingManagerMap = new HashMap<String, String>();
                }
            } else {
                if (settingManagerMap == null) {
                    settingManagerMap = new HashMap<String, String>();
                }
            }
        }

        return instance;
    }




    /**
     * The put holds the class lock, the same lock getHashMap and getHashMapCopy take, so a save
     * copying the map never sees a half-done put; the save is only queued afterwards, so this
     * returns before anything reaches disk.
     */
    public void setProperty(Context context, String key, String value) {
        synchronized (SettingManager.class) {
            getHashMap().put(key, value);
        }
        requestSaveToFile(context);
    }

    public void setProperty(Context context, String key, Number value) {
        // The number is stored through string concatenation, e.g. 111.1f becomes "111.1" and 111L
        // becomes "111".
        setProperty(context, key, "" + value);
    }

    public void setProperty(Context context, String key, boolean value) {
        // Stored as the text "true" or "false"; getBooleanProperty only tests for "true".
        setProperty(context, key, value ? TRUE : FALSE);
    }

    public String getStringProperty(String key) {
        return getStringProperty(key, "");
    }

    /**
     * Only an absent key yields defaultValue; a stored empty string comes back as "".
     */
    public String getStringProperty(String key, String defaultValue) {
        String ret = getHashMap().get(key);
        if (ret == null) {
            return defaultValue;
        }
        return ret;
    }

    /**
     * The default 0 comes from classType's String constructor, e.g. new Integer("0"); if that
     * reflective call throws, the stack trace is printed and the Number from the earlier parse of
     * "0" remains the default.
     */
    public <T extends Number> T getNumberProperty(String key, Class<T> classType) {
        Number defaultNumber = null;
        try {
            defaultNumber = NumberFormat.getInstance().parse("0");
            defaultNumber = classType.getConstructor(String.class).newInstance("0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return getNumberProperty(key, classType, (T) defaultNumber);
    }

    /**
     * Text is parsed with US rules ("." decimal point, "," grouping) and then narrowed by class:
     * stored "111.1" gives 111 for Integer.class and 111.1f for Float.class; other classes such as
     * Long get the parsed Number unconverted. A null or empty value, or any exception, returns
     * defaultValue.
     */
    public <T extends Number> T getNumberProperty(String key, Class<T> classType, T defaultValue) {
        String ret = getHashMap().get(key);
        if(TextUtils.isEmpty(ret)){
            return defaultValue;
        }

        try {
            Number number = NumberFormat.getInstance(Locale.US).parse(ret);
            if (classType.getName().equals(Integer.class.getName())) {
                return (T) new Integer(number.intValue());
            } else if (classType.getName().equals(Short.class.getName())) {
                return (T) new Short(number.shortValue());
            } else if (classType.getName().equals(Byte.class.getName())) {
                return (T) new Byte(number.byteValue());
            } else if (classType.getName().equals(Float.class.getName())) {
                return (T) new Float(number.floatValue());
            } else if (classType.getName().equals(Double.class.getName())) {
                return (T) new Double(number.doubleValue());
            }
            return (T) number;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public long getLongProperty(String key) {
        return getLongProperty(key, 0);
    }

    /**
     * Long.parseLong accepts only a plain integer, so a missing key (null) or a stored "111.1"
     * throws and returns defaultValue, where getNumberProperty would return a number.
     */
    public long getLongProperty(String key, long defaultValue) {
        String ret = getHashMap().get(key);
        try {
            long number = Long.parseLong(ret);
            return number;
        } catch (Exception e) {
            return defaultValue;
        }
    }


    public boolean getBooleanProperty(String key) {
        return getBooleanProperty(key, false);
    }

    /**
     * Only the exact text "true" gives true; anything else, including "false", gives defaultValue,
     * so with a default of true a stored "false" still reads as true.
     */
    public boolean getBooleanProperty(String key, boolean defaultValue) {
        String ret = getHashMap().get(key);
        if (TRUE.equals(ret)) {
            return true;
        }
        return defaultValue;
    }

//**************************** hashMap 存取 ************************************

    private synchronized static HashMap<String, String> getHashMap() {
        return settingManagerMap;
    }

    /**
     * The copy is made under the class lock, so the save thread writes a snapshot while setters
     * keep changing the live map.
     */
    private synchronized static HashMap<String, String> getHashMapCopy() {
        return (HashMap<String, String>) getHashMap().clone();
    }

    /**
     * The account id is captured when the save is queued, but the map is copied only when the task
     * runs; one save therefore writes every change made up to that moment, so dropping surplus
     * save tasks in the queue loses no values.
     */
    private static void requestSaveToFile(final Context context) {
        final long accountId = currentAccountId;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                FileUtil.saveFileByAccountId(context, FILENAME, accountId, getHashMapCopy());
            }
        };
        SettingSaveMissionQueue.getInstance().pushMission(UNIQUE_MISSION_SAVE_MAP, runnable);
    }


    /**
     * Writes sample keys, each queuing a save, then on a new thread waits 2 seconds and logs every
     * read-back on one line; e.g. ret2 is 111 from "111" and ret7 is -9 because that key is
     * absent.
     */
    public void runTest(final Context context) {
        setProperty(context, SettingPropertyFactory.genTestKey("test_str"), "测试字符");
        setProperty(context, SettingPropertyFactory.genTestKey("test_int"), 111);
        setProperty(context, SettingPropertyFactory.genTestKey("test_long"), 111L);
        setProperty(context, SettingPropertyFactory.genTestKey("test_float"), 111.1f);
        setProperty(context, SettingPropertyFactory.genTestKey("test_BOOL"), true);

        setProperty(context, SettingPropertyFactory.genTestKey("test_long1"), 1);
        setProperty(context, SettingPropertyFactory.genTestKey("test_long2"), 2);
        setProperty(context, SettingPropertyFactory.genTestKey("test_long3"), 3);
        setProperty(context, SettingPropertyFactory.genTestKey("test_long4"), 4);
        setProperty(context, SettingPropertyFactory.genTestKey("test_long5"), 5);


        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(2000);
                    String ret1 = getStringProperty(SettingPropertyFactory.genTestKey("test_str"));
                    int ret2 = (int) getLongProperty(SettingPropertyFactory.genTestKey("test_int"));
                    int ret3 = getNumberProperty(SettingPropertyFactory.genTestKey("test_int"), Integer.class);
                    // Long.class matches none of the branches, so this gets the Number returned by
                    // the parse without conversion.
                    long ret4 = getNumberProperty(SettingPropertyFactory.genTestKey("test_long"), Long.class);
                    float ret5 = getNumberProperty(SettingPropertyFactory.genTestKey("test_float"), Float.class);
                    boolean ret6 = getBooleanProperty(SettingPropertyFactory.genTestKey("test_BOOL"));

                    int ret7 = getNumberProperty(SettingPropertyFactory.genTestKey("NO THIS KEY"), Integer.class, -9);
                    long ret8 = getNumberProperty(SettingPropertyFactory.genTestKey("test_long1"), Long.class, -9L);
                    long ret9 = getNumberProperty(SettingPropertyFactory.genTestKey("test_long2"), Long.class, -9L);
                    long ret10 = getNumberProperty(SettingPropertyFactory.genTestKey("test_long3"), Long.class, -9L);
                    long ret11 = getNumberProperty(SettingPropertyFactory.genTestKey("test_long4"), Long.class, -9L);
                    long ret12 = getNumberProperty(SettingPropertyFactory.genTestKey("test_long5"), Long.class, -9L);

                    Log.e("测试结果",
                            ret1 + "  " +
                                    ret2 + "  " +
                                    ret3 + "  " +
                                    ret4 + "  " +
                                    ret5 + "  " +
                                    ret6 + "  " +
                                    ret7 + "  " +
                                    ret8 + "  " +
                                    ret9 + "  " +
                                    ret10 + "  " +
                                    ret11 + "  " +
                                    ret12);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
