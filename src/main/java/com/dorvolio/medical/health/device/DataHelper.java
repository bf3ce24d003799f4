/*
 * Opens WatchDB.db through SQLiteOpenHelper. When the file is first created, it runs the create
 * statements for the heart-rate, sport, sleep, blood-pressure and blood-sugar tables.
 */
package com.dorvolio.medical.health.device;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据表操作:
 * 创建表
 */
public class  DataHelper  extends  SQLiteOpenHelper {
    public DataHelper(Context context) {
        super(context, Constants.DATABASE_NAME, null, Constants.VERSION_CODE);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("ContentValues","创建时的回调");
        db.execSQL(Constants.CREATE_TABLE_HEARTRATE);
        db.execSQL(Constants.CREATE_TABLE_SPORT);
        db.execSQL(Constants.CREATE_TABLE_SLEEP);
        db.execSQL(Constants.CREATE_TABLE_BP);
        db.execSQL(Constants.CREATE_TABLE_BS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs, so a higher VERSION_CODE leaves the existing tables as they are.
        Log.d("ContentValues","升级数据库时的回调");
    }
}
