/*
 * A clickable RelativeLayout that stops its parent from intercepting touches and sorts each
 * release by press duration: a short tap restores the saved translation, while a longer press
 * stores originX and originY as the new saved translation.
 */
package com.android.project.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyTextView extends RelativeLayout {
    private float scale = 1f;

    private float originX,
            originY;
    private long touchDownTime;
    public float savedTranslationX = 0;
    public float savedTranslationY = 0;

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable makes the inherited onTouchEvent consume ACTION_DOWN, so the later
        // ACTION_UP reaches this view.
        setClickable(true);
    }

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);//不允许父控件拦截消息
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking removes the pointer-index bits and leaves only the action code.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // For example, a press down at 1000 ms and up at 1100 ms gives 100 < 150, which
                // counts as a tap, while an up at 1200 ms falls through to the save branch.
                if (System.currentTimeMillis() - touchDownTime < 150) {
                    this.setTranslationX(savedTranslationX);
                    this.setTranslationY(savedTranslationY);
                    return super.onTouchEvent(event);
                }
                savedTranslationX = originX;
                savedTranslationY = originY;
                break;
        }
        return super.onTouchEvent(event);
    }
}
