/*
 * Application subclass that stores itself in a static field on creation, prepares the database and
 * the default watermark data, and then gives static access to the application Context and string
 * resources.
 */
package com.android.project.application;

import android.app.Application;
import android.content.Context;

import com.android.project.database.DatabaseHelper;
import com.android.project.database.dao.WatermarkDao;
import com.android.project.ui.main.watermark.util.PoliceWatermarkSettings;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the database and defaults are set up, so any getContext or getResString
        // call made during that setup already finds an instance.
        instance = this;
        DatabaseHelper.initDatabase();
        //各类水印的默认工程和条目, 已有则不再创建
        for (int type = 0; type < 4; type++) {
            WatermarkDao.ensureDefaults(type);
        }
        PoliceWatermarkSettings.initDefaults();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Throws NullPointerException if called before onCreate has run, because instance is still
        // null then.
        return instance.getApplicationContext();
    }

    public static String getResString(int resId) {
        return instance.getString(resId);
    }
}
