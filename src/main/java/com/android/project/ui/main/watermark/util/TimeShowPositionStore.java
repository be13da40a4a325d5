/*
 * Persists the chosen time-display position for each template and app index pair, keyed by a
 * prefix followed by both indices.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.util.PreferenceUtil;

/**
 * Storage for selected time-display positions per watermark item.
 */
public class TimeShowPositionStore {

    public static int getTimeShowPosition(int templateIndex, int appIndex) {
        String key = "key_timeshowposition" + templateIndex + appIndex;
        // Defaults to position 0 when nothing is stored.
        return (int) PreferenceUtil.getInstance().getLong(key, 0L);
    }

    public static void setTimeShowPosition(int templateIndex, int appIndex, int pos) {
        String key = "key_timeshowposition" + templateIndex + appIndex;
        PreferenceUtil.getInstance().putInt(key, pos);
    }

}
