/*
 * A ViewPager whose touch paging can be switched off with setEnableScroll. While it is off, both
 * touch hooks return false before the superclass sees the event.
 */
package com.android.project.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class XViewPager extends ViewPager {

    /**
     * Starts as true, so the pager pages normally until it is told otherwise.
     */
    private boolean scrollEnabled = true;

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            // Returning false here keeps the pager from taking the gesture away from its child
            // views.
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            // The event is not consumed, so a swipe does not move the pager to another page.
            return false;
        }
        return super.onTouchEvent(event);
    }
}
