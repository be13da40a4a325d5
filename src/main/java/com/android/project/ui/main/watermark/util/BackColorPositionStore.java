/*
 * Persists which background color each template and app index pair uses, as a position into a
 * fixed list of color resources, through the shared preference helper.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.R;
import com.android.project.util.PreferenceUtil;

/**
 * Storage for background color option selected at watermark position.
 */
public class BackColorPositionStore {

    /**
     * Twenty-three color resources in display order; a stored position indexes into this array.
     */
    public static int[] backColorResIds = {R.color.color_text0, R.color.color_text1, R.color.color_text2, R.color.color_text3,
            R.color.color_text4, R.color.color_text5, R.color.color_text6, R.color.color_text7,
            R.color.color_text8, R.color.color_text9, R.color.color_text10, R.color.color_text11,
            R.color.color_text12, R.color.color_text13, R.color.color_text14, R.color.color_text15,
            R.color.color_text16, R.color.color_text17, R.color.color_text18, R.color.color_text19,
            R.color.color_text20, R.color.color_text21, R.color.color_text22};

    public static int getBackColorPosition(int templateIndex, int appIndex) {
        // The key is the prefix followed by both indices as decimal text, e.g. template 2 and app
        // 5 give "key_backcolorposition25".
        String key = "key_backcolorposition" + templateIndex + appIndex;
        // Reads 0, the first color, when nothing has been stored.
        return (int) PreferenceUtil.getInstance().getLong(key, 0L);
    }

    public static void setBackColorPosition(int templateIndex, int appIndex, int position) {
        String key = "key_backcolorposition" + templateIndex + appIndex;
        PreferenceUtil.getInstance().putInt(key, position);
    }

}
