package com.android.project.application;

import android.app.Application;
import android.content.Context;

import com.android.project.database.DatabaseHelper;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DatabaseHelper.initDatabase();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static String getResString(int resId) {
        return instance.getString(resId);
    }
}
