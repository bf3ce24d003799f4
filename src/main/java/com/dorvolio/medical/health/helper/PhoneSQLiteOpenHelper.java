/*
 * Supplies the SQLite schema for a contacts table: onCreate runs once, when the database file is
 * first created, and onUpgrade leaves the schema and data untouched on any version change.
 */
package com.dorvolio.medical.health.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 首页常用联系人：表 phone(pid, name, number)
 */
public class PhoneSQLiteOpenHelper extends SQLiteOpenHelper {

    public PhoneSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table phone(id integer primary key autoincrement, pid text, name text, number text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
