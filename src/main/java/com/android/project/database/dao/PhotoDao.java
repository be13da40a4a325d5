/*
 * Applies the note store's pattern to BuildProjectBean rows. A missing DatabaseHelper.database
 * handle turns every public method into a no-op or a null result. Each private helper wraps one
 * DbManager call and prints and swallows its DbException, and the writes return nothing, so
 * callers cannot learn whether a photo was stored.
 */
package com.android.project.database.dao;

import com.android.project.database.DatabaseHelper;
import com.android.project.db.bean.BuildProjectBean;

import com.android.project.database.DbManager;
import org.xutils.ex.DbException;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 *
 * FileName:PhotoDao
 *
 */
public class PhotoDao {
    public PhotoDao() {}

    /**
     * The order comes from this comparator, not from the query: buildProjectBeanId is parsed to
     * long on both sides, so ids 100 and 25 sort as 25, 100. Any id that does not parse throws
     * NumberFormatException to the caller. The list is sorted in place, and null is returned for a
     * missing handle or a failed query.
     */
    public static List<BuildProjectBean> getSortedPhotos() {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {
        } else {
            List photos = queryPhotos(dbManager);
            if(photos != null && !photos.isEmpty()) {
                Collections.sort(photos, new Comparator<BuildProjectBean>() {
                    public int compare(BuildProjectBean photo1, BuildProjectBean photo2) {
                        return Long.compare(Long.parseLong(photo1.buildProjectBeanId), Long.parseLong(photo2.buildProjectBeanId));
                    }
                });
            }

            return photos;
        }

        return null;
    }

    public static void insertPhoto(BuildProjectBean photo) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {

        } else if(photo == null) {

        } else {
            savePhoto(dbManager, photo);
        }
    }

    public static void deletePhoto(BuildProjectBean photo) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {

        } else if(photo == null) {

        } else {
            deletePhotoRow(dbManager, photo);
        }
    }

    public static void updatePhoto(BuildProjectBean photo) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {

        } else if(photo == null) {

        } else {
            // Using saveOrUpdate here against save in insertPhoto is the only difference between
            // the two public writers.
            saveOrUpdatePhotoRow(dbManager, photo);
        }
    }

    private static List<BuildProjectBean> queryPhotos(DbManager dbManager) {
        try {
            return dbManager.selector(BuildProjectBean.class).findAll();
        } catch (DbException dbException) {
            dbException.printStackTrace();
            return null;
        }
    }

    private static void savePhoto(DbManager dbManager, BuildProjectBean photo) {
        try {
            dbManager.save(photo);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }

    private static void deletePhotoRow(DbManager dbManager, BuildProjectBean photo) {
        try {
            dbManager.delete(photo);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }

    private static void saveOrUpdatePhotoRow(DbManager dbManager, BuildProjectBean photo) {
        try {
            dbManager.saveOrUpdate(photo);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }
}
