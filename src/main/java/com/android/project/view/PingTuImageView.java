/*
 * An image view shaped 3 wide by 4 high: it keeps the offered width and works out its own height.
 */
package com.android.project.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PingTuImageView extends AppCompatImageView {

    public PingTuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);  //宽
        int height = MeasureSpec.getSize(heightMeasureSpec); //高
        // The offered height is overwritten; for example, width 300 gives 300*4/3 = 400, and width
        // 100 gives 400/3 = 133 after integer truncation.
        height = width * 4 / 3;
        setMeasuredDimension(width, height);//获得控价的宽 和 高 产生结果

        //控件显示比例 宽 高 为 3 4
    }
}
