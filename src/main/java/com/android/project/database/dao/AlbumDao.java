/*
 * Keeps album rows in the shared handle DatabaseHelper.database, which every public method reads
 * afresh; while it is null they do nothing or return null or -1. Public methods check the handle
 * and arguments, then call private helpers that each wrap one DbManager call, print any
 * DbException and turn it into null, false or nothing. New rows get an albumId from the current
 * time in milliseconds and a type code: saveOrUpdateAlbum writes 0 and insertAlbum writes 1.
 * removeMissingAlbums links the table to the file system by dropping rows whose albumPath no
 * longer exists.
 */
package com.android.project.database.dao;

import com.android.project.database.DatabaseHelper;
import com.android.project.db.bean.AlbumBean;
import com.android.project.util.file.BitmapFileUtil;

import com.android.project.database.DbManager;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * FileName:AlbumDao
 *
 */
public class AlbumDao {
    public AlbumDao() {}

    /**
     * Works in two passes: the first collects every row whose albumPath fails
     * BitmapFileUtil.fileExists, and the second deletes them one by one. A failed query gives null
     * and a failed delete is only printed, so neither signals anything and the later rows are
     * still tried.
     */
    public static void removeMissingAlbums() {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {
        } else {
            List albums = queryAlbums(dbManager);
            if(albums != null && !albums.isEmpty()) {
                ArrayList missingAlbums = new ArrayList();
                Iterator it = albums.iterator();

                AlbumBean albumBean;
                while(it.hasNext()) {
                    albumBean = (AlbumBean)it.next();
                    if(!BitmapFileUtil.fileExists(albumBean.albumPath)) {
                        missingAlbums.add(albumBean);
                    }
                }

                if(missingAlbums.size() > 0) {
                    it = missingAlbums.iterator();

                    while(it.hasNext()) {
                        albumBean = (AlbumBean)it.next();
                        deleteAlbumRow(dbManager, albumBean);
                    }
                }
            }
        }
    }

    public static List<AlbumBean> getAlbums() {
        DbManager dbManager = DatabaseHelper.database;
        // Null means either no handle or a failed query; an empty table gives a list, not null.
        return dbManager == null?null:queryAlbums(dbManager);
    }

    /**
     * Returns the albumId written, or -1 for a missing handle, a null path or a failed write. For
     * example, albumKey 42 matching a row keeps albumId 42, overwrites its path, resets type to 0
     * and returns 42. A key of 42 with no match, or any negative key, makes a new bean keyed by
     * the clock instead.
     */
    public static long saveOrUpdateAlbum(String albumPath, long albumKey) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {
            return -1L;
        } else if(albumPath == null) {
            return -1L;
        } else {
            AlbumBean albumBean;
            if(albumKey < 0L) {

                albumBean = new AlbumBean();
                albumBean.albumId = System.currentTimeMillis();
            } else {
                albumBean = findAlbumById(dbManager, albumKey);
                if(albumBean == null) {
                    albumBean = new AlbumBean();
                    albumBean.albumId = System.currentTimeMillis();
                }
            }

            albumBean.type = 0;
            albumBean.albumPath = albumPath;
            return saveOrUpdateAlbumRow(dbManager, albumBean) ? albumBean.albumId : -1L;
        }
    }

    public static long insertAlbum(String albumPath) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {
            return -1L;
        } else if(albumPath == null) {
            return -1L;
        } else {
            AlbumBean albumBean = new AlbumBean();
            albumBean.type = 1;
            albumBean.albumId = System.currentTimeMillis();
            albumBean.albumPath = albumPath;
            // Writes through save rather than saveOrUpdate, with type 1; -1 again covers bad input
            // and a failed save alike.
            return saveAlbum(dbManager, albumBean) ? albumBean.albumId : -1L;
        }
    }

    public static void deleteAlbum(AlbumBean albumBean) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {

        } else if(albumBean == null) {

        } else {
            deleteAlbumRow(dbManager, albumBean);
        }
    }

    private static List<AlbumBean> queryAlbums(DbManager dbManager) {
        try {
            return dbManager.selector(AlbumBean.class).orderBy("albumkId", true).findAll();
        } catch (DbException dbException) {
            dbException.printStackTrace();
            return null;
        }
    }

    private static boolean saveAlbum(DbManager dbManager, AlbumBean albumBean) {
        try {
            dbManager.save(albumBean);
            return true;
        } catch (DbException dbException) {
            dbException.printStackTrace();
            return false;
        }
    }

    private static void deleteAlbumRow(DbManager dbManager, AlbumBean albumBean) {
        try {
            dbManager.delete(albumBean);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }

    private static boolean saveOrUpdateAlbumRow(DbManager dbManager, AlbumBean albumBean) {
        try {
            dbManager.saveOrUpdate(albumBean);
            return true;
        } catch (DbException dbException) {
            dbException.printStackTrace();
            return false;
        }
    }

    private static AlbumBean findAlbumById(DbManager dbManager, long albumKey) {
        try {
            return dbManager.selector(AlbumBean.class).where("albumkId", "=", Long.valueOf(albumKey)).findFirst();
        } catch (DbException dbException) {
            dbException.printStackTrace();
            return null;
        }
    }
}
