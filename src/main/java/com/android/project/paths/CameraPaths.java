/*
 * Builds the storage directory strings once, at class load, by appending fixed names to ROOT_DIR,
 * which is BitmapFileUtil's storage root plus one folder.
 */
package com.android.project.paths;

import com.android.project.util.file.BitmapFileUtil;

/**
 *
 * FileName:CameraPaths
 *
 */
public class CameraPaths {
    public static final String ROOT_DIR = BitmapFileUtil.getStorageRoot() + "/DaKaCamera";
    public static final String VIDEO_DIR = ROOT_DIR + "/video";
    public static final String PICTURE_DIR = ROOT_DIR + "/picture";
    public static final String MUSIC_DIR = ROOT_DIR + "/music";
    public static final String FILTER_DIR = ROOT_DIR + "/filter";
    public static final String TEMP_DIR = ROOT_DIR + "/temp";
    public static final String THUMBNAIL_DIR = ROOT_DIR + "/thumbnail";
    public static final String TEXT_DIR = ROOT_DIR + "/text";
    public static final String DOWNLOAD_DIR = ROOT_DIR + "/download";
    public static final String MAGIC_GAME_DIR = ROOT_DIR + "/magicgame";
    /**
     * This alias is the same string as DOWNLOAD_DIR, so with ROOT_DIR as X, TEXT_CACHE_DIR is
     * X/download/text while TEXT_DIR is X/text.
     */
    public static final String DOWNLOAD_ALIAS_DIR = DOWNLOAD_DIR;
    public static final String TEXT_CACHE_DIR = DOWNLOAD_ALIAS_DIR + "/text";
    public static final String SHARE_DIR = ROOT_DIR + "/share";
    /**
     * Unlike the constants, this is a mutable shared static that starts at 0.
     */
    public static int isOssUpload;
}
