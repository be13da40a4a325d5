/*
 * Produces transformed copies of bitmaps through a Matrix, and renders a laid-out View into a new
 * bitmap.
 */
package com.android.project.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

/**
 * 图片旋转、缩放、View截图
 */
public class BitmapUtils {

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Null or a multiple of 360 (including 0 and -360) returns the same instance; otherwise
        // the input is not recycled, so the caller owns both bitmaps.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The result takes the rotated bounds, so 90 degrees turns a 1000x800 bitmap into
        // 800x1000; filter true smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null || scale == 1f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // e.g. scale 0.5 on a 1000x800 bitmap yields 500x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 把View画成图片，未布局的View返回null
     */
    public static Bitmap getViewBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
