/*
 * Looks up this app's own PackageInfo through the application context and exposes its version name
 * and code, turning a failed lookup into "" and 0.
 */
package com.android.project.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.project.application.BaseApplication;

public class AppVersionUtil {

    private static PackageInfo packageInfo() {
        Context context = BaseApplication.getContext();
        try {
            // Flags 0 asks for no extra data beyond the basic version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
