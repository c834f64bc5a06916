/*
 * Owns the one SQLite file behind the app's sports and body-test data. The constructor builds
 * three DAOs, openDataBase opens the file through the nested helper and hands the same
 * SQLiteDatabase to each DAO, and closeDataBase closes that handle. Until openDataBase runs, the
 * DAOs built here hold no handle. On first open the helper creates a sports log, a body-test log
 * and a set of scoring tables split by sex; on a version bump it drops and recreates only some of
 * them. All schema text lives in static strings built from the DAO column-name constants.
 */
package com.example.sportstest.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库管理
 * 总记录表：sports_record    运动管理
 *              id/userid/sport_name/sport_sum/sport_time/create_time
 *          bodytest_record     体测管理
 *              id/userid/project_name/project_type/project_score/project_value/create_time/level
 * 
 *          score_bmi_male   男性电子记分
 *              id/level/score/bodyvalue/grade
 *          score_bmi_female    女性电子记分
 *              id/level/score/bodyvalue/grade
 */
public class DBMaster {

    private Context mContext;
    /**
     * A new helper is built on each openDataBase call; only the handle it yields is handed on.
     */
    private DBOpenHelper mDbOpenHelper;
    /**
     * The single handle shared by all three DAOs. It stays null until openDataBase, so a
     * closeDataBase before that does nothing.
     */
    private SQLiteDatabase mDatabase;


    // 1、运动管理表
    public SportsDao mSportsDBDao;

    // 2、体侧项目记录管理表
    public TcRecordDao mTcRecordDao;

    // 3、体测计分表管理表
    public TcScoreDao mTcScoreDao;

    // sports table sql
    private static final String mSportSqlStr = "create table if not exists "
            + SportsDao.TABLE_NAME+" ("
            + SportsDao.KEY_ID + " integer primary key autoincrement , "
            + SportsDao.KEY_USERID + " text not null , "
            + SportsDao.KEY_SPORT_NAME + " text not null , "
            + SportsDao.KEY_SPORT_SUM + " text not null , "
            + SportsDao.KEY_SPORT_TIME + " text not null , "
            + SportsDao.KEY_CREATE_TIME +" text not null );";

    /**
     * Every sports column other than id is text and not null, so an insert that leaves any of them
     * null fails and SportsDao.insertData gets -1. This drop runs only from onUpgrade and erases
     * every stored sports record.
     */
    private static final String mSportDelSql = "DROP TABLE IF EXISTS " + SportsDao.TABLE_NAME;


    // tcrecord table sql
    private static final String mTcrecordSqlStr = "create table if not exists "
            + TcRecordDao.TABLE_NAME+" ("
            + TcRecordDao.KEY_ID + " integer primary key autoincrement , "
            + TcRecordDao.KEY_USERID + " text not null , "
            + TcRecordDao.KEY_PROJECT_NAME + " text not null , "
            + TcRecordDao.KEY_PROJECT_TYPE + " text not null , "
            + TcRecordDao.KEY_PROJECT_SCORE + " text not null , "
            + TcRecordDao.KEY_PROJECT_VALUE + " text not null , "
            + TcRecordDao.KEY_CREATE_TIME +" text not null , "
            + TcRecordDao.KEY_PROJECT_LEVEL + " text not null );";

    /**
     * Score, value and level are TEXT columns here, so under SQLite's affinity rules a number put
     * into them is stored as text. Like the sports drop, this runs only in onUpgrade.
     */
    private static final String mTcrecordDelSql = "DROP TABLE IF EXISTS " + TcRecordDao.TABLE_NAME;


    // bmi score table sql (male/female)
    private static final String mScoreBmiMaleSqlStr = "create table if not exists "
            + "score_bmi_male"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " Double , "
            + TcScoreDao.KEY_LEVEL +" text not null );";

    /**
     * Same layout as the male BMI table: grade and level are not null, while score and bodyvalue
     * may be null. The declared type Double gets REAL affinity in SQLite, so a body value such as
     * 21.7 keeps its decimals.
     */
    private static final String mScoreBmiFeMaleSqlStr = "create table if not exists "
            + "score_bmi_female"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " Double , "
            + TcScoreDao.KEY_LEVEL +" text not null );";

    /**
     * The two BMI tables are the only scoring tables with a drop statement.
     */
    private static final String mScoreBmiMaleDelSql = "DROP TABLE IF EXISTS " + "score_bmi_male";
    private static final String mScoreBmiFeMaleDelSql = "DROP TABLE IF EXISTS " + "score_bmi_female";


    // vc score male/female
    private static final String mScoreVcMaleSqlStr = "create table if not exists "
            + "score_vc_male"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " integer , "
            + TcScoreDao.KEY_LEVEL +" text not null );";

    /**
     * With INTEGER affinity, SQLite stores 3200.0 as 3200 but keeps 3.5 as a REAL, because it only
     * converts values that lose nothing.
     */
    private static final String mScoreVcFemaleSqlStr = "create table if not exists "
            + "score_vc_female"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " integer , "
            + TcScoreDao.KEY_LEVEL +" text not null );";


    // run 50 male/female
    private static final String mScoreRun50MaleSqlStr = "create table if not exists "
            + "score_run50_male"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " Double , "
            + TcScoreDao.KEY_LEVEL +" text not null );";

    /**
     * The body value uses REAL affinity here, as in the BMI tables, unlike the integer tables for
     * the other events.
     */
    private static final String mScoreRun50FemaleSqlStr = "create table if not exists "
            + "score_run50_female"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " Double , "
            + TcScoreDao.KEY_LEVEL +" text not null );";

    // siting reach male/female
    private static final String mScoreSitReahgMaleSqlStr = "create table if not exists "
            + "score_sitreach_male"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " Double , "
            + TcScoreDao.KEY_LEVEL +" text not null );";

    /**
     * Also REAL affinity, so fractional reach values are kept as they are.
     */
    private static final String mScoreSitReahgFemaleSqlStr = "create table if not exists "
            + "score_sitreach_female"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " Double , "
            + TcScoreDao.KEY_LEVEL +" text not null );";


    // rope skipping male/female
    private static final String mScoreRopeskippingMaleSqlStr = "create table if not exists "
            + "score_ropeskipping_male"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " integer , "
            + TcScoreDao.KEY_LEVEL +" text not null );";

    /**
     * Integer body value: a whole count is stored as INTEGER.
     */
    private static final String mScoreRopeskippingFemaleSqlStr = "create table if not exists "
            + "score_ropeskipping_female"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " integer , "
            + TcScoreDao.KEY_LEVEL +" text not null );";


    // long jump male/female
    private static final String mScoreLongJumpMaleSqlStr = "create table if not exists "
            + "score_longjump_male"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " integer , "
            + TcScoreDao.KEY_LEVEL +" text not null );";

    /**
     * Integer body value, like rope skipping.
     */
    private static final String mScoreLongJumpFemaleSqlStr = "create table if not exists "
            + "score_longjump_female"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " integer , "
            + TcScoreDao.KEY_LEVEL +" text not null );";


    // pull up male
    private static final String mScorePullupMaleSqlStr = "create table if not exists "
            + "score_pullup_male"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " integer , "
            + TcScoreDao.KEY_LEVEL +" text not null );";


    // sit up male/female
    private static final String mScoreSitupMaleSqlStr = "create table if not exists "
            + "score_situp_male"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " integer , "
            + TcScoreDao.KEY_LEVEL +" text not null );";

    /**
     * The female sit-up table matches the male one column for column.
     */
    private static final String mScoreSitupFemaleSqlStr = "create table if not exists "
            + "score_situp_female"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " integer , "
            + TcScoreDao.KEY_LEVEL +" text not null );";


    /**
     * Each scoring table name is a literal written here rather than taken from a DAO constant. Any
     * code that reads these tables has to spell the name exactly the same, such as
     * score_run50_8_male.
     */
    private static final String mScoreRun8MaleSqlStr = "create table if not exists "
            + "score_run50_8_male"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " integer , "
            + TcScoreDao.KEY_LEVEL +" text not null );";

    /**
     * Integer body value, like the male shuttle table.
     */
    private static final String mScoreRun8FemaleSqlStr = "create table if not exists "
            + "score_run50_8_female"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " integer , "
            + TcScoreDao.KEY_LEVEL +" text not null );";


    /**
     * A female table exists only for 800 m and a male table only for 1000 m. Pull-ups also have a
     * male table only.
     */
    private static final String mScoreRun800FemaleSqlStr = "create table if not exists "
            + "score_run800_female"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " integer , "
            + TcScoreDao.KEY_LEVEL +" text not null );";

    /**
     * Integer body value for the 1000 m run.
     */
    private static final String mScoreRun1000MaleSqlStr = "create table if not exists "
            + "score_run1000_male"+" ("
            + TcScoreDao.KEY_ID + " integer primary key autoincrement , "
            + TcScoreDao.KEY_GRADE + " text not null , "
            + TcScoreDao.KEY_SCORE + " integer , "
            + TcScoreDao.KEY_BODYVALUE + " integer , "
            + TcScoreDao.KEY_LEVEL +" text not null );";


    /**
     * Builds the DAOs with the context alone. They can run no query until openDataBase passes them
     * a handle.
     */
    public DBMaster(Context context) {
        mContext = context;

        mSportsDBDao = new SportsDao(mContext);
        mTcRecordDao = new TcRecordDao(mContext);
        mTcScoreDao = new TcScoreDao(mContext);
    }

    public void openDataBase(){
        // The name and version 1 are fixed here. SQLiteOpenHelper calls onUpgrade only when this
        // number is raised above the one stored in the file.
        String dbName = "sport_test.db";
        int version = 1;
        // Each call overwrites mDatabase, so the DAOs end up with the handle from the latest call.
        mDbOpenHelper = new DBOpenHelper(mContext, dbName, null, version);
        try{
            // getWritableDatabase creates the file and runs onCreate on first use.
            mDatabase = mDbOpenHelper.getWritableDatabase();
        }catch (SQLException e){
            // If the fallback returns a read-only handle, DAO inserts and deletes fail on it. If
            // the fallback itself throws, the DAOs below are not repointed.
            mDatabase = mDbOpenHelper.getReadableDatabase();
        }

        // One connection serves all three DAOs, so a close through closeDataBase affects all of
        // them at once.
        mSportsDBDao.setDatabase(mDatabase);
        mTcRecordDao.setDatabase(mDatabase);
        mTcScoreDao.setDatabase(mDatabase);
    }

    public void closeDataBase(){
        // The DAOs keep their reference after close, so they can't be used again until
        // openDataBase runs.
        if(mDatabase != null) {
            mDatabase.close();
        }
    }

    /**
     * The helper is static nested, so it holds no DBMaster reference and reads the static schema
     * strings directly.
     */
    public static class DBOpenHelper extends SQLiteOpenHelper {

        public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                            int version) {
            super(context, name, factory, version);
        }

        /**
         * Runs once, when the file is first created, inside the transaction SQLiteOpenHelper opens
         * for it, so one failing statement rolls back the whole schema. The if-not-exists clauses
         * let onUpgrade call it again over tables that remain.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // 运动管理表
            db.execSQL(mSportSqlStr);

            // 体测录入表
            db.execSQL(mTcrecordSqlStr);

            // 男、女计算表（BMI）和结果
            db.execSQL(mScoreBmiMaleSqlStr);
            db.execSQL(mScoreBmiFeMaleSqlStr);

            // 男、女生VC评分记录表
            db.execSQL(mScoreVcMaleSqlStr);
            db.execSQL(mScoreVcFemaleSqlStr);

            // 男、女生50米跑记录表
            db.execSQL(mScoreRun50MaleSqlStr);
            db.execSQL(mScoreRun50FemaleSqlStr);

            // 男、女生坐位体前屈
            db.execSQL(mScoreSitReahgMaleSqlStr);
            db.execSQL(mScoreSitReahgFemaleSqlStr);

            // 男、女生跳绳测试
            db.execSQL(mScoreRopeskippingMaleSqlStr);
            db.execSQL(mScoreRopeskippingFemaleSqlStr);

            // 男、女生跳远测试评分
            db.execSQL(mScoreLongJumpMaleSqlStr);
            db.execSQL(mScoreLongJumpFemaleSqlStr);

            // 男生引体向上评分
            db.execSQL(mScorePullupMaleSqlStr);

            // 男、女生一分钟仰卧起坐评分
            db.execSQL(mScoreSitupMaleSqlStr);
            db.execSQL(mScoreSitupFemaleSqlStr);

            // 男生50米×8往返跑表
            db.execSQL(mScoreRun8MaleSqlStr);

            // 女生50米×8往返跑表
            db.execSQL(mScoreRun8FemaleSqlStr);

            // 女生800米跑表
            db.execSQL(mScoreRun800FemaleSqlStr);

            // 男生1000米跑表
            db.execSQL(mScoreRun1000MaleSqlStr);


        }

        /**
         * Drops the sports log, the body-test log and both BMI tables, so their rows are lost and
         * the tables come back empty. Every other scoring table keeps its rows.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL(mSportDelSql);
            db.execSQL(mTcrecordDelSql);
            db.execSQL(mScoreBmiMaleDelSql);
            db.execSQL(mScoreBmiFeMaleDelSql);

            // onCreate recreates the four dropped tables and skips each table that still exists.
            onCreate(db);
        }
    }

}
