/*
 * Shows short toasts on the application context, so no activity is needed; a resource id is first
 * resolved to its string.
 */
package com.android.project.util;

import android.widget.Toast;

import com.android.project.application.BaseApplication;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(BaseApplication.getResString(resId));
    }
}
