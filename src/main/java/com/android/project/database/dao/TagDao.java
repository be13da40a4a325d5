/*
 * Persists BuildYuanDaoBean rows through DatabaseHelper.database, following the same pattern as
 * the photo and note stores. Public methods check the shared handle and the argument, then call a
 * private wrapper around one DbManager operation. That wrapper prints and swallows any
 * DbException, so writes never report failure.
 */
package com.android.project.database.dao;

import com.android.project.database.DatabaseHelper;
import com.android.project.db.bean.BuildYuanDaoBean;

import com.android.project.database.DbManager;
import org.xutils.ex.DbException;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 *
 * FileName:TagDao
 *
 */
public class TagDao {
    public TagDao() {}

    /**
     * Sorts numerically on buildYuanDaoBeanId parsed with Long.parseLong, so ids "3", "12" and "7"
     * come out as 3, 7, 12. A null or non-numeric id aborts with NumberFormatException. A missing
     * handle or failed query gives null, and an empty table comes back as an empty, untouched
     * list.
     */
    public static List<BuildYuanDaoBean> getSortedTags() {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {
        } else {
            List tags = queryTags(dbManager);
            if(tags != null && !tags.isEmpty()) {
                Collections.sort(tags, new Comparator<BuildYuanDaoBean>() {
                    public int compare(BuildYuanDaoBean tag1, BuildYuanDaoBean tag2) {
                        return Long.compare(Long.parseLong(tag1.buildYuanDaoBeanId), Long.parseLong(tag2.buildYuanDaoBeanId));
                    }
                });
            }

            return tags;
        }

        return null;
    }

    public static void insertTag(BuildYuanDaoBean tag) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {

        } else if(tag == null) {

        } else {
            // save is used here and saveOrUpdate in updateTag; a null handle or null tag skips the
            // call silently.
            saveTag(dbManager, tag);
        }
    }

    public static void deleteTag(BuildYuanDaoBean tag) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {

        } else if(tag == null) {

        } else {
            deleteTagRow(dbManager, tag);
        }
    }

    public static void updateTag(BuildYuanDaoBean tag) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {

        } else if(tag == null) {

        } else {
            saveOrUpdateTagRow(dbManager, tag);
        }
    }

    private static List<BuildYuanDaoBean> queryTags(DbManager dbManager) {
        try {
            // The query applies no ordering; getSortedTags supplies it afterwards.
            return dbManager.selector(BuildYuanDaoBean.class).findAll();
        } catch (DbException dbException) {
            dbException.printStackTrace();
            return null;
        }
    }

    private static void saveTag(DbManager dbManager, BuildYuanDaoBean tag) {
        try {
            dbManager.save(tag);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }

    private static void deleteTagRow(DbManager dbManager, BuildYuanDaoBean tag) {
        try {
            dbManager.delete(tag);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }

    private static void saveOrUpdateTagRow(DbManager dbManager, BuildYuanDaoBean tag) {
        try {
            dbManager.saveOrUpdate(tag);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }
}
