/*
 * Keeps the two native libraries named in LIBS in the app-private "libs" directory. findLibDir
 * returns that directory only when every library file is present. installLibs copies the libraries
 * there from a download directory through BitmapFileUtil.copyFile.
 */
package com.android.project.util;

import android.content.Context;

import com.android.project.util.file.BitmapFileUtil;

import java.io.File;

/**
 * 视频组件（ffmpeg so库）：查找已安装的库，把下载的库安装到应用私有目录 libs
 */
public class SoLibUtil {
    private static final String[] LIBS = {"libsolompeg.so", "libffmpeginvoke.so"};

    /**
     * 已安装全部so库的目录，缺少时返回null
     */
    public static File findLibDir(Context context) {
        File libDir = context.getDir("libs", Context.MODE_PRIVATE);
        for (String lib : LIBS) {
            // A single missing or non-regular file makes the whole set count as absent.
            if (!new File(libDir, lib).isFile()) {
                return null;
            }
        }
        return libDir;
    }

    /**
     * 把下载目录downloadDir里的so库复制到 libs 目录，全部成功返回true
     */
    public static boolean installLibs(Context context, String downloadDir) {
        File libDir = context.getDir("libs", Context.MODE_PRIVATE);
        for (String lib : LIBS) {
            // The loop stops at the first failed copy, and libraries copied before it stay in
            // place.
            if (!BitmapFileUtil.copyFile(downloadDir + File.separator + lib, new File(libDir, lib).getAbsolutePath())) {
                new File(libDir, lib).delete(); // 复制到一半的库不留下
                return false;
            }
        }
        return true;
    }
}
