/*
 * Two helpers on the application context: a connectivity check based on the active network, and
 * decoding an image from the APK's assets.
 */
package com.android.project.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.project.application.BaseApplication;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    /** 网络是否可用（版本检查与上传前判断） */
    public static boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network, which reads as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 读取 assets 下的图片 */
    public static Bitmap loadBitmap(String path) {
        // try-with-resources closes the stream on every path; a missing asset throws IOException
        // and yields null, and undecodable data makes decodeStream return null.
        try (InputStream in = BaseApplication.getContext().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
