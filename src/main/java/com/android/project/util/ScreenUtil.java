/*
 * Reads screen size from display metrics and derives aspect-ratio and navigation-bar checks from
 * it.
 */
package com.android.project.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.project.application.BaseApplication;

public class ScreenUtil {

    public static int getScreenWidth() {
        return BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return BaseApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /** 全面屏（高宽比大于 16:9） */
    public static boolean isSpecialScreen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // 1080x2340 gives 2.17 and counts; 1080x1920 equals 16:9 exactly and does not; in
        // landscape the ratio is under 1, so false.
        return (float) metrics.heightPixels / metrics.widthPixels > 16f / 9f;
    }

    /** 导航栏是否隐藏：内容区域高度等于屏幕高度 */
    public static boolean isNavigationBarHidden(Activity activity) {
        View content = activity.getWindow().getDecorView();
        // Before layout the decor view height is 0, so this returns false.
        return content.getHeight() >= getScreenHeight();
    }
}
