/*
 * Shows a square focus marker centered on a touch point, briefly shrinks and restores it, then
 * hides it after one second. The layout params it sets are for a RelativeLayout parent.
 */
package com.android.project.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.android.project.R;

public class FocusView extends ImageView {
    public FocusView(Context context) {
        super(context);
    }

    public FocusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginXY(float x, float y) {
        setVisibility(VISIBLE);
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.focusView_width);
        // Integer division happens before widening, so an odd width loses a pixel: width 101 gives
        // 50.
        float focuslen = width / 2;
        // With width 100, x 300 and y 400, the bounds become 250,350 to 350,450. The margins below
        // reuse that left and top so the position holds on the next layout pass.
        this.layout((int) (x - focuslen), (int) (y - focuslen), (int) (x + focuslen), (int) (y + focuslen));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        params.setMargins(getLeft(), getTop(), 0, 0);
        this.setLayoutParams(params);
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                setScaleX(0.8f);
                setScaleY(0.8f);
            }
        }, 50);
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                setScaleX(1f);
                setScaleY(1f);
            }
        }, 400);
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }, 1000);
    }
}
