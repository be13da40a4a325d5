/*
 * Camera preview surface that focuses where a finger lifts. The tap point, or the view centre when
 * negative coordinates are passed, becomes a FocusArea that is handed to the shared
 * CameraController. The optional FocusView moves to that point only when the controller call
 * returns true.
 */
package com.android.project.util.camera;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.android.project.view.FocusView;

/**
 * 拍照相机的预览画面，点击处对焦
 */
public class MyGlSurfaceView extends GLSurfaceView {

    private FocusView focusView;

    public MyGlSurfaceView(Context context) {
        super(context);
    }

    public void setFocusView(FocusView focusView) {
        this.focusView = focusView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            autoFocus(event.getX(), event.getY());
        }
        // Returning true for every event keeps the gesture coming to this view, so the later
        // ACTION_UP arrives here.
        return true;
    }

    /**
     * 对焦，x、y为-1时对焦画面中心
     */
    public void autoFocus(float x, float y) {
        // A negative value in either coordinate makes both coordinates the view centre.
        if (x < 0 || y < 0) {
            x = getWidth() / 2f;
            y = getHeight() / 2f;
        }
        CameraController controller = CameraController.getInstance();
        FocusArea area = new FocusArea(x, y, getWidth(), getHeight(), controller.displayOrientation);
        if (controller.autoFocus(area) && focusView != null) {
            focusView.setOriginXY(x, y);
        }
    }
}
