/*
 * An image view whose height comes from its offered width at 16:9, making it taller than it is
 * wide.
 */
package com.android.project.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PingTuImage916View extends AppCompatImageView {

    public PingTuImage916View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);  //宽
        int height = MeasureSpec.getSize(heightMeasureSpec); //高
        // The parent's height is thrown away; for example, width 900 gives 900*16/9 = 1600, and
        // integer division drops any remainder.
        height = width * 16 / 9;
        setMeasuredDimension(width, height);//获得控价的宽 和 高 产生结果
    }
}
