/*
 * Applies one bold condensed typeface, created once when the class loads, to any given TextView.
 */
package com.android.project.util;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 水印数字与分类按钮的字体。原字体文件不在工程中，用系统的窄体粗体代替。
 */
public class FontUtil {
    private static final Typeface TYPEFACE = Typeface.create("sans-serif-condensed", Typeface.BOLD);

    public static void setTypeface(TextView textView) {
        textView.setTypeface(TYPEFACE);
    }
}
