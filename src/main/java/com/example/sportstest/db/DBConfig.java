/*
 * Static SQLite helper.
 */
package com.example.sportstest.db;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库公用方法
 */
public class DBConfig {

    // 表中有数据返回true
    public static boolean HaveData(SQLiteDatabase database, String table) {
        // queryNumEntries counts the rows of the table, so an empty table gives false.
        return DatabaseUtils.queryNumEntries(database, table) > 0;
    }
}
