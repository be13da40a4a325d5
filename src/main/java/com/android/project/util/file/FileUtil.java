/*
 * Works out where photos and videos are saved and tells the media scanner about saved files. The
 * save directory is the path stored under KEY_WORKPATH in preferences or, when none is stored,
 * BitmapFileUtil's default.
 */
package com.android.project.util.file;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.android.project.util.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 作品保存路径与媒体库刷新
 */
public class FileUtil {

    public static final String KEY_WORKPATH = "key_workpath_filepath";

    /**
     * 当前保存目录：设置过工作路径时用它，否则用默认照片目录
     */
    public static String getWorkPath() {
        String path = PreferenceUtil.getInstance().getString(KEY_WORKPATH);
        if (TextUtils.isEmpty(path)) {
            path = BitmapFileUtil.getDefaultDir();
        }
        // This call runs on every lookup and its return value is discarded.
        BitmapFileUtil.getDirectory(path);
        return path;
    }

    /**
     * 照片保存的完整路径，name为空时用时间命名
     */
    public static String getSavePath(String name) {
        // The name "a" gives workPath + "/a.jpg"; a null or empty name gives a timestamp name.
        return getWorkPath() + "/" + getOutputName(name) + ".jpg";
    }

    public static String getVideoOutputDir() {
        return getWorkPath();
    }

    /**
     * 输出文件名（不含扩展名），name为空时用时间命名
     */
    public static String getOutputName(String name) {
        if (TextUtils.isEmpty(name)) {
            // kk is the hour of day from 1 to 24, so the hour after midnight prints as 24. SSS
            // adds milliseconds. The pattern is formatted in the default locale.
            return new SimpleDateFormat("yyyyMMdd-kkmmss-SSS").format(new Date());
        }
        return name;
    }

    /**
     * 通知媒体库扫描新文件，让相册能看到
     */
    public static void notifyMediaScan(Context context, boolean isVideo, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        // The MIME type follows isVideo. The callback is null, so no completion is reported.
        MediaScannerConnection.scanFile(context, new String[]{path},
                new String[]{isVideo ? "video/mp4" : "image/jpeg"}, null);
    }
}
