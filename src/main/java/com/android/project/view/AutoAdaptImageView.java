/*
 * Measures as a square whose side is the width offered by the parent, ignoring the height spec and
 * the drawable's size.
 */
package com.android.project.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class AutoAdaptImageView extends AppCompatImageView {
    public AutoAdaptImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }
}
