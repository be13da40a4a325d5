/*
 * Keeps one shared static database handle, created by initDatabase from a version 1 configuration
 * that allows transactions.
 */
package com.android.project.database;

import com.android.project.database.DbManager;
import org.xutils.x;

/**
 *
 * FileName:DatabaseHelper
 *
 */
public class DatabaseHelper {
    /**
     * Stays null until initDatabase runs, so callers must initialise first.
     */
    public static DbManager database = null;

    public DatabaseHelper() {}

    public static void initDatabase() {
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();
        daoConfig.setDbVersion(1);
        daoConfig.setDbName("DaKaCamera.db");
        daoConfig.setAllowTransaction(true);
        database = x.getDb(daoConfig);
    }
}
