/*
 * Handles location rows in the same way as the album store. Each public method reads
 * DatabaseHelper.database, does nothing or returns null while it is null, and delegates to a
 * private helper that wraps one DbManager call and prints any DbException. createLocation builds a
 * row of type 2 whose locationId is the current time in milliseconds.
 */
package com.android.project.database.dao;

import com.android.project.database.DatabaseHelper;
import com.android.project.db.bean.LocationBean;

import com.android.project.database.DbManager;
import org.xutils.ex.DbException;

import java.util.List;

/**
 *
 * FileName:LocationDao
 *
 */
public class LocationDao {
    public LocationDao() {}

    public static List<LocationBean> getLocations() {
        DbManager dbManager = DatabaseHelper.database;
        return dbManager == null?null:queryLocations(dbManager);
    }

    /**
     * Returns the saved bean itself, so the caller sees its new locationId. It returns null when
     * the handle is missing, the path is null or the save fails, and these three cases cannot be
     * told apart.
     */
    public static LocationBean createLocation(String locationPath) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {
            return null;
        } else if(locationPath == null) {
            return null;
        } else {
            LocationBean locationBean = new LocationBean();
            locationBean.type = 2;
            locationBean.locationId = System.currentTimeMillis();
            locationBean.locationPath = locationPath;
            return saveLocation(dbManager, locationBean) ? locationBean : null;
        }
    }

    /**
     * A null handle or null bean makes this a no-op; a failed delete is only printed.
     */
    public static void deleteLocation(LocationBean locationBean) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {

        } else if(locationBean == null) {

        } else {
            deleteLocationRow(dbManager, locationBean);
        }
    }

    private static List<LocationBean> queryLocations(DbManager dbManager) {
        try {
            return dbManager.selector(LocationBean.class).orderBy("locationID", true).findAll();
        } catch (DbException dbException) {
            dbException.printStackTrace();
            return null;
        }
    }

    private static boolean saveLocation(DbManager dbManager, LocationBean locationBean) {
        try {
            dbManager.save(locationBean);
            return true;
        } catch (DbException dbException) {
            dbException.printStackTrace();
            return false;
        }
    }

    private static void deleteLocationRow(DbManager dbManager, LocationBean locationBean) {
        try {
            dbManager.delete(locationBean);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }
}
