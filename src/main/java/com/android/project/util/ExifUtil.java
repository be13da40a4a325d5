/*
 * Returns a photo's EXIF rotation in degrees, treating an unreadable file or malformed EXIF as 0
 * so callers can always pass the result on.
 */
package com.android.project.util;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * 读取照片EXIF中的旋转角度
 */
public class ExifUtil {

    public static int getRotationDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            return exif.getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
