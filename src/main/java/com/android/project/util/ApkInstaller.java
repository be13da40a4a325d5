/*
 * Hands a downloaded APK to the system installer: the file is wrapped in a content Uri from
 * FileProvider under ShareUtil.AUTHORITY and opened with a view intent carrying the
 * package-archive MIME type.
 */
package com.android.project.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ApkInstaller {

    /** 交给系统安装下载好的 APK */
    public static void install(Activity activity, File apkFile) {
        Uri uri = FileProvider.getUriForFile(activity, ShareUtil.AUTHORITY, apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content Uri, and NEW_TASK starts it in a task
        // of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
