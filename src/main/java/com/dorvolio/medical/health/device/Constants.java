/*
 * Holds the SQL text for the watch database: its file name, its schema version, and for each data
 * table a create statement, an insert statement, and delete, update and select-all prefixes. Each
 * insert statement is built by joining a column list with a placeholder list of the same length.
 * The delete and update strings end in " where " and " set ", and the aggregate strings stop after
 * the function name, so callers must append the condition, the assignments or "(column) from
 * table" themselves. DataHelper runs the create statements when the database file is first made,
 * and passes VERSION_CODE to SQLiteOpenHelper.
 */
package com.dorvolio.medical.health.device;

/**
 * Holds only static final values and runs no SQL. SQLiteOpenHelper calls onCreate only when the
 * file does not exist yet, so an edit to a create statement reaches only newly created databases.
 */
public class Constants {
    //数据库名称
    public static final String DATABASE_NAME = "WatchDB.db";
    /**
     * Passed to SQLiteOpenHelper. Raising it makes onUpgrade run on existing files, and
     * DataHelper's onUpgrade only logs, so a schema change needs code there as well.
     */
    public static final int VERSION_CODE = 1;
    /**
     * This column order is the order in which the ten bound arguments of INSERT_TABLE_BP are read:
     * ID, PID, Systolic, Diastolic, Pulse, TypeName, Remark, OpID, OpName, OpDate.
     */
    public static final String DEFULT_PARAMETER_BP = "(ID,PID,Systolic,Diastolic,Pulse,TypeName,Remark,OpID,OpName,OpDate)";
    /**
     * Ten placeholders, one for each column in DEFULT_PARAMETER_BP. A new column needs a new ?
     * here too, or the counts no longer match and the insert cannot be prepared.
     */
    public static final String PAEAMETER_NUMBER_BP = "(?,?,?,?,?,?,?,?,?,?)";
    //-------------------------测量数据表（血压）------------------------------------------//
    //数据表名称
    public static final String BP_TABLE_NAME = "BloodPressureData";
    //创建数据表（血压）
    public static final String CREATE_TABLE_BP = "create table BloodPressureData(" +
            "ID text PRIMARY KEY," +
            "PID text not null," +
            "Systolic integer not null," +
            "Diastolic integer not null," +
            "Pulse integer not null," +
            "TypeName text not null," +
            "Remark text," +
            "OpID text," +
            "OpName text," +
            "OpDate integer )";
    //为数据表插入数据
    public static final String INSERT_TABLE_BP = "insert into BloodPressureData" + DEFULT_PARAMETER_BP + " values" + PAEAMETER_NUMBER_BP;
    //在 Table 中删除数据
    public static final String DELETE_TABLE_BP = "delete from BloodPressureData" + " where ";
    //更新数据表
    public static final String UPDATE_TABLE_BP = "update BloodPressureData" + " set ";
    //查询数据表内所有数据 simple select
    public static final String SELECT_TABLE_BP = "select * from BloodPressureData";


    //-------------------------测量数据表（血糖）------------------------------------------//
    public static final String BS_TABLE_NAME = "BloodSugarData";
    /**
     * Eight columns. Numerical is declared REAL in the table, so a blood-sugar reading keeps its
     * decimals, unlike the integer blood-pressure columns.
     */
    public static final String DEFULT_PARAMETER_BS = "(ID,PID,TypeName,Numerical,Remark,OpID,OpName,OpDate)";
    /**
     * Eight placeholders, matching DEFULT_PARAMETER_BS one for one.
     */
    public static final String PAEAMETER_NUMBER_BS = "(?,?,?,?,?,?,?,?)";
    //创建数据表（血糖）
    public static final String CREATE_TABLE_BS = "create table BloodSugarData(" +
            "ID text PRIMARY KEY," +
            "PID text not null," +
            "TypeName text not null," +
            "Numerical REAL not null," +
            "Remark text," +
            "OpID text," +
            "OpName text," +
            "OpDate integer )";
    //为数据表插入数据
    public static final String INSERT_TABLE_BS = "insert into BloodSugarData" + DEFULT_PARAMETER_BS + " values" + PAEAMETER_NUMBER_BS;
    //在 Table 中删除数据
    public static final String DELETE_TABLE_BS = "delete from BloodSugarData" + " where ";
    //更新数据表
    public static final String UPDATE_TABLE_BS = "update BloodSugarData" + " set ";
    //查询数据表内所有数据 simple select
    public static final String SELECT_TABLE_BS = "select * from BloodSugarData";

    /**
     * Prefix only. A caller completes it, for example as "select sum" + "(step) from SportData".
     */
    public static final String SQL_getSUM = "select sum";

    /**
     * Ends with a space after from, so appending BS_TABLE_NAME gives "select count(*) from
     * BloodSugarData".
     */
    public static final String SQL_getCount = "select count(*) from ";

    /**
     * Prefix only, completed like SQL_getSUM with "(column) from table"; the result is the largest
     * value in that column.
     */
    public static final String SQL_getminmax = "select max";

    //-------------------------日志数据表（插入失败时）------------------------------------------//
    //数据表名称
    public static final String LOG_TABLE_NAME = "InsertLog";
    /**
     * The word table is quoted because it is an SQL keyword. Without the quotes, neither this list
     * nor CREATE_TABLE_LOG would parse.
     */
    public static final String DEFULT_PARAMETER_LOG = "(time,\"table\",expect,truth)";
    /**
     * Four placeholders, bound in the order time, table, expect, truth.
     */
    public static final String PAEAMETER_NUMBER_LOG = "(?,?,?,?)";
    //创建数据表（日志）
    public static final String CREATE_TABLE_LOG = "create table InsertLog(" +
            "time integer primary key," +
            "\"table\" text not null," +
            "expect integer not null," +
            "truth integer not null)";
    //为数据表插入数据
    public static final String INSERT_TABLE_LOG = "insert into InsertLog" + DEFULT_PARAMETER_LOG + " values" + PAEAMETER_NUMBER_LOG;
    //在 Table 中删除数据
    public static final String DELETE_TABLE_LOG = "delete from InsertLog" + " where ";
    //更新数据表
    public static final String UPDATE_TABLE_LOG = "update InsertLog" + " set ";
    //查询数据表内所有数据 simple select
    public static final String SELECT_TABLE_LOG = "select * from InsertLog";

    //-------------------------上传错误记录读写指针------------------------------------------//
//数据表名称
    public static final String POST_ERROR_DATA_TABLE_NAME = "PostErrorData";
    //创建数据表（上传错误记录）
    public static final String CREATE_TABLE_POST_ERROR = "create table PostErrorData(" +
            "ID integer, \"begin\" integer not null," +
            "\"end\" integer not null," +
            "\"table\" text not null COLLATE NOCASE)";
//------------------------------------------------心率表--------------------------------//
    //数据表名称
    public static final String  HEARTRATE_TABLE_NAME = "HeartRateData";
    /**
     * timestamp is the integer primary key of HeartRateData, so a plain insert with a timestamp
     * that is already stored fails instead of adding a second row.
     */
    public static final String DEFULT_PARAMETER_HEARTRATE = "(timestamp,avg,PID)";
    /**
     * Three placeholders, bound in the order timestamp, avg, PID.
     */
    public static final String PAEAMETER_NUMBER_HEARTRATE = "(?,?,?)";
    //创建数据表（心率）
    public static final String CREATE_TABLE_HEARTRATE =
            "create table HeartRateData(" +
                    "timestamp integer  primary key," +
                    "avg integer not null," +
                    "PID text not null COLLATE NOCASE)";
    //为数据表插入数据
    public static final String INSERT_TABLE_HEARTRATE =
            "insert into HeartRateData" + DEFULT_PARAMETER_HEARTRATE + " values" + PAEAMETER_NUMBER_HEARTRATE;
    //在 Table 中删除数据
    public static final String DELETE_TABLE_HEARTRATE =
            "delete from HeartRateData" + " where ";
    //更新数据表
    public static final String UPDATE_TABLE_HEARTRATE =
            "update HeartRateData" + " set ";
    //查询数据表内所有数据 simple select
    public static final String SELECT_TABLE_HEARTRATE =
            "select * from HeartRateData";
//-------------------------------------------------------------------------------------//

    //-------------------------------------------运动表---------------------------------------//
    //数据表名称
    public static final String  SPORT_TABLE_NAME = "SportData";
    /**
     * Seven columns. The integer timestamp is the primary key, and time is a separate text column
     * that is also not null, so both must be bound.
     */
    public static final String DEFULT_PARAMETER_SPORT = "(timestamp,step,calories,distance,sportTime,time,PID)";
    /**
     * Seven placeholders, matching DEFULT_PARAMETER_SPORT.
     */
    public static final String PAEAMETER_NUMBER_SPORT = "(?,?,?,?,?,?,?)";
    //创建数据表
    public static final String CREATE_TABLE_SPORT =
            "create table SportData(" +
                    "timestamp integer primary key," +
                    "step integer not null," +
                    "calories integer not null," +
                    "distance integer not null," +
                    "sportTime integer not null," +
                    "time text not null," +
                    "PID text not null COLLATE NOCASE)";
    //为数据表插入数据
    public static final String INSERT_TABLE_SPORT =
            "insert into SportData" + DEFULT_PARAMETER_SPORT + " values" + PAEAMETER_NUMBER_SPORT;
    //在 Table 中删除数据
    public static final String DELETE_TABLE_SPORT =
            "delete from SportData" + " where ";
    //更新数据表
    public static final String UPDATE_TABLE_SPORT =
            "update SportData" + " set ";
    //查询数据表内所有数据 simple select
    public static final String SELECT_TABLE_SPORT =
            "select * from SportData";
//-------------------------------------------------------------------------------------//

    //-------------------------------------------睡眠表---------------------------------------//
    //数据表名称
    public static final String  SLEEP_TABLE_NAME = "SleepData";
    /**
     * The primary key of SleepData is the text column detail, compared with COLLATE NOCASE, so two
     * rows whose detail differs only in letter case count as duplicates.
     */
    public static final String DEFULT_PARAMETER_SLEEP = "(total,awake,light,deep,awakeTime,detail,date,PID)";
    /**
     * Eight placeholders, bound as total, awake, light, deep, awakeTime, detail, date, PID.
     */
    public static final String PAEAMETER_NUMBER_SLEEP = "(?,?,?,?,?,?,?,?)";
    //创建数据表
    public static final String CREATE_TABLE_SLEEP =
            "create table SleepData(" +
                    "total integer not null," +
                    "awake integer not null," +
                    "light integer not null," +
                    "deep integer not null," +
                    "awakeTime integer not null," +
                    "detail text NOT NULL COLLATE NOCASE primary key," +
                    "date text not null," +
                    "PID text not null COLLATE NOCASE)";
    //为数据表插入数据
    public static final String INSERT_TABLE_SLEEP =
            "insert into SleepData" + DEFULT_PARAMETER_SLEEP + " values" + PAEAMETER_NUMBER_SLEEP;
    //在 Table 中删除数据
    public static final String DELETE_TABLE_SLEEP =
            "delete from SleepData" + " where ";
    //更新数据表
    public static final String UPDATE_TABLE_SLEEP =
            "update SleepData" + " set ";
    //查询数据表内所有数据 simple select
    public static final String SELECT_TABLE_SLEEP =
            "select * from SleepData";
//-------------------------------------------------------------------------------------//

}
