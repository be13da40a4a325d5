/*
 * Persists a view scale factor for each template and app index pair, keyed by a prefix followed by
 * both indices as text.
 */
package com.android.project.ui.main.watermark.util;

import android.util.Log;

import com.android.project.util.PreferenceUtil;

/**
 * Storage for current watermark view scale values.
 */
public class ViewSizeStore {

    public static float getViewSize(int templateIndex, int appIndex) {
        String key = "key_ViewSizeValue" + templateIndex + appIndex;
        // Unset entries read as 1.0, the unscaled size.
        return PreferenceUtil.getInstance().getFloat(key, 1.0f);
    }

    public static void setViewSize(int templateIndex, int appIndex, float size) {
        Log.e("ceshi", "setViewSize: value == " + size);
        String key = "key_ViewSizeValue" + templateIndex + appIndex;
        PreferenceUtil.getInstance().putFloat(key, size);
    }

}
