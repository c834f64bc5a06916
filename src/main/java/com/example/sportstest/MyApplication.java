/*
 * Runs once when the process starts: it records the application object for static access, then
 * creates the DBMaster and opens its database so code using mDBMaster finds it ready.
 */
package com.example.sportstest;

import android.app.Application;

import com.example.sportstest.db.DBMaster;

/**
 * 应用入口：打开本地数据库
 */
public class MyApplication extends Application {

    public static DBMaster mDBMaster;
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mDBMaster = new DBMaster(this);
        mDBMaster.openDataBase();
    }
}
