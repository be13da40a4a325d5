/*
 * Turns a tap on the preview into two square areas, both centred on the tap, in the camera
 * driver's -1000..1000 coordinates: a 200-wide focus area and a 300-wide metering area. The
 * constructor computes both, and the getters return them.
 */
package com.android.project.util.camera;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * 触摸对焦区域：把预览上的点换算成相机驱动坐标(-1000~1000)中的对焦区和测光区
 */
public class FocusArea {
    private static final int FOCUS_SIZE = 200;
    private final Rect focusRect;
    private final Rect meteringRect;

    public FocusArea(float x, float y, int viewWidth, int viewHeight, int displayOrientation) {
        //驱动坐标 -> 预览坐标，再求逆
        Matrix matrix = new Matrix();
        // These steps build the driver-to-view mapping: rotate by the display orientation, scale
        // 2000 units to the view size, then move the origin to the view centre. The inverse takes
        // the tap back into driver units. In a 1080x1920 view at orientation 0, the tap (540, 960)
        // maps to (0, 0), giving the focus rect (-100,-100,100,100).
        matrix.postRotate(displayOrientation);
        matrix.postScale(viewWidth / 2000f, viewHeight / 2000f);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        focusRect = createRect(point[0], point[1], FOCUS_SIZE);
        meteringRect = createRect(point[0], point[1], FOCUS_SIZE * 3 / 2);
    }

    private static Rect createRect(float centerX, float centerY, int size) {
        int left = clamp((int) centerX - size / 2);
        int top = clamp((int) centerY - size / 2);
        // Each edge is clamped on its own, so near a border the square shrinks rather than shifts.
        // For example, a centre at x 950 gives left 850 and right 1000, a width of only 150.
        return new Rect(left, top, clamp(left + size), clamp(top + size));
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    public Rect getFocusRect() {
        return focusRect;
    }

    public Rect getMeteringRect() {
        return meteringRect;
    }
}
