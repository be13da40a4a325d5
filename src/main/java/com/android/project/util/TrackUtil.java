/*
 * Logs how many files the list holds, counting a null list as 0.
 */
package com.android.project.util;

import android.util.Log;

import java.io.File;
import java.util.List;

/**
 * 作品目录的统计上报。厂商的统计服务器无法获得，这里只在日志里记下文件数，不上传任何内容。
 */
public class TrackUtil {

    public static void track(List<File> files) {
        Log.d("TrackUtil", "track: " + (files == null ? 0 : files.size()) + " files");
    }
}
