/*
 * Writes Mysports beans into the sports_record table and reads them back, using a SQLiteDatabase
 * handed in through setDatabase. The KEY_ constants name the columns here and are also used by
 * DBMaster to build the table; renaming one on an installed database leaves the stored column
 * unchanged until the table is recreated. Inserts return SQLite's row id and deletes return a row
 * count. The two queries filter by user, list the newest id first and map rows in convertUtil,
 * returning null rather than an empty list when there is nothing to show.
 */
package com.example.sportstest.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.sportstest.bean.Mysports;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动
 * 数据库管理，负责数据库的增删改查
 *
 */
public class SportsDao {
    public static final String TABLE_NAME = "sports_record";
    public static String KEY_ID = "id";
    public static String KEY_USERID = "userid";
    public static String KEY_SPORT_NAME = "sport_name";
    public static String KEY_SPORT_SUM = "sport_sum";
    public static String KEY_SPORT_TIME = "sport_time";
    public static String KEY_CREATE_TIME = "create_time";
    public static String KEY_DEVICENAME = "devicename";
    public static String KEY_DEVICENUM = "devicenum";

    private Context mContext;
    private DBMaster.DBOpenHelper mDbOpenHelper;
    private SQLiteDatabase mDatabase;

    public SportsDao(Context context){
        mContext = context;
    }

    /**
     * This must be called before any other method. Until then mDatabase is null and every call
     * throws NullPointerException.
     */
    public void setDatabase(SQLiteDatabase database) {
        mDatabase = database;

    }

    // 1 数据添加
    public long insertData(Mysports bean){
        // KEY_ID is left out so SQLite assigns the next autoincrement id, which is returned. A
        // return of -1 means the insert failed, for example when a bean field meant for a not-null
        // column is null.
        ContentValues values = new ContentValues();
        values.put(KEY_USERID, bean.userid);
        values.put(KEY_SPORT_NAME, bean.sportsname);
        values.put(KEY_SPORT_TIME, bean.sportstime);
        values.put(KEY_SPORT_SUM, bean.sportssum);
        values.put(KEY_CREATE_TIME, bean.creattime);
        long id = mDatabase.insert(TABLE_NAME, null, values);

        return id;
    }

    // 2 删除数据
    public long deleteData(int id){
        // The int id is written straight into the where clause, so no bind arguments are needed.
        // The result is the number of rows removed, or 0 when no row has that id.
        long result = mDatabase.delete(TABLE_NAME, KEY_ID+"="+id, null);
        return result;
    }

    public long deleteAllData(){
        // A null where clause removes every row and returns how many went. The autoincrement
        // counter is not reset, so later ids continue past the old maximum.
        long result = mDatabase.delete(TABLE_NAME, null, null);
        return result;
    }

    // 3 查询数据，返回一个list 数据
    public List<Mysports> queryData(String userid, String sportname) {
        // Returns null when DBConfig.HaveData reports false, the same result convertUtil gives for
        // zero matches. Callers therefore get either null or a non-empty list.
        if(!DBConfig.HaveData(mDatabase, TABLE_NAME)){
            return null;
        }

        Cursor cursor = null;
        // Both values are bind arguments, so quotes in a name match literally, and = on text
        // compares case-sensitively.
        String where = KEY_USERID+"=? and "+KEY_SPORT_NAME+"=?";
        String[] args = new String[]{userid , sportname};
        String[] keys = new String[]{KEY_ID, KEY_USERID, KEY_SPORT_NAME, KEY_SPORT_SUM, KEY_SPORT_TIME, KEY_CREATE_TIME};

        // Descending id puts the latest insert first: ids 3, 7 and 9 come back as 9, 7, 3.
        String orderBy = KEY_ID+ " desc";

        cursor = mDatabase.query(TABLE_NAME, keys, where, args, null, null, orderBy);
        return convertUtil(cursor);
    }


    // 查询某用户的全部记录
    public List<Mysports> queryDataList(String userid) {
        // Same steps as queryData, but across every sport of the user.
        if(!DBConfig.HaveData(mDatabase, TABLE_NAME)){
            return null;
        }

        Cursor cursor = null;
        String where = KEY_USERID+"=?";
        String[] args = new String[]{userid};
        String[] keys = new String[]{KEY_ID, KEY_USERID, KEY_SPORT_NAME, KEY_SPORT_SUM, KEY_SPORT_TIME, KEY_CREATE_TIME};

        String orderBy = KEY_ID+ " desc";

        cursor = mDatabase.query(TABLE_NAME, keys, where, args, null, null, orderBy);
        return convertUtil(cursor);
    }

    /**
     * Every column read below must be in the query projection. getColumnIndex gives -1 for a
     * missing column, and the read then throws. The cursor is closed once it has been read.
     */
    private List<Mysports> convertUtil(Cursor cursor){
        List<Mysports> userList = null;
        int count = cursor.getCount();
        // A zero count skips creating the list, so null is returned. For 3 rows the loop runs 3
        // times, reading the current row and then stepping forward.
        if(count != 0){
            if(cursor.moveToFirst()) {
                userList = new ArrayList<Mysports>();
                for(int i = 0; i < count; i++){
                    Mysports bean = new Mysports();
                    // Only id is read as an int; the other fields are read as strings, matching
                    // their text columns.
                    bean.id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
                    bean.userid = cursor.getString(cursor.getColumnIndex(KEY_USERID));
                    bean.sportsname = cursor.getString(cursor.getColumnIndex(KEY_SPORT_NAME));
                    bean.sportssum = cursor.getString(cursor.getColumnIndex(KEY_SPORT_SUM));
                    bean.sportstime = cursor.getString(cursor.getColumnIndex(KEY_SPORT_TIME));
                    bean.creattime = cursor.getString(cursor.getColumnIndex(KEY_CREATE_TIME));

                    userList.add(bean);
                    cursor.moveToNext();
                }
            }
        }
        cursor.close();

        return userList;
    }
}
