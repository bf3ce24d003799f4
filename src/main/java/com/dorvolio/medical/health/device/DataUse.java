/*
 * Keeps heart-rate, sport and sleep lists from the Bluetooth SDK, plus blood pressure and blood
 * sugar records, in SQLite tables. It reads them back as log lines, single summary values, chart
 * series and upload JSON. Each operation asks the one DataHelper for a database, works on it and,
 * in most methods, closes it before returning, so no connection is held between calls. Most reads
 * filter on the PID the application reports at call time, and the heart-rate, sport and sleep
 * inserts stamp that same PID. Chart methods fill maps and lists passed in by the caller instead
 * of returning new ones.
 */
package com.dorvolio.medical.health.device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.selnorex.bluetoothsdk.model.HeartRateData;
import cn.selnorex.bluetoothsdk.model.SleepData;
import cn.selnorex.bluetoothsdk.model.SportData;

import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过 DataHelper 访问数据库，把增删改查封装成函数。
 */
public class DataUse {
    private static final String TAG = "DataUse";

    /**
     * 一个 DataHelper对象，用来一个进行一些数据库的操作
     */
    private final DataHelper dataHelper;

    /**
     * 构造方法
     *
     * @param context
     */
    public DataUse(Context context)
    {
        // 初始化这个DataHelper辅助类
        dataHelper = new DataHelper(context);
    }

    /*********************这部分写的是插入数据库的例子**********************************************/
    /**
     * 进行数据库的插入操作
     *
     **/
    public void HR_Insert(List<HeartRateData> HR_D)
    {
        // Each list entry becomes one row. No transaction wraps the loop, so each row is committed
        // on its own, and an empty list just opens and closes the database.
        SQLiteDatabase database = dataHelper.getWritableDatabase();//数据库可写
        // 采用ContentValues的方式进行插入操作

        for(int i = 0;i<= HR_D.size()-1;i++)    // 将数组插入到数组表中
        {
            // A fresh ContentValues per entry keeps one row's columns from leaking into the next.
            ContentValues values = new ContentValues();
            values.put("timestamp",HR_D.get(i).timestamp);
            values.put("avg",HR_D.get(i).avg);
            // The PID is read from the application for each row, so every row written by one call
            // carries whatever PID is current at that moment.
            values.put("PID", LXApplication.getInstance().getPID());
            // replace inserts the row, but if it collides with a unique key the table declares,
            // the old row is overwritten instead of the insert failing. Re-sending the same
            // readings therefore does not raise an error. replace reports failure only through its
            // return value, which is not checked, so a bad row is skipped and the loop goes on.
            database.replace("HeartRateData", null, values);
        }

        // Closing after each batch means the next method call opens the database again through the
        // helper.
        database.close();// 关闭数据库
    }

    public void SP_Insert(List<SportData> SP_D)
    {
        // Uses the same row-per-entry pattern as the heart-rate insert, copying the six sport
        // fields plus the current PID into SportData.
        SQLiteDatabase database = dataHelper.getWritableDatabase();//数据库可写
        // 采用ContentValues的方式进行插入操作

        for(int i = 0;i<= SP_D.size()-1;i++)    // 将数组插入到数组表中
        {
            ContentValues values = new ContentValues();
            // Calories are stored exactly as delivered; the read methods divide them by 1000 with
            // integer division only when they show or sum them.
            values.put("timestamp",SP_D.get(i).timestamp);
            values.put("step",SP_D.get(i).step);
            values.put("calories",SP_D.get(i).calories);
            values.put("distance",SP_D.get(i).distance);
            values.put("sportTime",SP_D.get(i).sportTime);
            values.put("time",SP_D.get(i).time);
            values.put("PID", LXApplication.getInstance().getPID());
            database.replace("SportData", null, values);
        }

        database.close();// 关闭数据库
    }

    public void SL_Insert(List<SleepData> SL_D)
    {
        // Writes one SleepData row per entry with the stage totals, the detail text and the date.
        SQLiteDatabase database = dataHelper.getWritableDatabase();//数据库可写
        // 采用ContentValues的方式进行插入操作

        for(int i = 0;i<= SL_D.size()-1;i++)    // 将数组插入到数组表中
        {
            ContentValues values = new ContentValues();
            values.put("total",SL_D.get(i).total);
            values.put("awake",SL_D.get(i).awake);
            values.put("light",SL_D.get(i).light);
            values.put("deep",SL_D.get(i).deep);
            values.put("awakeTime",SL_D.get(i).awakeTime);
            // detail is stored as raw text. get_this_day_sleep_detail later splits it on commas
            // and ampersands, so its layout must reach the table unchanged.
            values.put("detail",SL_D.get(i).detail);
            // date is matched later by exact string equality, against zero-padded year-month-day
            // text built in the month and year sleep queries and against Time_Stamps.getdate_ymd()
            // for today. It must be stored in that same form or those queries find nothing.
            values.put("date",SL_D.get(i).date);
            values.put("PID",LXApplication.getInstance().getPID());
            database.replace("SleepData", null, values);
        }

        database.close();// 关闭数据库
    }
    /**
     * 插入用来检测程序流程的 LOG
     * */
    public void LOG_Insert(long time, String tabel, int expect, int truth)
    {
        SQLiteDatabase database = dataHelper.getWritableDatabase();//数据库可写
        // 采用ContentValues的方式进行插入操作

        ContentValues values = new ContentValues();
        values.put("time",time);
        values.put("table",tabel);
        values.put("expect",expect);
        values.put("truth",truth);

        database.insert("SleepData", null, values);
        database.close();// 关闭数据库
    }

    /**
     * 进行血压插入操作
     * */
    public void XY_Insert(List<BloodPressure> BP)throws ParseException{
        // Unlike the device inserts, the PID comes from each BloodPressure record rather than from
        // the application, so these rows belong to whatever PID each record carries.
        SQLiteDatabase database = dataHelper.getWritableDatabase();
        for (int i = 0;i<=BP.size()-1;i++)   // 将数组插入到数组表中
        {
            ContentValues values = new ContentValues();
            // Logs every record before it is written, using the record's own string form.
            Log.d("DataUse", "血压插入：" + BP.get(i));

            // ID is stored from the record, so a record re-sent with the same ID goes through
            // replace like any other row.
            values.put("ID",BP.get(i).ID);
            values.put("PID",BP.get(i).PID);
            values.put("Systolic",BP.get(i).Systolic);
            values.put("Diastolic",BP.get(i).Diastolic);
            values.put("Pulse",BP.get(i).Pulse);
            values.put("TypeName",BP.get(i).TypeName);
            values.put("Remark",BP.get(i).Remark);
            values.put("OpID",BP.get(i).OpID);
            values.put("OpName",BP.get(i).OpName);

            // OpDate is converted by Time_Stamps.dateToStamp before storing, because the blood
            // pressure day, month and year queries compare OpDate numerically against timestamp
            // bounds. If parsing fails, the ParseException leaves the method and any rows already
            // replaced stay written.
            values.put("OpDate", Time_Stamps.dateToStamp(BP.get(i).OpDate));
            database.replace("BloodPressureData", null, values);
        }

        database.close();
    }

    /**
     * 进行血糖插入操作
     * */
    public void XT_Insert(List<BloodSugar> BS)
    {
        // Writes one BloodSugarData row per record, taking the PID from the record itself.
        SQLiteDatabase database = dataHelper.getWritableDatabase();
        for (int i = 0;i<=BS.size()-1;i++)   // 将数组插入到数组表中
        {
            ContentValues values = new ContentValues();
            values.put("ID",BS.get(i).ID);
            values.put("PID",BS.get(i).PID);
            values.put("TypeName",BS.get(i).TypeName);
            values.put("Numerical",BS.get(i).Numerical);
            values.put("Remark",BS.get(i).Remark);
            values.put("OpID",BS.get(i).OpID);
            values.put("OpName",BS.get(i).OpName);
            // OpDate is stored as the record holds it, with no dateToStamp conversion. The blood
            // sugar day, month and year queries compare it numerically against timestamp bounds,
            // so the record must already hold a timestamp in that form for them to match.
            values.put("OpDate",BS.get(i).OpDate);
            database.replace("BloodSugarData", null, values);
        }

        database.close();// 关闭数据库
    }
    /***********************向数据库插入数据部分结束*****************************************/


    /*****************************数据库删除部分  删除表中满足条件的元素*******************************/

    /**
     * 删除满足条件的数据
     * */
    public void HR_Delete(String whereClause)
    {
        // whereClause is used as raw SQL with no bound arguments, so any values must already be
        // written into it. A null clause deletes every row of the table.
        SQLiteDatabase database = dataHelper.getWritableDatabase();
        database.delete("HeartRateData", whereClause, null);
        database.close();
    }

    public void SP_Delete(String whereClause)
    {
        // Same rules as the heart-rate delete: the clause is raw SQL, and null removes every
        // SportData row.
        SQLiteDatabase database = dataHelper.getWritableDatabase();
        // 调用delete方法，传入表里的相关数据，也可以传入where子句
        database.delete("SportData", whereClause, null);
        // 关闭数据库
        database.close();
    }

    public void SL_Delete(String whereClause)
    {
        // Same rules again, applied to SleepData.
        SQLiteDatabase database = dataHelper.getWritableDatabase();
        // 调用delete方法，传入表里的相关数据，也可以传入where子句
        database.delete("SleepData", whereClause, null);
        // 关闭数据库
        database.close();
    }

    public void talbe_Delete(String tableName, String whereClause)
    {
        // tableName is passed straight to delete, so it must name an existing table exactly. The
        // same null-clause rule applies.
        SQLiteDatabase database = dataHelper.getWritableDatabase();
        // 调用delete方法，传入表里的相关数据，也可以传入where子句
        database.delete(tableName, whereClause, null);
        // 关闭数据库
        database.close();
    }

    /*******************************数据库删除部分结束**************************/

    /******************************数据库更新部分********************************/

    /**
     * 进行数据库更新的操作
     *  打开数据库，调用update()方法
     *  关闭数据
     * */
    public void HR_Update(String change,String whereClause)
    {
        SQLiteDatabase database = dataHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        database.update("HeartRateData",values,whereClause,null);
        database.close();
    }

    public void SP_Update(String change,String whereClause)
    {
        SQLiteDatabase database = dataHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        database.update("SportData",values,whereClause,null);
        database.close();
    }
    public void Sl_Update(String change,String whereClause)
    {
        SQLiteDatabase database = dataHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        database.update("SleepData",values,whereClause,null);
        database.close();
    }

    public void table_Update(String tableName, String change,String whereClause)
    {
        SQLiteDatabase database = dataHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        database.update(tableName,values,whereClause,null);
        database.close();
    }

    /********************************数据库更新部分结束*****************************************/

    /********************************数据库查询部分********************************/
    /**
     * 进行数据库查询操作
     * */
    public void HR_Query()
    {
        // Diagnostic dump that reads every HeartRateData row of any PID and writes timestamp and
        // avg to the debug log; nothing is returned.
        SQLiteDatabase database = dataHelper.getReadableDatabase();//这个是只读,还有可读可写
        // 查询所有的数据，因为数据量小
        Cursor cursor = database.rawQuery("select * from HeartRateData", null);
        // moveToNext returns false once the rows run out, so an empty table logs nothing.
        while(cursor.moveToNext())
        {
            int timestamp_index = cursor.getColumnIndex("timestamp");// 拿到列数
            String temp = cursor.getString(timestamp_index);// 根据列数拿到想要的
            int avg_index = cursor.getColumnIndex("avg");// 拿到列数
            String avg = cursor.getString(avg_index);// 根据列数拿到想要的

            int PID_index = cursor.getColumnIndex("PID");// 拿到列数
            avg = cursor.getString(avg_index);// 根据列数拿到想要的

            // Values were read with getString, so numbers appear in the log in their text form.
            Log.d("DataUse", "  avg == "+avg +" | temp == "+temp);
        }
        cursor.close();
        database.close();
    }

    /**
     * 数据库查询操作
     * */
    public void SP_Query()
    {
        // Diagnostic dump of all SportData rows of any PID to the debug log, one line per row.
        SQLiteDatabase database = dataHelper.getReadableDatabase();

        // 查询所有的数据，因为数据量小
        Cursor cursor = database.rawQuery("select * from SportData", null);
        while(cursor.moveToNext())
        {
            int id_index = cursor.getColumnIndex("id");// 拿到列数
            String id = cursor.getString(id_index);// 根据列数拿到想要的

            int step_index = cursor.getColumnIndex("step");// 拿到列数
            String step = cursor.getString(step_index);// 根据列数拿到想要的

            int calories_index = cursor.getColumnIndex("calories");// 拿到列数
            String calories = cursor.getString(calories_index);// 根据列数拿到想要的

            int distance_index = cursor.getColumnIndex("distance");// 拿到列数
            String distance = cursor.getString(distance_index);// 根据列数拿到想要的

            int sportTime_index = cursor.getColumnIndex("sportTime");// 拿到列数
            String sportTime = cursor.getString(sportTime_index);// 根据列数拿到想要的

            int time_index = cursor.getColumnIndex("time");// 拿到列数
            String time = cursor.getString(time_index);// 根据列数拿到想要的

            int timestamp_index = cursor.getColumnIndex("timestamp");// 拿到列数
            String timestamp = cursor.getString(timestamp_index);// 根据列数拿到想要的

            // Every column was fetched as a string, so the log shows stored values without unit
            // conversion, for example raw calories before the division by 1000.
            Log.d("DataUse", "id == "+id+" | step == "+step+" | calories == "+ calories+
                    " | distance == " + distance+" | sportTime == " + sportTime+" | time == " + time+
                    " | timestamp == " + timestamp);
        }
        cursor.close();
        database.close();
    }

    public void SL_Query()
    {
        // Diagnostic dump of all SleepData rows to the debug log, including the raw detail text.
        SQLiteDatabase database = dataHelper.getReadableDatabase();

        // 查询所有的数据，因为数据量小
        Cursor cursor = database.rawQuery("select * from SleepData", null);
        while(cursor.moveToNext())
        {
            int total_index = cursor.getColumnIndex("total");// 拿到列数
            String total = cursor.getString(total_index);// 根据列数拿到想要的

            int awake_index = cursor.getColumnIndex("awake");// 拿到列数
            String awake = cursor.getString(awake_index);// 根据列数拿到想要的

            int light_index = cursor.getColumnIndex("light");// 拿到列数
            String light = cursor.getString(light_index);// 根据列数拿到想要的

            int deep_index = cursor.getColumnIndex("deep");// 拿到列数
            String deep = cursor.getString(deep_index);// 根据列数拿到想要的

            int awakeTime_index = cursor.getColumnIndex("awakeTime");// 拿到列数
            String awakeTime = cursor.getString(awakeTime_index);// 根据列数拿到想要的

            int detail_index = cursor.getColumnIndex("detail");// 拿到列数
            String detail = cursor.getString(detail_index);// 根据列数拿到想要的

            int date_index = cursor.getColumnIndex("date");// 拿到列数
            String date = cursor.getString(date_index);// 根据列数拿到想要的

            Log.d("DataUse", " | total == "+total+" | awake == "+awake+" | light == "+ light+
                    " | deep == " + deep+" | awakeTime == " + awakeTime+" | detail == " + detail+
                    " | date == " + date);
        }
        cursor.close();
        database.close();
    }

    public void XY_Query()
    {
        // Diagnostic dump of all BloodPressureData rows to the debug log.
        SQLiteDatabase database = dataHelper.getReadableDatabase();

        // 查询所有的数据，因为数据量小
        Cursor cursor = database.rawQuery("select * from BloodPressureData", null);
        while(cursor.moveToNext())
        {
            int ID_index = cursor.getColumnIndex("ID");// 拿到列数
            String ID = cursor.getString(ID_index);// 根据列数拿到想要的

            int PID_index = cursor.getColumnIndex("PID");// 拿到列数
            String PID = cursor.getString(PID_index);// 根据列数拿到想要的

            int Systolic_index = cursor.getColumnIndex("Systolic");// 拿到列数
            String Systolic = cursor.getString(Systolic_index);// 根据列数拿到想要的

            int Diastolic_index = cursor.getColumnIndex("Diastolic");// 拿到列数
            String Diastolic = cursor.getString(Diastolic_index);// 根据列数拿到想要的

            int Pulse_index = cursor.getColumnIndex("Pulse");// 拿到列数
            String Pulse = cursor.getString(Pulse_index);// 根据列数拿到想要的

            int TypeName_index = cursor.getColumnIndex("TypeName");// 拿到列数
            String TypeName = cursor.getString(TypeName_index);// 根据列数拿到想要的

            int Remark_index = cursor.getColumnIndex("Remark");// 拿到列数
            String Remark = cursor.getString(Remark_index);// 根据列数拿到想要的

            int OpID_index = cursor.getColumnIndex("OpID");// 拿到列数
            String OpID = cursor.getString(OpID_index);// 根据列数拿到想要的

            int OpName_index = cursor.getColumnIndex("OpName");// 拿到列数
            String OpName = cursor.getString(OpName_index);// 根据列数拿到想要的

            int OpDate_index = cursor.getColumnIndex("OpDate");// 拿到列数
            // OpDate is read as an int because the blood pressure insert stores it as a converted
            // timestamp rather than as text.
            int OpDate = cursor.getInt(OpDate_index);// 根据列数拿到想要的

            Log.d("DataUse", "血压查询结果： ID == " + ID + " | PID == " + PID + " | " +
                    "Systolic == " + Systolic + " | Diastolic == " + Diastolic + " | Pulse == " + Pulse + " | " +
                    "TypeName == " + TypeName + " | Remark == " + Remark + " | OpID == " + OpID + " | " +
                    "OpName == " + OpName + " | OpDate == " + OpDate);
        }
        cursor.close();
        database.close();
    }

    public void XT_Query()
    {
        // Diagnostic dump of all BloodSugarData rows to the debug log.
        SQLiteDatabase database = dataHelper.getReadableDatabase();

        // 查询所有的数据，因为数据量小
        Cursor cursor = database.rawQuery("select * from BloodSugarData", null);
        while(cursor.moveToNext())
        {
            int ID_index = cursor.getColumnIndex("ID");// 拿到列数
            String ID = cursor.getString(ID_index);// 根据列数拿到想要的

            int PID_index = cursor.getColumnIndex("PID");// 拿到列数
            String PID = cursor.getString(PID_index);// 根据列数拿到想要的

            int TypeName_index = cursor.getColumnIndex("TypeName");// 拿到列数
            String TypeName = cursor.getString(TypeName_index);// 根据列数拿到想要的

            int Numerical_index = cursor.getColumnIndex("Numerical");// 拿到列数
            String Numerical = cursor.getString(Numerical_index);// 根据列数拿到想要的

            int Remark_index = cursor.getColumnIndex("Remark");// 拿到列数
            String Remark = cursor.getString(Remark_index);// 根据列数拿到想要的

            int OpID_index = cursor.getColumnIndex("OpID");// 拿到列数
            String OpID = cursor.getString(OpID_index);// 根据列数拿到想要的

            int OpName_index = cursor.getColumnIndex("OpName");// 拿到列数
            String OpName = cursor.getString(OpName_index);// 根据列数拿到想要的

            int OpDate_index = cursor.getColumnIndex("OpDate");// 拿到列数
            // Here OpDate is read as text, in the form the blood sugar insert stored it.
            String OpDate = cursor.getString(OpDate_index);// 根据列数拿到想要的

            Log.d("DataUse", "血压查询结果： ID == " + ID + " | PID == " + PID + " | " +
                    "TypeName == " + TypeName + " | Numerical == " + Numerical + " | " +
                    "Remark == " + Remark + " | OpID == " + OpID + " | OpName == " + OpName + " | " +
                    "OpDate == " + OpDate);
        }
        cursor.close();
        database.close();
    }

    /********************************数据库查询部分结束****************************************/

    /**
     * 删除表中的数据
     * */
    public void clean_all(String tableName)
    {

        // A null table name does nothing.
        if(tableName != null)
        {
            SQLiteDatabase database = dataHelper.getReadableDatabase();
            // The name is joined into a DELETE with no WHERE, so every row of that table is
            // removed and the name must be an exact table name.
            database.execSQL("delete from "+tableName);
        }
    }

    /**********************通过查询数据库得到的结果*********************************/

    // 近期血糖
    public BloodS get_newBS()
    {
        // Finds the latest blood sugar reading for the current PID.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        // The subquery finds the largest OpDate for the PID, and the outer query picks rows at
        // that OpDate for the same PID. The PID is bound twice, once per placeholder.
        Cursor cursor = database.rawQuery("select Numerical,TypeName from BloodSugarData where OpDate ==(select max(OpDate) from BloodSugarData where PID = ?) and PID == ?",
                new String[]{LXApplication.getInstance().getPID(), LXApplication.getInstance().getPID()},null);
        // If the PID has no rows, max() yields NULL and the equality matches nothing, so the
        // caller gets these defaults of 0.0 and an empty type name.
        BloodS b = new BloodS();    // 新建一个，并对其赋默认值
        b.setNumerical(0.0f);
        b.setTypeName("");
        // Only the first row is read; if several readings share the latest OpDate, the one the
        // database returns first wins.
        if (cursor.moveToNext())
        {
            int TypeName_index = cursor.getColumnIndex("TypeName");
            String new_TypeName = cursor.getString(TypeName_index);
            int Numerical_index = cursor.getColumnIndex("Numerical");
            float new_Numerical = cursor.getFloat(Numerical_index);
            b.setNumerical(new_Numerical);
            b.setTypeName(new_TypeName);
        }
        cursor.close();
        database.close();
        return b;
    }

    /**
     * 得到最近一次血压的值，血压是成对出现的
     * */
    public BloodP get_newBP()
    {
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        // Uses the same latest-OpDate lookup as the blood sugar method, on BloodPressureData for
        // the current PID.
        Cursor cursor = database.rawQuery("select Systolic,Diastolic from BloodPressureData where OpDate ==(select max(OpDate) from BloodPressureData where PID = ?) and PID == ?",
                new String[]{LXApplication.getInstance().getPID(), LXApplication.getInstance().getPID()},null);
        // high and low stay 0 when the PID has no blood pressure rows.
        BloodP bp = new BloodP();
        bp.high = 0;
        bp.low = 0;
        // Systolic goes to high and Diastolic to low, so a reading of 120 over 80 yields high 120
        // and low 80.
        if (cursor.moveToNext())
        {
            int Sy_index = cursor.getColumnIndex("Systolic");   // 收缩压
            int new_Sy = cursor.getInt(Sy_index);
            int Dia_index = cursor.getColumnIndex("Diastolic");     // 舒张压
            int new_Dia = cursor.getInt(Dia_index);
            bp.high = new_Sy;
            bp.low = new_Dia;
        }
        cursor.close();
        database.close();

        return bp;
    }

    public String get_newHR()
    {
        // Latest heart-rate value for the current PID, using the same max-subquery lookup, here on
        // timestamp.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select avg from HeartRateData where timestamp ==" +
                "(select max(timestamp) from HeartRateData where PID = ?) and PID == ?",
                new String[]{LXApplication.getInstance().getPID(), LXApplication.getInstance().getPID()},null);
        // "0" is returned when the PID has no heart-rate rows. The value is otherwise the avg
        // column read as text.
        String new_avg = "0";
        if (cursor.moveToNext())
        {

            int avg_index = cursor.getColumnIndex("avg");
            new_avg = cursor.getString(avg_index);
        }
        cursor.close();
        database.close();

        return new_avg;
    }

    public String get_newHR_time()
    {
        // Returns the formatted time of the latest heart-rate reading for the current PID instead
        // of its value.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select timestamp from HeartRateData where timestamp ==" +
                "(select max(timestamp) from HeartRateData where PID = ?) and PID == ?"
                ,new String[]{LXApplication.getInstance().getPID(), LXApplication.getInstance().getPID()},null);
        // This placeholder text is what the caller shows when the PID has no heart-rate rows.
        String new_avg = "无";
        if (cursor.moveToNext())
        {

            int timesatmp_index = cursor.getColumnIndex("timestamp");
            // The timestamp is read as an int and turned into text because Time_Stamps.Hourmin
            // takes a string.
            new_avg = Time_Stamps.Hourmin(cursor.getInt(timesatmp_index) + "");
            // Keeps only the first five characters. If Hourmin yields hours, minutes and seconds
            // such as 08:30:15, the result is 08:30; a formatted value shorter than five
            // characters would throw.
            new_avg = new_avg.substring(0,5);
        }
        cursor.close();
        database.close();

        return new_avg;
    }

    /*
    * 今日心率最小值
    * */
    public String get_today_minHR()
    {
        // Lowest heart-rate average recorded today for the current PID.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        // The day window comes from Time_Stamps.getTimesmorning and getTimesnight, and between
        // includes both ends.
        Cursor cursor = database.rawQuery("select min(avg) from HeartRateData where timestamp between ? and ? and PID == ?",
                new String[]{Time_Stamps.getTimesmorning()+"" , Time_Stamps.getTimesnight()+"", LXApplication.getInstance().getPID()},null);
        String max_avg = "0";
        if (cursor.moveToNext())
        {
            // An aggregate query returns one row, so the column is looked up by its literal name
            // min(avg). With no readings today the value is NULL, getString gives null, and the
            // check below turns it into "0".
            int avg_index = cursor.getColumnIndex("min(avg)");
            max_avg = cursor.getString(avg_index);
        }
        cursor.close();
        database.close();

        if(max_avg == null)
            max_avg = "0";
        return max_avg;
    }

    /*
    * 今日平均心率
    * */
    public String get_today_avgHR()
    {
        // Mean of today's heart-rate readings for the current PID.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select avg(avg) from HeartRateData where timestamp between ? and ? and PID == ?",
                new String[]{Time_Stamps.getTimesmorning()+"" , Time_Stamps.getTimesnight()+"", LXApplication.getInstance().getPID()},null);
        String avg_avg = "0";
        if (cursor.moveToNext())
        {
            int avg_index = cursor.getColumnIndex("avg(avg)");
            // getInt cuts the mean to a whole number, so readings of 70 and 71 (mean 70.5) give
            // "70". With no readings the NULL result reads as 0 through the platform SQLite
            // cursor.
            avg_avg = cursor.getInt(avg_index) + "";
        }
        cursor.close();
        database.close();
        return avg_avg;
    }

    /*
    * 今日心率最大值
    * */
    public String get_today_maxHR()
    {
        // Highest heart-rate average recorded today for the current PID; NULL becomes "0" in the
        // same way as the daily minimum.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select max(avg) from HeartRateData where timestamp between ? and ? and PID == ?",
                new String[]{Time_Stamps.getTimesmorning()+"" , Time_Stamps.getTimesnight()+"", LXApplication.getInstance().getPID()},null);
        String max_avg = "0";
        if (cursor.moveToNext())
        {
            int avg_index = cursor.getColumnIndex("max(avg)");
            max_avg = cursor.getString(avg_index);
        }
        cursor.close();
        database.close();

        if(max_avg == null)
            max_avg = "0";
        return max_avg;
    }

    /*
    * 所有心率最大值
    * */
    public String get_maxHR()
    {
        // Highest heart-rate value ever stored for the current PID, with no time window.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        // Without a time filter this scans every row of the PID; an empty result again becomes
        // "0".
        Cursor cursor = database.rawQuery("select max(avg) from HeartRateData where PID == ?",
                new String[]{LXApplication.getInstance().getPID()},null);
        String max_avg = "0";
        if (cursor.moveToNext())
        {
            int avg_index = cursor.getColumnIndex("max(avg)");
            max_avg = cursor.getString(avg_index);
        }
        cursor.close();
        database.close();

        if(max_avg == null)
            max_avg = "0";
        return max_avg;
    }

    /*
    * 所有心率最小值
    * */
    public String get_minHR()
    {
        // Lowest heart-rate value ever stored for the current PID; no rows gives "0".
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select min(avg) from HeartRateData where PID == ?",
                new String[]{LXApplication.getInstance().getPID()},null);
        String max_avg = "0";
        if (cursor.moveToNext())
        {
            int avg_index = cursor.getColumnIndex("min(avg)");
            max_avg = cursor.getString(avg_index);
        }
        cursor.close();
        database.close();

        if(max_avg == null)
            max_avg = "0";
        return max_avg;
    }

    /*
    * 今日平均心率
    * */
    public String get_avgHR()
    {
        // Applies the same today window, PID filter and whole-number truncation as
        // get_today_avgHR.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select avg(avg) from HeartRateData where timestamp between ? and ? and PID == ?",
                new String[]{Time_Stamps.getTimesmorning()+"" , Time_Stamps.getTimesnight()+"", LXApplication.getInstance().getPID()},null);
        String avg_avg = "0";
        if (cursor.moveToNext())
        {
            int avg_index = cursor.getColumnIndex("avg(avg)");
            avg_avg = cursor.getInt(avg_index)+"";
        }
        cursor.close();
        database.close();

        return avg_avg;
    }

    /*************************运动模块的数据库查询数据代码************************************/

    public void get_todaySTEP(Map<String,Integer> STEP)
    {
        // Fills STEP with today's step counts keyed by formatted time.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        // Only rows with calories above 10000 and step above 50 count; rows below either threshold
        // are left off the chart.
        Cursor cursor = database.rawQuery("select step,timestamp from SportData where calories>10000 and step>50 " +
                "and timestamp between ? and ? and PID == ?",
                new String[]{Time_Stamps.getTimesmorning()+"" , Time_Stamps.getTimesnight()+"", LXApplication.getInstance().getPID()},null);
        while (cursor.moveToNext())
        {
            int avg_index = cursor.getColumnIndex("step");
            int timestamp_index = cursor.getColumnIndex("timestamp");
            String temp = cursor.getInt(timestamp_index)+"";
            temp = Time_Stamps.Hourmin(temp);   // 将时间戳转换为时分秒
            int avg = cursor.getInt(avg_index);
            // Two rows whose times format to the same key keep only the later one read, since put
            // overwrites.
            STEP.put(temp,avg);
        }
        cursor.close();
        database.close();
    }

    public void get_todayCALORIE(Map<String,Integer> CALORIE)
    {
        // Fills CALORIE with today's calories per qualifying row, under the same filter and keys
        // as the step series.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select calories,timestamp from SportData " +
                        "where calories>10000 and step>50 and timestamp between ? and ? and PID == ?",
                new String[]{Time_Stamps.getTimesmorning()+"" , Time_Stamps.getTimesnight()+"", LXApplication.getInstance().getPID()},null);
        while (cursor.moveToNext())
        {
            int avg_index = cursor.getColumnIndex("calories");
            int timestamp_index = cursor.getColumnIndex("timestamp");
            String temp = cursor.getInt(timestamp_index)+"";
            temp = Time_Stamps.Hourmin(temp);   // 将时间戳转换为时分秒

            // Integer division by 1000 drops the remainder, so 12500 becomes 12. Because of the
            // calories>10000 filter, every plotted value is at least 10.
            int avg = cursor.getInt(avg_index) / 1000;
            CALORIE.put(temp,avg);
        }
        cursor.close();
        database.close();
    }

    public void get_todayTimes_Sport(List<String> Sport)
    {
        // Appends the formatted time of each row that passes the same filter and window as the
        // step and calorie series.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select timestamp from SportData " +
                "where calories>10000 and step>50 and timestamp between ? and ? and PID == ?",
                new String[]{Time_Stamps.getTimesmorning()+"" , Time_Stamps.getTimesnight()+"", LXApplication.getInstance().getPID()},null);
        while (cursor.moveToNext())
        {

            int timestamp_index = cursor.getColumnIndex("timestamp");
            String temp = cursor.getInt(timestamp_index)+"";
            temp = Time_Stamps.Hourmin(temp);   // 将时间戳转换为时分秒
            // The list keeps a duplicate time as a separate entry, where the step and calorie maps
            // would merge it into one key.
            Sport.add(temp);
        }
        cursor.close();
        database.close();
    }

    /*
    * 今日总睡眠时间
    * */
    public SleepData get_all_sleeptime()
    {
        // Builds a SleepData holding today's summed stage durations.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        // Sums awake, light and deep across all SleepData rows whose date equals
        // Time_Stamps.getdate_ymd() for the current PID.
        Cursor cursor = database.rawQuery("select sum(awake),sum(light),sum(deep) from SleepData where date =? and PID == ?",
                new String[]{Time_Stamps.getdate_ymd(),LXApplication.getInstance().getPID()},null);

        // Only awake, light and deep are set below; the other fields stay as the SleepData
        // constructor leaves them.
        SleepData sd = new SleepData();
        if (cursor.moveToNext())
        {

            int awake_index = cursor.getColumnIndex("sum(awake)");
            int light_index = cursor.getColumnIndex("sum(light)");
            int deep_index = cursor.getColumnIndex("sum(deep)");

            // With no rows for today the sums are NULL and read as 0.
            int sum_awake = cursor.getInt(awake_index);
            int sum_light = cursor.getInt(light_index);
            int sum_deep = cursor.getInt(deep_index);

            sd.awake=sum_awake;
            sd.light=sum_light;
            sd.deep=sum_deep;

            cursor.close();
            database.close();
        }

        cursor.close();
        database.close();

        return sd;
    }

    /*
    * 今日的总步数
    * */
    public int get_stepSP()
    {
        // Total steps today for the current PID, with no calories or step threshold, unlike the
        // chart series.
        SQLiteDatabase database = dataHelper.getReadableDatabase();

        Cursor cursor = database.rawQuery("select sum(step) from SportData " +
                "where timestamp between ? and ? and PID == ?",
                new String[]{Time_Stamps.getTimesmorning()+"" , Time_Stamps.getTimesnight()+"", LXApplication.getInstance().getPID()},null);
        // An aggregate without GROUP BY yields exactly one row, so moveToNext's result is not
        // needed here. An empty day gives NULL, read as 0.
        cursor.moveToNext();
        int step_index = cursor.getColumnIndex("sum(step)");
        int sum_step = cursor.getInt(step_index);

        cursor.close();
        database.close();
        return sum_step;
    }

    /*
    * 今日总距离
    * */
    public float get_distanceSP()
    {
        // Total distance today for the current PID.
        SQLiteDatabase database = dataHelper.getReadableDatabase();

        Cursor cursor = database.rawQuery("select sum(distance) from SportData " +
                        "where timestamp between ? and ? and PID = ?",
                new String[]{Time_Stamps.getTimesmorning()+"" , Time_Stamps.getTimesnight()+"", LXApplication.getInstance().getPID()},null);
        cursor.moveToNext();
        int distance_index = cursor.getColumnIndex("sum(distance)");
        // The sum is read as an int and divided by 1000.0f to get a float.
        float distance_f = cursor.getInt(distance_index)/1000.0f ;
        // Rounds to two decimals: a sum of 12346 gives 12.346, times 100 is 1234.6, rounded 1235,
        // so 12.35 is returned.
        distance_f = (Math.round(distance_f*10*10))/100.0f;

        cursor.close();
        database.close();

        return distance_f;
    }

    /*
    * 今天的总运动时间
    * */
    public int get_timeSP()
    {
        // Total sportTime today for the current PID. The sum is read as an int, and NULL on an
        // empty day reads as 0.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select sum(sportTime) from SportData" +
                        "  where timestamp between ? and ? and PID == ?",
                new String[]{Time_Stamps.getTimesmorning()+"" , Time_Stamps.getTimesnight()+"", LXApplication.getInstance().getPID()},null);
        // One aggregate row is guaranteed, so the unchecked moveToNext is enough.
        cursor.moveToNext();
        int time_index = cursor.getColumnIndex("sum(sportTime)");
        int time = cursor.getInt(time_index);

        cursor.close();
        database.close();
        return time;
    }
    /*
    * 今天的总消耗卡路里
    * */
    public int get_CalSP()
    {
        // Total calories today for the current PID.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        // Uses the two-argument rawQuery, which behaves like the three-argument calls elsewhere
        // that pass a null cancellation signal.
        Cursor cursor = database.rawQuery("select sum(calories) from SportData " +
                        " where timestamp between ? and ? and PID == ?"
                ,new String[]{Time_Stamps.getTimesmorning()+"" , Time_Stamps.getTimesnight()+"", LXApplication.getInstance().getPID()});
        cursor.moveToNext();
        int cal_index = cursor.getColumnIndex("sum(calories)");
        int cal = cursor.getInt(cal_index);

        // Integer division: a day total of 245678 becomes 245.
        cal = cal / 1000;   // 将耗能单位变成 KCal

        cursor.close();
        database.close();
        return cal;
    }

    public String get_DtimeSP()
    {
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select avg(avg) from SportData where PID == ?",
                new String[]{LXApplication.getInstance().getPID()},null);
        cursor.moveToNext();
        int avg_index = cursor.getColumnIndex("avg(avg)");
        String avg_avg = cursor.getInt(avg_index)+"";

        cursor.close();
        database.close();
        return avg_avg;
    }

    public void get_this_daySTEP(Map<String,Integer> STEP,long Timestamp)
    {
        // Same as the today step series, but for the day that contains the given Timestamp.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        // The bounds from Time_Stamps.stampTo_0 and stampTo_24 are divided by 1000 to bring them
        // to the scale of the stored timestamp column before binding.
        Cursor cursor = database.rawQuery("select step,timestamp from SportData where calories>10000 and step>50 " +
                        "and timestamp between ? and ? and PID == ?",
                new String[]{ Time_Stamps.stampTo_0(Timestamp)/1000L+"" , Time_Stamps.stampTo_24(Timestamp)/1000L+"", LXApplication.getInstance().getPID()},null);

        while (cursor.moveToNext())
        {
            int avg_index = cursor.getColumnIndex("step");
            int timestamp_index = cursor.getColumnIndex("timestamp");
            String temp = cursor.getInt(timestamp_index)+"";
            temp = Time_Stamps.Hourmin(temp);   // 将时间戳转换为时分秒
            int avg = cursor.getInt(avg_index);
            STEP.put(temp,avg);
        }
        cursor.close();
        database.close();
    }

    public void get_this_day_sport_timestemp(List<String> STEP, long Timestamp)
    {
        // Lists the formatted times of the rows the given day's step series reads, with the same
        // filter and bounds.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select timestamp from SportData where calories>10000 and step>50 " +
                        "and timestamp between ? and ? and PID == ?",
                new String[]{ Time_Stamps.stampTo_0(Timestamp)/1000L+"" , Time_Stamps.stampTo_24(Timestamp)/1000L+"", LXApplication.getInstance().getPID()},null);

        while (cursor.moveToNext())
        {
            int timestamp_index = cursor.getColumnIndex("timestamp");
            String temp = cursor.getInt(timestamp_index)+"";
            temp = Time_Stamps.Hourmin(temp);   // 将时间戳转换为时分秒
            STEP.add(temp);
        }
        cursor.close();
        database.close();
    }


    /*
    * 某一个月每天的总步数
    * * */
    public void get_this_month_step_sum(Map<String,Integer> HRT, int year,int month)throws ParseException
    {
        // Fills HRT with one step total per day of the given month.
        long i = 0;
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        int j = 1;
        // Walks the month in 86400-second steps from get_thisMonth_open while i stays below
        // get_thisMonth_end. Each pass issues one sum query over [i, i+86400].
        for(i = Time_Stamps.get_thisMonth_open(year, month); i < Time_Stamps.get_thisMonth_end(year,month); i+=24L*60L*60L)
        {
            Cursor cursor = database.rawQuery("select sum(step) from SportData " +
                            "where timestamp between ? and ? and PID == ?" ,
                    new String[]{i+"" , (i+24L*60L*60L)+"", LXApplication.getInstance().getPID()},null);

            // A sum query returns a row even for an empty day, and its NULL sum reads as 0.
            if(cursor.moveToNext())
            {
                int avg_index = cursor.getColumnIndex("sum(step)");
                int avg = cursor.getInt(avg_index);
                HRT.put(j+"日",avg);
            }
            else
            {
                HRT.put(j+"日",0);
            }
            // j numbers the days from 1, so the keys read 1日, 2日 and so on in loop order.
            j++;
            // Each day's cursor is closed before the next query, while the database itself stays
            // open for the whole month and is closed once after the loop.
            cursor.close();
        }
        database.close();
    }

    public void get_this_year_sport_avg(Map<String,Integer> HRT, int year)throws ParseException
    {
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        int j = 1;
        // Days per month for leap and common years, indexed by month minus one.
        int []R_DAY = {31,29,31,30,31,30,31,31,30,31,30,31};
        int []DAY = {31,28,31,30,31,30,31,31,30,31,30,31};
        int m;

        for(int i = 1; i <= 12; i++)    // 一年十二个月
        {
            // Gregorian leap-year rule, divisible by 400 or by 4 but not by 100. 2000 and 2024 use
            // the 29-day February; 1900 and 2023 use the 28-day one.
            if (((year % 400) == 0) || (((year % 4) == 0) && ((year % 100) != 0) ))
            {
                m = R_DAY[i-1];
            }
            else
            {
                m = DAY[i-1];
            }

            // Month bounds come straight from get_thisMonth_open and get_thisMonth_end, with no
            // division by 1000.
            Cursor cursor = database.rawQuery("select sum(step) from SportData " +
                            "where timestamp between ? and ? and PID == ?" ,
                    new String[]{Time_Stamps.get_thisMonth_open(year,i)+"" , Time_Stamps.get_thisMonth_end(year,i)+"", LXApplication.getInstance().getPID()},null);

            if(cursor.moveToNext())
            {
                int avg_index = cursor.getColumnIndex("sum(step)");
                // The month's step total is divided by the full number of days in the month, not
                // by the days that have data. The division is integer, so 290000 steps in a leap
                // February give 10000.
                int avg = cursor.getInt(avg_index) / m;
                HRT.put(j+"月",avg);
            }
            else
            {
                HRT.put(j+"月",0);
            }
            j++;
            cursor.close();
        }
        database.close();

    }

    /*
    * 某一天的卡路里
    * */
    public void get_this_dayCalorie(Map<String,Integer> STEP, long Timestamp)
    {
        // Per-row calories for the day containing Timestamp, keyed by formatted time, with the
        // same filter as the step series.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select calories,timestamp from SportData where calories>10000 and step>50 " +
                        "and timestamp between ? and ? and PID == ?",
                new String[]{ Time_Stamps.stampTo_0(Timestamp)/1000L+"" , Time_Stamps.stampTo_24(Timestamp)/1000L+"", LXApplication.getInstance().getPID()},null);

        while (cursor.moveToNext())
        {
            int avg_index = cursor.getColumnIndex("calories");
            int timestamp_index = cursor.getColumnIndex("timestamp");
            String temp = cursor.getInt(timestamp_index)+"";
            temp = Time_Stamps.Hourmin(temp);   // 将时间戳转换为时分秒
            // The same integer division by 1000 as today's calorie series; 15999 becomes 15.
            int avg = cursor.getInt(avg_index) / 1000;// 换算卡路里
            STEP.put(temp,avg);
        }
        cursor.close();
        database.close();
    }

    public void get_this_day_calorie_timestemp(List<String> STEP, long Timestamp)
    {
        // Times of the rows behind the given day's calorie series, filter and bounds unchanged.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select timestamp from SportData where calories>10000 and step>50 " +
                        "and timestamp between ? and ? and PID == ?",
                new String[]{ Time_Stamps.stampTo_0(Timestamp)/1000L+"" , Time_Stamps.stampTo_24(Timestamp)/1000L+"", LXApplication.getInstance().getPID()},null);

        while (cursor.moveToNext())
        {
            int timestamp_index = cursor.getColumnIndex("timestamp");
            String temp = cursor.getInt(timestamp_index)+"";
            temp = Time_Stamps.Hourmin(temp);   // 将时间戳转换为时分秒
            STEP.add(temp);
        }
        cursor.close();
        database.close();
    }

    /*
    * 某一个月每天的总卡路里
    * * */
    public void get_this_month_calorie_sum(Map<String,Integer> HRT, int year,int month)throws ParseException
    {
        // Per-day calorie totals for a month, walking days exactly as the monthly step totals do.
        long i = 0;
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        int j = 1;
        for(i = Time_Stamps.get_thisMonth_open(year, month); i < Time_Stamps.get_thisMonth_end(year,month); i+=24L*60L*60L)
        {
            Cursor cursor = database.rawQuery("select sum(calories) from SportData " +
                            "where timestamp between ? and ? and PID == ?" ,
                    new String[]{i+"" , (i+24L*60L*60L)+"", LXApplication.getInstance().getPID()},null);

            if(cursor.moveToNext())
            {
                int avg_index = cursor.getColumnIndex("sum(calories)");
                // The day's sum is divided by 1000 with integer division; an empty day's NULL
                // reads as 0 and stays 0.
                int avg = cursor.getInt(avg_index)/1000;    // 换算成卡路里
                HRT.put(j+"日",avg);
            }
            else
            {
                HRT.put(j+"日",0);
            }
            j++;
            cursor.close();
        }
        database.close();
    }

    public void get_this_year_calorie_avg(Map<String,Integer> HRT, int year)throws ParseException
    {
        // Average daily calories for each month of the year, reusing the leap-year day table of
        // the step version.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        int j = 1;
        int []R_DAY = {31,29,31,30,31,30,31,31,30,31,30,31};
        int []DAY = {31,28,31,30,31,30,31,31,30,31,30,31};
        int m;

        for(int i = 1; i <= 12; i++)    // 一年十二个月
        {
            // Chooses February's length by the Gregorian rule so the divisor below matches the
            // month.
            if (((year % 400) == 0) || (((year % 4) == 0) && ((year % 100) != 0) ))
            {
                m = R_DAY[i-1];
            }
            else
            {
                m = DAY[i-1];
            }

            Cursor cursor = database.rawQuery("select sum(calories) from SportData " +
                            "where timestamp between ? and ? and PID == ?" ,
                    new String[]{Time_Stamps.get_thisMonth_open(year,i)+"" , Time_Stamps.get_thisMonth_end(year,i)+"", LXApplication.getInstance().getPID()},null);

            if(cursor.moveToNext())
            {
                int avg_index = cursor.getColumnIndex("sum(calories)");
                // Divides by the day count first and by 1000 second, both integer. 3100000 in
                // January gives 100000 per day, then 100.
                int avg = cursor.getInt(avg_index) / m / 1000;
                HRT.put(j+"月",avg);
            }
            else
            {
                HRT.put(j+"月",0);
            }
            j++;
            cursor.close();
        }
        database.close();

    }


    /**************************************运动模块数据库查询部分********************************/



    /*******************心率模块的数据库查询数据代码********************/

    public void get_todayHR(Map<String,Integer> HRT)
    {
        // Fills HRT with today's heart-rate readings for the current PID, keyed by a trimmed time.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select avg,timestamp from HeartRateData where timestamp between ? and ? and PID == ?",
                new String[]{Time_Stamps.getTimesmorning()+"" , Time_Stamps.getTimesnight()+"", LXApplication.getInstance().getPID()},null);
        while (cursor.moveToNext())
        {
            int avg_index = cursor.getColumnIndex("avg");
            int timestamp_index = cursor.getColumnIndex("timestamp");
            String temp = cursor.getInt(timestamp_index)+"";
            // Keys are cut to the first five characters of the Hourmin text. Readings that share
            // those characters collide and the last one read stays, while get_todayTimeS keeps
            // every time in its list.
            temp = Time_Stamps.Hourmin(temp).substring(0,5);   // 将时间戳转换为时分秒
            int avg = cursor.getInt(avg_index);
            HRT.put(temp,avg);
        }
        cursor.close();
        database.close();
    }

    /*
    * 今日所有时间
    * */
    public void get_todayTimeS(List<String> HRT)
    {
        // Lists today's heart-rate times for the current PID, using the same five-character trim
        // as the value map.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select timestamp from HeartRateData where timestamp between ? and ? and PID == ?",
                new String[]{Time_Stamps.getTimesmorning()+"" , Time_Stamps.getTimesnight()+"", LXApplication.getInstance().getPID()},null);
        while (cursor.moveToNext())
        {
            int timestamp_index = cursor.getColumnIndex("timestamp");
            String temp = cursor.getInt(timestamp_index)+"";
            temp = Time_Stamps.Hourmin(temp).substring(0,5);   // 将时间戳转换为时分秒
            HRT.add(temp);
        }
        cursor.close();
        database.close();
    }

    public void get_thisdayHR(Map<String,Integer> HRT, long Timestamp)
    {
        // Heart-rate readings for the day containing Timestamp, keyed and trimmed like today's
        // series.
        SQLiteDatabase database = dataHelper.getReadableDatabase();

        // Bounds are stampTo_0 and stampTo_24 divided by 1000, matching the other per-day queries.
        Cursor cursor = database.rawQuery("select avg,timestamp from HeartRateData where timestamp between ? and ? and PID ==?",
                new String[]{Time_Stamps.stampTo_0(Timestamp)/1000L+"" , Time_Stamps.stampTo_24(Timestamp)/1000L+"",LXApplication.getInstance().getPID()},null);
        while (cursor.moveToNext())
        {
            int avg_index = cursor.getColumnIndex("avg");
            int timestamp_index = cursor.getColumnIndex("timestamp");
            String temp = cursor.getInt(timestamp_index)+"";
            temp = Time_Stamps.Hourmin(temp).substring(0,5);   // 将时间戳转换为时分秒
            int avg = cursor.getInt(avg_index);
            HRT.put(temp,avg);
        }
        cursor.close();
        database.close();
    }

    /*
* 某一天所有时间
* */
    public void get_thisdayTimeS(List<String> HRT, long Timestamp)
    {
        // Times for the given day's heart-rate readings, in the order the database returns them.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select timestamp from HeartRateData where timestamp between ? and ? and PID == ?",
                new String[]{Time_Stamps.stampTo_0(Timestamp)/1000L+"" , Time_Stamps.stampTo_24(Timestamp)/1000L+"", LXApplication.getInstance().getPID()},null);
        while (cursor.moveToNext())
        {
            int timestamp_index = cursor.getColumnIndex("timestamp");
            String temp = cursor.getInt(timestamp_index)+"";
            temp = Time_Stamps.Hourmin(temp).substring(0,5);   // 将时间戳转换为时分秒
            HRT.add(temp);
        }
        cursor.close();
        database.close();
    }

    /*
    * 查询某一个月每天的平均心率
    * 年 + 月
    * */
    public void get_this_month_heart_avg(Map<String,Integer> HRT, int year,int month)throws ParseException
    {
        // Daily mean heart rate for each day of a month.
        long i = 0;
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        int j = 1;
        // Same day stepping and day numbering as the monthly step totals.
        for(i = Time_Stamps.get_thisMonth_open(year, month); i < Time_Stamps.get_thisMonth_end(year,month); i+=24L*60L*60L)
        {
            Cursor cursor = database.rawQuery("select avg(avg) from HeartRateData where timestamp between ? and ? and PID == ?",
                    new String[]{i+"" , (i+24L*60L*60L)+"", LXApplication.getInstance().getPID()},null);

            if(cursor.moveToNext())
            {
                int avg_index = cursor.getColumnIndex("avg(avg)");
                // avg(avg) is cut to an int, so a day averaging 72.9 gives 72; a day without
                // readings gives 0.
                int avg = cursor.getInt(avg_index);
                HRT.put(j+"日",avg);
            }
            else
            {
                HRT.put(j+"日",0);
            }
            j++;
            cursor.close();
        }
        database.close();
    }

    /*
    *
    *
    * 心率模块
    * */
    public void get_this_year_heart_avg(Map<String,Integer> HRT, int year)throws ParseException
    {
        // Monthly mean heart rate for each of the twelve months.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        int j = 1;


        for(int i = 1; i <= 12; i++)    // 一年十二个月
        {
            // avg() already divides by the number of readings in the month, so no day-count table
            // is needed here, unlike the yearly step and calorie figures.
            Cursor cursor = database.rawQuery("select avg(avg) from HeartRateData where timestamp between ? and ? and PID == ?",
                    new String[]{Time_Stamps.get_thisMonth_open(year,i)+"" , Time_Stamps.get_thisMonth_end(year,i)+"", LXApplication.getInstance().getPID()},null);

            if(cursor.moveToNext())
            {
                int avg_index = cursor.getColumnIndex("avg(avg)");
                // Truncated to an int; a month without readings reads as 0.
                int avg = cursor.getInt(avg_index);
                HRT.put(j+"月",avg);
            }
            else
            {
                HRT.put(j+"月",0);
            }
            j++;
            cursor.close();
        }
        database.close();
    }
    /****************心率模块部分******************************************/


    /***********************血糖模块数据库查询数据** ***************************/
    public void get_thisdayBS(Map<String,Float> HRT, long Timestamp)
    {
        // Blood sugar values for the day containing Timestamp, keyed by formatted time.
        SQLiteDatabase database = dataHelper.getReadableDatabase();

        // Matches on OpDate rather than timestamp. The keys use the full Hourmin text, without the
        // five-character cut applied to heart rate.
        Cursor cursor = database.rawQuery("select Numerical,OpDate from BloodSugarData " +
                        "where OpDate between ? and ? and PID == ?",
                new String[]{Time_Stamps.stampTo_0(Timestamp)/1000L+"" , Time_Stamps.stampTo_24(Timestamp)/1000L+"",LXApplication.getInstance().getPID()},null);
        while (cursor.moveToNext())
        {
            int avg_index = cursor.getColumnIndex("Numerical");
            int timestamp_index = cursor.getColumnIndex("OpDate");
            String temp = cursor.getInt(timestamp_index)+"";
            temp = Time_Stamps.Hourmin(temp);   // 将时间戳转换为时分秒
            // getFloat keeps the decimal part of the reading.
            Float avg = cursor.getFloat(avg_index);
            HRT.put(temp,avg);
        }
        cursor.close();
        database.close();
    }

    /*
* 某一天所有时间
* */
    public void get_thisday_BSTimeStamp(List<String> HRT, long Timestamp)
    {
        // Times of the given day's blood sugar readings, built from OpDate as in the value map.
        SQLiteDatabase database = dataHelper.getReadableDatabase();

        Cursor cursor = database.rawQuery("select OpDate from BloodSugarData " +
                        "where OpDate between ? and ? and PID == ?",
                new String[]{Time_Stamps.stampTo_0(Timestamp)/1000L+"" , Time_Stamps.stampTo_24(Timestamp)/1000L+"", LXApplication.getInstance().getPID()},null);
        while (cursor.moveToNext())
        {
            int timestamp_index = cursor.getColumnIndex("OpDate");
            String temp = cursor.getInt(timestamp_index)+"";
            temp = Time_Stamps.Hourmin(temp);   // 将时间戳转换为时分秒
            HRT.add(temp);
        }
        cursor.close();
        database.close();
    }

    /*
    * 血糖模块
    * 年 + 月
    * */
    public void get_this_month_bs_avg(Map<String,Float> HRT, int year,int month)throws ParseException
    {
        // Daily mean blood sugar for each day of a month.
        long i = 0;
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        int j = 1;
        for(i = Time_Stamps.get_thisMonth_open(year, month); i < Time_Stamps.get_thisMonth_end(year,month); i+=24L*60L*60L)
        {
            Cursor cursor = database.rawQuery("select avg(Numerical) from BloodSugarData where OpDate between ? and ? and PID == ?",
                    new String[]{i+"" , (i+24L*60L*60L)+"", LXApplication.getInstance().getPID()},null);

            if(cursor.moveToNext())
            {
                int avg_index = cursor.getColumnIndex("avg(Numerical)");
                // avg(Numerical) is read as a float, so 5.6 and 6.1 give about 5.85. A day without
                // readings yields NULL, read as 0.0.
                Float avg = cursor.getFloat(avg_index);
                HRT.put(j+"日",avg);
            }
            else
            {
                HRT.put(j+"日",0.0f);
            }
            j++;
            cursor.close();
        }
        database.close();
    }

    /*
    *
    *
    * 血糖模块
    * */
    public void get_this_year_bs_avg(Map<String,Float> HRT, int year)throws ParseException
    {
        // Monthly mean blood sugar for each of the twelve months, keyed 1月 to 12月.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        int j = 1;


        for(int i = 1; i <= 12; i++)    // 一年十二个月
        {
            // One avg query per month between get_thisMonth_open and get_thisMonth_end; an empty
            // month reads as 0.0.
            Cursor cursor = database.rawQuery("select avg(Numerical) from BloodSugarData where OpDate between ? and ? and PID == ?",
                    new String[]{Time_Stamps.get_thisMonth_open(year,i)+"" , Time_Stamps.get_thisMonth_end(year,i)+"", LXApplication.getInstance().getPID()},null);

            if(cursor.moveToNext())
            {
                int avg_index = cursor.getColumnIndex("avg(Numerical)");
                Float avg = cursor.getFloat(avg_index);
                HRT.put(j+"月",avg);
            }
            else
            {
                HRT.put(j+"月",0.0f);
            }
            j++;
            cursor.close();
        }
        database.close();
    }

    /*
    *
    *
    * 血压模块：某一天的收缩压
    * */
    public void get_thisdayBPH(Map<String,Integer> HRT, long Timestamp)
    {
        // Systolic readings for the day containing Timestamp, keyed by formatted OpDate.
        SQLiteDatabase database = dataHelper.getReadableDatabase();

        // OpDate was stored through dateToStamp, which is what lets it be compared with these
        // numeric day bounds.
        Cursor cursor = database.rawQuery("select Systolic,OpDate from BloodPressureData " +
                        "where OpDate between ? and ? and PID == ?",
                new String[]{Time_Stamps.stampTo_0(Timestamp)/1000L+"" , Time_Stamps.stampTo_24(Timestamp)/1000L+"", LXApplication.getInstance().getPID()},null);
        while (cursor.moveToNext())
        {
            int avg_index = cursor.getColumnIndex("Systolic");
            int timestamp_index = cursor.getColumnIndex("OpDate");
            String temp = cursor.getInt(timestamp_index)+"";
            temp = Time_Stamps.Hourmin(temp);   // 将时间戳转换为时分秒
            int avg = cursor.getInt(avg_index);
            HRT.put(temp,avg);
        }
        cursor.close();
        database.close();
    }

    public void get_thisdayBPL(Map<String,Integer> HRT, long Timestamp)
    {
        // Diastolic readings for the same rows and keys as get_thisdayBPH, so the two maps can be
        // drawn against one time axis.
        SQLiteDatabase database = dataHelper.getReadableDatabase();

        Cursor cursor = database.rawQuery("select Diastolic,OpDate from BloodPressureData where OpDate between ? and ? and PID == ?",
                new String[]{Time_Stamps.stampTo_0(Timestamp)/1000L+"" , Time_Stamps.stampTo_24(Timestamp)/1000L+"", LXApplication.getInstance().getPID()},null);
        while (cursor.moveToNext())
        {
            int avg_index = cursor.getColumnIndex("Diastolic");
            int timestamp_index = cursor.getColumnIndex("OpDate");
            String temp = cursor.getInt(timestamp_index)+"";
            temp = Time_Stamps.Hourmin(temp);   // 将时间戳转换为时分秒
            int avg = cursor.getInt(avg_index);
            HRT.put(temp,avg);
        }
        cursor.close();
        database.close();
    }

    /*
* 某一天所有时间
* */
    public void get_thisday_BPHTimeStamp(List<String> HRT, long Timestamp)
    {
        // Times of the given day's blood pressure readings, built the same way as the systolic and
        // diastolic keys.
        SQLiteDatabase database = dataHelper.getReadableDatabase();

        Cursor cursor = database.rawQuery("select OpDate from BloodPressureData where OpDate between ? and ? and PID == ?",
                new String[]{Time_Stamps.stampTo_0(Timestamp)/1000L+"" , Time_Stamps.stampTo_24(Timestamp)/1000L+"", LXApplication.getInstance().getPID()},null);
        while (cursor.moveToNext())
        {
            int timestamp_index = cursor.getColumnIndex("OpDate");
            String temp = cursor.getInt(timestamp_index)+"";
            temp = Time_Stamps.Hourmin(temp);   // 将时间戳转换为时分秒
            HRT.add(temp);
        }
        cursor.close();
        database.close();
    }

    /*
    * 查询某一个月每天的平均收缩压
    * 年 + 月
    * */
    public void get_this_month_bph_avg(Map<String,Integer> HRT, int year,int month)throws ParseException
    {
        // Daily mean systolic value for each day of a month.
        long i = 0;
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        int j = 1;
        for(i = Time_Stamps.get_thisMonth_open(year, month); i < Time_Stamps.get_thisMonth_end(year,month); i+=24L*60L*60L)
        {
            // avg(Systolic) is truncated to an int; a day with no readings gives 0.
            Cursor cursor = database.rawQuery("select avg(Systolic) from BloodPressureData " +
                    "where OpDate between ? and ? and PID == ?",
                    new String[]{i+"" , (i+24L*60L*60L)+"", LXApplication.getInstance().getPID()},null);

            if(cursor.moveToNext())
            {
                int avg_index = cursor.getColumnIndex("avg(Systolic)");
                int avg = cursor.getInt(avg_index);
                HRT.put(j+"日",avg);
            }
            else
            {
                HRT.put(j+"日",0);
            }
            j++;
            cursor.close();
        }
        database.close();
    }

    /*
   * 血压模块
   * 年 + 月
   * */
    public void get_this_month_bpl_avg(Map<String,Integer> HRT, int year,int month)throws ParseException
    {
        // Daily mean diastolic value for each day of a month, stepping days exactly as the
        // systolic version does.
        long i = 0;
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        int j = 1;

        // i advances by 86400 per pass while it stays below the month's end bound.
        for(i = Time_Stamps.get_thisMonth_open(year, month); i < Time_Stamps.get_thisMonth_end(year,month); i+=24L*60L*60L)
        {
            Cursor cursor = database.rawQuery("select avg(Diastolic) from BloodPressureData " +
                            "where OpDate between ? and ? and PID == ?",
                    new String[]{i+"" , (i+24L*60L*60L)+"", LXApplication.getInstance().getPID()},null);

            if(cursor.moveToNext())
            {
                int avg_index = cursor.getColumnIndex("avg(Diastolic)");
                int avg = cursor.getInt(avg_index);
                HRT.put(j+"日",avg);
            }
            else
            {
                HRT.put(j+"日",0);
            }
            j++;
            cursor.close();
        }
        database.close();
    }

    /*
    * 血压模块
    * 年
    * */
    public void get_this_year_bph_avg(Map<String,Integer> HRT, int year)throws ParseException
    {
        // Monthly mean systolic value for each of the twelve months, truncated to an int.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        int j = 1;

        for(int i = 1; i <= 12; i++)    // 一年十二个月
        {
            Cursor cursor = database.rawQuery("select avg(Systolic) from BloodPressureData " +
                    "where OpDate between ? and ? and PID == ?",
                    new String[]{Time_Stamps.get_thisMonth_open(year,i)+"" , Time_Stamps.get_thisMonth_end(year,i)+"", LXApplication.getInstance().getPID()},null);

            if(cursor.moveToNext())
            {
                int avg_index = cursor.getColumnIndex("avg(Systolic)");
                int avg = cursor.getInt(avg_index);
                HRT.put(j+"月",avg);
            }
            else
            {
                HRT.put(j+"月",0);
            }
            j++;
            cursor.close();
        }
        database.close();
    }

    public void get_this_year_bpl_avg(Map<String,Integer> HRT, int year)throws ParseException
    {
        // Monthly mean diastolic value for each of the twelve months, truncated to an int.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        int j = 1;

        for(int i = 1; i <= 12; i++)    // 一年十二个月
        {
            Cursor cursor = database.rawQuery("select avg(Diastolic) from BloodPressureData " +
                            "where OpDate between ? and ? and PID == ?" ,
                    new String[]{Time_Stamps.get_thisMonth_open(year,i)+"" , Time_Stamps.get_thisMonth_end(year,i)+"", LXApplication.getInstance().getPID()},null);

            if(cursor.moveToNext())
            {
                int avg_index = cursor.getColumnIndex("avg(Diastolic)");
                int avg = cursor.getInt(avg_index);
                HRT.put(j+"月",avg);
            }
            else
            {
                HRT.put(j+"月",0);
            }
            j++;
            cursor.close();
        }
        database.close();
    }

    /**********************************睡眠模块数据库查询******************************************************/
    public void get_this_day_sleep_detail(Map<String,Integer> HRT, List<String> xValue, String date)
    {
        // Turns each stored detail string for the given date and current PID into chart points.
        // Each stage marker becomes a key in HRT and, in order, an entry in xValue.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select detail from SleepData where date = ? and PID == ? ",
                new String[]{date, LXApplication.getInstance().getPID()},null);
        while (cursor.moveToNext())
        {
            int avg_index = cursor.getColumnIndex("detail");
            String detail = cursor.getString(avg_index);
            // A row whose detail is null would fail here at split.
            String [] ary = detail.split("\\,");

            // Starting at 1 skips element 0 of the comma split.
            for(int i = 1; i < ary.length; i++)
            {
                // Each element is split on & into a time part, at index 0, and a stage name, at
                // index 1. An element without & throws when index 1 is read.
                String [] ary_2 = ary[i].split("\\&");
                // BEGIN produces no point. END maps to 0, LIGHT to 1, DEEP to 2 and AWAKE to 3,
                // and any other stage name is ignored, so an element marked DEEP adds the value 2
                // under its label.
                if(ary_2[1].equals("BEGIN"))
                {
                    // BEGIN 标记不计入
                }
                else if(ary_2[1].equals("END"))
                {
                    // Characters 8 through 18 of the time part become the label, and a shorter
                    // time part throws. A label seen again overwrites its map value but is
                    // appended to xValue once more.
                    HRT.put(ary_2[0].substring(8,19),0);
                    xValue.add(ary_2[0].substring(8,19));
                }
                else if(ary_2[1].equals("LIGHT"))
                {
                    HRT.put(ary_2[0].substring(8,19),1);
                    xValue.add(ary_2[0].substring(8,19));
                }
                else if(ary_2[1].equals("DEEP"))
                {
                    HRT.put(ary_2[0].substring(8,19),2);
                    xValue.add(ary_2[0].substring(8,19));
                }
                else if(ary_2[1].equals("AWAKE"))
                {
                    HRT.put(ary_2[0].substring(8,19),3);
                    xValue.add(ary_2[0].substring(8,19));
                }
            }

        }
        cursor.close();
        database.close();

    }

    public void get_this_month_sleep_detail(Map<String,Integer> Value_light, Map<String,Integer> Value_deep, int year, int month)
    {
        // Day counts per month for leap and common years, indexed by month minus one.
        int []R_DAY = {31,29,31,30,31,30,31,31,30,31,30,31};
        int []DAY = {31,28,31,30,31,30,31,31,30,31,30,31};
        int d;

        // month must be 1 to 12 or the array lookup throws.
        if (((year % 400) == 0) || (((year % 4) == 0) && ((year % 100) != 0) ))
        {
            d = R_DAY[month-1];
        }
        else
        {
            d = DAY[month-1];
        }
        // One database serves every day's query and is closed after the loop.
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        for(int i = 1; i <= d; i++)    // 当月每一天
        {
            String date;
            // Builds the text the date column is compared against, padding month and day with a
            // zero. Year 2024, month 3, day 5 gives 2024-03-05.
            if(i < 10)
                date = year+"-"+(month < 10 ? "0" : "")+month+"-0"+i;
            else
                date = year+"-"+(month < 10 ? "0" : "")+month+"-"+i;

            // Sums light and deep for the day; with no rows both sums are NULL and read as 0.
            Cursor cursor = database.rawQuery("select sum(light),sum(deep) from SleepData where date = ? and PID == ? ",
                    new String[]{date, LXApplication.getInstance().getPID()},null);

            if(cursor.moveToNext())
            {
                int avg_index = cursor.getColumnIndex("sum(light)");
                int light = cursor.getInt(avg_index);

                avg_index = cursor.getColumnIndex("sum(deep)");
                int deep = cursor.getInt(avg_index);

                // Both maps get the same day key, so light and deep line up per day in the chart.
                Value_deep.put(i+"日",deep);
                Value_light.put(i+"日",light);
                cursor.close();
            }
            else
            {
                Value_deep.put(i+"日",0);
                Value_light.put(i+"日",0);
            }
        }

        database.close();
    }

    public void get_this_year_sleep_detail(Map<String,Integer> Value_light, Map<String,Integer> Value_deep, int year)
    {
        // Monthly averages of daily light and deep sleep sums for a whole year.
        int []R_DAY = {31,29,31,30,31,30,31,31,30,31,30,31};
        int []DAY = {31,28,31,30,31,30,31,31,30,31,30,31};
        int []Day;

        // Picks the whole day table once by the Gregorian leap rule, since every month of the same
        // year shares it.
        if (((year % 400) == 0) || (((year % 4) == 0) && ((year % 100) != 0) ))
        {
            Day = R_DAY;
        }
        else
        {
            Day = DAY;
        }
        SQLiteDatabase database = dataHelper.getReadableDatabase();
        String date;
        for(int i = 1; i <= 12; i++)    // 一年十二个月
        {
            int avg_deep = 0;
            int avg_light = 0;
            // Queries each calendar day and adds its light and deep sums into running monthly
            // totals.
            for(int j = 1; j<= Day[i-1]; j++)
            {
                // Builds the zero-padded date text in the same shape as the monthly sleep query.
                if(j < 10)
                    date = year+"-"+(i < 10 ? "0" : "")+i+"-0"+j;
                else
                    date = year+"-"+(i < 10 ? "0" : "")+i+"-"+j;

                Cursor cursor = database.rawQuery("select sum(light),sum(deep) from SleepData where date = ? and PID == ? ",
                        new String[]{date, LXApplication.getInstance().getPID()},null);

                if(cursor.moveToNext())
                {
                    int avg_index = cursor.getColumnIndex("sum(light)");
                    int light = cursor.getInt(avg_index);

                    avg_index = cursor.getColumnIndex("sum(deep)");
                    int deep = cursor.getInt(avg_index);

                    avg_deep += deep;
                    avg_light += light;
                    cursor.close();
                }

            }
            // Totals are divided by the number of days in the month, including days with no sleep
            // rows, with integer division. 3100 of deep sleep across January gives 100.
            if(avg_deep > 0)
            {
                avg_deep = avg_deep/Day[i-1];
            }
            if(avg_light > 0)
            {
                avg_light = avg_light/Day[i-1];
            }
            // Keys run 1月 to 12月; a month with no sleep rows stores 0.
            Value_deep.put(i+"月",avg_deep);
            Value_light.put(i+"月",avg_light);
        }

        database.close();
    }

    /******************************************睡眠模块数据库结束**************************************************/

    /*****************************************数据库转JSON********************************************************/
    public JSONArray HR_Json()
    {
        // Exports every HeartRateData row, of any PID, as upload batches. Each batch is an object
        // whose Data array holds up to 300 readings, and the batches are collected in the returned
        // array.
        JSONArray jsonarray = new JSONArray();

        SQLiteDatabase database = dataHelper.getReadableDatabase();
        // No PID or time filter applies, so rows of every PID go out together.
        Cursor cursor = database.rawQuery("select * from HeartRateData", null);
        JSONObject object_all = new JSONObject();
        JSONArray jsonarray_all = new JSONArray();
        while(cursor.moveToNext())
        {

            int timestamp_index = cursor.getColumnIndex("timestamp");// 拿到列数
            String timestamp = cursor.getString(timestamp_index);// 根据列数拿到想要的

            int avg_index = cursor.getColumnIndex("avg");// 拿到列数
            String avg = cursor.getString(avg_index);// 根据列数拿到想要的

            int PID_index = cursor.getColumnIndex("PID");// 拿到列数
            String PID = cursor.getString(PID_index);// 根据列数拿到想要的

            // {"PID":"","OpDate":"","avg":""}

            JSONObject object = new JSONObject();
            // If a put for this row throws, the catch drops only that row's object and the loop
            // moves on.
            try
            {
                object.put("PID", PID);
                object.put("avg", avg);
                // The timestamp column is sent under the key OpDate, and all three values go out
                // as strings.
                object.put("OpDate", timestamp);
                jsonarray.put(object);

                // When 300 objects have accumulated the batch is sealed and fresh containers
                // start. 650 rows give batches of 300, 300 and 50.
                if(jsonarray.length() >= 300)   // 要把发送的拆分，多了发不过去
                {
                    object_all.put("Data",jsonarray);
                    jsonarray_all.put(object_all);
                    object_all = new JSONObject();
                    jsonarray = new JSONArray();    //这个数组必须重新初始化一次，否在接着数据会Data会重复显示
                }


            }catch (Exception ex){}
        }

        // arry转换为对象，这个对象放到一个数组里面，再转换成对象，就是要上传的值
        try
        {
            // The remainder is appended as a final batch even when empty, so 600 rows give 300,
            // 300 and an empty Data array. An empty table gives a single batch with an empty
            // array.
            object_all.put("Data",jsonarray);

            jsonarray_all.put(object_all);
        }   // 将数组转换成对象
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        cursor.close();
        database.close();
        return jsonarray_all;
    }

    /**
     * 获取今日所有心率数据
     * */
    public JSONObject HR_today_Json()
    {
        // Builds one object whose Data array holds today's heart-rate readings.
        JSONArray array = new JSONArray();

        SQLiteDatabase db = dataHelper.getReadableDatabase();
        // Unlike the chart queries, this export has no PID filter and no batching; all of today's
        // rows go into one array.
        Cursor cursor = db.rawQuery("select * from HeartRateData where timestamp between ? and ? ",new String[]{Time_Stamps.getTimesmorning()+"" , Time_Stamps.getTimesnight()+""},null);

        while(cursor.moveToNext())
        {

            int timestamp_index = cursor.getColumnIndex("timestamp");// 拿到列数
            String timestamp = cursor.getString(timestamp_index);// 根据列数拿到想要的

            int avg_index = cursor.getColumnIndex("avg");// 拿到列数
            String avg = cursor.getString(avg_index);// 根据列数拿到想要的

            int PID_index = cursor.getColumnIndex("PID");// 拿到列数
            String PID = cursor.getString(PID_index);// 根据列数拿到想要的

            // {"PID":"","OpDate":"","avg":""}

            JSONObject object = new JSONObject();
            try
            {
                object.put("PID", PID);
                object.put("avg", avg);
                object.put("OpDate", timestamp);
                array.put(object);  // 这里的put需要通过数组才能弄进去，否则覆盖值
            }catch (Exception ex){}
        }
        JSONObject object = new JSONObject();
        try
        {
            // The single Data wrapper matches the shape of one batch from HR_Json.
            object.put("Data",array);
        }   // 将数组转换成对象
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        cursor.close();
        db.close();
        return object;
    }

    /**
     * 获取指定时间戳之间的数据
     * */
    public JSONArray HR_Json_for_time(long time_begin, long time_end)
    {
        // Exports heart-rate rows between two given bounds in the batched shape used by HR_Json.
        JSONArray array = new JSONArray();

        SQLiteDatabase db = dataHelper.getReadableDatabase();
        JSONObject object_all = new JSONObject();
        JSONArray jSONArray_All = new JSONArray();
        // The bounds are bound exactly as given, so callers must pass values on the same scale as
        // the stored timestamp column; between includes both ends. There is no PID filter.
        Cursor cursor = db.rawQuery("select * from HeartRateData where timestamp between ? and ? ",new String[]{time_begin+"" , time_end+""},null);

        while(cursor.moveToNext())
        {

            int timestamp_index = cursor.getColumnIndex("timestamp");// 拿到列数
            String timestamp = cursor.getString(timestamp_index);// 根据列数拿到想要的

            int avg_index = cursor.getColumnIndex("avg");// 拿到列数
            String avg = cursor.getString(avg_index);// 根据列数拿到想要的

            int PID_index = cursor.getColumnIndex("PID");// 拿到列数
            String PID = cursor.getString(PID_index);// 根据列数拿到想要的

            // {"PID":"","OpDate":"","avg":""}

            JSONObject object = new JSONObject();
            try
            {
                object.put("PID", PID);
                object.put("avg", avg);
                object.put("OpDate", timestamp);
                array.put(object);  // 这里的put需要通过数组才能弄进去，否则覆盖值

                // Splits the output every 300 objects, as HR_Json does.
                if(array.length() >= 300)   // 要把发送的拆分，多了发不过去
                {
                    object_all.put("Data",array);
                    jSONArray_All.put(object_all);
                    object_all = new JSONObject();
                    array = new JSONArray();    //这个数组必须重新初始化一次，否在接着数据会Data会重复显示
                }


            }catch (Exception ex){}
        }
        try
        {
            // The last, possibly empty, batch is appended after the loop.
            object_all.put("Data",array);
            jSONArray_All.put(object_all);
        }   // 将数组转换成对象
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        cursor.close();
        db.close();
        return jSONArray_All;
    }

    /**
     * 获取今日所有运动数据
     * */
    public JSONObject SP_today_Json()
    {
        // Builds one object whose Data array holds today's sport rows of every PID.
        JSONArray array = new JSONArray();

        SQLiteDatabase db = dataHelper.getReadableDatabase();
        // The same today window as the sport charts, but without their calories and step
        // thresholds, so every row of the day is exported.
        Cursor cursor = db.rawQuery("select * from SportData where timestamp between ? and ? ",new String[]{Time_Stamps.getTimesmorning()+"" , Time_Stamps.getTimesnight()+""},null);

        while(cursor.moveToNext())
        {

            int PID_index = cursor.getColumnIndex("PID");// 拿到列数
            String PID = cursor.getString(PID_index);// 根据列数拿到想要的

            int step_index = cursor.getColumnIndex("step");// 拿到列数
            String step = cursor.getString(step_index);// 根据列数拿到想要的

            int calories_index = cursor.getColumnIndex("calories");// 拿到列数
            String calories = cursor.getString(calories_index);// 根据列数拿到想要的

            int distance_index = cursor.getColumnIndex("distance");// 拿到列数
            String distance = cursor.getString(distance_index);// 根据列数拿到想要的

            int sportTime_index = cursor.getColumnIndex("sportTime");// 拿到列数
            String sportTime = cursor.getString(sportTime_index);// 根据列数拿到想要的

            int time_index = cursor.getColumnIndex("time");// 拿到列数
            String time = cursor.getString(time_index);// 根据列数拿到想要的

            int timestamp_ondex = cursor.getColumnIndex("timestamp");// 拿到列数
            String timestamp = cursor.getString(timestamp_ondex);// 根据列数拿到想要的

            // {"PID":"","OpDate":"","step":"","calories":"","distance":"","sportTime":"","time":""}

            JSONObject object = new JSONObject();
            try
            {
                object.put("PID",PID);
                // The timestamp column is sent under OpDate, while time goes out under its own
                // key, so both values appear in each object.
                object.put("OpDate",timestamp);
                object.put("step",step);
                object.put("calories",calories);
                object.put("distance",distance);
                object.put("sportTime",sportTime);
                object.put("time",time);
                array.put(object);  // 这里的put需要通过数组才能弄进去，否则覆盖值
            }catch (Exception ex){}
        }
        JSONObject object = new JSONObject();
        try
        {
            object.put("Data",array);
        }   // 将数组转换成对象
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        cursor.close();
        db.close();
        return object;
    }

    /**
     * 获取所有运动数据
     * */
    public JSONArray SP_Json()
    {
        // Exports every SportData row as batches of up to 300 objects, in the same shape as the
        // heart-rate export.
        JSONArray array = new JSONArray();

        SQLiteDatabase db = dataHelper.getReadableDatabase();

        // 构造json对象
        JSONObject object_more = new JSONObject();
        JSONArray array_more = new JSONArray();

        // No PID or time filter applies.
        Cursor cursor = db.rawQuery("select * from SportData",null);

        while(cursor.moveToNext())
        {

            int PID_index = cursor.getColumnIndex("PID");// 拿到列数
            String PID = cursor.getString(PID_index);// 根据列数拿到想要的

            int step_index = cursor.getColumnIndex("step");// 拿到列数
            String step = cursor.getString(step_index);// 根据列数拿到想要的

            int calories_index = cursor.getColumnIndex("calories");// 拿到列数
            String calories = cursor.getString(calories_index);// 根据列数拿到想要的

            int distance_index = cursor.getColumnIndex("distance");// 拿到列数
            String distance = cursor.getString(distance_index);// 根据列数拿到想要的

            int sportTime_index = cursor.getColumnIndex("sportTime");// 拿到列数
            String sportTime = cursor.getString(sportTime_index);// 根据列数拿到想要的

            int time_index = cursor.getColumnIndex("time");// 拿到列数
            String time = cursor.getString(time_index);// 根据列数拿到想要的

            int timestamp_ondex = cursor.getColumnIndex("timestamp");// 拿到列数
            String timestamp = cursor.getString(timestamp_ondex);// 根据列数拿到想要的

            // {"PID":"","OpDate":"","step":"","calories":"","distance":"","sportTime":"","time":""}

            JSONObject object = new JSONObject();
            try
            {
                object.put("PID",PID);
                object.put("OpDate",timestamp);
                object.put("step",step);
                object.put("calories",calories);
                object.put("distance",distance);
                object.put("sportTime",sportTime);
                object.put("time",time);
                array.put(object);  // 这里的put需要通过数组才能弄进去，否则覆盖值

                // Reaching 300 seals the current batch and starts new containers, so 301 rows give
                // batches of 300 and 1.
                if(array.length() >= 300)   // 要把发送的拆分，多了发不过去
                {
                    object_more.put("Data",array);
                    array_more.put(object_more);
                    object_more = new JSONObject();
                    array = new JSONArray();    //这个数组必须重新初始化一次，否在接着数据会Data会重复显示
                }
            }catch (Exception ex){}


        }

        // arry转换为对象，这个对象放到一个数组里面，再转换成对象，就是要上传的值
        try
        {
            // The remainder batch is appended even when empty.
            object_more.put("Data",array);
            array_more.put(object_more);
        }   // 将数组转换成对象
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        cursor.close();
        db.close();
        return array_more;
    }

    /**
     * 获取指定时间内的所有 SP数据
     * */
    public JSONArray SP_Json_for_time(long time_start,long time_end)
    {
        // Exports sport rows between two given bounds, batched by 300 like SP_Json.
        JSONArray array = new JSONArray();

        SQLiteDatabase db = dataHelper.getReadableDatabase();

        // 构造json对象
        JSONObject object_more = new JSONObject();
        JSONArray array_more = new JSONArray();

        // The bounds are bound as given and between includes both ends, so they must use the
        // stored timestamp column's scale.
        Cursor cursor = db.rawQuery("select * from SportData where timestamp between ? and ? ",new String[]{time_start+"" , time_end+""},null);

        while(cursor.moveToNext())
        {

            int PID_index = cursor.getColumnIndex("PID");// 拿到列数
            String PID = cursor.getString(PID_index);// 根据列数拿到想要的

            int step_index = cursor.getColumnIndex("step");// 拿到列数
            String step = cursor.getString(step_index);// 根据列数拿到想要的

            int calories_index = cursor.getColumnIndex("calories");// 拿到列数
            String calories = cursor.getString(calories_index);// 根据列数拿到想要的

            int distance_index = cursor.getColumnIndex("distance");// 拿到列数
            String distance = cursor.getString(distance_index);// 根据列数拿到想要的

            int sportTime_index = cursor.getColumnIndex("sportTime");// 拿到列数
            String sportTime = cursor.getString(sportTime_index);// 根据列数拿到想要的

            int time_index = cursor.getColumnIndex("time");// 拿到列数
            String time = cursor.getString(time_index);// 根据列数拿到想要的

            int timestamp_ondex = cursor.getColumnIndex("timestamp");// 拿到列数
            String timestamp = cursor.getString(timestamp_ondex);// 根据列数拿到想要的

            // {"PID":"","OpDate":"","step":"","calories":"","distance":"","sportTime":"","time":""}

            JSONObject object = new JSONObject();
            try
            {
                object.put("PID",PID);
                object.put("OpDate",timestamp);
                object.put("step",step);
                object.put("calories",calories);
                object.put("distance",distance);
                object.put("sportTime",sportTime);
                object.put("time",time);
                array.put(object);  // 这里的put需要通过数组才能弄进去，否则覆盖值

                // The same 300-object split as the other batched exports.
                if(array.length() >= 300)   // 要把发送的拆分，多了发不过去
                {
                    object_more.put("Data",array);
                    array_more.put(object_more);
                    object_more = new JSONObject();
                    array = new JSONArray();    //这个数组必须重新初始化一次，否在接着数据会Data会重复显示
                }
            }catch (Exception ex){}


        }

        // arry转换为对象，这个对象放到一个数组里面，再转换成对象，就是要上传的值
        try
        {
            object_more.put("Data",array);
            array_more.put(object_more);
        }   // 将数组转换成对象
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        cursor.close();
        db.close();
        return array_more;
    }
    /**
     * 获取所有睡眠数据
     * */
    public JSONObject SL_Json()
    {
        // Exports every SleepData row into a single Data array, with no batching and no PID
        // filter.
        JSONArray array = new JSONArray();

        SQLiteDatabase db = dataHelper.getReadableDatabase();

        // 构造json对象
        JSONObject object_more = new JSONObject();

        // All rows are read at once; the whole table ends up in one object.
        Cursor cursor = db.rawQuery("select * from SleepData",null);

        while(cursor.moveToNext())
        {

            int total_index = cursor.getColumnIndex("total");// 拿到列数
            String total = cursor.getString(total_index);// 根据列数拿到想要的

            int awake_index = cursor.getColumnIndex("awake");// 拿到列数
            String awake = cursor.getString(awake_index);// 根据列数拿到想要的

            int light_index = cursor.getColumnIndex("light");// 拿到列数
            String light = cursor.getString(light_index);// 根据列数拿到想要的

            int deep_index = cursor.getColumnIndex("deep");// 拿到列数
            String deep = cursor.getString(deep_index);// 根据列数拿到想要的

            int awakeTime_index = cursor.getColumnIndex("awakeTime");// 拿到列数
            String awakeTime = cursor.getString(awakeTime_index);// 根据列数拿到想要的

            int detail_index = cursor.getColumnIndex("detail");// 拿到列数
            String detail = cursor.getString(detail_index);// 根据列数拿到想要的

            int date_ondex = cursor.getColumnIndex("date");// 拿到列数
            String date = cursor.getString(date_ondex);// 根据列数拿到想要的

            int PID_index = cursor.getColumnIndex("PID");// 拿到列数
            String PID = cursor.getString(PID_index);// 根据列数拿到想要的

            // {"PID":"","date":"","detail":"","awakeTime":"","deep":"","light":"","awake":"","total":""}

            JSONObject object = new JSONObject();
            try
            {
                object.put("PID",PID);
                object.put("date",date);
                // detail travels as its raw text, the same string the sleep detail chart splits
                // apart.
                object.put("detail",detail);
                object.put("awakeTime",awakeTime);
                object.put("deep",deep);
                object.put("light",light);
                object.put("awake",awake);
                object.put("total",total);
                array.put(object);  // 这里的put需要通过数组才能弄进去，否则覆盖值
            }catch (Exception ex){}


        }

        // arry转换为对象，就是要上传的值
        try
        {
            // If wrapping fails, the stack trace is printed and the returned object stays without
            // a Data key.
            object_more.put("Data",array);
        }   // 将数组转换成对象
        catch (JSONException e)
        {
            e.printStackTrace();
        }


        String ss = object_more.toString();

        cursor.close();
        db.close();
        return object_more;
    }

    /**
     * 获取血压历史数据
     * */
    public String XY_Json()
    {
        // Serialises all blood pressure rows into one Data object and returns its text.
        JSONArray array = new JSONArray();

        SQLiteDatabase db = dataHelper.getReadableDatabase();
        // No PID filter applies; every stored blood pressure row is included.
        Cursor cursor = db.rawQuery("select * from BloodPressureData",null);

        while(cursor.moveToNext())
        {

            int ID_index = cursor.getColumnIndex("ID");// 拿到列数
            String ID = cursor.getString(ID_index);// 根据列数拿到想要的

            int PID_index = cursor.getColumnIndex("PID");// 拿到列数
            String PID = cursor.getString(PID_index);// 根据列数拿到想要的

            int Systolic_index = cursor.getColumnIndex("Systolic");// 拿到列数
            String Systolic = cursor.getString(Systolic_index);// 根据列数拿到想要的

            int Diastolic_index = cursor.getColumnIndex("Diastolic");// 拿到列数
            String Diastolic = cursor.getString(Diastolic_index);// 根据列数拿到想要的

            int Pulse_index = cursor.getColumnIndex("Pulse");// 拿到列数
            String Pulse = cursor.getString(Pulse_index);// 根据列数拿到想要的

            int TypeName_index = cursor.getColumnIndex("TypeName");// 拿到列数
            String TypeName = cursor.getString(TypeName_index);// 根据列数拿到想要的

            int Remark_index = cursor.getColumnIndex("Remark");// 拿到列数
            String Remark = cursor.getString(Remark_index);// 根据列数拿到想要的

            int OpID_index = cursor.getColumnIndex("OpID");// 拿到列数
            String OpID = cursor.getString(OpID_index);// 根据列数拿到想要的

            int OpName_index = cursor.getColumnIndex("OpName");// 拿到列数
            String OpName = cursor.getString(OpName_index);// 根据列数拿到想要的

            int OpDate_index = cursor.getColumnIndex("OpDate");// 拿到列数
            // OpDate is read as an int, the converted timestamp the insert stored.
            int OpDate = cursor.getInt(OpDate_index);// 根据列数拿到想要的

            JSONObject object = new JSONObject();
            try
            {
                // {"PID":"","OpDate":"","OpName":"","OpID":"","Remark":"","TypeName":"","Diastolic":"","Systolic":"","ID":""}
                object.put("PID",PID);
                // OpDate goes out as a JSON number, while every other field goes out as a string.
                object.put("OpDate",OpDate);
                object.put("OpName",OpName);
                object.put("OpID",OpID);
                object.put("Remark",Remark);
                object.put("TypeName",TypeName);
                object.put("Diastolic",Diastolic);
                object.put("Systolic",Systolic);
                object.put("ID",ID);
                array.put(object);  // 这里的put需要通过数组才能弄进去，否则覆盖值
            }catch (Exception ex){}
        }
        JSONObject object = new JSONObject();
        try
        {
            object.put("Data",array);
        }   // 将数组转换成对象
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Returns the serialised text rather than the object, so the caller gets a ready-to-send
        // string.
        String XY = object.toString();
        cursor.close();
        db.close();
        return XY;
    }

    /**
     * 获取血糖历史数据
     * */
    public String XT_Json()
    {
        // Serialises all blood sugar rows into one Data object and returns its text.
        JSONArray array = new JSONArray();

        SQLiteDatabase db = dataHelper.getReadableDatabase();
        // Every stored blood sugar row is included, regardless of PID.
        Cursor cursor = db.rawQuery("select * from BloodSugarData",null);

        while(cursor.moveToNext())
        {

            int ID_index = cursor.getColumnIndex("ID");// 拿到列数
            String ID = cursor.getString(ID_index);// 根据列数拿到想要的

            int PID_index = cursor.getColumnIndex("PID");// 拿到列数
            String PID = cursor.getString(PID_index);// 根据列数拿到想要的

            int TypeName_index = cursor.getColumnIndex("TypeName");// 拿到列数
            String TypeName = cursor.getString(TypeName_index);// 根据列数拿到想要的

            int Numerical_index = cursor.getColumnIndex("Numerical");// 拿到列数
            String Numerical = cursor.getString(Numerical_index);// 根据列数拿到想要的

            int Remark_index = cursor.getColumnIndex("Remark");// 拿到列数
            String Remark = cursor.getString(Remark_index);// 根据列数拿到想要的

            int OpID_index = cursor.getColumnIndex("OpID");// 拿到列数
            String OpID = cursor.getString(OpID_index);// 根据列数拿到想要的

            int OpName_index = cursor.getColumnIndex("OpName");// 拿到列数
            String OpName = cursor.getString(OpName_index);// 根据列数拿到想要的

            int OpDate_index = cursor.getColumnIndex("OpDate");// 拿到列数
            // OpDate is read and sent as text here, whereas the blood pressure export sends it as
            // a number.
            String OpDate = cursor.getString(OpDate_index);// 根据列数拿到想要的

            JSONObject object = new JSONObject();
            try
            {
                // {"PID":"","OpDate":"","OpName":"","OpID":"","Remark":"","TypeName":"","ID":"","Numerical":""}
                object.put("PID",PID);
                object.put("OpDate",OpDate);
                object.put("OpName",OpName);
                object.put("OpID",OpID);
                object.put("Remark",Remark);
                object.put("TypeName",TypeName);
                object.put("ID",ID);
                object.put("Numerical",Numerical);
                array.put(object);  // 这里的put需要通过数组才能弄进去，否则覆盖值
            }catch (Exception ex){}
        }
        JSONObject object = new JSONObject();
        try
        {
            object.put("Data",array);
        }   // 将数组转换成对象
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The object's text form is what the method returns.
        String XT = object.toString();
        cursor.close();
        db.close();
        return XT;
    }

}
