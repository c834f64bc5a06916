/*
 * Stores body-test results in the bodytest_record table, one row per result holding user, project
 * name and type, score, value, level and time. It works through a handle set by setDatabase.
 * Inserts return SQLite's row id and deletes return a row count. queryData fetches one user's
 * results for one project type, newest first, and maps them in convertUtil. It returns null both
 * when DBConfig.HaveData reports no data and when nothing matches.
 */
package com.example.sportstest.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.sportstest.bean.TcRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 体测记录
 * 数据库管理，负责数据库的增删改查
 *
 */
public class TcRecordDao {
    public static final String TABLE_NAME = "bodytest_record";
    public static String KEY_ID = "id";
    public static String KEY_USERID = "userid";
    public static String KEY_PROJECT_NAME = "project_name";
    public static String KEY_PROJECT_TYPE = "project_type";
    public static String KEY_PROJECT_SCORE = "project_score";
    public static String KEY_PROJECT_VALUE = "project_value";
    public static String KEY_CREATE_TIME = "create_time";
    public static String KEY_PROJECT_LEVEL = "level";

    private Context mContext;
    private DBMaster.DBOpenHelper mDbOpenHelper;
    private SQLiteDatabase mDatabase;

    public TcRecordDao(Context context){
        mContext = context;
    }

    /**
     * DBMaster.openDataBase passes here the same handle it gives SportsDao. Until this is called,
     * every method throws NullPointerException.
     */
    public void setDatabase(SQLiteDatabase database) {
        mDatabase = database;

    }

    // 1 数据添加
    public long insertData(TcRecordBean bean){
        // All seven columns are not null in the schema, so a null field on the bean makes insert
        // return -1 instead of a row id.
        ContentValues values = new ContentValues();
        values.put(KEY_USERID, bean.userid);
        values.put(KEY_PROJECT_NAME, bean.projectname);
        values.put(KEY_PROJECT_TYPE, bean.projecttype);
        values.put(KEY_PROJECT_SCORE, bean.score);
        values.put(KEY_PROJECT_VALUE, bean.bodyvalue);
        values.put(KEY_CREATE_TIME, bean.createtime);
        values.put(KEY_PROJECT_LEVEL, bean.level);
        long id = mDatabase.insert(TABLE_NAME, null, values);

        return id;
    }

    // 2 删除数据
    public long deleteData(int id){
        // The int id is placed directly in the where clause. The return is the number of rows
        // removed, 0 if the id is absent.
        long result = mDatabase.delete(TABLE_NAME, KEY_ID+"="+id, null);
        return result;
    }

    public long deleteAllData(){
        // A null where clause removes every row for every user.
        long result = mDatabase.delete(TABLE_NAME, null, null);
        return result;
    }

    // 3 查询数据，返回一个list 数据
    public List<TcRecordBean> queryData(String userid, String projecttype) {
        if(!DBConfig.HaveData(mDatabase, TABLE_NAME)){
            return null;
        }

        Cursor cursor = null;
        // Filters on project_type, not project_name, so different projects that share a type come
        // back together.
        String where = KEY_USERID+"=? and "+KEY_PROJECT_TYPE+"=?";
        String[] args = new String[]{userid, projecttype};
        String[] keys = new String[]{KEY_ID, KEY_USERID, KEY_PROJECT_NAME, KEY_PROJECT_TYPE, KEY_PROJECT_SCORE,
                KEY_PROJECT_VALUE, KEY_CREATE_TIME, KEY_PROJECT_LEVEL};

        // Highest id first, so the latest recorded result is at index 0.
        String orderBy = KEY_ID+ " desc";

        cursor = mDatabase.query(TABLE_NAME, keys, where, args, null, null, orderBy);
        return convertUtil(cursor);
    }

    /**
     * Every column read here must be in the query projection, since getColumnIndex gives -1 for a
     * missing one and the read then throws. All fields except id are read as strings. Returns null
     * for no rows and closes the cursor before returning.
     */
    private List<TcRecordBean> convertUtil(Cursor cursor){
        List<TcRecordBean> userList = null;
        int count = cursor.getCount();
        // For 2 matching rows the list gets 2 beans in cursor order. A count of zero leaves the
        // list null.
        if(count != 0){
            if(cursor.moveToFirst()) {
                userList = new ArrayList<TcRecordBean>();
                for(int i = 0; i < count; i++){
                    TcRecordBean bean = new TcRecordBean();
                    bean.id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
                    bean.userid = cursor.getString(cursor.getColumnIndex(KEY_USERID));
                    bean.projectname = cursor.getString(cursor.getColumnIndex(KEY_PROJECT_NAME));
                    bean.projecttype = cursor.getString(cursor.getColumnIndex(KEY_PROJECT_TYPE));
                    bean.score = cursor.getString(cursor.getColumnIndex(KEY_PROJECT_SCORE));
                    bean.bodyvalue = cursor.getString(cursor.getColumnIndex(KEY_PROJECT_VALUE));
                    bean.level = cursor.getString(cursor.getColumnIndex(KEY_PROJECT_LEVEL));
                    bean.createtime = cursor.getString(cursor.getColumnIndex(KEY_CREATE_TIME));


                    userList.add(bean);
                    cursor.moveToNext();
                }
            }
        }
        cursor.close();

        return userList;
    }
}
