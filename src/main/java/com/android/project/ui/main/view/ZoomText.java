/*
 * Makes a text label draggable with one finger inside its parent, and scalable and rotatable with
 * two fingers. touchMode tracks the gesture: DOWN starts a drag, a second finger switches to
 * pinch, and any finger lifting ends the gesture. A drag step is applied on each axis only if the
 * label stays inside the parent's bounds. A pinch multiplies scale by the change in finger spacing
 * and adds the change in finger angle to rotation. A press released within 150 ms counts as a
 * click: it restores the saved translation and calls the ClickListener.
 */
package com.android.project.ui.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class ZoomText extends TextView {
    private float translationX,
            translationY;
    private float touchDownRawX, touchDownRawY;
    private long touchDownTime;
    /**
     * Per-instance position stored at the end of the last gesture that lasted 150 ms or longer.
     */
    public float savedTranslationX = 0;
    public float savedTranslationY = 0;

    private ClickListener clickListener;
    public float scale = 1f;

    /**
     * 0 idle, 1 one-finger drag, 2 two-finger pinch and rotate.
     */
    private int touchMode;
    /**
     * Finger spacing and angle from the previous pinch step, so each step applies only the change
     * since then.
     */
    private float startDistance, startAngle;
    /**
     * Rotation in degrees, kept between -360 and 360 by the wrap below.
     */
    public float rotation;

    public ZoomText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A clickable TextView consumes the DOWN, so the gesture's later MOVE and UP events keep
        // arriving here.
        setClickable(true);
    }

    public ZoomText(Context context) {
        this(context, null);
    }

    public ZoomText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                touchMode = 1;
                touchDownRawX = event.getRawX();
                touchDownRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    float translationX = this.translationX + event.getRawX() - touchDownRawX;
                    float translationY = this.translationY + event.getRawY() - touchDownRawY;
                    View p = (View) getParent();
                    int w = p.getWidth();
                    int h = p.getHeight();
                    Log.e("ceshi", "onTouchEvent: getLeft() == " + getLeft() + ", " + translationX + ", " + getTop() + ", " + translationY);
                    // Each axis is checked on its own. With left 10, width 100 and parent width
                    // 300, translationX may range from -10 to 190. A step outside that range keeps
                    // the old x but can still move y.
                    if (getLeft() + translationX < 0
                            || getLeft() + translationX + getWidth() > w) {
                        translationX = this.translationX;
                    }
                    if (getTop() + translationY < 0
                            || getTop() + translationY + getHeight() > h) {
                        translationY = this.translationY;
                    }
                    this.translationX = translationX;
                    this.translationY = translationY;
                    this.setTranslationX(translationX);
                    this.setTranslationY(translationY);
                    // Updated even when a step was rejected, so a blocked drag does not build up
                    // distance to apply later.
                    touchDownRawX = event.getRawX();
                    touchDownRawY = event.getRawY();
                } else if (touchMode == 2) {
                    // Example: scale 1 and spacing growing from 100 to 150 give scale 1.5;
                    // startDistance then becomes 150 so the next step compares against it.
                    scale = scale * spacing(event) / startDistance;
                    startDistance = spacing(event);
                    this.setScaleX(scale);
                    this.setScaleY(scale);
                    rotation = rotation + angle(event) - startAngle;
                    startAngle = angle(event);
                    // Example: 350 plus a 20 degree step gives 370, which wraps to 10.
                    if (rotation > 360) {
                        rotation -= 360;
                    }
                    if (rotation < -360) {
                        rotation += 360;
                    }
                    this.setRotation(rotation);
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture mode, so after a pinch the remaining finger does
            // not drag until a new DOWN. The 150 ms is measured from the first finger's DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                if (System.currentTimeMillis() - touchDownTime < 150) {
                    translationX = savedTranslationX;
                    translationY = savedTranslationY;
                    this.setTranslationX(savedTranslationX);
                    this.setTranslationY(savedTranslationY);
                    if (clickListener != null) {
                        clickListener.onZoomClick();
                    }
                    return super.onTouchEvent(event);
                }
                // After a longer gesture the current translation becomes the saved one; scale and
                // rotation stay in their own public fields.
                savedTranslationX = translationX;
                savedTranslationY = translationY;
                Log.e("ceshi", "onTouchEvent: translationX == " + translationX + ", " + translationY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = 2;
                startDistance = spacing(event);
                startAngle = angle(event);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reads pointers 0 and 1, so it is only called while two fingers are down.
     */
    private float spacing(MotionEvent event) {  // 点与点的距离
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from the second pointer to the first.
     */
    private float angle(MotionEvent event) { // 两点斜率对应的角度
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public interface ClickListener {
        void onZoomClick();
    }
}
