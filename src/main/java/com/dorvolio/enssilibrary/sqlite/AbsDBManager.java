/*
 * Shares one SQLiteOpenHelper lifecycle among several database managers. Each subclass adds itself
 * to a static registry when it is constructed. When the platform calls onCreate or onUpgrade on
 * any one instance, that call is passed on to the onCreateByParent or onUpgradeByParent of every
 * registered manager. Subclasses therefore describe only their own tables and rely on whichever
 * instance the framework opens to create or upgrade the rest.
 */
package com.dorvolio.enssilibrary.sqlite;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class AbsDBManager extends SQLiteOpenHelper {
    public static final String DB_NAME = "TIXA_DB_CALENDAR";
    /**
     * Protected and static so subclasses can pass it as pDBVersion; SQLiteOpenHelper calls
     * onUpgrade when the version passed exceeds the one stored in the database.
     */
    static protected int dbVersion = 25;
    /**
     * Every constructed instance is appended in construction order with no duplicate check, so
     * callbacks run in that order and a manager constructed twice is called twice.
     */
    private static ArrayList<AbsDBManager> registeredDBManagerList = new ArrayList<AbsDBManager>();

    public static void registerDBManagers(AbsDBManager... dbManagers) {
        registeredDBManagerList.addAll(Arrays.asList(dbManagers));
    }

    public AbsDBManager(Context context, String name, CursorFactory factory, int pDBVersion) {
        super(context, name, factory, pDBVersion);
        registerDBManagers(this);
    }

    public AbsDBManager(Context context, String name,
                        CursorFactory factory, int version,
                        DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
        registerDBManagers(this);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (registeredDBManagerList == null) {
            return;
        }
        AbsDBManager lAbsDBManager;
        for (int i = 0; i < registeredDBManagerList.size(); i++) {
            lAbsDBManager = registeredDBManagerList.get(i);
            lAbsDBManager.onCreateByParent(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (registeredDBManagerList == null) {
            return;
        }
        AbsDBManager lAbsDBManager;
        for (int i = 0; i < registeredDBManagerList.size(); i++) {
            lAbsDBManager = registeredDBManagerList.get(i);
            lAbsDBManager.onUpgradeByParent(db, oldVersion, newVersion);
        }
    }

    protected String getDbName() {
        return DB_NAME;
    }

    protected abstract void onCreateByParent(SQLiteDatabase db);

    protected abstract void onUpgradeByParent(SQLiteDatabase db, int oldVersion, int newVersion);
}
