/*
 * Lets a container be dragged by touch when AppConfig.isWaterMarkMove() allows it, moving it by
 * view translation rather than by layout. A drag adds each MOVE's raw-pointer delta to
 * translationX/Y and reports the result to a MoveListener. Releasing after a drag stores the
 * result in the static saved values. A press shorter than 150 ms snaps back to the saved values
 * and is passed on as a normal touch. The reset and align methods overwrite the translation, zero
 * the saved values and notify the listener.
 */
package com.android.project.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.util.AppConfig;

public class MyFrameLayout extends FrameLayout {

    private MoveListener moveListener;
    private float translationX,
            translationY;
    /**
     * Last raw screen position of the pointer; it is updated on every MOVE so each step adds only
     * the distance since the previous event.
     */
    private float touchDownRawX, touchDownRawY;
    private long touchDownTime;
    /**
     * Static, so the last dropped position is shared by every instance and outlives any one view;
     * a quick tap on any instance returns it here.
     */
    public static float savedTranslationX = 0;
    public static float savedTranslationY = 0;
    /**
     * Translations computed by alignTopLeft and alignBottomRight, kept for callers to read.
     */
    public float initLeftX;
    public float initLeftY;
    public float initRightX;
    public float initRightY;
    /**
     * Copy of the config flag taken at construction or at the last initTranslation call; when
     * false, touches go straight to FrameLayout.
     */
    private boolean enabled = true;

    public MyFrameLayout(@NonNull Context context) {
        super(context);
        initTranslation();
    }

    public MyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTranslation();
    }

    /**
     * Re-reads the config flag. When moving is off, the current and the shared saved translation
     * both return to zero and the listener hears 0,0. From a constructor the listener is still
     * null, so only later calls notify it. When the flag is on, the current position is left as it
     * is.
     */
    public  void initTranslation() {
        enabled = AppConfig.isWaterMarkMove();
        if (!enabled) {
            savedTranslationX = 0;
            savedTranslationY = 0;
            translationX = 0;
            translationY = 0;
            this.setTranslationX(translationX);
            this.setTranslationY(translationY);
            if (moveListener != null) {
                moveListener.onMove(translationX, translationY);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Sent on every event that passes through here, so a scrolling parent cannot take over a
        // drag that starts over a child.
        getParent().requestDisallowInterceptTouchEvent(true);//不允许父控件拦截消息
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Start time for the 150 ms tap test on UP.
                touchDownTime = System.currentTimeMillis();
                touchDownRawX = event.getRawX();
                touchDownRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: translation 10, pointer moves from raw x 200 to 230, new translation
                // 40; the stored raw x then becomes 230 so the next step starts from there.
                translationX = translationX + event.getRawX() - touchDownRawX;
                translationY = translationY + event.getRawY() - touchDownRawY;
                this.setTranslationX(translationX);
                this.setTranslationY(translationY);
                touchDownRawX = event.getRawX();
                touchDownRawY = event.getRawY();
                if (moveListener != null) {
                        moveListener.onMove(translationX, translationY);
                    }
                break;
            case MotionEvent.ACTION_UP:
                // A release within 150 ms counts as a tap: any small movement is undone by
                // returning to the saved position, and super handles the event so click handling
                // still runs.
                if (System.currentTimeMillis() - touchDownTime < 150) {
                    translationX = savedTranslationX;
                    translationY = savedTranslationY;
                    this.setTranslationX(savedTranslationX);
                    this.setTranslationY(savedTranslationY);
                    if (moveListener != null) {
                        moveListener.onMove(translationX, translationY);
                    }
                    return super.onTouchEvent(event);
                }
                // A real drag ends here: the new spot becomes the shared saved position and the
                // event is consumed.
                savedTranslationX = translationX;
                savedTranslationY = translationY;
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void resetTranslation() {
        savedTranslationX = 0;
        savedTranslationY = 0;
        if (savedTranslationX == 0 && savedTranslationY == 0) {
            translationX = 0;
            translationY = 0;
            this.setTranslationX(translationX);
            this.setTranslationY(translationY);
        }
        if (moveListener != null) {
            moveListener.onMove(translationX, translationY);
        }
    }
    /**
     * Both sizes are ints, so each /2 truncates before the float is stored. Example: width 200,
     * height 100 and parent height 1000 give x = -50 and y = (100 - 1000) + 50 = -850. The parent
     * must be a laid-out View, otherwise the sizes are 0.
     */
    public void alignTopLeft() {
        savedTranslationX = 0;
        savedTranslationY = 0;
        if (savedTranslationX == 0 && savedTranslationY == 0) {
            View p = (View) getParent();
            translationX = (getHeight() - getWidth())/2;
            translationY = (getHeight() - p.getHeight());

            translationY = translationY + (getWidth() - getHeight())/2;
            this.setTranslationX(translationX);
            this.setTranslationY(translationY);
            initLeftX = translationX;
            initLeftY = translationY;
        }

        if (moveListener != null) {
            moveListener.onMove(translationX, translationY);
        }

    }

    /**
     * Example: parent width 500, width 200 and height 100 give x = 300 + 50 = 350 and y = (100 -
     * 200) / 2 = -50. The saved values are set to zero, not to this position, so a later quick tap
     * moves the view back to 0,0.
     */
    public void alignBottomRight() {
        savedTranslationX = 0;
        savedTranslationY = 0;
        if (savedTranslationX == 0 && savedTranslationY == 0) {
            View p = (View) getParent();
            translationX = (p.getWidth() - getWidth());

            translationX = translationX + (getWidth() - getHeight())/2;
            translationY = (getHeight() - getWidth())/2;
            this.setTranslationX(translationX);
            this.setTranslationY(translationY);
            initRightX = translationX;
            initRightY = translationY;
        }
        if (moveListener != null) {
            moveListener.onMove(translationX, translationY);
        }

    }

    /**
     * Moves the view without changing the saved values or calling the listener, so the next quick
     * tap returns to the saved position.
     */
    public void setTranslation(float x, float y) {
        this.translationX = x;
        this.translationY = y;
        this.setTranslationX(translationX);
        this.setTranslationY(translationY);
    }




    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * Receives the translation after each drag step, reset, alignment, disabling and quick-tap
     * snap-back.
     */
    public interface MoveListener {
        void onMove(float transX, float transY);
    }

}
