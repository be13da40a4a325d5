/*
 * Shares a local image or video by wrapping the file in a FileProvider content URI inside an
 * ACTION_SEND intent, sent either through the system chooser or aimed at one package. Both paths
 * use buildSendIntent for the URI, MIME type and read grant, and start for the task flag.
 */
package com.android.project.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 分享：系统分享面板，或直接发给微信
 */
public class ShareUtil {

    public static final String AUTHORITY = "com.android.project.fileprovider";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * 通过系统分享面板分享图片（或视频）
     */
    public static void shareImage(Context context, String path) {
        Intent intent = buildSendIntent(context, path, null);
        Intent chooser = Intent.createChooser(intent, "分享到");
        start(context, chooser);
    }

    /**
     * 分享到微信
     */
    public static void shareToWechat(Context context, String title, String path) {
        Intent intent = buildSendIntent(context, path, title);
        intent.setPackage(WECHAT_PACKAGE);
        try {
            start(context, intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("未安装微信");
        }
    }

    private static Intent buildSendIntent(Context context, String path, String title) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for AUTHORITY.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(path.toLowerCase().endsWith(".mp4") ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        // Grants the receiving app temporary read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
